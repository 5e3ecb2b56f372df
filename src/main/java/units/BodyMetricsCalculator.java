/*
 * Builds WeightConverter objects that turn stored kilograms into the user's display unit and give
 * the matching unit text. The unit system is fixed per converter at construction, and every
 * factory method returns a new converter built the same way.
 */
package units;

import android.content.Context;

import com.talvofen.imewear.R;

/** Body weight: stored in kg, shown in kg (metric) or lb (imperial). */
public class BodyMetricsCalculator {
    public static final double KG_TO_LB = 2.20462;
    private static final BodyMetricsCalculator instance = new BodyMetricsCalculator();

    public static BodyMetricsCalculator getInstance() {
        return instance;
    }

    public static class WeightConverter {
        private final boolean imperial;
        private final String label;

        WeightConverter(Context context, int unitSystem) {
            // Only the imperial ordinal (1) switches to pounds; any other value, including unknown
            // ones, stays metric.
            imperial = unitSystem == UnitType.TYPE_IMPERIAL.ordinal();
            label = context.getString(imperial ? R.string.ib_unit : R.string.unit_kg);
        }

        /** kg to the displayed unit. */
        public double convert(double kg) {
            // For 70 kg, imperial gives 70 × 2.20462 = 154.3234 lb, while metric returns 70
            // unchanged.
            return imperial ? kg * KG_TO_LB : kg;
        }

        public double convertWeight(double kg) {
            return convert(kg);
        }

        public double convertToDisplay(double kg) {
            return convert(kg);
        }

        /** Always pounds, whatever the unit system (the watch gets both figures). */
        public double kgToLb(float kg) {
            // The float argument is widened to double before the multiplication.
            return kg * KG_TO_LB;
        }

        public String getLabel() {
            return label;
        }

        public String getUnitLabel() {
            return label;
        }

        public String unitLabel() {
            return label;
        }

        public String unit() {
            return label;
        }
    }

    /**
     * The converter's constructor is package-private, so outside this package these methods are
     * the way to get one.
     */
    public WeightConverter create(Context context, int unitSystem) {
        return new WeightConverter(context, unitSystem);
    }

    public WeightConverter createConverter(Context context, int unitSystem) {
        return create(context, unitSystem);
    }

    public WeightConverter createWeightConverter(Context context, int unitSystem) {
        return create(context, unitSystem);
    }

    public WeightConverter getConverter(Context context, int unitSystem) {
        return create(context, unitSystem);
    }
}
