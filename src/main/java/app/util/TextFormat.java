package app.util;

import java.util.Locale;

/**
 * String.format with a fixed locale, so digits stay ASCII and "%02d" pads the same whatever the
 * phone's language: the pickers look their items up by this text and the watch gets it parsed.
 */
public abstract class TextFormat {

    public static String format(String pattern, Object... args) {
        return String.format(Locale.ENGLISH, pattern, args);
    }

    public static String format2(String pattern, Object... args) {
        return format(pattern, args);
    }

    public static String formatNumber(int value) {
        return format("%d", value);
    }
}
