/*
 * Draws sleep as three stepped, rounded bars on a horizontal scale on which 1440 minutes span the
 * full width. The deep, light and awake durations follow one another from x 0, each in its own
 * height band. Deep sleep takes the bottom third, light sleep the middle third, and awake time
 * runs from the middle third up to 10 px below the top. setSleepData stores the four values and
 * requests a redraw.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvofen.imewear.R;

public class HealthSleepChartView extends View {

    public long startTime = 0;
    public int deepSleepMinutes = 0;
    public int lightSleepMinutes = 0;
    public int awakeMinutes = 0;

    public HealthSleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HealthSleepChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSleepData(int startMinutes, int deep, int light, int awake) {
        this.startTime = startMinutes;
        this.deepSleepMinutes = deep;
        this.lightSleepMinutes = light;
        this.awakeMinutes = awake;
        invalidate(); // 重新绘制视图
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawSegments(canvas);
    }

    public final void drawSegments(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int maxMinute = 1440;

        // Example with width 720: 0.5 px per minute, so deep 120, light 240 and awake 60 minutes
        // give x ranges 0–60, 60–180 and 180–210. A total over 1440 minutes runs past the right
        // edge.
        float pxPerMinute = width / (float) maxMinute;

        // Integer division: height 300 gives 100, so the bands are 200–300, 100–200 and 10–100.
        float segmentHeight = height/3;



        int deepSleep = deepSleepMinutes;
        int lightSleep = lightSleepMinutes;
        int awakeSleep = awakeMinutes;

        int totalMinutes = deepSleep + lightSleep + awakeSleep;

        float totalWidth = (totalMinutes ) * pxPerMinute;

        float deepSleepTop = height - segmentHeight;
        float lightSleepTop = height - segmentHeight * 2;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_3d));
        drawRoundSegment(canvas, 0, height, deepSleep * pxPerMinute, deepSleepTop, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_98));
        drawRoundSegment(canvas, deepSleep * pxPerMinute, deepSleepTop, (deepSleep + lightSleep) * pxPerMinute, lightSleepTop, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_3c));
        drawRoundSegment(canvas, (deepSleep + lightSleep) * pxPerMinute, lightSleepTop, totalWidth, 10, paint);
    }

    /**
     * Each call passes the lower edge as startY and the upper edge as endY. The 20 px radius
     * rounds all four corners.
     */
    public final void drawRoundSegment(Canvas canvas, float startX, float startY, float endX, float endY, Paint paint) {
        RectF rect = new RectF(startX, startY, endX, endY);

        float roundRectRadius = 20;

        canvas.drawRoundRect(rect, roundRectRadius, roundRectRadius, paint);
    }
}
