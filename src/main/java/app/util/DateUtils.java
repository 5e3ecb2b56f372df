/*
 * Converts between Date objects, millisecond timestamps and date text, and does calendar
 * arithmetic through java.util.Calendar in the device's default time zone, except daysBetween,
 * which parses in UTC. Most methods build a fresh SimpleDateFormat for each call, parse their
 * input, adjust a Calendar and format the result back. When parsing fails they return a sentinel
 * such as null, 0, -1 or an empty string, but parseToMillis throws instead. The lower block only
 * forwards to the upper methods under other names, so all behaviour lives in the upper methods.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
    /**
     * Shared formatter instances with English month and day names and the default time zone; no
     * method in this class uses them, each builds its own formatter.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    /**
     * Calendar.add rolls over months and years: 2024-01-30 plus 3 gives 2024-02-02, and a negative
     * count moves back.
     */
    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    public static int daysBetween(String str1, String str2) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Parsing both dates at UTC midnight keeps a daylight-saving change from shortening a day
        // to 23 hours and truncating the count.
        myFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        Date date1;
        long days = -1;
        try {
            date = myFormatter.parse(str1);
            date1 = myFormatter.parse(str2);
            long diff = date1.getTime() - date.getTime();
            // Absolute whole days, truncated: "2024-03-01" and "2024-02-28" give 2 in either
            // order, because 2024 has a 29 February.
            days = Math.abs(diff / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays -1 when either string fails to parse.
        return (int) days;
    }

    /**
     * Both arguments are "HH:mm" text: "08:30" and "10:05" become 510 and 605 minutes, so the
     * result is 95. There is no wrap past midnight, so "23:50" and "00:10" give 1420. Text without
     * a colon or digits throws instead of returning a sentinel.
     */
    public static long minutesBetween(String str1, String str2) {
        String[] str1s = str1.split(":");
        String[] str2s = str2.split(":");
        int min1 = Integer.parseInt(str1s[0]) * 60 + Integer.parseInt(str1s[1]);
        int min2 = Integer.parseInt(str2s[0]) * 60 + Integer.parseInt(str2s[1]);
        return Math.abs(min2 - min1);
    }

    public static String formatDate(Date date, String format) {
        // Locale.CHINA only changes text fields such as month or weekday names; numeric patterns
        // format the same as in the other methods.
        DateFormat df = new SimpleDateFormat(format, Locale.CHINA);
        return df.format(date);
    }

    /**
     * Returns null when the text does not match. The default lenient parsing rolls overflowing
     * fields, so "2024-02-30" with "yyyy-MM-dd" yields 1 March 2024.
     */
    public static Date parseDate(String string, String format) {
        DateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            return df.parse(string);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The timestamp is in milliseconds.
     */
    public static String formatTimestamp(long timestamp, String format) {
        Date date = new Date(timestamp);
        DateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        return df.format(date);
    }

    /**
     * Returns seconds, not milliseconds, so the result must be multiplied by 1000 before it is
     * passed to formatTimestamp; 0 marks a parse failure.
     */
    public static long parseTimestamp(String string, String format) {
        DateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            return df.parse(string).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Day of month from "yyyy-MM-dd" text, so "2024-05-17" gives 17; 0, which no real day can be,
     * means parsing failed.
     */
    public static int parseDayOfMonth(String string) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date date = df.parse(string);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c.get(Calendar.DATE);
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the Calendar constants, 1 for Sunday through 7 for Saturday.
     */
    public static int getDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Moves to day 1 of the same month, so "2024-05-17" gives "2024-05-01"; a parse failure gives
     * an empty string.
     */
    public static String firstDayOfMonth(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date sDate = format.parse(day);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sDate);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            return format.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getWeekStart(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date sDate = format.parse(day);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sDate);
            // The first day of the week is set before the day is chosen so that the week runs
            // Sunday to Saturday. With a Monday-first locale, setting Sunday would land on the
            // Sunday after the date. For example, "2024-05-15", a Wednesday, gives "2024-05-12".
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            return format.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String lastDayOfMonth(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date sDate = format.parse(day);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sDate);
            // getActualMaximum accounts for month length and leap years: "2024-02-10" gives
            // "2024-02-29".
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            return format.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getWeekEnd(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date sDate = format.parse(day);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sDate);
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
            // Uses the same Sunday-first week as getWeekStart, so "2024-05-15" gives Saturday
            // "2024-05-18".
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            return format.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getDaysInMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The result is the length of the date's own month, for example 28 for any date in
        // February 2023.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return maxDay;
    }

    /**
     * Arguments run format first and text second, the reverse of parseDate. A mismatch throws a
     * RuntimeException wrapping the ParseException rather than returning a sentinel.
     */
    public static long parseToMillis(String format, String string) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            Date date = sdf.parse(string);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isFutureDate(String string) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // The parsed date is local midnight, so today's date gives false once the day has
            // begun and only tomorrow or later gives true; a parse failure also gives false.
            Date date = df.parse(string);
            return date.after(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both arguments are milliseconds, and the days are compared as "yyyy-MM-dd" text in the
     * default time zone, so 23:59 and 00:01 of the next day differ.
     */
    public static boolean isSameDay(long stimestamp, long etimestamp) {
        Date edate = new Date(stimestamp);
        Date sdate = new Date(etimestamp);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String esdate = format.format(edate);
        String ssdate = format.format(sdate);
        if (esdate.equals(ssdate)) {
            return true;
        } else {
            return false;
        }
    }

    public static Date addMonths(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar clamps the day to the target month's length: 2024-01-31 plus one month gives
        // 2024-02-29.
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    // The health screens' names for the helpers above; dates as text are "yyyy-MM-dd".

    public static String formatDate(Date date) {
        // Goes through formatDate(Date, String), so it formats with Locale.CHINA.
        return formatDate(date, "yyyy-MM-dd");
    }

    public static Date parseDate(String string) {
        // Returns null on text that does not match, as parseDate(String, String) does.
        return parseDate(string, "yyyy-MM-dd");
    }

    public static Date toDate(String string) {
        return parseDate(string);
    }

    public static String formatWithPattern(Date date, String format) {
        return formatDate(date, format);
    }

    public static String formatDateWithPattern(Date date, String format) {
        return formatDate(date, format);
    }

    public static String startOfWeek(String day) {
        return getWeekStart(day);
    }

    public static String weekStart(String day) {
        return getWeekStart(day);
    }

    public static String weekEnd(String day) {
        return getWeekEnd(day);
    }

    public static String startOfMonth(String day) {
        return firstDayOfMonth(day);
    }

    public static String monthStart(String day) {
        return firstDayOfMonth(day);
    }

    public static String getMonthStart(String day) {
        return firstDayOfMonth(day);
    }

    public static String monthEnd(String day) {
        return lastDayOfMonth(day);
    }

    public static int daysInMonth(Date date) {
        return getDaysInMonth(date);
    }

    public static int dayOfMonth(String day) {
        return parseDayOfMonth(day);
    }

    /**
     * This overload takes text: it parses and returns 0 on failure, while the Date overload always
     * has a day to return.
     */
    public static int getDayOfMonth(String day) {
        return parseDayOfMonth(day);
    }

    public static int dayOfMonth(Date date) {
        return getDayOfMonth(date);
    }

    public static int dayOfWeek(Date date) {
        return getDayOfWeek(date);
    }

    /**
     * Returns the same value as dayOfWeek, 1 for Sunday up to 7 for Saturday, not a 0-based index.
     */
    public static int dayOfWeekIndex(Date date) {
        return getDayOfWeek(date);
    }
}
