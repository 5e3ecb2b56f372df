/*
 * Draws one month of sleep records as stacked bars and lets the user drag across them to pick a
 * day. setData stores the records and chooses five day-number ticks from the month length. onDraw
 * paints the background, then the axis if tick labels exist, then the bars if there are records.
 * Bars, ticks and touch hit-testing share one plot width, width - leftMargin - rightPadding - 60,
 * and one baseline at height - 180. A drag maps its x position to a bar slot and stores it in
 * selectedIndex, which makes the next draw add a gradient line and a marker bitmap on that bar.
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

import androidx.core.content.ContextCompat;

import app.util.DateUtils;

import com.talvofen.db.entity.SleepRecordEntity;
import com.talvofen.imewear.R;

import util.DensityUtils;

import app.dialog.ChartUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * records holds SleepRecordEntity items that are cast when used, and xLabels holds Integer day
 * numbers; both are read on every draw.
 */
public class SleepMonthBarChart extends View {
    /**
     * Left edge of the plot area in pixels; bar slots, tick labels and the touch hit test all
     * measure from here.
     */
    public final int leftMargin = 60;
    public final int topMargin = 80;
    public List records = new ArrayList<>(); // 睡眠记录
    public List xLabels; // X轴标签
    /**
     * -1 means no bar is selected; otherwise it indexes records and is set by a drag or by
     * setSelectedIndex.
     */
    public int selectedIndex = -1; // 选中的下标
    public Paint indicatorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 选中指示线的画笔
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);; // 标签文字的画笔
    public Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);; // 坐标轴文字的画笔
    public Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);; // 坐标轴的画笔
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);; // 背景的画笔
    public int labelColor = 0; // 标签颜色
    public float labelTextSize = 30; // 标签文字大小
    public Bitmap markerBitmap;
    /**
     * The callback type is declared on SleepWeekBarChart; here it is called only from a move event
     * that changes the selection.
     */
    public SleepWeekBarChart.OnSelectedIndexChangeListener onSelectedListener;

    public int gradientColor = 0; // 渐变颜色
    public float strokeWidth = 3f; // 指示线宽度
    public float axisTextSize = 0; // 坐标轴文字大小
    public int backgroundColor = 0; // 背景颜色
    /**
     * Extra right-hand space in pixels, read from the styled attributes with a default of 120.
     */
    public int rightPadding=0;
    public SleepMonthBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs); // 初始化属性
    }

    public SleepMonthBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs); // 初始化属性
    }
    /**
     * Returns the largest per-record total of wake, deep and light time, or 0 for a null or empty
     * list; drawBars divides the baseline by it so the tallest bar reaches y = 0.
     */
    private float getMaxBarValue() {
        if (records == null || records.size() == 0) {
            return 0.0f;
        } else {
            float maxVal = 0.0f;
            for (SleepRecordEntity r : (List<SleepRecordEntity>) records) {
                float val = r.getWakeTime() + r.getDeepTime() + r.getLightTime();
                if (val > maxVal) {
                    maxVal = val;
                }
            }
            return maxVal;
        }

    }

    /**
     * Paints the bottom 40 px strip with backgroundPaint, draws the baseline at height - 180, the
     * tick labels at height - 110 and a top border. Tick day d is centred on bar slot d - 1: with
     * width 1000, rightPadding 120 and 30 records the plot is 760 px wide and a slot is about
     * 25.33 px, so day 2 lands at 60 + 2 × 25.33 - 12.67 ≈ 98.
     */
    public final void drawAxis(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        int startX = leftMargin;
        int endX = width - startX - rightPadding - 60;
        int xOffset = 40;
        canvas.drawRect(0, height - xOffset, width, height, backgroundPaint); // 绘制背景颜色
        // 绘制X轴刻度和标签
        float dividerWidth = ((float) endX) / (float) records.size();

        float xStart = leftMargin;
        float yEnd = height - 180;
        // xEnd is an absolute x coordinate (leftMargin plus the plot width), whereas endX is a
        // width.
        float xEnd = xStart + endX;
        canvas.drawLine(xStart, yEnd, xEnd, yEnd, this.axisPaint); // 绘制刻度线

        for (int i = 0; i < xLabels.size(); i++) {
            float xPos = xStart + ((Integer) xLabels.get(i)).intValue() * dividerWidth;
            float xPosAdjusted = xPos -dividerWidth/2;
            float yPos = height - 110;

            canvas.drawText(String.valueOf(xLabels.get(i)), xPosAdjusted, yPos, this.labelPaint); // 绘制标签
        }

        // 绘制顶部边线
        canvas.drawLine(xStart, 0.0F, xEnd, 0.0F, this.axisPaint);

    }


    /**
     * Fills everything above the bottom 40 px with light grey, then draws a white shape over it
     * with bottom corners rounded by 20 dp quadratic curves, so the grey shows only in those two
     * corner gaps; the bottom strip is left for drawAxis.
     */
    public final void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int xOffset = 40;
        Paint paint = new Paint(); // 创建一个画笔
        paint.setColor(Color.parseColor("#E3E1E6"));
        canvas.drawRect(0, 0, width, height-xOffset, paint); // 绘制背景颜色

        // 定义圆角路径
        Path path = new Path(); // 创建一个路径
        float radius = DensityUtils.dp2px(20f); // 设置圆角半径
        path.moveTo(0, 0); // 左上角
        path.lineTo(width, 0); // 右上角
        path.lineTo(width, height - xOffset - radius); // 右下角
        path.quadTo(width, height - xOffset, width - radius, height - xOffset); // 右下角的圆角
        path.lineTo(radius, height - xOffset); // 左下角
        path.quadTo(0, height - xOffset, 0, height - xOffset - radius); // 左下角的圆角
        path.lineTo(0, 0); // 回到左上角
        path.close();
        Paint clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE); // 用白色填充圆角区域
        canvas.drawPath(path, clearPaint);
    }

    /**
     * Fills one stacked segment from bottom up to top. With radius > 0 the two top corners become
     * quarter arcs of that radius and the bottom stays square; drawBars passes 11 only for the
     * topmost segment. The radius <= 0 branch is used for the lower segments, which sit flush
     * under the segment above them.
     */
    public final void drawRoundedBar(Canvas canvas, float left, float top, float right, float bottom, float radius, Paint paint) {
        RectF rect = new RectF(left, top, right, bottom);
        if (radius <= 0) {
            Path path = new Path();
            path.moveTo(rect.left, rect.bottom); // 左下角
            path.lineTo(rect.left, rect.top); // 左上角

            RectF rectTopLeft = new RectF(rect.left, rect.top, rect.left + 2 * 1f, rect.top + 2 * 1f); // 定义左上角圆角的矩形区域
            path.arcTo(rectTopLeft, 180, 90); // 左上角的圆角
            path.lineTo(rect.right, rect.top); // 右上角
            RectF rectTopRight = new RectF(rect.right, rect.top, rect.right, rect.top + 2 * 1f);
            path.arcTo(rectTopRight, 270, 90); // 右上角的圆角
            path.lineTo(rect.right, rect.bottom); // 右下角
            path.close(); // 闭合路径

            canvas.drawPath(path, paint);
        } else {
            Path path = new Path();
            path.moveTo(rect.left, rect.bottom); // 左下角
            path.lineTo(rect.left, rect.top + radius); // 左上角

            RectF rectTopLeft = new RectF(rect.left, rect.top, rect.left + 2 * radius, rect.top + 2 * radius); // 定义左上角圆角的矩形区域
            path.arcTo(rectTopLeft, 180, 90); // 左上角的圆角
            path.lineTo(rect.right - radius, rect.top); // 右上角
            RectF rectTopRight = new RectF(rect.right - 2 * radius, rect.top, rect.right, rect.top + 2 * radius);
            path.arcTo(rectTopRight, 270, 90); // 右上角的圆角
            path.lineTo(rect.right, rect.bottom); // 右下角
            path.close(); // 闭合路径

            canvas.drawPath(path, paint);
        }
    }

    /**
     * Gives each record an equal slot of the plot width and draws a 20 px bar centred in it,
     * stacked up from the baseline as wake, then light, then deep time. Example: height 700 gives
     * a baseline of 520; with a largest total of 400 the scale is 1.3, so a record with wake 40,
     * light 200 and deep 160 has segment tops at 468, 208 and 0.
     */
    public final void drawBars(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int leftOffset = leftMargin;
        int usableWidth = width - leftOffset - rightPadding - 60;
        float baseLine = height - 180;
        float barSpace = ((float) usableWidth) / records.size();
        // onDraw calls this method only when records is non-empty.
        float scaleFactor = baseLine / getMaxBarValue();

        for (int i = 0; i < records.size(); i++) {
            // The slot centre is leftMargin + barSpace × (i + 0.5), and the bar extends 10 px on
            // each side of it.
            float left = ((float) (barSpace * i)) + leftMargin + barSpace / 2 - 10;
            float right = ((float) (barSpace * i)) + leftMargin + barSpace / 2 + 10;


            SleepRecordEntity r = (SleepRecordEntity) records.get(i);
            int wakeTimeScore = r.getWakeTime();
            int lightTimeScore = r.getLightTime();
            int deepSleepScore = r.getDeepTime();
            float wakeTimeHeight = baseLine - ((float) wakeTimeScore) * scaleFactor;
            float lightTimeHeight = baseLine - ((float) (wakeTimeScore + lightTimeScore)) * scaleFactor;
            float deepSleepHeight = baseLine - ((float) (wakeTimeScore + lightTimeScore + deepSleepScore)) * scaleFactor;
            float deepTop = -1f;
            float lightTop = -1f;
            int totalCount = r.getWakeTime() + r.getDeepTime() + r.getLightTime();
            int index = i;
            // The indicator line and marker are drawn before the bar, so the bar paints over them.
            if(selectedIndex== index){
                float centerLeft = (right - left) / 2 + left;
                drawSelectionLine(canvas,centerLeft);
                drawMarker(canvas,(int)left,(int)right,(int)height, (int)height);
            }
            // Records with a zero total draw no bar, although a selected one still gets the line
            // and the marker.
            if (totalCount > 0f) {

                // 创建一个 Paint 对象来绘制图形
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL); // 设置填充样式为填充
                // Selected and unselected bars take their colours from separate resources;
                // otherwise the two branches match.
                if(selectedIndex==i){
                    paint.setColor(ContextCompat.getColor(getContext(), 2131099826)); // 设置填充颜色
                    drawRoundedBar(canvas, left, wakeTimeHeight, right, baseLine, 0f, paint); // 调用自定义方法绘制柱状图
                    // When there is deep time, the deep segment is on top and gets the rounded
                    // corners; without it, light becomes the top segment and is rounded instead.
                    if (r.getDeepTime() > 0) {
                        paint.setColor(ContextCompat.getColor(getContext(), 2131099820)); // 设置填充颜色
                        drawRoundedBar(canvas, left, lightTimeHeight, right, wakeTimeHeight, 0f, paint); // 调用自定义方法绘制柱状图
                        paint.setColor(ContextCompat.getColor(getContext(), 2131099813)); // 设置填充颜色
                        deepTop = deepSleepHeight;
                        drawRoundedBar(canvas, left, deepTop, right, lightTimeHeight, 11f, paint); // 调用自定义方法绘制柱状图

                    }else {
                        paint.setColor(ContextCompat.getColor(getContext(), 2131099820)); // 设置填充颜色
                        lightTop = lightTimeHeight;
                        drawRoundedBar(canvas, left, lightTop, right, wakeTimeHeight, 11f, paint); // 调用自定义方法绘制柱状图

                    }


                }else{
                    paint.setColor(ContextCompat.getColor(getContext(), 2131099827)); // 设置填充颜色
                    drawRoundedBar(canvas, left, wakeTimeHeight, right, baseLine, 0f, paint); // 调用自定义方法绘制柱状图
                    if (r.getDeepTime() > 0) {
                        paint.setColor(ContextCompat.getColor(getContext(), 2131099821)); // 设置填充颜色
                        drawRoundedBar(canvas, left, lightTimeHeight, right, wakeTimeHeight, 0f, paint); // 调用自定义方法绘制柱状图
                        paint.setColor(ContextCompat.getColor(getContext(), 2131099814)); // 设置填充颜色
                        deepTop = deepSleepHeight;
                        drawRoundedBar(canvas, left, deepTop, right, lightTimeHeight, 11f, paint); // 调用自定义方法绘制柱状图
                    }else{
                        paint.setColor(ContextCompat.getColor(getContext(), 2131099821)); // 设置填充颜色
                        lightTop = lightTimeHeight;
                        drawRoundedBar(canvas, left, lightTop, right, wakeTimeHeight, 11f, paint); // 调用自定义方法绘制柱状图

                    }

                }



            }

        }
    }

    /**
     * Draws a vertical line at the given x from the top of the view down to the baseline. The line
     * shades from white at the top to gradientColor at half the measured height and stays that
     * colour below. Each call builds a new paint and gradient and replaces indicatorLinePaint with
     * them.
     */
    public final void drawSelectionLine(Canvas canvas,float centerTop) {
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{Color.WHITE, gradientColor, gradientColor},
                new float[]{0, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        indicatorLinePaint = new Paint();
        indicatorLinePaint.setStrokeWidth(strokeWidth);
        indicatorLinePaint.setShader(linearGradient);
        indicatorLinePaint.setAntiAlias(true);
        int height = getHeight();

        // 从顶部到基线绘制选中指示线
        canvas.drawLine(centerTop, 0, centerTop, height - 180, indicatorLinePaint);

    }
    /**
     * Scales markerBitmap into an 80 px square centred between left and right, from top - 80 down
     * to bottom. drawBars passes the view height for both, so the square covers the bottom 80 px
     * of the view.
     */
    public final void drawMarker(Canvas canvas,int left,int right,int top,int bottom) {

        // 创建一个Paint对象，设置画笔的宽度和样式
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtils.dip2px(getContext(), 2)); // 设置画笔的宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        int width = 40;
        int centerTop = left+(right-left)/2;
        int lt = centerTop - width;
        int lb = top - 2 * width;
        int rt = centerTop + width;
        int rb = bottom;
        Rect bitmapRect = new Rect(lt, lb, rt, rb);

        // 使用drawBitmap()方法，将位图绘制到指定的位置和大小
        canvas.drawBitmap(markerBitmap, null, bitmapRect, paint);


    }


    /**
     * Runs from both constructors, before any draw. Reads the barChartStyle attributes by index,
     * decodes the marker bitmap and configures the paints. Every attribute read has to come before
     * recycle.
     */
    public final void initAttributes(AttributeSet attrs) {
        // 获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.barChartStyle);
        // 获取返回对象的颜色，默认为黑色
        this.labelColor = a.getColor(7, Color.BLACK);
        // 获取返回对象的尺寸（此项目中特指文字尺寸）
        this.labelTextSize = a.getDimension(8, 30);

        this.gradientColor = a.getColor(5, Color.BLACK);

        this.strokeWidth = a.getDimension(6, 3);

        this.axisTextSize = a.getDimension(0, -7829368);
        this.rightPadding = a.getInt(15, 120);
        this.backgroundColor = a.getColor(14, -7829368);
        int markerRes = a.getResourceId(13, 0);
        this.markerBitmap = BitmapFactory.decodeResource(getResources(), markerRes);
        // 回收TypedArray
        a.recycle();
        // 设置标签文字大小
        this.labelPaint.setTextSize(this.labelTextSize);
        // 设置标签文字颜色
        this.labelPaint.setColor(this.labelColor);
        // 字体居中
        this.labelPaint.setTextAlign(Paint.Align.CENTER);


        this.axisTextPaint.setTextSize(this.axisTextSize);
        this.axisTextPaint.setColor(-16777216);
        this.axisTextPaint.setTextAlign(Paint.Align.CENTER);

        // axisPaint is replaced by the shared label paint from ChartUtils, so the paint created by
        // the field initializer is never used for drawing.
        this.axisPaint = ChartUtils.createLabelPaint(getContext());
        this.backgroundPaint.setColor(backgroundColor);

    }
    /**
     * When the view is attached, asks the parent to stop or to resume intercepting touches, so a
     * scrolling container does not take over the drag.
     */
    public final void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Stores list as records (cast to SleepRecordEntity when drawn) and picks tick days from the
     * length of date's month: 1, 8, 15, 21, 28 for 28 or 29 days, and 2, 9, 16, 23, 30 for 30 or
     * 31. Any other count leaves xLabels empty, so no day numbers appear. selectedIndex is kept as
     * it was.
     */
    public void setData(List list, Date date) {
        this.records = list;
        xLabels = new ArrayList<Integer>();
        int days = DateUtils.getDaysInMonth(date);
        if (days == 28 || days == 29) {
            xLabels.add(1);
            xLabels.add(8);
            xLabels.add(15);
            xLabels.add(21);
            xLabels.add(28);
        } else if (days == 30 || days == 31) {
            xLabels.add(2);
            xLabels.add(9);
            xLabels.add(16);
            xLabels.add(23);
            xLabels.add(30);
        }
        invalidate();
    }

    /**
     * Changes the selection without notifying the listener, then redraws.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    /**
     * Order matters: background first, then axis, then bars, so the bars cover the baseline.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (xLabels != null) {
            drawAxis(canvas);
        }
        if (records != null && records.size() > 0) {
            drawBars(canvas);
        }
    }


    /**
     * The codes 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE. Down only claims the gesture,
     * and any action other than down or move releases it. A move maps x to a slot: with 30 records
     * on a 760 px plot, x = 110 gives (110 - 60) / 25.33 ≈ 1.97, which is index 1. Points left of
     * leftMargin, or beyond the plot end minus half a slot, are ignored. Every event returns true
     * so the view keeps receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                requestParentDisallowIntercept(true);
                break;
            default:
                requestParentDisallowIntercept(false);
                break;
            case 2:
                float x = event.getX();
                int width = getWidth();
                int endX = (width - leftMargin) - rightPadding - 60;
                float barWidth = ((float) endX) / records.size();

                if (x < ((float) leftMargin) || x > ((float) (width - rightPadding - 60)) - barWidth / 2) {
                    // 触点超出图表范围
                    return true;
                }
                int selectedIndex = (int) ((x - ((float) leftMargin)) / barWidth);
                if (selectedIndex != this.selectedIndex) {
                    this.selectedIndex = selectedIndex;
                    // The listener and the redraw fire only when the index actually changes.
                    if (this.onSelectedListener != null && selectedIndex >= 0) {
                        onSelectedListener.onIndexSelected(selectedIndex);

                    }

                    invalidate();
                }

                return true;
        }
        return true;
    }


    /**
     * 设置选中下标变化监听
     */
    public void setOnSelectedIndexChangeListener(SleepWeekBarChart.OnSelectedIndexChangeListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks, because the touch
        // handler checks for null.
        this.onSelectedListener = listener;
    }
}
