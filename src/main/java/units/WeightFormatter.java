package units;

import android.content.Context;

import com.talvofen.imewear.R;

import java.util.Locale;

/**
 * Despite its name this formats body temperatures: the watch measures in °C, and unit 1 (the
 * Fahrenheit choice of the unit settings) shows °F.
 */
public class WeightFormatter {
    private static final WeightFormatter instance = new WeightFormatter();

    public static WeightFormatter getInstance() {
        return instance;
    }

    static boolean fahrenheit(int unit) {
        return unit == 1;
    }

    public static class Formatter {
        private final int unit;

        Formatter(int unit) {
            this.unit = unit;
        }

        /** One decimal, e.g. 36.5 gives "36.5" in °C and "97.7" in °F. */
        public String format(double celsius) {
            double value = fahrenheit(unit) ? celsius * 9 / 5 + 32 : celsius;
            return String.format(Locale.ENGLISH, "%.1f", value);
        }
    }

    public Formatter create(Context context, int unit) {
        return new Formatter(unit);
    }

    /** The unit text shown beside temperatures. */
    public class WeightLabel {
        private final String label;

        public WeightLabel(Context context, int unit) {
            label = context.getString(fahrenheit(unit) ? R.string.unit_fahrenheit : R.string.unit_celsius);
        }

        public String format() {
            return label;
        }
    }
}
