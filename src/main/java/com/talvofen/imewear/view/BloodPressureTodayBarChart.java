/*
 * Draws today's blood-pressure readings as dots, one or two per slot, placed at each reading's max
 * value, over the same rounded panel, baseline and selection indicator as the range-bar chart. The
 * last element of xValues gives the slot count and the x scale. The last element of yValues sets
 * the y scale. onDraw recomputes the dot radius, then draws the axis and calls drawBar once for
 * each slot. At the end of every draw it reports the current selection to the listener. A
 * horizontal drag changes selectedIndex and invalidates, so the listener hears of the change
 * through that redraw.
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

public class BloodPressureTodayBarChart extends View {
    public final int defaultSize = 80;
    public Paint barPaint;
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint rightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Entry i is plotted in slot i. Slots past the end of the list stay empty.
     */
    public List<BarValue> bars = new ArrayList();
    /**
     * Dot radius, recomputed in onDraw as 0.4 of the slot width and capped at 10.
     */
    public float barWidth = 10f;

    public int bottomColor = 0;
    public int selectedIndex = -1;
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Integer positions. Each one is drawn as a label and the last one is the slot count. The
     * casts to int require Integer elements.
     */
    public List xValues;
    /**
     * Only the last element is read, as the top of the y scale.
     */
    public List yValues;
    public Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int labelColor = 0;
    public float labelTextSize = 30f;
    public int indicatorColor = 0;
    public float indicatorWidth = 3f;
    public Bitmap icon;
    public int selectedStartColor = 0;
    public int startColor = 0;
    public int selectedEndColor = 0;
    public int endColor = 0;
    public float axisTextSize = 0;

    public BloodPressureTodayBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BloodPressureTodayBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public interface OnSelectedIndexChangeListener {
        void onSelectedIndexChanged(int index);
    }

    public OnSelectedIndexChangeListener listener;

    /**
     * The lists are kept by reference. With empty data the selection becomes 0, so slot 0 shows
     * the indicator and the listener gets 0 on the next draw.
     */
    public void setData( List axis, List scale, List data) {
        xValues = axis;
        yValues = scale;
        bars = data;
        if(bars.isEmpty()){
            selectedIndex = 0;
        }else {
            selectedIndex = bars.size() - 1;
        }
        invalidate();
    }

    /**
     * The listener hears of this index only on the next onDraw.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        // 计算绘图参数
        float leftMargin = 60f;
        float drawingWidth = getWidth() - leftMargin;
        // xValues must be non-empty here, with an Integer as its last element.
        int maxTick = (int) xValues.get(xValues.size() - 1);
        float scaleX = drawingWidth / maxTick;
        // Example: width 660 and 30 slots give 20 px slots and a radius of 8. With 24 slots, 25 px
        // gives 10, which is kept at the cap.
        barWidth = scaleX * 0.4f;
        if (barWidth > 10f) {
            barWidth = 10f;
        }
        if (xValues != null) {
            drawAxis(canvas);
        }
        drawBars(canvas);
        // Runs on every redraw, including ones from setData and setSelectedIndex, so the same
        // index can be reported many times.
        if (listener != null && selectedIndex >= 0) {
            listener.onSelectedIndexChanged(selectedIndex);
        }
    }

    /**
     * Same attribute reads and paints as the range-bar chart. The defaults are Integer x positions
     * 1, 10, 20 and 30, which give 30 slots, and y values 0 to 32.
     */
    public final void initAttributes(AttributeSet attrs) {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.GRAY);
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
        Bitmap icon = BitmapFactory.decodeResource(getResources(), typedA.getResourceId(13, 0));
        this.icon = icon;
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
        gridPaint = ChartUtils.createLabelPaint(getContext());
        xValues = new ArrayList();
        xValues.add(1);
        xValues.add(10);
        xValues.add(20);
        xValues.add(30);

        yValues = new ArrayList();
        yValues.add(0);
        yValues.add(8);
        yValues.add(16);
        yValues.add(24);
        yValues.add(32);
    }

    /**
     * Gray fill above the 40 px bottom strip, covered by a white panel whose bottom corners are
     * rounded by 20 dp, so gray shows only at those corners.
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


    public final void drawAxis(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 绘制底部背景
        canvas.drawRect(0, height - 40, width, height, bottomPaint);

        // 计算绘图区域参数
        float leftMargin = 60f;
        // Label spacing here subtracts only the left margin: (width-60)/maxTick.
        float drawingWidth = width - leftMargin;
        int maxTick = (int) xValues.get(xValues.size() - 1);
        float scaleX = drawingWidth / (float) maxTick;

        // 绘制基线
        float baseLineY = height - 180;
        // The baseline runs from the left margin to the right edge, 180 px above the bottom.
        canvas.drawLine(leftMargin, baseLineY, leftMargin + drawingWidth, baseLineY, gridPaint);

        // 绘制标签
        for (int i = 0; i < xValues.size(); i++) {
            // Position n is centered over slot n - 1. Example: 10 with 20 px slots gives 60 + 180
            // + 10 = 250.
            float x = leftMargin + ((int) xValues.get(i) - 1) * scaleX + scaleX / 2;
            canvas.drawText(String.valueOf(xValues.get(i)), x, height - 110, labelPaint);
        }

    }

    /**
     * drawBar recomputes both scales for every slot from the current view size and lists.
     */
    public final void drawBars(Canvas canvas) {
        int maxTick = (int) xValues.get(xValues.size() - 1);
        for (int i = 0; i < maxTick; i++) {
            drawBar(canvas, i, maxTick);
        }
    }

    /**
     * Vertical line from the top of the view to the baseline, white at the top and indicatorColor
     * from half the measured height down. Each call creates a new Paint.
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
     * Draws one slot: the indicator and icon when it is selected, then up to two dots centered
     * horizontally in the slot.
     */
    public final void drawBar(Canvas canvas, int i, float maxTick) {
        int width = getWidth();
        int height = getHeight();

        // 计算绘图参数
        int maxValue = (int) yValues.get(yValues.size() - 1);
        int baseLineY = height - 180;
        float scaleY = (height - 200) / (float) maxValue;
        float leftMargin = 60f;
        float drawingWidth = width - leftMargin;
        float scaleX = drawingWidth / maxTick;
        // Example: slot 9 with 20 px slots has its center at 60 + 180 + 10 = 250.
        float centerX = leftMargin + i * scaleX + scaleX / 2;

        // 绘制圆形点
        if (i == selectedIndex) {
            // 绘制选中指示器
            drawIndicator(canvas, centerX + (centerX - centerX) / 2);
            // Using centerX for both left and right centers the 80 px icon on the slot, in the
            // bottom 80 px of the view.
            drawIcon(canvas, (int) centerX, (int) centerX, height, height);
        }

        for (int j = 0; j < 2; j++) {
            float value = 0;
            // Without data for this slot the value stays 0 and no dot is drawn. Only the max value
            // sets a dot's height.
            if (bars != null && i <= bars.size() - 1) {
                if (j == 0) {
                    value = bars.get(i).getFirstMax();
                    bars.get(i).getFirstMin();
                } else {
                    value = bars.get(i).getSecondMax();
                    bars.get(i).getSecondMin();
                }
            }
            float barLeft = centerX - barWidth;
            float barRight = centerX + barWidth;

            // 画圆形
            if (value > 0) {
                int unSelColor = (j == 0) ? startColor : endColor;
                int selColor = (j == 0) ? selectedStartColor : selectedEndColor;

                // 设置颜色
                barPaint.setColor((i == selectedIndex) ? selColor : unSelColor);
                float circleCenterX = barLeft + (barRight - barLeft) / 2;
                // Example: height 400 with a y top of 32 gives 6.25 px per unit and a baseline of
                // 220, so a value of 16 sits at y 120.
                float circleCenterY = baseLineY - (value * scaleY);
                canvas.drawCircle(circleCenterX, circleCenterY, (barRight - barLeft) / 2, barPaint);
            }
        }
    }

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
                int maxTick = (int) xValues.get(xValues.size() - 1);
                float scaleX = drawingWidth / maxTick;

                // 如果触摸点在左右边际之外，则不处理
                if (x < leftMargin || x > getWidth() - scaleX / 2) {
                    break;
                }

                // 计算点击的索引
                int selected = (int) ((x - leftMargin) / scaleX);
                if (selected != selectedIndex) {
                    selectedIndex = selected;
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

    /**
     * true keeps the parent from intercepting the current gesture; false lets it intercept again.
     */
    public final void setParentInterceptTouch(boolean isIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(isIntercept);
        }
    }
}
