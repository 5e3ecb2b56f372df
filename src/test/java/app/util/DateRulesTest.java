/*
 * Pins the calendar rules of DateUtils, DateHelper and DateFormatter on the plain JVM: weeks run
 * Sunday to Saturday, months end on their true last day, leap February included, and formatting
 * then parsing gives back the same day.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;

import app.time.DateHelper;

public class DateRulesTest {

    @Test
    public void weeksRunSundayToSaturdayAndMonthsToTheirLastDay() {
        // 5 March 2025 is a Wednesday, so its week is 2 to 8 March, and weekStart agrees with
        // startOfWeek.
        Date wednesday = DateUtils.parseDate("2025-03-05");
        assertEquals("2025-03-02", DateUtils.formatDate(DateHelper.startOfWeek(wednesday)));
        assertEquals("2025-03-08", DateUtils.formatDate(DateHelper.endOfWeek(wednesday)));
        assertEquals(DateUtils.weekStart("2025-03-05"), DateUtils.formatDate(DateHelper.startOfWeek(wednesday)));
        assertEquals("2025-03-01", DateUtils.formatDate(DateHelper.startOfMonth(wednesday)));
        assertEquals("2024-02-29", DateUtils.formatDate(DateHelper.endOfMonth(DateUtils.parseDate("2024-02-10"))));
        // Thursday 29 February 2024 sits in a week from 25 February to 2 March, across the month
        // end.
        assertEquals("02/25~03/02", DateHelper.formatDate(DateHelper.startOfWeek(DateUtils.parseDate("2024-02-29")), "MM/dd")
                + "~" + DateHelper.formatDate(DateHelper.endOfWeek(DateUtils.parseDate("2024-02-29")), "MM/dd"));
        Date sunday = DateUtils.parseDate("2025-03-02");
        // A Sunday is its own week start, and dayOfWeekIndex gives it 1.
        assertEquals(sunday, DateHelper.startOfWeek(sunday));
        assertEquals(1, DateUtils.dayOfWeekIndex(sunday));
        assertEquals(5, DateUtils.dayOfMonth("2025-03-05"));
        assertEquals(31, DateUtils.daysInMonth(wednesday));
        assertEquals("2025-03-31", DateUtils.monthEnd("2025-03-05"));
    }

    @Test
    public void recordParserDatesTakeValueThenPattern() {
        // format takes the pattern first and the values after; parse and toTimestamp take the
        // value first and the pattern second.
        String day = DateFormatter.format("%04d-%02d-%02d", 2025, 3, 5);
        assertEquals("2025-03-05", day);
        long millis = DateFormatter.parseToMillis(day, "yyyy-MM-dd");
        // toTimestamp is the same instant as parseToMillis, counted in whole seconds.
        assertEquals(millis / 1000, DateFormatter.toTimestamp(day, "yyyy-MM-dd"));
        assertEquals(millis, DateFormatter.parse(day, "yyyy-MM-dd").getTime());
        assertEquals(day, DateFormatter.format(new Date(millis), "yyyy-MM-dd"));
        // A dotted day-month-year text yields null rather than an exception.
        assertNull(DateUtils.parseDate("05.03.2025"));
    }
}
