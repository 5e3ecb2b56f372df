/*
 * Draws a bar chart with a 40-pixel footer strip, an x axis labelled from xValues, horizontal grid
 * lines labelled from yValues on the right, and rounded-top bars from extraValues. The selected
 * slot is marked with a gradient line and a bitmap near the bottom. The last x value sets how many
 * equal slots the plot width is split into, and the last y value sets the top of the height scale.
 * initAttributes reads colours, sizes, right padding and the bitmap from styled attributes and
 * seeds the default axes. onDraw recomputes barWidth before drawAxes and drawBars, and
 * onTouchEvent also reads barWidth when mapping horizontal drags to selectedIndex. Raw Lists are
 * read by casting each element to Integer.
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
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvofen.imewear.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ChartUtils;
import util.DensityUtils;

public class DayBarChart extends View {

    /**
     * Only the last element sets the slot count and the width of each slot; every element is also
     * drawn as a label centred on slot value - 1.
     */
    public List xValues,yValues;//x，y轴坐标
    public Paint fillPaint;//填充部分画笔
    public final int leftPadding = 60; // 左侧内边距
    public final int bottomMargin = 180; // 底部外边距

    public float barWidth = 20;//柱子宽度

    public int rightPadding = 120; // 右侧内边距
    public final int topPadding = 60; // 顶部内边距
    public final int footerPadding = 80; // 底部页脚高度

    /**
     * Bar heights in y-axis units, index i filling slot i; slots past the end of the list or with
     * values of zero or less get no bar.
     */
    public List extraValues = new ArrayList();

    /**
     * -1 selects no slot, because drawBars compares it with indices counting up from 0.
     */
    public int selectedIndex = -1; // 当前选中索引

    public int labelColor = 0;
    public float labelSize = 30;
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//x轴画笔
    public Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//y轴画笔
    public Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//线画笔
    public Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//页脚画笔
    public int gradientColor = 0;
    public float indicatorWidth = 3; // 指示器宽度
    public float axisTextSize = 0;
    public int footerColor = 0;
    public Bitmap bitmap;
    public int chooseColor;
    public int defaultColor;

    public DayBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DayBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final void drawAxes(Canvas canvas) {
        // 底部页脚
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect( 0, height - 40, width, height, footerPaint);
        // 绘制X轴（示例数据）
        float sumBarW = width - leftPadding - rightPadding - leftPadding;
        float axisY = height - bottomMargin;
        canvas.drawLine(leftPadding, axisY, sumBarW, axisY, gridPaint);

        int xLength = ((Integer)xValues.get(xValues.size()-1)).intValue();
        // With the default last x value 30, each slot is 840 / 30 = 28 pixels. The label for 10 is
        // centred at 60 + 9 * 28 + 14 = 326, the same centre drawBars uses for slot 9.
        float barsW = (sumBarW) / xLength;
        for (int i = 0; i < xValues.size(); i++) {
            float x = ((Integer)xValues.get(i)).intValue() - 1;
            float xPos = leftPadding + x * barsW + barsW/2;
            canvas.drawText(""+xValues.get(i), xPos, height - bottomMargin + 70, labelPaint);
        }

        // 绘制Y轴
        height = height - bottomMargin - 20;
        // Integer division truncates before the float conversion: view height 600 gives (600 - 180
        // - 20) / 4 = 100 pixels between five grid lines. yValues needs at least two entries, or
        // the int division throws ArithmeticException.
        float barSpacing = height / (yValues.size() - 1);
        for (int i = 0; i < yValues.size(); i++) {
            float y = axisY - i * barSpacing;
            canvas.drawLine(leftPadding, y, sumBarW + leftPadding, y, gridPaint);
            // The x position equals width - leftPadding, so right-aligned labels end 60 pixels
            // from the right edge; adding half the text size lowers the baseline so the digits sit
            // roughly centred on their line.
            canvas.drawText(""+((Integer)yValues.get(i)).intValue(), sumBarW + leftPadding + rightPadding ,y+labelSize/2 - 5 , valuePaint);
        }
    }


    public final void drawBars(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int yLength = ((Integer)yValues.get(yValues.size()-1)).intValue();
        int xLength = ((Integer)xValues.get(xValues.size()-1)).intValue();
        // Same slot width as drawAxes, so bars and x labels share centres.
        float barW = (width - leftPadding - rightPadding - leftPadding) / (float)(xLength); // 动态计算柱宽
        for (int i = 0; i < xLength; i++) {
            float left = leftPadding + i * barW + barW/2 - this.barWidth/2;//柱子左侧距离
            float right =  leftPadding + i * barW + barW/2 + barWidth/2;
            float barHeight = 0f;
            // The indicator and icon are drawn before the bar, so the selected bar paints over the
            // indicator line.
            if (i == selectedIndex) {
                float indicatorX = left + (right - left) / 2;
                drawIndicator(canvas, indicatorX);
                drawIcon(canvas, (int) left, (int) right, height, height);
            }
            if (extraValues != null && i <= extraValues.size()-1) {
                barHeight = ((Integer) extraValues.get(i)).intValue();
            }
            if (barHeight > 0) {
                fillPaint.setColor(i == selectedIndex ? chooseColor : defaultColor);
                float axisY = height - bottomMargin;
                // Scales against the last y value: at view height 600 with yLength 32, a value of
                // 16 gives top = 420 - 16 * 400 / 32 = 220.
                float top = axisY - barHeight * (height - bottomMargin - 20) / yLength;
                // The rectangle starts half a bar width below top, and the arc of the same
                // diameter sweeps the upper half-circle from 180 degrees, capping the bar with a
                // rounded end.
                canvas.drawRect(left, top + (right - left) / 2, right, axisY, fillPaint);
                canvas.drawArc(left, top, right, top + (right - left), 180, 180, true, fillPaint);
            }
        }
    }

    public final void drawIndicator(Canvas canvas, float x) {
        // The gradient runs from white at the top to gradientColor by mid-height and stays
        // gradientColor below; indicatorPaint is replaced by a new Paint on every call.
        LinearGradient linearGradient = new LinearGradient(0,0,0,getMeasuredHeight(),
                new int[]{Color.WHITE, gradientColor, gradientColor},
                new float[]{0,0.5f,1f}, Shader.TileMode.CLAMP);

        indicatorPaint = new Paint();
        indicatorPaint.setStrokeWidth(indicatorWidth);
        indicatorPaint.setShader(linearGradient);
        indicatorPaint.setAntiAlias(true);
        canvas.drawLine(x, 0, x, getHeight() - bottomMargin, indicatorPaint);
    }

    public final void drawIcon(Canvas canvas, int left, int right, int height, int height1) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int borderWidth = DensityUtils.dp2px(getContext(), 2);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        int startXPosition = left + (right - left)/2;
        int borderSize = 40;
        int margin = 40;
        // drawBars passes the view height for both height arguments, so the bitmap fills an 80 by
        // 80 box centred on the bar and touching the bottom edge.
        Rect pixmap = new Rect(startXPosition - borderSize, height - margin - borderSize, startXPosition + borderSize, height1);
        canvas.drawBitmap(bitmap, null, pixmap, paint);
    }

    /**
     * Every value is read by numeric index into the barChartStyle styleable, so each index must
     * follow that styleable's attribute order.
     */
    public final void initAttributes(AttributeSet attrs) {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.GRAY);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.barChartStyle);
        labelColor = typedArray.getColor(7, Color.BLACK);
        labelSize = typedArray.getDimension(8, 30);
        gradientColor = typedArray.getColor(5, Color.BLACK);
        chooseColor = typedArray.getColor(2, gradientColor);
        defaultColor = typedArray.getColor(3, Color.GRAY);
        indicatorWidth = typedArray.getDimension(6, 3);
        axisTextSize = typedArray.getDimension(0, -7829368);
        rightPadding = typedArray.getInt(15, 120);
        footerColor = typedArray.getColor(14, Color.GRAY);
        int logoId = typedArray.getResourceId(13, 0);
        bitmap = BitmapFactory.decodeResource(getResources(), logoId);
        typedArray.recycle();

        labelPaint.setTextSize(labelSize);
        labelPaint.setColor(labelColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        axisLabelPaint.setTextSize(axisTextSize);
        axisLabelPaint.setColor(Color.BLACK);
        axisLabelPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(labelSize);
        valuePaint.setColor(labelColor);
        valuePaint.setTextAlign(Paint.Align.RIGHT);

        footerPaint.setColor(footerColor);

        // Replaces the paint created with the field, so the axis and grid lines use the paint
        // ChartUtils returns.
        gridPaint = ChartUtils.createLabelPaint(getContext());

        // Default axes: the last x value 30 gives 30 bar slots, and y values 0 to 32 in steps of 8
        // give five grid lines with 32 at the top of the scale.
        xValues = new ArrayList();
        xValues.add(Integer.valueOf(1));
        xValues.add(Integer.valueOf(10));
        xValues.add(Integer.valueOf(20));
        xValues.add(Integer.valueOf(30));

        yValues = new ArrayList();
        yValues.add(Integer.valueOf(0));
        yValues.add(Integer.valueOf(8));
        yValues.add(Integer.valueOf(16));
        yValues.add(Integer.valueOf(24));
        yValues.add(Integer.valueOf(32));

    }

    /**
     * getParent() is null while the view is detached, and the request is skipped then.
     */
    public final void requestParentDisallowIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public interface OnSelectedIndexChangeListener {
    }

    public void setOnSelectedIndexChangeListener(OnSelectedIndexChangeListener listener) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 动态调整柱宽（可选）
        int sums = ((Integer)xValues.get(xValues.size()-1)).intValue();
        // Takes leftPadding and rightPadding off the width once each, and 80 percent of the slot
        // is capped at 20: width 1080 gives 900 / 30 * 0.8 = 24, cut to 20.
        barWidth = (getWidth() - leftPadding - rightPadding) / (float)sums * 0.8f;
        if (barWidth > 20) {
            barWidth = 20;
        }
        if (xValues != null) {
            drawAxes(canvas);
        }
        drawBars(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_MOVE changes the selection, so a tap without movement selects nothing;
        // ACTION_DOWN stops the parent from intercepting, and every other action releases it.
        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                requestParentDisallowIntercept(true);
                break;
            case (MotionEvent.ACTION_MOVE):
                float touchX = (float) event.getX();

                int xValuesLength = ((Integer)xValues.get(xValues.size()-1)).intValue();
                // Touch mapping uses its own spacing. At width 1080 it is (840 - 2 * 20) / 29 ≈
                // 27.59 pixels per slot, and touches are accepted from x 60 up to 1080 - 120 - 60
                // - 13.8 = 886.2. A touch at 326 gives (326 - 60) / 27.59 = 9.6, truncated to
                // index 9.
                float barWidthSize = (getWidth() - leftPadding - rightPadding - leftPadding) - barWidth * 2;
                float init_spacing = barWidthSize / (xValuesLength - 1);
                if (touchX >= leftPadding && touchX < getWidth() - rightPadding - leftPadding - init_spacing / 2) {
                    int index = (int) ((touchX - leftPadding) / init_spacing);
                    if (index != selectedIndex) {
                        selectedIndex = index;
                        invalidate(); // 触发重绘
                    }
                }
                break;
            default:
                requestParentDisallowIntercept(false);
                break;
        }
        return (true);
    }

    /**
     * Only stores the index without calling invalidate, so the change appears at the next redraw.
     */
    public void setProgress(int i) {
        this.selectedIndex = i;
    }
}
