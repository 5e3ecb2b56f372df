/*
 * Hands out converters that multiply a kilometre figure by a factor fixed at construction and name
 * the resulting unit. The singleton itself holds no state; each factory method returns a fresh
 * converter, and the UnitInfo, DistanceUnit and DialInfo subclasses add nothing to Converter's
 * behaviour.
 */
package units;

import android.content.Context;

import com.talvofen.imewear.R;

/** Distances in km for the metric system and in miles for the imperial one. */
public class DistanceUnitManager {
    public static final double KM_TO_MILE = 0.621371;
    private static final DistanceUnitManager instance = new DistanceUnitManager();

    public static DistanceUnitManager getInstance() {
        return instance;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static DistanceUnitManager get() {
        return instance;
    }

    /** Converts kilometres to the unit system's unit and names it. */
    public static class Converter {
        private final String label;
        private final double factor;

        Converter(Context context, int unitSystem) {
            // Only the imperial ordinal selects miles; any other value yields kilometres with
            // factor 1.0.
            boolean imperial = unitSystem == UnitType.TYPE_IMPERIAL.ordinal();
            label = context.getString(imperial ? R.string.mile_unit : R.string.km_unit);
            factor = imperial ? KM_TO_MILE : 1.0;
        }

        public double convert(float km) {
            // For 10 km, imperial gives 10 × 0.621371 = 6.21371 miles and metric returns 10; the
            // float is widened to double first.
            return km * factor;
        }

        public String getLabel() {
            return label;
        }

        public String getUnitName() {
            return label;
        }

        public String unit() {
            return label;
        }

        public String unitLabel() {
            return label;
        }
    }

    public static class UnitInfo extends Converter {
        UnitInfo(Context context, int unitSystem) {
            super(context, unitSystem);
        }
    }

    public static class DistanceUnit extends Converter {
        DistanceUnit(Context context, int unitSystem) {
            super(context, unitSystem);
        }
    }

    public static class DialInfo extends Converter {
        DialInfo(Context context, int unitSystem) {
            super(context, unitSystem);
        }
    }

    /**
     * create and unitFor build identical Converters; the other three factory methods differ only
     * in the subclass they return.
     */
    public Converter create(Context context, int unitSystem) {
        return new Converter(context, unitSystem);
    }

    public Converter unitFor(Context context, int unitSystem) {
        return new Converter(context, unitSystem);
    }

    public UnitInfo createUnit(Context context, int unitSystem) {
        return new UnitInfo(context, unitSystem);
    }

    public DistanceUnit getDistanceUnit(Context context, int unitSystem) {
        return new DistanceUnit(context, unitSystem);
    }

    public DialInfo getUnitInfo(Context context, int unitSystem) {
        return new DialInfo(context, unitSystem);
    }
}
