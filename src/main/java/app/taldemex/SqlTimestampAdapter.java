/*
 * Reads and writes java.sql.Timestamp by reusing whatever adapter the Gson instance has for
 * java.util.Date, converting through milliseconds.
 */
package app.taldemex;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Adapter for {@link java.sql.Timestamp}.
 *
 * <p>Delegates to the adapter that the {@link Gson} instance uses for {@link java.util.Date}.
 */
public class SqlTimestampAdapter extends TypeAdapter<Timestamp> {

    public static final TypeAdapterFactory factory =
            new TypeAdapterFactory() {
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    if (type.getRawType() == Timestamp.class) {
                        // Looked up once per factory call, so a custom Date format registered on
                        // that Gson applies to timestamps too.
                        TypeAdapter dateAdapter = gson.getAdapter(Date.class);
                        return (TypeAdapter<T>) new SqlTimestampAdapter(dateAdapter);
                    } else {
                        return null;
                    }
                }
            };

    public final TypeAdapter dateAdapter;

    public SqlTimestampAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = (Date) dateAdapter.read(in);
        // A null from the date adapter passes through; otherwise only milliseconds carry over, so
        // the nanoseconds below them are zero.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // A Timestamp is a java.util.Date, so the date adapter writes it in its own format.
        dateAdapter.write(out, value);
    }
}
