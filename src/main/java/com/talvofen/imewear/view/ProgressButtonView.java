/*
 * A rounded-rectangle button with a centred label, whose outline is traced by a progress stroke
 * while held. Each draw rebuilds the outline, strokes it as the track and measures its length into
 * pathLength. setProgress then maps a count to a distance along that outline and rebuilds
 * progressPath segment by segment, clockwise from the top-left. A press sets running and starts
 * progressRunnable, which steps the count every 10 ms. Release or cancel clears the count, cancels
 * the runnable and hides the progress.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvofen.imewear.R;

public class ProgressButtonView extends View {

    /**
     * Steps taken since the press. Each step is passed to setProgress as the current progress.
     */
    public int progressCount = 0;

    // 画笔
    public Paint trackPaint;      // 轨道
    public Paint progressPaint;   // 进度条
    public Paint textPaint;       // 文本（居中）

    // 配置参数
    public float maxProgress = 100f;      // 最大进度
    public float cornerRadius = 60f;      // 四角半径
    /**
     * Starts from the initial radius of 60, giving 120, and is recomputed when readAttributes
     * assigns cornerRadius.
     */
    public float cornerDiameter = cornerRadius * 2;
    public float inset = 10f;             // 内缩
    /**
     * These initial widths are replaced in the constructor, because readAttributes falls back to 1
     * and 3 when the attributes are absent.
     */
    public float trackStrokeWidth = 7f;   // 轨道宽度
    public float progressStrokeWidth = 7f;// 进度条宽度
    public int trackColor;
    public int progressColor;
    public int textColor;
    public float textSize;
    public String label;

    // 几何相关
    public Path progressPath;
    public float innerRight, innerBottom; // 内缩后的右/下边界
    /**
     * Length of the outline from PathMeasure, rewritten on every draw. It stays 0 until the first
     * draw, and setProgress reads it together with innerRight and innerBottom, so a draw must come
     * first.
     */
    public float pathLength;

    // 运行状态
    public boolean running = false;

    public ProgressButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes also builds the paints, so they exist before any draw or touch.
        readAttributes(context, attrs);
    }

    public final void initPaints() {
        // 进度 Path
        progressPath = new Path();

        // 轨道画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(trackStrokeWidth);

        // 进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        // 文本画笔（居中）
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedRectView);

        // Styleable index map: 0 track colour, 4 progress colour, 6 and 5 the track and progress
        // widths, 3 maximum progress, 1 corner radius, 8 and 9 text colour and size, 7 label.
        // Absent attributes fall back to the defaults given.
        trackColor = a.getInteger(0, ContextCompat.getColor(context, 2131099756));
        progressColor = a.getColor(4, ContextCompat.getColor(context, 2131100330));
        trackStrokeWidth = a.getDimension(6, 1);
        progressStrokeWidth = a.getDimension(5, 3);

        maxProgress = a.getDimension(3, maxProgress);
        cornerRadius = a.getDimension(1, cornerRadius);
        cornerDiameter = cornerRadius * 2;

        textColor = a.getColor(8, Color.BLACK);
        textSize = a.getDimension(9, 14);
        label = a.getString(7);
        a.recycle();

        // Must come after the reads, because initPaints copies the colours, widths and text size
        // into new Paint objects.
        initPaints();
    }

    public void resetProgress() {
        progressCount = 0;
        removeCallbacks(progressRunnable);
        running = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算内缩后的右/下边界（用于绘制的圆角矩形 Path）
        innerRight = getWidth() - inset;
        innerBottom = getHeight() - inset;
        Path path = new Path();
        // Each corner is a quadratic curve whose control point is the corner itself. Left and top
        // coordinates sit cornerRadius from the view's edge, while right and bottom ones sit
        // cornerRadius from the inset edge.
        path.moveTo(cornerRadius, inset);                              // 左上角起点（x = r, y = inset）
        path.lineTo(innerRight - cornerRadius, inset);                 // 顶边右行至右上角之前
        path.quadTo(innerRight, inset, innerRight, cornerRadius);      // 右上角圆弧
        path.lineTo(innerRight, innerBottom - cornerRadius);           // 右边向下
        path.quadTo(innerRight, innerBottom, innerRight - cornerRadius, innerBottom); // 右下角圆弧
        path.lineTo(cornerRadius, innerBottom);                        // 底边向左（抵达底边左段起点）
        path.quadTo(inset, innerBottom, inset, innerBottom - cornerRadius);           // 左下角圆弧
        path.lineTo(inset, cornerRadius);                              // 左边向上
        path.quadTo(inset, inset, cornerRadius, inset);                // 左上角圆弧（回到起点）

        // 显示一个圆角矩形轨迹
        canvas.drawPath(path, trackPaint);

        // 初始化参考长度供 setProgress 使用
        PathMeasure pm = new PathMeasure(path, false);
        // Measuring on every frame keeps pathLength in step with the current size.
        pathLength = pm.getLength();

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        // fm.top is negative, so y works out to height/2 - (top + bottom)/2. This centres the
        // text's top-to-bottom box on the view's middle line.
        float baseLine = fontHeight / 2 - fm.bottom;

        // 显示文字（水平居中）
        float y = getHeight() / 2 + baseLine;
        canvas.drawText(label, getWidth() / 2f, y, textPaint);

        // progressPath holds whatever the last setProgress built. running decides whether it
        // shows, so after release it stays hidden until the next press.
        if (running) {
            // 绘制进度（只绘制已更新的部分）
            canvas.drawPath(progressPath, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
                running = true;
                post(progressRunnable);
                break;
            case MotionEvent.ACTION_UP: // 结束
            case MotionEvent.ACTION_CANCEL:

                resetProgress();
                break;
        }
        return true;
    }

    public void setOnEndListener(OnEndListener listener) {
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts 1 to maxProgress, one step per 10 ms. It stops once maxProgress is
            // reached.
            progressCount++;
            setProgress(progressCount);
            // With maxProgress 100 the run takes 100 steps, about one second plus scheduling
            // delay.
            if (progressCount < maxProgress) {
                postDelayed(this, 10);
            }
        }
    };

    public void setProgress(float progress) {
        // 重置进度路径
        progressPath.reset();

        // 计算当前进度对应的目标路径长度
        float targetLength = (progress / maxProgress) * pathLength;

        // 计算各部分长度
        float topLength = innerRight - cornerDiameter;
        float rightLength = innerBottom - cornerDiameter;

        // The four corners split whatever remains of pathLength equally, so arcLength is their
        // average length rather than each curve's exact one.
        float arcLength = (pathLength - topLength * 2 - 2 * rightLength) / 4;

        // 从高亮起点开始（左上角直线）
        progressPath.moveTo(cornerRadius, inset);

        // 1. 顶部直线
        if (targetLength < topLength) {
            // With topLength 170, a targetLength of 100 ends the line at x = cornerRadius + 100 on
            // the top inset.
            progressPath.lineTo(cornerRadius + targetLength, inset);
        } else {
            // 顶部整段
            progressPath.lineTo(cornerRadius + topLength, inset);

            // 2. 右上角圆角（用 quadTo 近似圆弧）
            progressPath.quadTo(innerRight, inset, innerRight, cornerRadius);

            // The corner above is drawn whole once the top straight is full. The right straight is
            // measured from rightStart, one arcLength beyond the end of the top.
            float rightStart = topLength + arcLength;
            float rightEnd = rightStart + rightLength;

            // 3. 右边直线
            if (targetLength < rightEnd) {
                // The distance past rightStart becomes the drop below y = cornerRadius.
                progressPath.lineTo(innerRight, cornerRadius + targetLength - rightStart);
            } else {
                progressPath.lineTo(innerRight, cornerRadius + rightLength);

                // 4. 右下角圆角
                progressPath.quadTo(innerRight, innerBottom, innerRight - cornerRadius, innerBottom);

                float bottomStart = rightEnd + arcLength;
                float bottomEnd = bottomStart + topLength;

                // 5. 底部直线
                if (targetLength < bottomEnd) {
                    // The bottom runs leftward, so the distance past bottomStart is subtracted
                    // from the x where the bottom begins.
                    progressPath.lineTo(innerRight - cornerRadius - (targetLength - bottomStart), innerBottom);
                } else {
                    progressPath.lineTo(cornerRadius, innerBottom);

                    // 6. 左下角圆角
                    progressPath.quadTo(inset, innerBottom, inset, innerBottom - cornerRadius);

                    float leftStart = bottomEnd + arcLength;

                    // 7. 左边直线
                    if (targetLength < leftStart + rightLength) {
                        // leftStart + rightLength marks the end of the left straight. Beyond it,
                        // the closing corner brings the path back to its start.
                        progressPath.lineTo(inset, innerBottom - cornerRadius - (targetLength - leftStart));
                    } else {
                        progressPath.lineTo(inset, cornerRadius);

                        // 8. 左上角圆角（闭合）
                        progressPath.quadTo(inset, inset, cornerRadius, inset);
                    }
                }
            }
        }

        // The new path only becomes visible when the next onDraw runs with running true.
        invalidate(); // 触发 onDraw 重绘
    }

    public interface OnEndListener {

    }
}
