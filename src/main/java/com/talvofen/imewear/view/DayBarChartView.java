/*
 * Draws an hourly bar chart: a white panel with rounded bottom corners over a grey backdrop, a
 * 40-pixel footer strip, an x-axis line with five hour labels, and rounded-top bars from barValues
 * scaled against the last y-axis value. The fixed x axis 0, 6, 12, 18, 24 makes its last value,
 * 24, the slot count. Bars sit at slots 0 to 23, spaced over the width minus 4.2 leftMargin, with
 * the first centre at 116 pixels. setData swaps in y values and bar data and selects the last bar.
 * Horizontal drags map touch x back onto the same slot geometry, update selectedIndex, notify the
 * listener and redraw; the selected slot gets a gradient line and the icon.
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

import com.talvofen.imewear.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.dialog.ChartUtils;
import util.DensityUtils;

public class DayBarChartView extends View {

    public List xAxisValues;
    public List yAxisValues;
    /**
     * Bar heights in y-axis units, one per hour slot; slots past the end of the list or with
     * values of zero or less get no bar.
     */
    public List barValues = new ArrayList();

    // 控件样式相关参数
    public int labelColor = 0;
    public float labelSize = 30;
    public int gradientColor = 0;
    public float indicatorWidth = 3; // 指示器宽度
    public int barColor = Color.parseColor("#FFCC80");;// 默认颜色
    public int selectedBarColor = Color.parseColor("#FF9800");   // 选中后的颜色
    public int axisColor;

    /**
     * Being static, this bar width is shared by every DayBarChartView. drawBars and onTouchEvent
     * both subtract half of it, 10 by integer division, to place the first centre.
     */
    public static int horizontalSpacing = 20;    // 柱子宽度
    // 尺寸参数
    public final int leftMargin = 60; // 左侧内边距
    public final int bottomMargin = 180; // 底部内边距
    public final int topMargin = 80; // 顶部内边距

    /**
     * -1 selects nothing until setData, setSelectedIndex or a drag sets it.
     */
    public int selectedIndex = -1; // 当前选中索引
    public OnIndexSelectedListener listener;

    public Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint barPaint;
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Bitmap icon;// 小图标

    public DayBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DayBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }
    /**
     * drawXAxisLabels reads exactly indices 0 to 4, and the last value, 24, sets the number of bar
     * slots.
     */
    private List<Integer> getXAxis(){
        List<Integer> i = Arrays.asList(0, 6, 12, 18, 24);
        return i;
    }

    public final void drawXAxisLabels(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // 底部页脚
        canvas.drawRect( 0, height - 40, width, height, backgroundPaint);
        // 绘制X轴间隔（4个间隔）
        float xSpacing = (width - leftMargin*3.5f) / 4f;
        float axisY = height - bottomMargin;
        // 绘制X轴线
        canvas.drawLine(leftMargin, axisY, width - leftMargin, axisY, footerPaint);
        // 绘制0点标签（左对齐）
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // The first label is left-aligned, so its text starts at leftMargin where the axis line
        // begins; the baseline height - 110 sits 70 pixels below the axis.
        canvas.drawText(formatHour((Integer) xAxisValues.get(0)), leftMargin, height - 110, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // 绘制中间三个标签（居中对齐）
        canvas.drawText(formatHour((Integer) xAxisValues.get(1)), leftMargin+45 + xSpacing , height - 110, labelPaint);
        canvas.drawText(formatHour((Integer) xAxisValues.get(2)), leftMargin+45 + xSpacing*2, height - 110, labelPaint);
        canvas.drawText(formatHour((Integer) xAxisValues.get(3)), leftMargin+45 + xSpacing*3, height - 110, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER); // 最后一个标签居中对齐

        canvas.drawText(formatHour((Integer) xAxisValues.get(4)), leftMargin+45 + xSpacing*4, height - 110, labelPaint);
    }

    /**
     * The grey fill is painted first and the white path over it, so grey shows only where the 20
     * dp quadratic curves cut the two bottom corners. The bottom 40 pixels are left for the footer
     * strip that drawXAxisLabels paints afterwards.
     */
    public final void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight()-40;
        // 创建灰色背景
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#E3E1E6")); 
        canvas.drawRect(0, 0, width, height, paint);

        // 创建圆角路径
        Path path = new Path();
        float radius = DensityUtils.dpToPx(20); // 设置圆角半径

        // 定义圆角矩形路径
        path.moveTo(0, 0); // 左上点
        path.lineTo(width, 0); // 右上直角点
        path.lineTo(width, height - radius); // 右下点
        path.quadTo(width, height, width - radius, height); // 右下圆角
        path.lineTo(radius, height); // 底部点
        path.quadTo(0, height, 0, height - radius); // 左下圆角
        path.lineTo(0, 0); // 返回左上点
        path.close();

        // 设置白色画笔
        Paint whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        // 绘制带圆角的白色背景
        canvas.drawPath(path, whitePaint);

    }

    public final void drawBars(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int yLength = ((Integer)yAxisValues.get(yAxisValues.size()-1)).intValue();
        int xLength = ((Integer)xAxisValues.get(xAxisValues.size()-1)).intValue();
        float yAxisY = height - bottomMargin;  // y轴线位置
        // pillarH spans the full y scale; since the axis is at height - 180, a bar at the last y
        // value tops out 20 pixels below the view's top edge.
        float pillarH = (height - 200); // 高度的像素
        // At width 1080 this is 828 pixels over 23 gaps, 36 pixels per gap, so slot i is centred
        // at 116 + 36 * i, from 116 to 944.
        float sumBarW = width - leftMargin*4.2f; // 宽度总像素距离
        int interval = xLength - 1;//间隔数
        float barsW = (sumBarW) / interval;//一个间隔距离
        float a = 0;
        for (int i = 0; i < xLength; i++) {
            if(i==0){
                a = leftMargin*2.1f - horizontalSpacing/2;//第一个柱子中心的x坐标
            }
            float left;//柱子左侧x坐标
            float right;//柱子右侧x坐标
            if(i==0){
                left = a - horizontalSpacing/2;
                right = a + horizontalSpacing/2;
            }else {
                left = i * barsW + a - horizontalSpacing/2;//柱子左侧距离
                right = i * barsW + a + horizontalSpacing/2;
            }
            // The indicator and icon are drawn before the bar, so the selected bar paints over the
            // indicator line.
            if (i == selectedIndex) {
                float indicatorX = left + (right - left) / 2;
                drawIndicator(canvas, indicatorX);
                drawIcon(canvas, left, right, height, height);
            }
            float barHeight = 0f;
            if (barValues != null && i <= barValues.size()-1) {
                //有值才赋值
                barHeight =  ((Integer)barValues.get(i));
            }

            if (barHeight > 0) {
                if (i == selectedIndex) {
                    barPaint.setColor(selectedBarColor);
                }else{
                    barPaint.setColor(barColor);
                }
                // 绘制圆角矩形
                barPaint.setTextAlign(Paint.Align.CENTER);
                // At view height 600 with last y value 32, a value of 16 gives 420 - 16 * (400 /
                // 32) = 220.
                float yLocator = yAxisY - barHeight * (pillarH/(yLength));//y坐标显示柱子高度
                //绘制柱子部分
                canvas.drawRect(left, yLocator+(right-left)/2, right, yAxisY, barPaint);
                //绘制柱子顶部圆弧
                canvas.drawArc(left,yLocator, right,yLocator+(right-left),180,180,true,barPaint);
            }
        }
    }

    public final void drawIndicator(Canvas canvas, float x) {
        // White at the top blends to gradientColor by mid-height and stays gradientColor below;
        // gradientPaint is replaced by a new Paint on every call.
        LinearGradient linearGradient = new LinearGradient(0,0,0,getMeasuredHeight(),
                new int[]{Color.WHITE, gradientColor, gradientColor},
                new float[]{0,0.5f,1f}, Shader.TileMode.CLAMP);

        gradientPaint = new Paint();
        gradientPaint.setStrokeWidth(indicatorWidth);
        gradientPaint.setShader(linearGradient);
        gradientPaint.setAntiAlias(true);
        canvas.drawLine(x, 0, x, getHeight() - bottomMargin, gradientPaint);
    }

    public final void drawIcon(Canvas canvas, float left, float right, int height, int height1) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int borderWidth = DensityUtils.dp2px(getContext(), 2);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float startXPosition = left + (right - left)/2;
        int borderSize = 40;
        int margin = 40;
        // drawBars passes the view height twice, so the icon fills an 80 by 80 box centred on the
        // bar at the bottom edge.
        Rect pixmap = new Rect((int)(startXPosition - borderSize), height - margin - borderSize, (int)(startXPosition + borderSize), height1);
        canvas.drawBitmap(icon, null, pixmap, paint);
    }

    public final void initAttributes(AttributeSet attrs) {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.GRAY);
        // Values come by numeric index into the DayBarChart styleable; the two bar colours fall
        // back to the field initialisers when unset.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DayBarChart);
        labelColor = typedArray.getColor(3, Color.BLACK);
        labelSize = typedArray.getDimension(4, 30f);
        gradientColor = typedArray.getColor(1, Color.BLACK);
        indicatorWidth = typedArray.getDimension(2, 3f);

        barColor = typedArray.getColor(7, barColor);
        selectedBarColor = typedArray.getColor(0, selectedBarColor);
        axisColor = typedArray.getColor(5, Color.GRAY);
        int logoId = typedArray.getResourceId(6, 0);
        icon = BitmapFactory.decodeResource(getResources(), logoId);
        typedArray.recycle();

        // 标签画笔配置
        labelPaint.setTextSize(labelSize);
        labelPaint.setColor(labelColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // 数值画笔配置
        valuePaint.setTextSize(40);
        valuePaint.setColor(labelColor);
        valuePaint.setTextAlign(Paint.Align.RIGHT);

        // 网格线画笔
        footerPaint = ChartUtils.createLabelPaint(getContext());
        backgroundPaint.setColor(axisColor);

        xAxisValues = getXAxis();

        // Default y scale 0 to 32 until setData replaces it; only the last value, 32, is used for
        // scaling.
        yAxisValues = new ArrayList();
        yAxisValues.add(Integer.valueOf(0));
        yAxisValues.add(Integer.valueOf(8));
        yAxisValues.add(Integer.valueOf(16));
        yAxisValues.add(Integer.valueOf(24));
        yAxisValues.add(Integer.valueOf(32));

    }

    public final void requestParentDisallowIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * 赋值，y坐标必须要单调递增
     * @param y y坐标
     * @param lengthList 各个间隔对应到y坐标上的数据
     */
    public void setData(List y, List lengthList){
        // Both lists are kept by reference, so later changes to them show on the next redraw. y
        // must hold at least one Integer, since drawBars reads its last element.
        this.yAxisValues = y;
        this.barValues = lengthList;
        if (lengthList.isEmpty()) {
            // Selects the last supplied bar, or slot 0 for an empty list; the listener is not
            // notified here.
            this.selectedIndex = 0;
        }else{
            this.selectedIndex = lengthList.size()-1;
        }
        invalidate();
    }

    /**
     * 设置选中索引
     */
    public void setSelectedIndex(int i) {
        // Redraws but does not notify the listener, which only drag selection does.
        this.selectedIndex = i;
        invalidate();
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int selectedIndex);
    }

    public void setOnSelectedIndexChangeListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (xAxisValues != null) {
            drawXAxisLabels(canvas);
        }
        drawBars(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                requestParentDisallowIntercept(true);
                break;
            case (MotionEvent.ACTION_MOVE):
                float touchX = event.getX();
                int xValuesLength = ((Integer)xAxisValues.get(xAxisValues.size()-1)).intValue();
                // Width 1080 gives 1080 - 252 = 828 px over 23 gaps, 36 px per slot, centered on
                // the bars drawn from x 116. Touches are accepted from x 98 to 962.
                float barWidthSize = (getWidth() - leftMargin*4.2f);//宽度的像素
                float init_spacing = barWidthSize / (xValuesLength - 1);//单间隔像素距离(不变)
                float firstCenter = leftMargin*2.1f - horizontalSpacing/2;
                if (touchX >= firstCenter - init_spacing / 2 && touchX < firstCenter + init_spacing * (xValuesLength - 0.5f)) {
                    // Adding half a gap rounds to the nearest centre: at width 1080, x 300 gives
                    // (300 - 116 + 18) / 36 = 5.6, index 5, whose centre is 296. The range test
                    // keeps the index between 0 and 23.
                    int index = (int) ((touchX - firstCenter + init_spacing / 2) / init_spacing);
                    if (index != selectedIndex) {
                        selectedIndex = index;
                        // Called only when a drag changes the index, after selectedIndex is
                        // updated and before the redraw.
                        if(listener != null && index >= 0) {
                            listener.onIndexSelected(selectedIndex);
                        }
                        invalidate(); // 触发重绘
                    }
                }
                break;
            // Every action other than down and move, up and cancel included, lets the parent
            // intercept again.
            default:
                requestParentDisallowIntercept(false);
                break;
        }
        return (true);
    }
    public final String formatHour(int hour) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale; 6 formats as 06:00.
        return String.format(Locale.ENGLISH, "%02d:00", hour);
    }
}
