package com.talvofen.imewear.view;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.data.FloatPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Week/month bar chart of whole-number totals: each value is a bar from 0, scaled to the last
 * tick (the y maximum).
 */
public class ScatterWeekChartView extends BarChartView {
    public ScatterWeekChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(boolean labelsAreText, int slotCount, List labels, List ticks, List values) {
        List<FloatPoint> bars = new ArrayList<>();
        for (Object v : values) {
            bars.add(new FloatPoint(0, ((Number) v).floatValue()));
        }
        super.setData(labelsAreText, slotCount, labels, ticks, bars);
    }
}
