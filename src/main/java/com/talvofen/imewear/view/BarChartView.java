/*
 * Draws a bar chart of range bars on a white panel with rounded bottom corners, with x-axis labels
 * and a grey footer strip. Each bar is a FloatPoint whose x is its bottom value and whose y is its
 * top value, and both are scaled against the last entry of yValues. setData replaces all data and
 * selects the last bar. Horizontal drags change selectedIndex, notify the listener and redraw,
 * which highlights the selected bar and adds a gradient line and an icon above it. onDraw paints
 * the background first, then the axis when labels is not null, then the bars.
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

import app.chart.data.FloatPoint;
import util.DensityUtils;
import app.dialog.ChartUtils;

import com.talvofen.imewear.R;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {

    /**
     * Pixel offset where the slot area starts. The chart width minus this value is divided evenly
     * into barCount slots.
     */
    public final int leftPadding = 60;
    /**
     * Pixel distance from the view bottom to the x axis. Labels sit 110px above the bottom, which
     * is 70px below the axis.
     */
    public final int bottomPadding = 180;
    public final int cornerRadiusDp = 20;
    /**
     * The icon is drawn this tall and equally wide, with a half-width of 40px on each side of the
     * bar centre.
     */
    public final int iconHeight = 80;
    public OnSelectedIndexChangeListener selectionListener;

    /**
     * FloatPoint items. This list may be shorter than barCount, and slots without an item draw no
     * bar.
     */
    public List bars = new ArrayList<>();
    public Paint barPaint;
    public int selectedIndex = -1;

    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap iconBitmap;

    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * barCount is the number of slots, not the number of bars, and it sets each slot's width.
     */
    public int textColor = 0, gradientColor = 0,footerColor = 0,barCount = 30;
    public float textSize = 30,strokeWidth = 3;
    public int barColor = Color.parseColor("#000000");
    public int selectedBarColor = Color.parseColor("#FF8800");

    /**
     * When true, labels fill consecutive slots in order. When false, each label is parsed as a
     * 1-based slot number.
     */
    public boolean  labelsAreText = false;
    /**
     * drawBars uses only the last yValues entry, read as an Integer, as the scale maximum. With
     * the defaults below that maximum is 32.
     */
    public List labels, yValues;
    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.GRAY);
        // Styled attributes are read by their index in R.styleable.BarChartView, with the defaults
        // given here when an attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BarChartView);
        textColor = typedArray.getColor(3, Color.BLACK);
        textSize = typedArray.getDimension(4, 30f);
        gradientColor = typedArray.getColor(1, Color.BLACK);
        strokeWidth = typedArray.getDimension(2, 3f);
        barColor = typedArray.getColor(7, barColor);
        selectedBarColor = typedArray.getColor(0, selectedBarColor);
        footerColor = typedArray.getColor(5, Color.GRAY);
        int iconResId = typedArray.getResourceId(6, 0);
        iconBitmap = BitmapFactory.decodeResource(getResources(), iconResId);
        typedArray.recycle();
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(textColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(40f);
        valuePaint.setColor(textColor);
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        footerPaint.setColor(footerColor);
        // Replaces the field's initial paint with the shared chart label paint.
        axisPaint = ChartUtils.createLabelPaint(getContext());
        // Placeholder labels and scale used until setData supplies real ones.
        labels = new ArrayList<>();
        labels.add("1");
        labels.add("10");
        labels.add("20");
        labels.add("30");
        yValues = new ArrayList<>();
        yValues.add(0);
        yValues.add(8);
        yValues.add(16);
        yValues.add(24);
        yValues.add(32);
    }

    public void setOnSelectedIndexChangeListener(OnSelectedIndexChangeListener listener) {
        selectionListener = listener;
    }

    public interface OnSelectedIndexChangeListener {
        void onIndexSelected(int index);
    }

    /**
     * Passing true keeps the parent from taking over the gesture while the user drags across bars.
     */
    public final void setParentInterceptTouch(boolean b) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(b);
        }
    }

    public final void drawAxis(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // 绘制底部余量区域
        canvas.drawRect(0, height - 40, width, height, footerPaint);

        // For example, a width of 660 with 30 slots gives a spacing of (660 - 60) / 30 = 20px.
        float spacing = (width - leftPadding) / (float) barCount ;

        // 绘制X轴
        canvas.drawLine(leftPadding, height - bottomPadding, width - leftPadding,
                height - bottomPadding, axisPaint);
        // In text mode, label j is centred on slot j. With spacing 20, the first label sits at x =
        // 60 + 0.5 * 20 = 70.
        if (labelsAreText) {
            for (int j = 0; j < labels.size(); j++) {
                canvas.drawText((String) labels.get(j),leftPadding * 1.0f + (0.5f + j) * spacing ,
                        height - 110, labelPaint);
            }
        }
        else{
            // In numeric mode, labels must be integer strings. Label "10" lands at 60 + 10 * 20 -
            // 10 = 250, the centre of zero-based slot 9, which matches where drawBars places bar
            // 9.
            for (int j = 0; j < labels.size(); j++) {
                float cx = leftPadding * 1.0f + Integer.parseInt((String)labels.get(j) ) * spacing - spacing / 2;
                canvas.drawText(String.valueOf(labels.get(j)), cx,height - 110, labelPaint);
            }
        }
    }
    /**
     * Fills everything above the 40px footer with grey, then covers it with a white shape. That
     * shape has square top corners and bottom corners rounded by quadratic curves of
     * cornerRadiusDp converted to pixels.
     */
    public final void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight() - 40;

        Paint backPaint = new Paint();
        backPaint.setColor(Color.parseColor("#E3E1E6"));
        canvas.drawRect(0,0, width, height, backPaint);

        Path path = new Path();
        float cornerRoundness = DensityUtils.dpToPx(cornerRadiusDp);

        // 从左上角开始顺时针绘制圆角矩形
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height - cornerRoundness);
        path.quadTo(width, height, width - cornerRoundness, height);

        path.lineTo(cornerRoundness, height);
        path.quadTo(0, height, 0, height - cornerRoundness);
        path.lineTo(0, 0);
        path.close();

        Paint darkPaint = new Paint();
        darkPaint.setColor(Color.WHITE);
        canvas.drawPath(path, darkPaint); // 绘制背景
    }
    /**
     * Bars are centred in their slots and are a fixed 20px wide. Values map from the axis up to
     * 20px below the view top.
     */
    public final void drawBars(Canvas canvas) {
        int width  = getWidth();
        int height = getHeight();
        float space = (float) (width - leftPadding) / barCount ;
        float barWidth = 20;
        float topSpacing = 20;
        // For example, with a height of 500 and a maximum of 32, the plot spans 500 - 20 - 180 =
        // 300px, so the value 16 is drawn at y = 320 - 16 * 300 / 32 = 170.
        float max = (int) yValues.get(yValues.size() - 1);
        for (int i = 0; i < barCount; i++) {
            float cx = leftPadding * 1.0f + space * i + space / 2;
            float leftX = cx - barWidth / 2f,
                    rightX = cx + barWidth / 2f;
            // The selection line and icon are drawn before the bar, so the bar paints over the
            // line. Passing the view height as both top and bottom anchors the icon to the bottom
            // edge, across the footer and label area.
            if(i == selectedIndex){
                drawSelectionLine(canvas,cx);
                drawIcon(canvas,(int) leftX,(int) rightX,height - 0,height - 0);
            }
            float startTime = 0,endTime = 0;
            if(bars.size() - 1 >= i){
                if(bars.size() > 0 && i < bars.size()) {
                    startTime = ((FloatPoint) bars.get(i)).getX();
                    endTime = ((FloatPoint) bars.get(i)).getY();
                }
                float topY = height - bottomPadding - endTime * (height - 20 - bottomPadding) / max;
                float bottomY = height - bottomPadding - startTime * (height - 20 - bottomPadding) / max;
                if (i == selectedIndex) {
                    barPaint.setColor(selectedBarColor);
                } else {
                    barPaint.setColor(barColor);
                }
                // A zero-length range is swapped to a negative height, which sends it to the dot
                // branch below with its centre at the shifted topY, 10px below the value's
                // position.
                if(endTime == startTime){
                    bottomY = topY - topSpacing / 2;
                    topY = topY + topSpacing / 2;
                }
                // A top value of zero or less draws nothing for that slot.
                if (endTime > 0) {
                    barPaint.setStyle(Paint.Style.FILL);
                    // Ranges shorter than the bar width become a single dot of diameter barWidth
                    // centred at topY.
                    if (endTime != startTime && !(bottomY - topY < barWidth)) {
                        RectF rect = new RectF(leftX, topY, rightX, bottomY);
                        // Bars starting at zero keep a flat bottom on the axis and round only the
                        // top corners, using 11px arcs inside 22px boxes. Other bars are rounded
                        // on all four corners.
                        if(startTime == 0){
                            // 从0开始的柱子只圆角顶部
                            Path path = new Path();
                            path.moveTo(rect.left, rect.bottom);
                            path.lineTo(rect.left, rect.top + 11);
                            path.arcTo(new RectF(rect.left, rect.top, rect.left + 22, rect.top + 22), 180, 90);
                            path.lineTo(rect.right - 11, rect.top);
                            path.arcTo(new RectF(rect.right - 22, rect.top, rect.right, rect.top + 22), 270, 90);
                            path.lineTo(rect.right, rect.bottom);
                            path.close();
                            canvas.drawPath(path, barPaint);
                        }
                        else {
                            canvas.drawRoundRect(rect, 11, 11, barPaint);
                        }
                    } else {
                        canvas.drawCircle(leftX + barWidth / 2, topY, barWidth / 2, barPaint);
                    }
                }
            }
        }
    }

    // 绘制标注线
    public final void drawSelectionLine(Canvas canvas, float left) {
        // The gradient runs from white at the top to gradientColor at mid-height and below. A new
        // paint is built on every call, replacing the indicatorPaint field.
        LinearGradient shader = new LinearGradient(0, 0, 0, getMeasuredHeight(), new int[]{Color.WHITE, gradientColor, gradientColor},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        indicatorPaint = new Paint();
        indicatorPaint.setStrokeWidth(strokeWidth);
        indicatorPaint.setShader(shader);
        indicatorPaint.setAntiAlias(true);
        canvas.drawLine(left, 0, left, getHeight() - this.bottomPadding, indicatorPaint);
    }

    // 绘制图标
    public final void drawIcon(Canvas canvas, int leftX, int rightX,int topY,int bottomY) {
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(DensityUtils.toPixels(getContext(), 2));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        int centerX = leftX + (rightX - leftX) / 2;
        int iconWidth = iconHeight / 2;
        int iconHeightOffset = -iconHeight;
        int iconBottomOffset = -0;
        // The rectangle is 80px wide, centred on the bar, and spans from iconHeight above topY
        // down to bottomY.
        Rect iconRect = new Rect(
                centerX - iconWidth,
                topY + iconHeightOffset,
                centerX + iconWidth,
                bottomY + iconBottomOffset
        );
        canvas.drawBitmap(iconBitmap, null, iconRect, circlePaint);
    }

    // 返回柱子的数量
    public int getMax(){
        return barCount;
    }
    /**
     * Keeps the given lists as they are passed, selects the last bar (-1 when bars is empty) and
     * redraws.
     */
    public void setData(boolean labelToText, int vCount,List ls, List vs, List bars) {
        labelsAreText = labelToText;
        barCount = vCount;
        labels = ls;
        yValues = vs;
        this.bars = bars;
        selectedIndex = bars.size() - 1;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if(labels != null) {
            drawAxis(canvas);
        }
        drawBars(canvas);
    }

    /**
     * ACTION_DOWN only stops the parent from intercepting and selects nothing, and every other
     * action except MOVE releases that hold. Returning true keeps the rest of the gesture coming
     * to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float space = (float) (getWidth() - leftPadding) / barCount;

                // 边界检查：确保触摸点在有效范围内
                if (x < leftPadding || x > getWidth() - space / 2) {
                    return true; // 超出边界时不处理事件，但返回true消费事件
                }

                // The touch position is floored to a slot index. For example, with a width of 660
                // and a space of 20, x = 255 gives (255 - 60) / 20 = 9.75, which becomes slot 9.
                // The listener fires only when the index changes.
                int newIndex = (int) ((x - leftPadding) / space);
                if (newIndex != selectedIndex) {
                    selectedIndex = newIndex;
                    if (selectionListener != null && newIndex >= 0) {
                        selectionListener.onIndexSelected(newIndex); // 回调选中索引
                    }
                    invalidate(); // 重绘视图，更新选中条的颜色
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                setParentInterceptTouch(true);
                break;
            case MotionEvent.ACTION_UP:
            default:
                setParentInterceptTouch(false);
                break;
        }
        return true;
    }
}
