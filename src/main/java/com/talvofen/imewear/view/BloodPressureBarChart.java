/*
 * Draws a blood-pressure bar chart: a rounded white panel, day labels along the bottom, and up to
 * two vertical range bars per slot, one from each min/max pair of a BarValue. The selected slot
 * also gets a gradient indicator line and an icon. setData or setSelectedIndex stores state and
 * invalidates, and onDraw then paints the background, the axis and the bars in that order.
 * drawAxis recomputes barWidth and drawBars reads it, so the axis pass must come before the bars.
 * Dragging sideways maps the touch x to a slot with the same 60 px margin and maxValue scale used
 * for drawing, then notifies the listener.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.chart.data.BarValue;

import com.talvofen.imewear.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ChartUtils;
import util.DensityUtils;

public class BloodPressureBarChart extends View {

    public final int defaultSize = 80;
   public Paint fillPaint;
    public Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint rightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   /**
    * Entry i is drawn in slot i. Entries at or beyond maxValue are never drawn.
    */
   public List<BarValue> bars = new ArrayList();
    /**
     * Half of a bar's width: bars span centerX - barWidth to centerX + barWidth. drawAxis resets
     * it on every draw to 0.4 of the slot width, capped at 13.
     */
    public float barWidth = 13f;

    public int bottomColor = 0;
    /**
     * -1 means no slot is highlighted. Any value outside 0..maxValue-1 likewise matches no slot.
     */
    public int selectedIndex = -1;
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Label strings: one per slot when useStringLabels is set, otherwise each one holds a 1-based
     * slot number.
     */
    public List labels;
    /**
     * Only the last element is read, as the value at the top of the y scale.
     */
    public List ticks;


    public int labelColor = 0;
    public float labelTextSize = 30f;
    public int indicatorColor = 0;
    public float indicatorWidth = 3f;
    public Bitmap icon;
    public float axisTextSize = 0;
    /**
     * Slot count across the x axis. It divides the drawing width in drawAxis, drawBars and
     * onTouchEvent.
     */
    public int maxValue = 30; // 最大值
    public boolean useStringLabels = false; // 是否使用字符串标签

    /**
     * Passing true asks the parent not to intercept touches, so a horizontal drag stays with the
     * chart. Passing false hands them back.
     */
    public final void setParentInterceptTouch(boolean isIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(isIntercept);
        }
    }

    public int getMax() {
        return maxValue;
    }

    /**
     * Colors for the first (start) and second (end) bar of a slot, with separate colors when that
     * slot is selected.
     */
    public int selectedStartColor = 0;
    public int startColor = 0;
    public int selectedEndColor = 0;
    public int endColor = 0;

    /**
     * Both constructors run initAttributes, so paints, colors and default axis lists are ready
     * before the first draw.
     */
    public BloodPressureBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BloodPressureBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Called only from onTouchEvent when a drag moves the selection. setData and setSelectedIndex
     * do not call it.
     */
    public interface OnSelectedIndexChangeListener {
        void onSelectedIndexChanged(int index);
    }

    public OnSelectedIndexChangeListener listener;

    /**
     * max sets both the slot count and the x scale. drawBars reads bars.get(i) only for i below
     * both max and the data size; slots without data stay empty. The last element of scale must be a non-zero
     * Integer, because it divides the y scale. When useIndex is false, every axis entry must be a
     * String holding an int. The selection moves to the last bar; with empty data it becomes -1,
     * and nothing is highlighted.
     */
    public void setData(boolean useIndex, int max, List axis, List scale, List data) {
        useStringLabels = useIndex;
        maxValue = max;
        labels = axis;
        ticks = scale;
        // The lists are kept by reference, so each later redraw reads the caller's lists.
        bars = data;
        selectedIndex = bars.size() - 1;
        invalidate();
    }

    /**
     * Does not notify the listener and does not check the range.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        // With null labels the bottom strip, baseline and labels are skipped, and barWidth keeps
        // its last value.
        if (labels != null) {
            drawAxis(canvas);
        }
        drawBars(canvas);
    }

    /**
     * Reads colors, sizes and an icon resource by index from two styleables. It then sets up the
     * paints and installs default labels "1", "10", "20", "30" and ticks 0 to 32, so the view can
     * draw before setData. Because useStringLabels starts false, these defaults are parsed as slot
     * numbers.
     */
    public final void initAttributes(AttributeSet attrs) {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.GRAY);
        TypedArray typedA = getContext().obtainStyledAttributes(attrs, R.styleable.barChartStyle);
        labelColor = typedA.getColor(7, Color.BLACK);
        labelTextSize = typedA.getDimension(8, 30f);
        indicatorColor = typedA.getColor(5, Color.BLACK);
        indicatorWidth = typedA.getDimension(6, 3f);
        axisTextSize = typedA.getDimension(0, -7829368f);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.barChartStyle2);
        selectedStartColor = attributes.getColor(0, Color.BLACK);
        startColor = attributes.getColor(2, Color.BLACK);
        selectedEndColor = attributes.getColor(1, Color.BLACK);
        endColor = attributes.getColor(3, Color.BLACK);


        bottomColor = typedA.getColor(14, Color.GRAY);
        // drawIcon draws this bitmap over the selected slot.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), typedA.getResourceId(13, 0));
        this.icon = icon;
        // Both arrays are recycled only after the last read from them, including the color and
        // resource id above.
        typedA.recycle();
        attributes.recycle();
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        axisTextPaint.setTextSize(axisTextSize);
        axisTextPaint.setColor(Color.BLACK);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);

        rightLabelPaint.setTextSize(labelTextSize);
        rightLabelPaint.setColor(labelColor);
        rightLabelPaint.setTextAlign(Paint.Align.RIGHT);

        bottomPaint.setColor(bottomColor);
        // This paint draws the baseline in drawAxis.
        gridPaint = ChartUtils.createLabelPaint(getContext());
        labels = new ArrayList();
        labels.add("1");
        labels.add("10");
        labels.add("20");
        labels.add("30");

        ticks = new ArrayList();
        ticks.add(0);
        ticks.add(8);
        ticks.add(16);
        ticks.add(24);
        ticks.add(32);
    }


    /**
     * Fills everything above the 40 px bottom strip with gray, then covers it with a white shape
     * whose two bottom corners are rounded by 20 dp. The gray shows only in the cut-away corners.
     */
    public final void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight() - 40;

        // 创建画笔并设置灰色
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#E3E1E6")); // 灰色背景

        // 绘制底部灰色背景
        canvas.drawRect(0, 0, width, height, paint);

        // 创建白色背景路径
        Path path = new Path();
        float cornerRadius = DensityUtils.dpToPx(20f);

        // 添加路径：左下角、右下角为圆角
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - cornerRadius);
        // The corner point is the control point, so the curve bends from the right edge into the
        // bottom edge. The quadTo below does the same for the left corner.
        path.quadTo(width, height, width - cornerRadius, height);
        path.lineTo(cornerRadius, height);
        path.quadTo(0, height, 0, height - cornerRadius);
        path.lineTo(0, 0);
        path.close();

        // 绘制白色背景路径
        Paint whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE); // 白色背景
        canvas.drawPath(path, whitePaint);
    }


    /**
     * Paints the 40 px bottom strip in bottomColor, draws the baseline and places the labels in
     * one of two modes.
     */
    public final void drawAxis(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 绘制底部背景
        canvas.drawRect(0, height - 40, width, height, bottomPaint);

        // 计算绘图区域参数
        float leftMargin = 60f;
        float drawingWidth = width - leftMargin;
        // Example: width 660 gives drawingWidth 600; with maxValue 30 each slot is 20 px wide.
        float scaleX = drawingWidth / maxValue;

        // 调整柱子宽度
        barWidth = scaleX * 0.4f;
        if (barWidth > 13f) {
            barWidth = 13f;
        }

        // 绘制基线
        float baseLineY = height - 180;
        canvas.drawLine(leftMargin, baseLineY, drawingWidth, baseLineY, gridPaint);

        // 绘制标签
        if (useStringLabels) {
            for (int i = 0; i < labels.size(); i++) {
                // Centers label i in slot i. Example: i 2 with 20 px slots gives 60 + 40 + 10 =
                // 110.
                float x = leftMargin + i * scaleX + scaleX / 2;
                canvas.drawText((String)labels.get(i), x, height - 110, labelPaint);
            }
        }else {
            for (int i = 0; i < labels.size(); i++) {
                float leftEdge = leftMargin + Integer.parseInt((String) labels.get(i)) * scaleX;
                // Label n is centered over slot n - 1. Example: "10" with 20 px slots gives 60 +
                // 200 - 10 = 250, the center of slot 9.
                float centeredLeftEdge = leftEdge - (scaleX / 2);
                canvas.drawText(String.valueOf(labels.get(i)), centeredLeftEdge, height - 110, labelPaint);
            }
        }

    }

    /**
     * Walks every slot up to maxValue. Any selected slot gets its indicator and icon even when it
     * has no data. A slot with data gets up to two bars, both sharing the same x span and width.
     */
    public final void drawBars(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 计算绘图参数
        float leftMargin = 60f;
        float drawingWidth = width - leftMargin;
        int maxTick = (int) ticks.get(ticks.size() - 1);
        float scaleX = drawingWidth / maxValue;
        // Values map to pixels over height - 200. Example: height 400 with a last tick of 32 gives
        // 6.25 px per unit.
        float scaleY = (height - 200) / (float) maxTick;
        float baseLineY = height - 180;

        // 绘制每个数据点
        for (int i = 0; i < maxValue; i++) {
            float leftPos = leftMargin + i * scaleX;
            float rightPos = leftPos + scaleX;

            // 绘制选中指示器
            if (i == selectedIndex) {
                // Midpoint of the slot, which is also where the bars are centered.
                drawIndicator(canvas, leftPos + (rightPos - leftPos) / 2);
                // Passing height as both top and bottom puts the icon in the bottom 80 px of the
                // view.
                drawIcon(canvas, (int) leftPos, (int) rightPos, height, height);
            }


            // j 0 reads the first min/max pair and j 1 the second. The size check leaves slots
            // past the end of the data empty.
            for (int j = 0; j < 2 && i < bars.size(); j++) {
                float value = 0;
                int yBottom = 0;
                if (j == 0) {
                    value = bars.get(i).getFirstMax();
                    yBottom = bars.get(i).getFirstMin();
                } else {
                    value = bars.get(i).getSecondMax();
                    yBottom = bars.get(i).getSecondMin();
                }
                // y is the bar's lower end, from the min, and yTop its upper end, from the max.
                // Example: baseline 220, 6.25 px per unit, min 8 and max 16 give y 170 and yTop
                // 120.
                float y = baseLineY - (yBottom * scaleY);
                float yTop = baseLineY - (value * scaleY);
                // Equal min and max would give zero height, so the two ends are set barWidth to
                // either side of the value's y.
                if (value == yBottom) {
                    y = yTop - barWidth;
                    yTop = yTop + barWidth;
                }
                float centerX = leftPos + scaleX / 2;
                float barLeft = centerX - barWidth;
                float barRight = centerX + barWidth;

                // A max of 0 or less draws nothing.
                if (value > 0) {
                    // 画柱子
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);

                    int unSelColor = (j == 0) ? startColor : endColor;
                    int selColor = (j == 0) ? selectedStartColor : selectedEndColor;

                    // 设置颜色
                    paint.setColor((i == selectedIndex) ? selColor : unSelColor);

                    // 创建矩形
                    RectF rect = new RectF(barLeft, yTop, barRight, y);

                    // A bar starting at zero gets rounded top corners (20 px) and a square bottom
                    // on the baseline. A bar with a raised min is rounded at all four corners.
                    if(yBottom == 0){
                        Path path = new Path();

                        float cornerRadius = 20f;

                        float left = rect.left;
                        float top = rect.top;
                        float right = rect.right;
                        float bottom = rect.bottom;

                        path.moveTo(left, bottom);
                        path.lineTo(left, top + cornerRadius);
                        // The 180 to 270 degree arc forms the top-left corner. The 270 to 360
                        // degree arc below forms the top-right corner.
                        path.arcTo(new RectF(left, top, left + 2 * cornerRadius, top + 2 * cornerRadius), 180, 90);
                        path.lineTo(right - cornerRadius, top);
                        path.arcTo(new RectF(right - 2 * cornerRadius, top, right, top + 2 * cornerRadius), 270, 90);
                        path.lineTo(right, bottom);
                        path.close();

                        canvas.drawPath(path, paint);
                    }else{
                        canvas.drawRoundRect(rect, 20, 20, paint);
                    }

                }
            }
        }
    }


    /**
     * Draws a vertical line from the top of the view down to the baseline. It fades from white at
     * the top to indicatorColor by half the measured height. A new Paint replaces indicatorPaint
     * on each call.
     */
    public final void drawIndicator(Canvas canvas, float x) {
        // 创建渐变色(白色到指示线颜色)
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[] {Color.WHITE, indicatorColor, indicatorColor},
                new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);

        indicatorPaint = new Paint();
        indicatorPaint.setStrokeWidth(indicatorWidth); // 线条宽度
        indicatorPaint.setShader(linearGradient);
        indicatorPaint.setAntiAlias(true); // 抗锯齿
        canvas.drawLine(x, 0, x, getHeight() - 180, indicatorPaint);
    }

    /**
     * Stretches the icon into a box 80 px wide, centered between left and right, running from 80
     * px above top down to bottom.
     */
    public final void drawIcon(Canvas canvas, int left, int right, int top, int bottom) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        int width = right - left;
        int center = left + width / 2;
        Rect iconRect = new Rect(center - 40, top - 80, center + 40, bottom);
        canvas.drawBitmap(icon, null, iconRect, mPaint);
    }

    /**
     * Only a move changes the selection, so a plain tap (down then up) keeps it. Up, cancel and
     * any other action release the parent. Returning true keeps the rest of the gesture coming
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setParentInterceptTouch(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取触摸点的 X 坐标
                float x = event.getX();

                // 计算左边际和每个数据点的宽度
                float leftMargin = 60.0f;
                float drawingWidth = getWidth() - leftMargin;
                float scaleX = drawingWidth / maxValue;

                // 如果触摸点在左右边际之外，则不处理
                if (x < leftMargin || x > getWidth() - scaleX / 2) {
                    break;
                }

                // 计算点击的索引
                int selected = (int) ((x - leftMargin) / scaleX);
                if (selected != selectedIndex) {
                    selectedIndex = selected;
                    if (listener != null && selectedIndex >= 0) {
                        listener.onSelectedIndexChanged(selectedIndex);
                    }
                    invalidate();
                }
                break;
            default:
                setParentInterceptTouch(false);
                break;
        }
        return true;
    }

    public void setOnSelectedIndexChangeListener(OnSelectedIndexChangeListener listener) {
        this.listener = listener;
    }
}
