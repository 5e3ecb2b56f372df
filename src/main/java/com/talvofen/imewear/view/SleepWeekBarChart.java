/*
 * Draws one week of sleep records as stacked wake, light and deep bars under seven text labels,
 * and lets the user tap or drag to select a bar. loadWeekLabels fills the labels and setDataList
 * or clear sets the records. onDraw paints the background, then the axis once labels exist, then
 * the bars when records is non-empty. Layout uses the plot width width - leftMargin - rightPadding
 * - 60 and the baseline height - 180 for both bars and touches. A touch stores the slot index in
 * selectedIndex, notifies OnSelectedIndexChangeListener and redraws, which highlights that bar
 * with a gradient line and a marker bitmap.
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

import com.talvofen.db.entity.SleepRecordEntity;
import com.talvofen.imewear.R;

import util.DensityUtils;

import app.dialog.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * records holds SleepRecordEntity items that are cast when used; weekLabels holds the seven
 * strings built by loadWeekLabels.
 */
public class SleepWeekBarChart extends View {
    /**
     * Left edge of the plot area in pixels; bar slots, labels and the touch hit test all start
     * here.
     */
    public final int leftMargin = 60;
    public final int topMargin = 80;
    public List records = new ArrayList<>(); // 睡眠记录
    public List weekLabels;

