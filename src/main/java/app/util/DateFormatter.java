package app.util;

import java.util.Date;

/** DateUtils in the argument order the record parsers use: value first, then pattern. */
public abstract class DateFormatter {

    public static String format(String pattern, Object... args) {
        return TextFormat.format(pattern, args);
    }

    public static String format(Date date, String pattern) {
        return DateUtils.formatDate(date, pattern);
    }

    public static Date parse(String value, String pattern) {
        return DateUtils.parseDate(value, pattern);
    }

    /** Seconds since the epoch. */
    public static long toTimestamp(String value, String pattern) {
        return DateUtils.parseTimestamp(value, pattern);
    }

    public static long parseToMillis(String value, String pattern) {
        return DateUtils.parseToMillis(pattern, value);
    }
}
