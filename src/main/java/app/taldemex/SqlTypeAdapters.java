/*
 * Detects once, at class load, whether java.sql.Date can be loaded, and publishes the JDBC date
 * factories and adjusters only if it can. When it cannot, every factory and adjuster field stays
 * null, so sqlTypesSupported should be checked before they are registered.
 */
package app.taldemex;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * {@link TypeAdapterFactory} implementations for JDBC types.
 */
public abstract class SqlTypeAdapters {

    /**
     * True when the probe found java.sql.Date; fixed after class initialization.
     */
    public static final boolean sqlTypesSupported;

    // Factories
    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_FACTORY;

    public static DateType DATE_FACTORY_ADJUSTER;
    public static DateType TIMESTAMP_FACTORY_ADJUSTER;

    static {
        boolean sqlTypesSupport;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupport = true;
        } catch (ClassNotFoundException classNotFound) {
            sqlTypesSupport = false;
        }
        sqlTypesSupported = sqlTypesSupport;

        if (sqlTypesSupported) {
            // Each adjuster turns a parsed java.util.Date into its SQL subclass by copying the
            // millisecond time.
            DATE_FACTORY_ADJUSTER = new DateType(java.sql.Date.class) {
                @Override
                public java.sql.Date deserialize(java.util.Date dateInstance) {
                    return new Date(dateInstance.getTime());
                }
            };
            TIMESTAMP_FACTORY_ADJUSTER = new DateType(Timestamp.class) {
                @Override
                public Timestamp deserialize(java.util.Date dateInstance) {
                    return new Timestamp(dateInstance.getTime());
                }
            };
            // Each factory matches only its exact SQL type, returning null for others.
            DATE_FACTORY = SqlDateAdapter.factory;
            TIME_FACTORY = SqlTimeAdapter.factory;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.factory;
        } else {
            DATE_FACTORY_ADJUSTER = null;
            TIMESTAMP_FACTORY_ADJUSTER = null;
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
