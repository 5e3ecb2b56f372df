/*
 * Draws a scatter chart with one dot per numbered slot, on the same white rounded panel and bottom
 * strip as the hourly chart. The slot count is the last value in xAxisLabels: 30 by default,
 * otherwise whatever ChartUtils.buildTickValues returns for the count passed by setData. onDraw
 * paints the background, then four numeric axis labels, then the dots, with a guide line and
 * marker on the selected slot. Slots divide the width between the 60px margins evenly, and
 * onTouchEvent maps a drag's x back onto the same slots and reports changes to the listener.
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
import util.DensityUtils;
import app.dialog.ChartUtils;

import java.util.ArrayList;
import java.util.List;

public class ScatterDayChartView2 extends View {
    private List<Integer> xAxisLabels;
    private List<Integer> yAxisValues;
    private Paint dotPaint;
    private int textColor;
    private float textSize;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int leftMargin = 60;  // 左边留出 60px
    /**
     * Dots, the axis line and the guide line all use height - chartHeight as the baseline.
     */
    private final int chartHeight = 180;  // 底部时间柱高度 + 时间的高度
    /**
     * Half of this is the uncovered bottom strip, and the full value is the marker's height.
     */
    private final int labelHeight = 80;
    /**
     * Halving with integer division gives every dot a 10px radius.
     */
    private static int dotSize = 20;  //点的大小

    public List<Float> dataPoints = new ArrayList<>();  // 存放点的数值

    /**
     * -1 means no slot is selected until setData or a drag sets one.
     */
    private int selectedIndex = -1;
    private Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);;

    private int gradientColor = Color.BLACK;
    private float strokeWidth = 3;

    public interface OnSelectedIndexChangeListener {
        void onIndexChanged(int index);
    }

    private OnSelectedIndexChangeListener listener;

    public void setOnSelectedIndexChangeListener(OnSelectedIndexChangeListener listener) {
        this.listener = listener;
    }

    private int normalDotColor = Color.parseColor("#FFCC80"); // 默认点的颜色
    private int selectedDotColor = Color.parseColor("#FF9800"); // 默认选中点的颜色

    private Paint rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Bitmap markerBitmap;

    private Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int axisColor = Color.TRANSPARENT;
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScatterDayChartView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public ScatterDayChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void drawXLabels(Canvas canvas) {
        int width = getWidth();
        int height = getHeight() ;

        //盖住不需要的点
        canvas.drawRect(0, height - labelHeight / 2, width, height, backgroundPaint);

        int label3 = width - 210;
        // The width is divided by 3 because four labels are drawn: width 1080 gives gapX 290,
        // which centres labels 1 to 3 at 395, 685 and 975.
        float gapX = label3 / 3f;


        //画一根线
        canvas.drawLine(leftMargin, height - chartHeight , width - leftMargin, height - chartHeight , axisPaint);

        this.textPaint.setTextAlign(Paint.Align.LEFT);
        // Ticks are printed as plain integers, and entries 0 to 3 are read, so xAxisLabels needs
        // at least four entries.
        String label0 = String.valueOf(xAxisLabels.get(0));
        canvas.drawText(label0, leftMargin, height - 110, textPaint);

        this.textPaint.setTextAlign(Paint.Align.CENTER);

        String label1 = String.valueOf(xAxisLabels.get(1));
        canvas.drawText(label1, gapX + 105, height - 110, textPaint);


        String label2 = String.valueOf(xAxisLabels.get(2));
        canvas.drawText(label2, 2 * gapX + 105, height - 110, textPaint);

        this.textPaint.setTextAlign(Paint.Align.CENTER);

        String label3t = String.valueOf(xAxisLabels.get(3));
        canvas.drawText(label3t, 3 * gapX + 105, height - 110, textPaint);

    }

    // 绘制背景
    private void drawBackground(Canvas canvas) {
        int width = getWidth();
        // The panel stops 40px above the bottom, and drawXLabels fills that strip.
        int height = getHeight() - labelHeight / 2;
        int color = Color.parseColor("#E3E1E6");
        Paint bgPaint = new Paint();
        bgPaint.setColor(color);

        // 先绘制灰色底色
        canvas.drawRect(0, 0, width, height, bgPaint);


        // 创建一个路径，定义左上角和右上角为直角，左下角和右下角为圆角的形状
        Path path = new Path();
        float cornerRadius = DensityUtils.dpToPx(20f);
        // 起始点为左上角
        path.moveTo(0, 0);
        // 直线绘制到右上角
        path.lineTo(width, 0);
        // 右下角为圆角
        path.lineTo(width, height - cornerRadius);
        // A quadTo with the corner as its control point rounds each bottom corner; the grey rect
        // stays visible only outside these curves.
        path.quadTo(width, height, width - cornerRadius, height);
        // 底部直线到左下角
        path.lineTo(cornerRadius, height);
        path.quadTo(0, height, 0, height - cornerRadius);
        // 回到左上角
        path.lineTo(0, 0);
        path.close();

        // 填充该路径为白色背景
        Paint whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        canvas.drawPath(path, whitePaint);
    }

    // 绘制点
    private void drawDots(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Only the last y value matters, and it maps to 20px below the top; for example, height
        // 500 and maxY 32 give scale 300 / 32 = 9.375.
        float maxY = yAxisValues.get(yAxisValues.size() - 1);
        float dataPointCount = xAxisLabels.get(xAxisLabels.size() - 1);

        int bottomLineY = height - chartHeight ;
        float scale = (height - chartHeight - 20) / maxY;
        // Slots split the width between the margins, and each dot is centred half a pitch in.
        // Example: width 1080 and 30 slots give a pitch of 960 / 29 ≈ 33.1, a first centre at 76.6
        // and a last at 1036.6.
        float unitWidth = (width - leftMargin * 2)/ (dataPointCount -1);
        for (int i = 0; i < dataPointCount; i++) {

            float centerX = i * unitWidth + leftMargin + (unitWidth)  / 2;
            float startX = centerX - dotSize / 2;
            float endX = centerX + dotSize/ 2;


            // The guide line and marker come before the dot so the dot is drawn on top.
            if (i == selectedIndex) {
                drawGuideLine(canvas, startX + (endX - startX ) / 2);
                drawMarker(canvas, startX, endX, height , height);
            }

            float y = 0;

            // A null list, an index past its end and values of 0 or less all draw no dot.
            if (dataPoints == null) {
                y = 0;
            } else if (i > dataPoints.size() - 1) {
                y = 0;
            } else {
                y = (float) dataPoints.get(i);
            }

            if (y > 0) {
                if (i == selectedIndex) {
                    dotPaint.setColor(selectedDotColor);
                } else {
                    dotPaint.setColor(normalDotColor);
                }

                canvas.drawCircle(startX + (endX - startX ) / 2, bottomLineY  - y * scale, (endX - startX ) / 2, dotPaint);  // 画出正常点的效果
            }
        }
    }


    private void drawGuideLine(Canvas canvas, float x) {
        // The gradient goes from white at the top to gradientColor at half the measured height,
        // then stays solid to the baseline.
        LinearGradient me_bu_tiaox_river = new LinearGradient(0f, 0f, 0, getMeasuredHeight(),
                new int[]{Color.WHITE, gradientColor, gradientColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);

        // A new Paint replaces guidePaint on every draw of the selected slot.
        guidePaint = new Paint();
        guidePaint.setStrokeWidth(strokeWidth);
        guidePaint.setShader(me_bu_tiaox_river);
        guidePaint.setAntiAlias(true);
        // 绘制一条竖线
        canvas.drawLine(x, 0, x, getHeight() - chartHeight , guidePaint);
    }

    // 绘制选中位置的标记图标
    private void drawMarker(Canvas canvas, float startX, float endX, int startY, int endY) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        float centerX = startX + (endX - startX) / 2F;

        // 计算图标的边界，-40 到 +40 之间
        Rect destRect = new Rect((int) (centerX - 40), startY - labelHeight, (int) (centerX + 40), endY);

        // 绘制位图
        canvas.drawBitmap(markerBitmap, null, destRect, paint);
    }

    // 获取自定义属性，并取一下颜色
    private void initAttributes(AttributeSet attrs) {
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.GRAY);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScatterChartView);
        textColor = typedArray.getColor(R.styleable.ScatterChartView_scatter_textColor, Color.BLACK);
        // The fallback of 30 is in pixels because getDimension's default is returned unconverted.
        textSize = typedArray.getDimension(R.styleable.ScatterChartView_scatter_textSize, 30);  // 默认字体大小30

        gradientColor = typedArray.getColor(R.styleable.ScatterChartView_scatter_gradientColor, Color.BLACK);
        strokeWidth = typedArray.getDimension(R.styleable.ScatterChartView_scatter_pathWidth, 3f);

        normalDotColor = typedArray.getColor(R.styleable.ScatterChartView_scatter_dotColorNormal, normalDotColor);
        selectedDotColor = typedArray.getColor(R.styleable.ScatterChartView_scatter_dotColorSelected, selectedDotColor);

        // This overwrites the transparent field default and later colours the bottom strip.
        axisColor = typedArray.getColor(R.styleable.ScatterChartView_scatter_axisColor, Color.GRAY);
        int markerResId = typedArray.getResourceId(R.styleable.ScatterChartView_scatter_markerRes, 0);
        markerBitmap = BitmapFactory.decodeResource(getResources(), markerResId);
        typedArray.recycle();

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        rightTextPaint.setTextSize(40f);
        rightTextPaint.setColor(textColor);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        this.axisPaint = ChartUtils.createLabelPaint(getContext());

        this.backgroundPaint.setColor(axisColor);

        // 默认的 X 轴刻度
        xAxisLabels = new ArrayList<>();
        // These default ticks give 30 slots until setData rebuilds them.
        xAxisLabels.add(1);
        xAxisLabels.add(10);
        xAxisLabels.add(20);
        xAxisLabels.add(30);

        // yAxisValues 通过 setter 设置，这里是默认值
        yAxisValues = new ArrayList<>();
        // With these defaults the top value is 32 until setData supplies a list.
        yAxisValues.add(0);
        yAxisValues.add(8);
        yAxisValues.add(16);
        yAxisValues.add(24);
        yAxisValues.add(32);
    }

    // 设置Y轴坐标的值
    public void setData(List yAxis, List<Float> dataPoints) {
        final int minXCount = 30;
        xAxisLabels = ChartUtils.buildTickValues(3, 1,  (dataPoints.isEmpty() || dataPoints.size() < minXCount)? minXCount: dataPoints.size(),new ArrayList<>());
        this.yAxisValues = yAxis;
        this.dataPoints = dataPoints;
        if (dataPoints.isEmpty()) {
            selectedIndex = 0;
        } else {
            int lastIndex = dataPoints.size() - 1;
            selectedIndex = lastIndex;
        }
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        // No range check is made and the listener is not called; an out-of-range index just draws
        // no guide or marker.
        this.selectedIndex = selectedIndex;
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (this.xAxisLabels != null) {
            drawXLabels(canvas);
        }
        drawDots(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Unlike the hourly chart, there is no start point or vertical-swipe test: the parent
            // is kept from intercepting for the whole gesture until up or cancel.
            case MotionEvent.ACTION_DOWN:

                // 父控件放行同时将事件交给子控件
                requestParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();

                float dataCount = xAxisLabels.get(xAxisLabels.size() - 1);// 从 xAxisLabels 获取点的数量
                float unitWidth = (getWidth() - 2 * leftMargin)  / (dataCount -1);  // 每个点的间隔
                // Accepted x runs from the left margin to one pitch past width - 60, which covers
                // the last slot's full band.
                if (currentX < leftMargin || currentX >= getWidth() - leftMargin + unitWidth) {
                    return true; // 超出范围不处理
                }


                // Truncation makes slot i cover x from 60 + i * pitch up to the next slot, a band
                // whose middle is the dot centre. With width 1080 and 30 slots, x 1050 gives 990 /
                // 33.1 = 29.9, which is index 29.
                int clickedIndex = (int) ((currentX - leftMargin) / unitWidth)  ;  // 计算出点击的索引
                if (clickedIndex != selectedIndex) {
                    selectedIndex = clickedIndex;
                    // The listener is called only when the index actually changes.
                    if (listener != null && clickedIndex >= 0) {
                        listener.onIndexChanged(clickedIndex);
                    }

                    invalidate();
                }
                break;
            default:
                // Up, cancel and other actions allow the parent to intercept again.
                requestParentIntercept(false);
                break;
        }
        return true;
    }

    private void requestParentIntercept(boolean b) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(b);
        }
    }

}