    /**
     * -1 means nothing is selected; clear resets the selection to -1.
     */
    public int selectedIndex = -1; // 选中的下标
    public Paint indicatorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 选中指示线的画笔
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 绘制文字的画笔
    public Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画XY轴文字
    public Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画XY轴
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画背景
    public int labelColor = 0; // 文字颜色
    public float labelTextSize = 30; // 文字大小
    public Bitmap markerBitmap;
    public OnSelectedIndexChangeListener onSelectedListener;
    public int gradientColor = 0; // 图表渐变颜色
    public float strokeWidth = 3; // 指示线宽度
    public float axisTextSize = 0; // XY轴文字大小
    public int backgroundColor = 0; // 背景色
    public int rightPadding=0;//右边留白
    public SleepWeekBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs); // 初始化属性
    }

    public SleepWeekBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs); // 初始化属性
    }

    /**
     * Builds seven labels from string resources in the order listed, then redraws. Until this
     * method runs, weekLabels is null and onDraw skips the axis entirely.
     */
    public void loadWeekLabels() {
        this.weekLabels = new ArrayList();
        this.weekLabels.add(getContext().getString(2131887059));
        this.weekLabels.add(getContext().getString(2131887057));
        this.weekLabels.add(getContext().getString(2131887061));
        this.weekLabels.add(getContext().getString(2131887062));
        this.weekLabels.add(getContext().getString(2131887060));
        this.weekLabels.add(getContext().getString(2131887056));
        this.weekLabels.add(getContext().getString(2131887058));
        invalidate();
    }

    /**
     * Returns the largest wake + deep + light total across records, or 0 when the list is null or
     * empty; drawBars scales every bar by baseline / this value.
     */
    private float getMaxBarValue() {
        if (records == null || records.size() == 0) {
            return 0.0f;
        } else {
            float maxVal = 0.0f;
            for (Object r : records) {
                float val = ((SleepRecordEntity) r).getWakeTime() + ((SleepRecordEntity) r).getDeepTime() + ((SleepRecordEntity) r).getLightTime();
                if (val > maxVal) {
                    maxVal = val;
                }
            }
            return maxVal;
        }

    }

    /**
     * Paints the bottom 40 px strip, the baseline and the top border, and centres each label in a
     * slot sized by the label count. With a 760 px plot each of seven slots is about 108.6 px, so
     * label 0 sits at x ≈ 60 + 54.3 = 114.3. Labels line up with the bars only when records has as
     * many entries as weekLabels.
     */
    public final void drawAxis(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        int startX = leftMargin;
        int endX = width - startX - rightPadding - 60;
        int xOffset = 40;
        canvas.drawRect(0, height - xOffset, width, height, backgroundPaint); // 绘制背景颜色

        // 绘制X轴刻度和标签
        float dividerWidth = ((float) endX) / (float) this.weekLabels.size();
        float xStart = leftMargin;
        float yEnd = height - 180;
        float xEnd = xStart + endX;
        canvas.drawLine(xStart, yEnd, xEnd, yEnd, this.axisPaint); // 绘制刻度线

        for (int i =0;i<weekLabels.size();i++) {
            float xPos = xStart + ((float) (i)) * dividerWidth + dividerWidth * 0.5f;
            float yPos = ((float) height - 110);
            canvas.drawText((String) weekLabels.get(i), xPos, yPos, this.labelPaint); // 绘制标签
        }

        // 绘制顶部边线
        canvas.drawLine(xStart, 0.0f, xEnd, 0.0f, axisPaint);

    }



    /**
     * Grey fill above the bottom 40 px, covered by a white shape whose bottom corners are rounded
     * by 20 dp, so grey remains only in those corners.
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
     * Draws one bar segment with square bottom corners; a positive radius rounds the two top
     * corners with quarter arcs, and drawBars gives 11 only to the top segment.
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
     * Each record gets an equal slot and a 20 px bar centred in it, with wake, light and deep
     * stacked upward from the baseline. Example: a 760 px plot with seven records gives slots of
     * about 108.57 px, so bar 2 is centred at 60 + 2.5 × 108.57 ≈ 331.4 and spans 321.4 to 341.4.
     */
    public final void drawBars(Canvas canvas){
        int width = getWidth();
        int height = getHeight();
        int leftOffset = leftMargin;
        int usableWidth = width - this.rightPadding - 60 - leftOffset;
        float baseLine = height - 180;
        float barSpace = ((float) usableWidth) / records.size();
        int barWidth = 20;
        float scaleFactor = baseLine / getMaxBarValue();

        for (int i = 0; i < records.size(); i++) {
            float barCenterPos = barSpace * ((float)i) + leftMargin + barSpace/2.f;
            float left = barCenterPos - barWidth/2.f;
            float right = barCenterPos + barWidth/2.f;
            // The line and marker go down before the bar so the bar paints over them.
            if(i == selectedIndex){
                float centerLeft = (right - left) / 2 + left;
                drawSelectionLine(canvas,centerLeft);
                drawMarker(canvas,(int)left,(int)right,(int)height, (int)height);
            }

            SleepRecordEntity r = (SleepRecordEntity) records.get(i);
            float wakeTimeHeight = baseLine - (float) r.getWakeTime()  * scaleFactor;
            float lightTimeHeight = baseLine - (float) (r.getWakeTime() + r.getLightTime()) * scaleFactor;
            float deepSleepHeight = baseLine - (float) (r.getWakeTime() + r.getLightTime() + r.getDeepTime()) * scaleFactor;
            float deepTop = -1f;
            float lightTop = -1f;
            // A record whose three times add up to zero draws no bar.
            if ((r.getWakeTime() + r.getDeepTime() + r.getLightTime()) > 0f) {

                // 创建一个 Paint 对象来绘制图形
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL); // 设置填充样式为填充
                // Selected bars use their own colour resources; the layout is the same in both
                // branches.
                if(i == selectedIndex){
                    paint.setColor(ContextCompat.getColor(getContext(), 2131099826)); // 设置填充颜色
                    drawRoundedBar(canvas, left, wakeTimeHeight, right, baseLine, 0f, paint); // 调用自定义方法绘制柱状图
                    // Whichever segment ends up on top (deep, or light when there is no deep time)
                    // gets the rounded corners.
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
     * Vertical line from y = 0 to the baseline at the given x, shaded from white at the top to
     * gradientColor from half the measured height downward; a fresh paint replaces
     * indicatorLinePaint on every call.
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
     * Draws markerBitmap into an 80 px square centred on the bar, spanning top - 80 to bottom;
     * drawBars passes the view height for both, so the marker fills the bottom 80 px.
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
     * Called by both constructors before any drawing. Reads the styled attributes, decodes the
     * marker bitmap and sets up the paints; all reads must precede recycle.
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

        // The field's own axisPaint is discarded here in favour of the ChartUtils label paint.
        this.axisPaint = ChartUtils.createLabelPaint(getContext());
        this.backgroundPaint.setColor(backgroundColor);

    }
    /**
     * 设置父布局是否禁止拦截本View的触摸事件
     */
    public final void requestParentDisallowIntercept(boolean disallow) {
        // The call is skipped when the view has no parent.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** Empties the chart (a week with no records). */
    public void clear() {
        records = new ArrayList<>();
        // The selection is reset as well, so no line or marker is drawn for an index that has no
        // record.
        selectedIndex = -1;
        invalidate();
    }

    /**
     * Sets the selection without calling the listener, then redraws.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    /**
     * Background first, then labels, then bars, so the bars cover the baseline.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        if (weekLabels != null) {
            drawAxis(canvas);
        }
        if (records != null && records.size() > 0) {
            drawBars(canvas);
        }
    }


    /**
     * Down claims the gesture from the parent, and both down and move fall through to the hit
     * test, so a plain tap also selects. Any other action releases the parent and returns. Points
     * left of leftMargin, or past the plot end minus half a slot, are ignored. Every event returns
     * true so the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestParentDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                requestParentDisallowIntercept(false);
                return true;
        }
        float x = event.getX();
        int width = getWidth();
        int endX = width - leftMargin - rightPadding - 60;

        float barWidth = ((float) endX) / records.size();

        if (x < ((float) leftMargin) || x > ((float) (width - rightPadding - 60)) - barWidth / 2) {
            return true;
        }
        // Truncating division maps x to a slot: with seven records on a 760 px plot, x = 300 gives
        // 240 / 108.57 ≈ 2.2, which is index 2.
        int selectedIndex = (int) ((x - ((float) leftMargin)) / barWidth);
        // The listener and the redraw run only when the index changes.
        if (selectedIndex != this.selectedIndex) {
            this.selectedIndex = selectedIndex;
            if (this.onSelectedListener != null && selectedIndex >= 0) {
                onSelectedListener.onIndexSelected(selectedIndex);

            }

            invalidate();
        }
        return true;
    }


    /**
     * Implemented by callers of both charts; receives an index into records when a touch moves the
     * selection to a new bar.
     */
    public interface OnSelectedIndexChangeListener {

        /**
         * 当 selectedIndex 发生变化时会被回调
         *
         * @param index 新的 selectedIndex
         */
        void onIndexSelected(int index);

    }

    public void setDataList(List<SleepRecordEntity> dataList) {
        // Replaces records without resetting selectedIndex or loading labels, so an earlier
        // selection carries over.
        this.records = dataList;
        invalidate();
    }

    /**
     * 设置选中下标变化监听
     */
    public void setOnSelectedIndexChangeListener(SleepWeekBarChart.OnSelectedIndexChangeListener listener) {
        // Replaces any earlier listener; null disables the callbacks, because the touch handler
        // checks for it.
        this.onSelectedListener = listener;
    }
}
