/*
 * Works out the midnight bounds of a day's week and month. Each public method first truncates the
 * date to local midnight with day(). The week runs Sunday to Saturday, and every returned bound is
 * a midnight rather than the end of a day.
 */
package app.time;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;

/** Week (Sunday to Saturday, like DateUtils.getWeekStart) and month bounds of a day, at midnight. */
public abstract class DateHelper {

    /**
     * Uses the default time zone. Clearing the hour, minute, second and millisecond is what lets
     * the callers move only the day.
     */
    private static Calendar day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Date startOfWeek(Date date) {
        Calendar c = day(date);
        // SUNDAY is 1 and DAY_OF_WEEK runs 1 to 7, so a Wednesday (4) steps back 3 days.
        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c.getTime();
    }

    public static Date endOfWeek(Date date) {
        // This is Saturday at midnight, so most of Saturday falls after this bound.
        return DateUtils.addDays(startOfWeek(date), 6);
    }

    public static Date startOfMonth(Date date) {
        Calendar c = day(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date endOfMonth(Date date) {
        Calendar c = day(date);
        // getActualMaximum follows the month and year, giving 29 for February in a leap year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    public static String formatDate(Date date, String pattern) {
        return DateUtils.formatDate(date, pattern);
    }
}
