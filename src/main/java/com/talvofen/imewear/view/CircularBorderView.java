/*
 * Outlines the whole view with a red, 8-pixel stroked rectangle with 12-pixel corner radii. While
 * a finger is down, it also outlines a circle of radius 50 at the touch point. onTouchEvent writes
 * touchX, touchY and pressed and calls invalidate, and onDraw reads that shared state on the next
 * frame.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularBorderView extends View {
    
    public Paint paint;
    public float touchX;
    public float touchY;
    public boolean pressed = false;

    public CircularBorderView(Context context) {
        super(context);
        initPaint();
    }

    public CircularBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircularBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED); // 边框颜色
        paint.setStyle(Paint.Style.STROKE); // 描边
        paint.setStrokeWidth(8); // 边框宽度
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle spans the whole view, so the 8-pixel stroke is centred on the view's edges
        // and half of it lies outside the bounds.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, 12, 12, paint); // 圆角矩形，半径为12
        if (pressed) {
            canvas.drawCircle(touchX, touchY, 50, paint); // 圆点半径为50
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
        }
        // Returning true for every action claims the gesture at ACTION_DOWN, so the matching up or
        // cancel arrives; move events leave the circle where the finger first touched.
        return true;
    }
}
