package com.ricky.color_picker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import picker.ColorPickListener;

/**
 * Stands in for the third-party colour wheel picker (com.ricky.color_picker, not served by Maven
 * Central): a hue/saturation wheel; the angle of the touch gives the hue, its distance from the
 * centre the saturation. A "mirror" circle shows the colour under the finger.
 */
public class ColorWheelPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mirrorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickListener listener;
    private boolean hasScaleMirror;
    private int mirrorRadius = 20;
    private float touchX = -1;
    private float touchY = -1;
    private int color = Color.WHITE;

    public ColorWheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasScaleMirror(boolean hasScaleMirror) {
        this.hasScaleMirror = hasScaleMirror;
    }

    /** In dp. */
    public void setMirrorRadius(int radius) {
        mirrorRadius = radius;
    }

    public void setOnColorSelectedListener(ColorPickListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f, cy = h / 2f;
        Shader sweep = new SweepGradient(cx, cy, HUES, null);
        Shader sat = new RadialGradient(cx, cy, Math.max(radius(), 1), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, sat, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), wheelPaint);
        if (hasScaleMirror && touchX >= 0) {
            float r = mirrorRadius * getResources().getDisplayMetrics().density;
            mirrorPaint.setStyle(Paint.Style.FILL);
            mirrorPaint.setColor(color);
            canvas.drawCircle(touchX, touchY, r, mirrorPaint);
            mirrorPaint.setStyle(Paint.Style.STROKE);
            mirrorPaint.setColor(Color.WHITE);
            canvas.drawCircle(touchX, touchY, r, mirrorPaint);
        }
    }

    /** The colour at a point of the wheel (points outside are taken on its rim). */
    private int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float sat = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        return Color.HSVToColor(new float[]{hue, sat, 1f});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        color = colorAt(touchX, touchY);
        invalidate();
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                listener.onColorSelected(color);
            } else {
                listener.onColorChanging(color);
            }
        }
        return true;
    }
}
