/*
 * Pixel tests for health chart views and press buttons. Each view is built with an attribute set,
 * given data or a touch, drawn through ChartViewsTest.draw, and checked at single pixels. Drags go
 * through HealthTestSupport.drag. Timed press effects move forward by advancing the main looper's
 * clock with idleFor.
 */
package com.talvofen.imewear.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talvofen.imewear.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The chart views that no health screen shows: the Health tab's card charts, the two day bar charts and the press buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthChartViewsTest {
    /**
     * The same colours that barStyle sets, so one pixel tells the chosen bar from the others.
     */
    private static final int CHOSEN = 0xFFFF0000, DEFAULT = 0xFF00AA00;
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    private AttributeSet barStyle() {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.thumb_Bitmap, "@drawable/chart_thumb")
                .addAttribute(R.attr.chart_choose_color, "#FFFF0000").addAttribute(R.attr.chart_default_color, "#FF00AA00").build();
    }

    /**
     * The position function ignores the view's width and always gives x.
     */
    static void drag(View view, float x) {
        com.talvofen.imewear.ui.health.HealthTestSupport.drag(view, width -> x);
    }

    /**
     * A list of count zeros with one value set; index must be below count.
     */
    private static List<Integer> valueAt(int index, int value, int count) {
        List<Integer> values = new ArrayList<>(Collections.nCopies(count, 0));
        values.set(index, value);
        return values;
    }

    @Test
    public void healthCardChartsDrawTheHourlyDotsAndTheSleepStagesToScale() throws Exception {
        HealthHeartRateChartView rates = new HealthHeartRateChartView(activity, null);
        rates.setData(Arrays.asList(0, 100, 200), valueAt(12, 100, 24));
        Bitmap dots = ChartViewsTest.draw(rates, 460, 200, "HealthHeartRateChartView");
        // Hour 12 of 24 sits 12 of 23 gaps across the 450 px between 5 px edges: 12 x 450 / 23 + 5
        // = 239.8, read at x 239.
        float centre = 12 * (460 - 10) / 23f + 5;
        assertEquals(Color.parseColor("#FFCC80"), dots.getPixel((int) centre, 100));
        // Hour 11 holds no value: 11 x 460 / 23 + 5 = 225, where nothing may be drawn.
        assertEquals(0, dots.getPixel((int) (11 * 460 / 23f + 5), 100));

        // One pixel a minute: 6 h deep on the bottom band, then 6 h light, then 6 h awake on top.
        HealthSleepChartView sleep = new HealthSleepChartView(activity, null);
        sleep.setSleepData(0, 360, 360, 360);
        Bitmap stages = ChartViewsTest.draw(sleep, 1440, 300, "HealthSleepChartView");
        // x 180 is the middle of the first 360-minute block, and y 250 lies in the bottom third of
        // the 300 px height.
        assertEquals(ContextCompat.getColor(activity, R.color.color_3d), stages.getPixel(180, 250));
        assertEquals(ContextCompat.getColor(activity, R.color.color_98), stages.getPixel(540, 150));
        assertEquals(ContextCompat.getColor(activity, R.color.color_3c), stages.getPixel(900, 50));
        // x 1300 lies past the 1080 minutes filled, so nothing is drawn there.
        assertEquals(0, stages.getPixel(1300, 50));
    }

    @Test
    public void dayBarChartsDrawEachValueToScaleAndColourTheBarPickedByTouch() throws Exception {
        // 30 day slots of 28 px from x 60; 16 of 32 reaches half way up the 400 px plot above y 420.
        DayBarChart days = new DayBarChart(activity, barStyle());
        days.extraValues = valueAt(5, 16, 30);
        // Slot 5 spans x 200 to 228 (60 + 5 x 28), centre 214; the bar rises from y 420 to 220, so
        // y 350 is inside it and y 200 is above it.
        assertEquals(DEFAULT, ChartViewsTest.draw(days, 1080, 600, "DayBarChart").getPixel(214, 350));
        assertEquals(0, ChartViewsTest.draw(days, 1080, 600, "DayBarChart").getPixel(214, 200));
        // Dragging over the slot's centre selects it, and the next draw colours it with the chosen
        // colour.
        drag(days, 214);
        assertEquals(5, days.selectedIndex);
        assertEquals(CHOSEN, ChartViewsTest.draw(days, 1080, 600, "DayBarChart").getPixel(214, 350));

        // 24 hourly slots, 800 px over 23 gaps after a 20 px edge.
        DayTimeBarChart hours = new DayTimeBarChart(activity, barStyle());
        hours.items = valueAt(5, 16, 24);
        assertEquals(DEFAULT, ChartViewsTest.draw(hours, 1080, 600, "DayTimeBarChart").getPixel(244, 350));
        drag(hours, 244);
        assertEquals(5, hours.selectedIndex);
        assertEquals(CHOSEN, ChartViewsTest.draw(hours, 1080, 600, "DayTimeBarChart").getPixel(244, 350));
    }

    @Test
    public void pressButtonsRunTheirProgressWhileHeldAndTheEndViewReportsTheFinish() throws Exception {
        LongPressedEndView end = new LongPressedEndView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.LongPressedBitmap, "@drawable/chart_thumb").build());
        boolean[] finished = {false};
        // A one-element array lets the lambda set the flag.
        end.setOnListener(() -> finished[0] = true);
        // Attaches the view to the activity's window, as on a screen, before it is touched.
        activity.setContentView(end);
        ChartViewsTest.draw(end, 200, 200, "LongPressedEndView");
        // Only a down event is sent and no up, so the press is held for the looper time below.
        end.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(finished[0]);
        assertEquals(Color.RED, ChartViewsTest.draw(end, 200, 200, "LongPressedEndView").getPixel(100, 2));

        ProgressButtonView progress = new ProgressButtonView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.text, "End").build());
        activity.setContentView(progress);
        Bitmap idle = ChartViewsTest.draw(progress, 400, 120, "ProgressButtonView");
        progress.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Half a second into the hold, the pixel at x 200 near the top must differ from the idle
        // drawing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(idle.getPixel(200, 10), ChartViewsTest.draw(progress, 400, 120, "ProgressButtonView").getPixel(200, 10));

        LongPressBorderButton border = new LongPressBorderButton(activity);
        // This view is touched without being attached to the window.
        border.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After 11 s held, the pixel at the left edge, halfway down, is opaque black.
        assertEquals(0xFF000000, ChartViewsTest.draw(border, 400, 120, "LongPressBorderButton").getPixel(10, 60));
    }
}
