/*
 * Draws a chart view off-screen at a fixed size and reads single pixels to check where each part
 * lands. draw is shared with HealthChartViewsTest. The test feeds a four-hour night split
 * 60/120/60 minutes and checks that each stage fills its share of the width in its own band and
 * nothing else.
 */
package com.talvofen.imewear.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talvofen.imewear.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {
    /**
     * A plain AppCompatActivity under a plain Application gives the views a themed context without
     * starting the app itself.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /** Lays the view out at w x h and draws it; the picture is kept in target/ to be looked at. */
    static Bitmap draw(View view, int w, int h, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Unlike snap, this creates no folder, so target must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void sleepDayChartDrawsEachStageAsWideAsItsShareInItsBand() throws Exception {
        SleepDayBarChart chart = new SleepDayBarChart(activity, null);
        // 23:00 to 03:00 is 240 minutes, matching 60 + 120 + 60; at 400 px that is 100 px deep,
        // 200 px light and 100 px awake, so x 50, 200 and 350 each fall in one stage.
        chart.setSleepData("23:00", "03:00", 60, 120, 60);
        Bitmap b = draw(chart, 400, 150, "SleepDayBarChart");
        // Band height: the 150 px height less room for 12 sp labels at 1.6 line spacing, split in
        // three; deep is the bottom band, light the middle and wake the top.
        float band = (150 - chart.getResources().getDisplayMetrics().scaledDensity * 12 * 1.6f) / 3;
        assertEquals(color(R.color.color_deep), b.getPixel(50, (int) (band * 2.5f)));
        assertEquals(color(R.color.color_light), b.getPixel(200, (int) (band * 1.5f)));
        assertEquals(color(R.color.color_wake), b.getPixel(350, (int) (band * 0.5f)));
        // Transparent (0) where a band holds no stage.
        assertEquals(0, b.getPixel(50, (int) (band * 0.5f)));
        assertEquals(0, b.getPixel(350, (int) (band * 2.5f)));
    }
}
