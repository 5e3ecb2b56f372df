/*
 * A transparent button that draws its own rounded border and, while held, a horizontal line across
 * its vertical middle that grows on a hold timer. A press turns the paint black, resets progress
 * and queues holdRunnable. Each run adds 0.02 and redraws, and onDraw cancels and requeues the
 * runnable so that one copy stays pending. Release or cancel stops the timer and turns the paint
 * red again. The border and the line share this one paint, so both change colour together.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

public class LongPressBorderButton extends AppCompatButton {
    public Paint paint;
    public Path path;
    public float touchX, touchY;
    public boolean pressing = false;
    /**
     * Fraction of the width that the line covers. At 0.02 per 5 s tick it reaches 1 after about 50
     * ticks, roughly 250 s.
     */
    public float progress = 0f;

    public Handler handler;
    public Runnable holdRunnable;

    public LongPressBorderButton(Context context) {
        super(context);
        initView();
    }

    public LongPressBorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LongPressBorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);

        setPadding(20, 20, 20, 20); // 仅设置内边距
        setBackgroundResource(android.R.color.transparent);
        path = new Path();
        handler = new Handler();

        holdRunnable = new Runnable() {
            @Override
            public void run() {
                // After release clears pressing, the chain stops, because neither this runnable
                // nor onDraw requeues it.
                if (pressing) {
                    progress += 0.02f; // 每 5 秒增加 2%
                    invalidate();
                    handler.postDelayed(holdRunnable, 5 * 1000);
                }
            }
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 12f;

        // 绘制按钮边框（圆角矩形）
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Above 1 the line is no longer drawn and onDraw stops requeuing, but holdRunnable keeps
        // requeuing itself while the press lasts.
        if (pressing && progress <= 1f) {
            path.reset();

            // 进度条沿按钮垂直中线从左向右
            float progressX = getWidth() * progress;
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(progressX, getHeight() / 2f);

            // 绘制进度条
            canvas.drawPath(path, paint);

            // 如果进度没满，继续延迟增加进度
            handler.removeCallbacks(holdRunnable);
            handler.postDelayed(holdRunnable, 5 * 1000);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                pressing = true;
                // Black marks the held state. The border drawn above uses this same paint, so it
                // turns black too.
                paint.setColor(0xff000000);
                progress = 0;
                handler.postDelayed(holdRunnable, 5 * 1000);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(holdRunnable);
                pressing = false;
                paint.setColor(Color.RED);
                invalidate();
                break;
        }
        // Returning true for every action keeps the gesture routed here so that UP and CANCEL
        // arrive. super.onTouchEvent is never called.
        return true;
    }
}
