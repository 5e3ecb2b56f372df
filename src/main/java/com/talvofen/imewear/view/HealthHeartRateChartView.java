/*
 * Plots heart-rate readings as filled dots, one per slot, spread across the full width, with each
 * dot's height proportional to its reading. readAttributes sets the dot paint, colour and default
 * axes. setData swaps in a new y-axis list, whose last entry becomes the top of the scale, and a
 * new readings list, then redraws. The slot count is the last x label, which gives 24 slots.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvofen.imewear.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HealthHeartRateChartView extends View {
    /**
     * Entry i is drawn in slot i. Values of 0 or less, and slots past the end of the list, get no
     * dot.
     */
    public List heartRates = new ArrayList();
    public final int leftMargin = 0;
    /**
     * Dot diameter in pixels.
     */
    public static int dotSize = 10;
    public List xAxisLabels;
    public List yAxisLabels;
    public int dotColor = Color.parseColor("#FFCC80");
    public Paint dotPaint;

    public HealthHeartRateChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public HealthHeartRateChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private List<Integer> getXAxis() {
        List<Integer> xAxis = Arrays.asList(0, 6, 12, 18, 24);
        return xAxis;
    }

    public final void drawDots(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        List list = this.yAxisLabels;
        // Needs a non-empty list whose last entry is positive; that entry is the reading that
        // reaches the top edge.
        float maxValueY = ((Integer) list.get(list.size() - 1)).intValue();
        List list2 = this.xAxisLabels;
        float maxValueX = ((Integer) list2.get(list2.size() - 1)).intValue();
        // Pixels per unit. Example: height 320 with a top value of 160 gives 2, so a reading of 80
        // lands at y 160. Readings above the top value land above y 0.
        float cy = height / maxValueY;
        // Example: width 470 with a dot size of 10 gives (470 - 10) / 23 = 20 px per slot. The 24
        // slots are centered at x = 5, 25, 45 and so on, up to 465.
        float ax = ((width - dotSize) / (maxValueX - 1.0f));
        // Integer division gives 5 for the default size.
        float startDrawX = dotSize / 2;
        int i = 0;
        while (i < maxValueX) {
            float center = i == 0 ? startDrawX : (i * ax) + startDrawX;
            float dotStartX = center - (dotSize / 2);
            float dotEndX = center + (dotSize / 2);
            float value = 0.0f;
            List list3 = this.heartRates;
            if (list3 != null && i <= list3.size() - 1) {
                value = ((Integer) this.heartRates.get(i)).intValue();
            }
            if (value > 0.0f) {
                this.dotPaint.setColor(this.dotColor);
                float radius = (dotEndX - dotStartX) / 2.0f;
                // radius is half the dot size, and dotStartX + radius is the slot's centre.
                canvas.drawCircle(dotStartX + radius, (height - (value * cy)) - 0.0f, radius, this.dotPaint);
            }
            i++;
        }
    }

    public final void readAttributes(AttributeSet attr) {
        this.dotPaint = new Paint();
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(-7829368);
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.ScatterChartView);
        this.dotColor = typedArray.getColor(7, this.dotColor);
        typedArray.recycle();
        this.xAxisLabels = getXAxis();
        this.yAxisLabels = new ArrayList();
        this.yAxisLabels.add(0);
        this.yAxisLabels.add(8);
        this.yAxisLabels.add(16);
        this.yAxisLabels.add(24);
        this.yAxisLabels.add(32);
    }

    /**
     * Both lists are kept as given and read on every draw, so later changes to them show at the
     * next redraw.
     */
    public void setData(List yAxisLabel, List heartRates) {
        this.yAxisLabels = yAxisLabel;
        this.heartRates = heartRates;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas);
    }
}
