/*
 * Draws one night's sleep as three horizontal bars whose widths are proportional to minutes,
 * placed end to end. Deep comes first on the bottom third of the chart area, light next on the
 * middle third, and wake last on the top third. setSleepData stores the values and requests a
 * redraw. onDraw reserves a text row at the bottom for the start time (left-aligned) and the end
 * time (right-aligned).
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvofen.imewear.R;

/**
 * One night's sleep as stepped bars across the width, deep (bottom), light (middle) and awake
 * (top) in that order, each as wide as its share of the night; start and end times under it.
 */
public class SleepDayBarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * These labels show until setSleepData is called; the minutes default to 0, so only the labels
     * are drawn.
     */
    private String startTime = "00:00";
    private String endTime = "00:00";
    private int wakeMinutes;
    private int lightMinutes;
    private int deepMinutes;

    public SleepDayBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSleepData(String start, String end, int wake, int light, int deep) {
        startTime = start;
        endTime = end;
        wakeMinutes = wake;
        lightMinutes = light;
        deepMinutes = deep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A bottom strip 1.6 times the text size holds the time labels; the rest is split into
        // three equal bands.
        float text = paint.getTextSize() * 1.6f;
        float chart = getHeight() - text;
        float band = chart / 3;
        int total = wakeMinutes + lightMinutes + deepMinutes;
        // Avoids dividing by zero when all minutes are 0; in that case only the labels are drawn.
        if (total > 0) {
            // With 60 deep, 120 light and 20 wake minutes on a 400px view, each minute is 2px, so
            // deep spans 0-120, light 120-360 and wake 360-400.
            float perMinute = getWidth() / (float) total;
            float x = segment(canvas, 0, deepMinutes * perMinute, chart - band, chart, R.color.color_deep);
            x = segment(canvas, x, lightMinutes * perMinute, band, chart - band, R.color.color_light);
            segment(canvas, x, wakeMinutes * perMinute, 0, band, R.color.color_wake);
        }
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(startTime, 0, getHeight() - paint.descent(), paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endTime, getWidth(), getHeight() - paint.descent(), paint);
    }

    /**
     * Draws one rounded bar starting at x and returns its right edge so the next segment starts
     * there; a zero width draws nothing and leaves x unchanged.
     */
    private float segment(Canvas canvas, float x, float width, float top, float bottom, int color) {
        if (width > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), color));
            rect.set(x, top, x + width, bottom);
            canvas.drawRoundRect(rect, 12, 12, paint);
        }
        return x + width;
    }
}
