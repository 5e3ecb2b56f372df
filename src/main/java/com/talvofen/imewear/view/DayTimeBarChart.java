/*
 * Draws a 24-slot daily bar chart with hour labels along the bottom, value gridlines labelled on
 * the right, and a draggable selection cursor. readAttributes runs from both constructors and
 * builds what onDraw needs: the paints, the fixed axis lists and the icon bitmap. onDraw paints
 * the axes and then the bars. drawItems takes the slot count from the last x label (24) and scales
 * each bar height against the last y label (32). onTouchEvent turns a horizontal drag into a slot
 * index in selectedIndex, and the next draw colours that bar with chooseColor and adds the cursor
 * line and icon for it.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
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

public class DayTimeBarChart extends View {
    /**
     * Hour marks 0, 6, 12, 18 and 24. drawAxes reads exactly five entries, and drawItems and
     * onTouchEvent use the last one as the slot count.
     */
    public List xAxisLabels;
    /**
     * Gridline values 0 to 32 in steps of 8; the last entry is the value that reaches the top
     * gridline.
     */
    public List yAxisLabels;
    public Bitmap iconBitmap;
    public final int leftMargin = 60;
    public final int bottomMargin = 180;
    /**
     * Read from the styleable as a plain integer, not a dimension, so it is in raw pixels.
     */
    public int rightMargin = 120;
    public final int topMargin = 60;
    public final int labelHeight = 80;
    /**
     * One value per hourly slot. Only positive values get a bar, and entries past the 24th are
     * never drawn.
     */
    public List items = new ArrayList();
    /**
     * -1 means no slot is selected, so no cursor or icon is drawn.
     */
    public int selectedIndex = -1;
    public Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillPaint;
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int labelColor = 0;
    public float iconSize = 30.0f;
    public int cursorColor = 0;
    public float cursorWidth = 3.0f;
    public float textSize = 0;
    public int backgroundColor = 0;
    public int chooseColor;
    public int defaultColor;
    /**
     * Width of each bar in pixels, and also the inset at each end of the axis used when spacing
     * the slots.
     */
    public static int edgePadding = 20;

    public interface OnSelectedIndexChangeListener {
    }

    public DayTimeBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public DayTimeBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private List<Integer> getXAxis() {
        List<Integer> xAxis = Arrays.asList(0, 6, 12, 18, 24);
        return xAxis;
    }

    /**
     * Draws the bottom strip, the baseline, the five hour labels and the gridlines. Example with
     * width 600 and rightMargin 120: the axis spans 360 px from x 60, so the labels sit at 60,
     * 150, 240, 330 and 420. The outer two are aligned left and right so their text stays inside
     * that span.
     */
    public final void drawAxes(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Background band under the icon row: the lowest 40 px of the view.
        canvas.drawRect(0.0f, height - 40, width, height, this.backgroundPaint);
        int i = leftMargin;
        canvas.drawLine(i, height - 180, ((width - i) - this.rightMargin) - i, height - 180, this.gridPaint);
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
        String label0 = formatHour(((Integer) this.xAxisLabels.get(0)).intValue());
        // Labels sit 70 px below the baseline, which is at height - 180.
        int labelY = height - 110;
        canvas.drawText(label0, leftMargin, labelY, this.labelPaint);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        int startX = leftMargin;
        float axisWidth = ((width - startX) - this.rightMargin) - startX;
        float interval = axisWidth / 4.0f;
        String label1 = formatHour(((Integer) this.xAxisLabels.get(1)).intValue());
        canvas.drawText(label1, startX + interval, labelY, this.labelPaint);
        String label2 = formatHour(((Integer) this.xAxisLabels.get(2)).intValue());
        float centerX = startX + (axisWidth / 2.0f);
        canvas.drawText(label2, centerX, labelY, this.labelPaint);
        String label3 = formatHour(((Integer) this.xAxisLabels.get(3)).intValue());
        canvas.drawText(label3, centerX + interval, labelY, this.labelPaint);
        this.labelPaint.setTextAlign(Paint.Align.RIGHT);
        String label4 = formatHour(((Integer) this.xAxisLabels.get(4)).intValue());
        int rightX = (width - startX) - this.rightMargin;
        canvas.drawText(label4, rightX, labelY, this.labelPaint);
        // Integer spacing between gridlines. Example with height 600: (600 - 200) / 4 = 100, so
        // the lines fall at y 420, 320, 220, 120 and 20. The list needs at least two entries, or
        // this divides by zero.
        int y0 = (height - 200) / (this.yAxisLabels.size() - 1);
        for (int row = 0; row < this.yAxisLabels.size(); row++) {
            float y = (height - 180) - (row * y0);
            canvas.drawLine(leftMargin, y, rightX, y, this.gridPaint);
            // Value labels are right-aligned at width - leftMargin, inside the right margin, and
            // nudged down by half the icon size less 5 px.
            canvas.drawText(String.valueOf(((Integer) this.yAxisLabels.get(row)).intValue()), width - leftMargin, (this.iconSize / 2.0f) + y - 5.0f, this.headerPaint);
        }
    }

    /**
     * For each of 24 slots, places a bar edgePadding wide and draws it with a rounded cap when the
     * slot's item is positive.
     */
    public final void drawItems(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        List list = this.yAxisLabels;
        int maxValueY = ((Integer) list.get(list.size() - 1)).intValue();
        List list2 = this.xAxisLabels;
        float maxValueX = ((Integer) list2.get(list2.size() - 1)).intValue();
        // Slot step: the axis span less two paddings, divided over 23 gaps. Example with width 600
        // and rightMargin 120: 320 / 23 ≈ 13.9 px.
        float ax = (width - leftMargin - this.rightMargin - leftMargin - edgePadding * 2) / (maxValueX - 1.0f);
        int index = 0;
        while (true) {
            float position = index;
            // The loop ends once index reaches the last x label, giving slots 0 to 23.
            if (!(position < maxValueX)) {
                return;
            }
            float left;
            float right;
            if (index == 0) {
                left = leftMargin;
                right = edgePadding + leftMargin;
            } else if (position == maxValueX) {
                left = width - this.rightMargin - leftMargin - edgePadding;
                right = width - this.rightMargin - leftMargin;
            } else {
                float offset = position * ax;
                right = offset + (edgePadding + leftMargin);
                // Both branches give left = leftMargin + index * ax and right = left +
                // edgePadding. At the example width, slot 23 spans 380 to 400.
                left = edgePadding + leftMargin + offset - edgePadding;
            }
            // cursor line and marker for the selected slot
            if (index == this.selectedIndex) {
                drawCursor(canvas, left + ((right - left) / 2.0f));
                // Passing the view height as both top and bottom puts the icon in the 80 px band
                // at the very bottom.
                drawIcon(canvas, (int) left, (int) right, height, height);
            }
            List itemList = this.items;
            // A slot with no entry, or with a zero or negative value, draws nothing; the list
            // itself may be null.
            if (itemList != null && index <= itemList.size() - 1 && ((Integer) itemList.get(index)) > 0) {
                fillPaint.setColor(index == this.selectedIndex ? chooseColor : defaultColor);
                float axisY = height - 180;
                // Bar top is scaled so maxValueY reaches the top gridline. Example with height 600
                // and value 16 of 32: 420 - 16 * 400 / 32 = 220.
                float top = axisY - ((Integer) itemList.get(index)) * (height - 200) / (float) maxValueY;
                // The rectangle starts half a bar width below the top, and the arc below fills
                // that gap with a half circle whose apex is at top.
                canvas.drawRect(left, top + (right - left) / 2, right, axisY, fillPaint);
                // Start 180 and sweep 180 draw the upper half of the circle inscribed in a square
                // the width of the bar.
                canvas.drawArc(left, top, right, top + (right - left), 180, 180, true, fillPaint);
            }
            index++;
        }
    }

    /**
     * Draws a vertical line at centerX from the top of the view down to the baseline.
     */
    public final void drawCursor(Canvas canvas, float centerX) {
        // The gradient runs from white (-1) at the top to cursorColor at half the measured height,
        // and stays cursorColor below that.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, getMeasuredHeight(), new int[]{-1, this.cursorColor, this.cursorColor}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        // A new Paint replaces the field on every call, so settings made on cursorPaint elsewhere
        // are lost at the next draw.
        this.cursorPaint = new Paint();
        this.cursorPaint.setStrokeWidth(this.cursorWidth);
        this.cursorPaint.setShader(linearGradient);
        this.cursorPaint.setAntiAlias(true);
        canvas.drawLine(centerX, 0.0f, centerX, getHeight() - 180, this.cursorPaint);
    }

    /**
     * Scales the whole iconBitmap into an 80 px wide box centred between left and right, spanning
     * top - 80 to bottom.
     */
    public final void drawIcon(Canvas canvas, int left, int right, int top, int bottom) {
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        int cx = left + ((right - left) / 2);
        Rect rectF = new Rect((cx - 40) - 0, top - 80, cx + 40 + 0, bottom);
        canvas.drawBitmap(this.iconBitmap, (Rect) null, rectF, backgroundPaint);
    }

    /**
     * Zero-padded whole hour: 6 gives "06:00" and 24 gives "24:00". The English locale keeps the
     * digits ASCII whatever the default locale is.
     */
    public final String formatHour(int i) {
        return String.format(Locale.ENGLISH, "%02d:00", Integer.valueOf(i));
    }

    /**
     * Must run before the first draw, because fillPaint, gridPaint, the axis lists and the icon
     * are set only here. Attributes are read by position in the barChartStyle styleable. Colour
     * defaults are opaque black (-16777216) or gray (-7829368).
     */
    public final void readAttributes(AttributeSet attr) {
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-7829368);
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.barChartStyle);
        this.labelColor = typedArray.getColor(7, -16777216);
        this.iconSize = typedArray.getDimension(8, 30.0f);
        this.cursorColor = typedArray.getColor(5, -16777216);
        this.chooseColor = typedArray.getColor(2, this.cursorColor);
        this.defaultColor = typedArray.getColor(3, -7829368);
        this.cursorWidth = typedArray.getDimension(6, 3.0f);
        this.textSize = typedArray.getDimension(0, -7829368.0f);
        this.rightMargin = typedArray.getInt(15, 120);
        this.backgroundColor = typedArray.getColor(14, -7829368);
        int iconResourceId = typedArray.getResourceId(13, 0);
        this.iconBitmap = BitmapFactory.decodeResource(getResources(), iconResourceId);
        // Recycled only after the last read; the TypedArray must not be used after this.
        typedArray.recycle();
        this.labelPaint.setTextSize(40.0f);
        this.labelPaint.setColor(this.labelColor);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.valuePaint.setTextSize(this.textSize);
        this.valuePaint.setColor(-16777216);
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        this.headerPaint.setTextSize(40.0f);
        this.headerPaint.setColor(this.labelColor);
        this.headerPaint.setTextAlign(Paint.Align.RIGHT);
        this.gridPaint = ChartUtils.createLabelPaint(getContext());
        this.backgroundPaint.setColor(this.backgroundColor);
        this.xAxisLabels = getXAxis();
        this.yAxisLabels = new ArrayList();
        this.yAxisLabels.add(0);
        this.yAxisLabels.add(8);
        this.yAxisLabels.add(16);
        this.yAxisLabels.add(24);
        this.yAxisLabels.add(32);
    }

    /**
     * Stops the parent from intercepting while a drag is in progress, so a scrolling container
     * does not take over the horizontal move.
     */
    public final void requestDisallowIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.xAxisLabels != null) {
            drawAxes(canvas);
        }
        drawItems(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case 0:
                requestDisallowIntercept(true);
                break;
            case 1:
            default:
                requestDisallowIntercept(false);
                break;
            case 2:
                float touchX = ev.getX();
                // Touches left of the axis start leave the selection unchanged.
                if (touchX >= leftMargin) {
                    List list = this.xAxisLabels;
                    int maxX = ((Integer) list.get(list.size() - 1)).intValue();
                    int rx = getWidth();
                    float chartWidth = ((rx - leftMargin) - this.rightMargin) - leftMargin;
                    float ax = (chartWidth - (edgePadding * 2)) / (maxX - 1.0f);
                    float edgePaddingPointX = (getWidth() - this.rightMargin) - leftMargin;
                    // Moves beyond half a step before the axis end are ignored and keep the
                    // current selection.
                    if (touchX <= edgePaddingPointX - (ax / 2.0f)) {
                        // Truncation picks the slot whose step contains the touch. Example with ax
                        // ≈ 13.9: a touch at x 200 gives (200 - 60) / 13.9 ≈ 10.07, so slot 10.
                        int i = (int) ((touchX - leftMargin) / ax);
                        // Redraws only when the slot changes, so moving within one slot does not
                        // repaint.
                        if (i != this.selectedIndex) {
                            this.selectedIndex = i;
                            invalidate();
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
                break;
        }
        return true;
    }

    public void setOnSelectedIndexChangeListener(OnSelectedIndexChangeListener listener) {
    }
}
