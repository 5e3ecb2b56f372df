/*
 * A chart view that draws one dot per slot, with maxValue slots laid out across the width. It
 * draws a white panel with rounded bottom corners, an x-axis line with labels and an optional
 * dashed guide line. Each dot's height is a ChartEntry value scaled against the last scale value.
 * initAttributes reads colours, sizes and the thumb bitmap from XML and sets default labels and
 * scale; setData replaces them and selects the last entry. Dragging maps the finger x to a slot,
 * updates selectedIndex, notifies the listener and redraws. The selected slot gets a gradient
 * vertical line, a thumb bitmap in the bottom strip and the selected dot colour. Layout uses fixed
 * pixel offsets, not dp.
 */
package com.talvofen.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvofen.view.R;

import model.ChartEntry;
import util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightChartView extends View {
    // 配置参数
    public int maxValue = 30; // 最大值(默认30)
    /**
     * The inset on both sides, so the plot width is getWidth() - 120.
     */
    public final int marginLeft = 60;
    /**
     * The distance from the bottom edge up to the x-axis line, which is also the y of a zero-value
     * dot.
     */
    public final int bottomOffset = 180;
    public final int cornerRadius = 20; // 圆角半径 单位px
    public final int barSpacing = 60; // 默认间距
    public List<String> labels;

    /**
     * Only the last element is read, as the top of the value range.
     */
    public List<Integer> scaleValues;

    /**
     * One entry per slot from the left; if there are fewer entries than maxValue, the later slots
     * stay empty.
     */
    public List<ChartEntry> selectedValues = new ArrayList<>();

    public Paint barPaint;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG), selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG), dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG), dottedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A slot index, or -1 for no selection.
     */
    public int selectedIndex = -1;
    public OnSelectedIndexChangeListener listener;

    public Bitmap thumbBitmap;
    public int thumbBgColor;
    public final int thumbSize = 80;

    public int textColor = 0x000000;
    public float textSize = 30;
    public int selectedLineColor = 0x000000;
    public int barBaseColor = 0x000000;

    public float selectedLineWidth = 3; // px

    public int dividerLineColor = 0x000000;
    public int dottedLineColor = 0x000000;

    /**
     * The value at which the dashed line is drawn; it is drawn only when above 0.
     */
    public double dividerValue = 0;
    public int selectedBarColor = 0x000000;
    public int unselectedBarColor = 0x000000;
    /**
     * True centres label i in slot i; false treats each label as a 1-based slot number.
     */
    public boolean labelsAsText = false;

    public WeightChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WeightChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Called from both constructors; the fallback defaults apply when an attribute is absent.
     */
    public final void initAttributes(AttributeSet attrs) {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.GRAY);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WeightChartView);
        textColor = typedArray.getColor(R.styleable.WeightChartView_wTextColor, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.WeightChartView_wTextSize, 30);

        selectedLineColor = typedArray.getColor(R.styleable.WeightChartView_wSelectedLineColor, Color.BLACK);
        barBaseColor = typedArray.getColor(R.styleable.WeightChartView_wUnselectedBarColor, Color.BLACK);

        selectedLineWidth = typedArray.getDimension(R.styleable.WeightChartView_wSelectedLineWidth, 3);
        dividerLineColor = typedArray.getColor(R.styleable.WeightChartView_wDividerLineColor, Color.GRAY);
        dottedLineColor = typedArray.getColor(R.styleable.WeightChartView_wDottedLineColor, Color.GRAY);
        unselectedBarColor = typedArray.getColor(R.styleable.WeightChartView_wUnselectedBarColor, Color.GRAY);
        selectedBarColor = typedArray.getColor(R.styleable.WeightChartView_wSelectedBarColor, Color.GRAY);
        thumbBgColor = typedArray.getColor(R.styleable.WeightChartView_wThumbBgColor, Color.GRAY);

        int thumbBitmap = typedArray.getResourceId(R.styleable.WeightChartView_wThumbBitmap, 0);
        this.thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbBitmap);
        typedArray.recycle();

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        rightTextPaint.setTextSize(textSize);
        rightTextPaint.setColor(textColor);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        thumbPaint.setColor(thumbBgColor);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setColor(dividerLineColor);
        dividerPaint.setTextAlign(Paint.Align.CENTER);

        dottedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dottedLinePaint.setColor(dottedLineColor);
        dottedLinePaint.setStrokeWidth(3);
        // Dashes are 5 px on and 5 px off.
        dottedLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        // In numeric label mode, these defaults mark slots 1, 10, 20 and 30.
        labels = new ArrayList<>();
        labels.add("1");
        labels.add("10");
        labels.add("20");
        labels.add("30");

        // Y轴刻度
        scaleValues = new ArrayList<>();
        // A last value of 32 makes dot heights scale against 32.
        scaleValues.add(0);
        scaleValues.add(8);
        scaleValues.add(16);
        scaleValues.add(24);
        scaleValues.add(32);

    }

    public int getMax() {
        return maxValue;
    }

    /**
     * 设置X轴标签和Y轴刻度
     *
     * @param labels      X轴标签数组
     * @param scaleValues Y轴刻度值数组
     */
    public void setData(boolean labelsAsText, int maxValue, List labels, List scaleValues, List<ChartEntry> selectedValues) {
        this.labelsAsText = labelsAsText;
        this.maxValue = maxValue;
        this.labels = labels;
        this.scaleValues = scaleValues;
        this.selectedValues = selectedValues;
        this.selectedIndex = selectedValues.size() - 1;
        invalidate();
    }

    /**
     * 设置当前选中的index
     *
     * @param index 选中的index
     */
    public void setSelectedIndex(int index) {
        // There is no range check; an index outside 0..maxValue-1 draws no selection.
        this.selectedIndex = index;
        invalidate();
    }

    /**
     * The draw order matters: background first, then axis and labels, then dots on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (labels != null) {
            drawAxis(canvas);
        }
        drawBars(canvas);
    }

    public final void drawBackground(Canvas canvas) {
        // 获取控件宽度和高度
        int width = getWidth();
        // The bottom 40 px are left for the thumb strip painted in drawAxis.
        int height = getHeight() - 40;

        // 设置背景颜色
        Paint rectPaint = new Paint();
        // The grey rectangle is mostly covered by the white path, so grey shows only at the
        // rounded bottom corners.
        rectPaint.setColor(Color.parseColor("#E3E1E6"));

        // 绘制矩形
        canvas.drawRect(0, 0, width, height, rectPaint);

        // 圆角背景路径
        Path bgPath = new Path();
        // 底部圆角半径20dp
        float yIndent = DensityUtils.dp2px(20);
        // 设置外部路径，底部两角为圆角
        bgPath.moveTo(0, 0);
        bgPath.lineTo(width, 0);
        bgPath.lineTo(width, height - yIndent);
        // A quadratic curve with its control point at the corner rounds each bottom corner by
        // yIndent.
        bgPath.quadTo(width, height, width - yIndent, height);
        bgPath.lineTo(yIndent, height);
        bgPath.quadTo(0, height, 0, height - yIndent);
        bgPath.lineTo(0, 0);
        bgPath.close();

        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);


        // 将内部路径绘制到画布
        canvas.drawPath(bgPath, bgPaint);
    }

    /**
     * 绘制X轴和Y轴（新增刻度绘制）
     *
     * @param canvas 画布
     */
    public final void drawAxis(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        int axisYOffset = height - bottomOffset;

        // 绘制X轴
        canvas.drawRect(0, (float) (height - 40), width, height, thumbPaint);
        // With width 1080 the line runs from 60 to 1020, matching the slot area.
        canvas.drawLine(marginLeft, axisYOffset, width - marginLeft, axisYOffset, dividerPaint);

        // 动态计算每个柱子的宽度和间距
        float barWidth = (float) (width - 2 * marginLeft) / maxValue;
        float xStart = marginLeft; // 左边距

        // 绘制X轴标签
        if (labelsAsText) {
            // 绘制X轴标签
            for (int i = 0; i < labels.size(); i++) {
                float xPosition = xStart + barWidth * (i + 0.5f);
                // Text baselines sit 110 px above the bottom edge, between the axis and the thumb
                // strip.
                canvas.drawText(labels.get(i), xPosition, height - 110, textPaint);
            }
        } else {
            for (int i = 0; i < labels.size(); i++) {
                // The label must parse as an integer. Example: label "10" with barWidth 32 gives
                // 60 + 320 - 16 = 364, the centre of slot index 9.
                float xPosition = (xStart + Integer.parseInt(labels.get(i)) * barWidth - barWidth / 2);
                canvas.drawText(String.valueOf(labels.get(i)), xPosition, height - 110, textPaint);
            }
        }
        if (dividerValue > 0) {
            // This uses the same mapping as drawBars, (height - 200) / last scale. Example: height
            // 600, last scale 32 and divider 16 give 12.5 per unit, so y = 420 - 200 = 220.
            float dividerY = (float) (axisYOffset - dividerValue * ((float) (height - 200) / scaleValues.get(scaleValues.size() - 1)));
            // 绘制虚线
            canvas.drawLine(marginLeft, dividerY, width - marginLeft, dividerY, dottedLinePaint);
        }
    }

    /**
     * 绘制柱子（动态计算宽度和间距）
     */
    public final void drawBars(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // 动态计算每个柱子的宽度和间距
        float barWidth = (float) (width - 2 * marginLeft) / maxValue;

        // A value equal to the last scale lands 20 px below the top.
        float maxScale = scaleValues.get(scaleValues.size() - 1);
        float fullHeight = height - bottomOffset;
        float heightBar = fullHeight - 20;
        float scale = heightBar / maxScale;
        // The loop runs over every slot, not over the entries, so selection drawing also reaches
        // slots without data.
        for (int i = 0; i < maxValue; i++) {
            // 计算柱子中心X坐标
            float left = marginLeft + barWidth * i + barWidth / 2;
            // 计算柱子左右两侧X坐标
            float xLeft = left - 10;
            float xRight = left + 10;

            // The line and thumb are drawn before the dot so the dot stays on top.
            if (i == selectedIndex) {
                float middle = (xRight - xLeft) / 2f;
                drawSelectedLine(canvas, xLeft + middle);
                // height is passed as both top and bottom, so the thumb fills the 80 px above the
                // bottom edge.
                drawThumb(canvas, (int) xLeft, (int) xRight, height, height);
            }

            if (selectedValues.size() - 1 >= i) {
                // 根据缩放因子计算每个柱子的高度
                double dataValue = 0, dataNum = 0;
                if (selectedValues.size() > 0 && i < selectedValues.size()) {
                    dataValue = selectedValues.get(i).getValue();
                    dataNum = selectedValues.get(i).getCompareValue();
                }

                // Screen y falls as the value rises; a value of 0 sits on the axis line.
                double calculatedHeight = fullHeight - dataValue * scale;
                float barHeight = (float) calculatedHeight;

                if (i == selectedIndex) {
                    barPaint.setColor(selectedBarColor);
                } else {
                    barPaint.setColor(unselectedBarColor);
                }
                // When the value equals its compare value, the dot is drawn 10 px lower.
                if (dataValue == dataNum) {
                    barHeight = (float) (calculatedHeight + 10);
                }
                // 绘制圆点
                if (dataValue > 0) {
                    barPaint.setStyle(Paint.Style.FILL);
                    float middle = (xRight - xLeft) / 2f;
                    canvas.drawCircle(xLeft + middle, barHeight, middle, barPaint);
                }
            }
        }
    }

    /**
     * The gradient runs white, then selectedLineColor, then white over the measured height, so the
     * line fades at both ends; a new Paint is built on each call.
     */
    public final void drawSelectedLine(Canvas canvas, float x) {
        // 定义渐变色数组
        int fenseystart = Color.WHITE;  // 起始颜色
        int fensese = selectedLineColor;         // 选中线颜色
        int fensesejieshu = Color.WHITE;// 结束颜色

        // 创建线性渐变
        Shader shader = new LinearGradient(
                0, 0, 0, getMeasuredHeight(),
                new int[]{fenseystart, fensese, fensesejieshu},
                new float[]{0, 0.5f, 1},  // 渐变颜色分布位置
                Shader.TileMode.CLAMP);

        // 初始化竖线画笔
        selectedLinePaint = new Paint();
        selectedLinePaint.setStrokeWidth(selectedLineWidth);  // 设置竖线的宽度
        selectedLinePaint.setShader(shader);  // 设置渐变色
        selectedLinePaint.setAntiAlias(true); // 抗锯齿

        // The line stops at the x-axis.
        float fullHeight = getHeight() - bottomOffset;

        // 绘制竖线
        canvas.drawLine(x, 0, x, fullHeight, selectedLinePaint); // 从顶部绘制到X轴
    }
    /**
     * Builds an 80 px wide rectangle centred between left and right, running from top - 80 down to
     * bottom, and scales the bitmap into it.
     */
    public final void drawThumb(Canvas canvas, int left, int right, int top, int bottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtils.dip2px(getContext(), 2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        int calculate = left + (right - left) / 2;
        Rect rect = new Rect(calculate - 40, top - 80, calculate + 40, bottom);

        canvas.drawBitmap(thumbBitmap, null, rect, paint);
    }

    /**
     * On press, the parent is asked not to intercept, so a horizontal drag inside a scrolling
     * parent stays here; any other action except move releases that request.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestParentDisallow(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float touchX = event.getX();

                // 动态计算每个柱子的宽度和间距
                float barWidth = (float) (getWidth() - 2 * marginLeft) / maxValue;

                // 添加边界检测
                if (touchX < marginLeft || touchX > getWidth() - marginLeft - barWidth / 2) {
                    return true;
                }

                // Example: x 200 gives 140 / 32 = 4.375, which truncates to slot 4.
                int newIndex = (int) ((touchX - marginLeft) / barWidth);

                if (newIndex != selectedIndex) {
                    selectedIndex = newIndex;
                    // The listener hears only real changes of slot, not every move.
                    if (listener != null && newIndex >= 0) {
                        listener.onIndexSelected(newIndex);
                    }
                    invalidate();
                }

                break;

            default:
                requestParentDisallow(false);
                break;
        }
        // Always consuming the event keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * 设置横向虚线间隔
     *
     * @param dividerValue 间隔值
     */
    public void setDividerValue(double dividerValue) {
        // 0 or a negative value hides the dashed line.
        this.dividerValue = dividerValue;
        invalidate();
    }

    /**
     * 阻止父容器拦截触摸事件
     */
    public final void requestParentDisallow(boolean disallow) {
        // The parent is null while the view is detached.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * 设置选中索引变化监听器
     *
     * @param listener 监听器
     */
    public void setOnSelectedIndexChangeListener(OnSelectedIndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 索引选择变化回调接口
     */
    public interface OnSelectedIndexChangeListener {
        void onIndexSelected(int index);
    }
}
