/*
 * Creates HeightConverter objects that move body heights between stored centimetres and the
 * displayed unit, with the unit text picked once from the unit system.
 */
package units;

import android.content.Context;

import com.talvofen.imewear.R;

/** Body height: stored in cm, shown in cm (metric) or inches (imperial). */
public class HeightConverterFactory {
    public static final double CM_PER_INCH = 2.54;
    private static final HeightConverterFactory instance = new HeightConverterFactory();

    public static HeightConverterFactory getInstance() {
        return instance;
    }

    public static class HeightConverter {
        private final boolean imperial;
        private final String label;

        HeightConverter(Context context, int unitSystem) {
            // Only the imperial ordinal selects inches; any other value stays in centimetres.
            imperial = unitSystem == UnitType.TYPE_IMPERIAL.ordinal();
            label = context.getString(imperial ? R.string.in_unit : R.string.cm_unit);
        }

        /** Always inches, whatever the unit system (the watch gets both figures). */
        public double cmToInch(float cm) {
            return cm / CM_PER_INCH;
        }

        /**
         * The double result is auto-boxed into the returned Double.
         */
        public Double toDisplay(double cm) {
            // In imperial, 180 cm gives 180 / 2.54 ≈ 70.87 in; toCentimeters multiplies back, so
            // the two are inverses up to floating-point rounding.
            return imperial ? cm / CM_PER_INCH : cm;
        }

        public Double toCentimeters(double shown) {
            return imperial ? shown * CM_PER_INCH : shown;
        }

        public String getLabel() {
            return label;
        }
    }

    public HeightConverter create(Context context, int unitSystem) {
        return new HeightConverter(context, unitSystem);
    }

    public HeightConverter createConverter(Context context, int unitSystem) {
        return create(context, unitSystem);
    }
}
