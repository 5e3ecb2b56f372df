/*
 * Runs ChartUtils under Robolectric so the week labels can be read from string resources, and pins
 * its axis rules: four intervals from zero with a step that is a multiple of five, and month
 * labels seven days apart.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartUtilsTest {
    @Test
    public void weekLabelsComeFromTheStringsPinnedAtTheirRawIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"),
                ChartUtils.buildWeekLabels(context, new ArrayList<>()));
    }

    @Test
    public void ticksAreMultiplesOfFiveReachingTheMaxAndMonthLabelsStepAWeek() {
        // 100 / 4 is exactly 25; 103 / 4 is 25.75, so the step rises to 30 and the top to 120; a
        // zero maximum still gets steps of 5.
        assertEquals(Arrays.asList(0, 25, 50, 75, 100), ChartUtils.buildTickValues(4, 0, 100.0, new ArrayList<>()));
        assertEquals(Arrays.asList(0, 30, 60, 90, 120), ChartUtils.buildTickValues(4, 0, 103.0, new ArrayList<>()));
        assertEquals(Arrays.asList(0, 5, 10, 15, 20), ChartUtils.buildTickValues(4, 0, 0.0, new ArrayList<>()));
        // Labels step by seven: a 28-day month runs from 1 to 28, a 31-day month from 2 to 30, and
        // 27 days yield no labels at all.
        assertEquals(Arrays.asList("1", "8", "15", "22", "28"), ChartUtils.buildMonthDayLabels(28, new ArrayList<>()));
        assertEquals(Arrays.asList("2", "9", "16", "23", "30"), ChartUtils.buildMonthDayLabels(31, new ArrayList<>()));
        assertEquals(0, ChartUtils.buildMonthDayLabels(27, new ArrayList<>()).size());
    }
}
