/*
 * Static helpers that turn any object into a double, int, long or string through its toString
 * text. They return a default instead of throwing when the object is null or its text does not
 * parse.
 */
package app.convert;

public abstract class ValueConverter {

    public static double toDouble(Object object) {
        return toDouble(object, 0);
    }

    /**
     * The int default is widened to double, so " 2.5 " parses to 2.5 after trimming, while "abc"
     * gives the default.
     */
    public static double toDouble(Object object, int defaultValue) {
        double value = defaultValue;
        if (object != null) {
            try {
                value = Double.parseDouble(object.toString().trim());
            } catch (Exception ex) {
                value = defaultValue;
            }
        }
        return value;
    }

    public static int toInt(Object object) {
        return toInt(object, 0);
    }

    // A decimal value is truncated at its last dot before parsing
    public static int toInt(Object object, int defaultValue) {
        int value = defaultValue;
        if (object == null) {
            return value;
        }
        try {
            String s = object.toString().trim();
            // For example, "12.7" becomes "12" and then 12, and "-3.9" becomes -3. "1.2.3" keeps
            // "1.2" and fails to parse, and "3000000000" overflows int; both failures leave the
            // default.
            if (s.contains(".")) {
                value = Integer.parseInt(s.substring(0, s.lastIndexOf(".")));
            } else {
                value = Integer.parseInt(s);
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    public static long toLong(Object object) {
        return toLong(object, 0);
    }

    // A decimal value is truncated at its last dot before parsing
    public static long toLong(Object object, long defaultValue) {
        long value = defaultValue;
        if (object == null) {
            return value;
        }
        try {
            String s = object.toString().trim();
            if (s.contains(".")) {
                value = Long.parseLong(s.substring(0, s.lastIndexOf(".")));
            } else {
                value = Long.parseLong(s);
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    public static String toText(Object object) {
        String text = "";
        try {
            // A null object throws here, and the catch leaves the empty string.
            text = object.toString();
        } catch (Exception ignore) {

        }
        return text;
    }
}
