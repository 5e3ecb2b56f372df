/*
 * A hold-to-confirm view. A press shrinks the bitmap inward by one pixel every 2 ms until the
 * inset reaches fillTarget. A ring then grows clockwise from the top by 5 degrees per 1 ms tick,
 * and at a full circle it sets ringComplete and calls the listener. Releasing cancels the ring,
 * zeroes its angle and runs fillRunnable in reverse to grow the image back. Both runnables share
 * pressing, fillLevel and sweepAngle, and onDraw paints the image under the ring.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvofen.imewear.R;

import util.DensityUtils;

public class LongPressedEndView extends View {
    /**
     * Starts true in the constructor. Only ACTION_DOWN and release change it afterwards.
     */
    public boolean pressing;
    public boolean locked;
    /**
     * Set once the image reaches full inset, while ringComplete marks a full sweep. release clears
     * both.
     */
    public boolean finished;
    public boolean ringComplete;

    public int ringColor;
    public int bitmapResId;
    /**
     * Arc length in degrees, counted from 0 in steps of 5, so it lands exactly on 360 after 72
     * ticks.
     */
    public int sweepAngle;
    public int fillTarget;

    /**
     * Current inset of the image on every side, in pixels. It rises by 1 per tick while pressed
     * and is clamped at 0 when falling.
     */
    public float fillLevel;

    public RectF bitmapRect;
    public RectF ringRect;

    public Paint ringPaint;
    public Paint bitmapPaint;
    public Bitmap bitmap;

    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public OnFinishListener listener;

    public interface OnFinishListener {
        void onFinish();
    }

    public void setLock(boolean lock) {
        this.locked = lock;
    }

    public LongPressedEndView(Context context) {
        this(context, null);
    }

    public LongPressedEndView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPressedEndView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sweepAngle = 0;
        fillLevel = 0f;
        finished = false;
        pressing = true;
        ringComplete = false;
        locked = false;
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Styleable indices 0 and 1 are read as the ring colour (red by default) and the drawable
        // resource. The bitmap is decoded once here and reused on every draw.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LongPressedEndView);
        ringColor = array.getColor(0, Color.RED);
        bitmapResId = array.getResourceId(1, 0);
        bitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
        array.recycle();

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 3));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        // Full inset that the press animation shrinks to: 6 dp converted to pixels.
        fillTarget = DensityUtils.dpToPx(getContext(), 6);
    }

    public void release() {
        // Removing sweepRunnable stops a partial ring before the angle is zeroed. Posting
        // fillRunnable with pressing false then makes it count fillLevel back down to 0.
        removeCallbacks(sweepRunnable);
        pressing = false;
        finished = false;
        ringComplete = false;
        sweepAngle = 0;
        invalidate();
        post(fillRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawImage(canvas);
        drawRing(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A locked view still consumes the press, so the later UP or CANCEL still reaches
                // release.
                if (locked) return true;
                pressing = true;
                // Removing before posting keeps a queued shrink-back loop from running alongside
                // the new fill loop.
                removeCallbacks(fillRunnable);
                post(fillRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    public void setOnListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public final void drawImage(Canvas canvas) {
        Bitmap bmp = bitmap;
        // The bitmap is scaled into a rect inset by fillLevel on each side. For example, fillLevel
        // 4 on a 100×100 view gives 4,4 to 96,96.
        bitmapRect = new RectF(fillLevel, fillLevel, getWidth() - fillLevel, getHeight() - fillLevel);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(bmp, null, bitmapRect, bitmapPaint);
    }

    public final void drawRing(Canvas canvas) {
        // Built once at the first draw, 2 dp in from each edge, from the size at that moment, and
        // reused on later draws.
        if (ringRect == null) {
            int inset = DensityUtils.dpToPx(getContext(), 2);
            ringRect = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        }
        ringPaint.setAlpha(255);
        // A start angle of -90 puts the arc's start at 12 o'clock, and a positive sweep runs
        // clockwise.
        canvas.drawArc(ringRect, -90, sweepAngle, false, ringPaint);
    }

    // 按下时逐步内缩图片，松开时逐步恢复
    public Runnable fillRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressing) {
                fillLevel++;
                if (fillLevel < fillTarget) {
                    postDelayed(this, 2);
                } else {
                    finished = true;
                    post(sweepRunnable);
                }
            } else {
                fillLevel--;
                // Clamping keeps a decrement from 0 from going negative, which would push the
                // bitmap rect outside the view bounds.
                fillLevel = Math.max(0, fillLevel);
                if (fillLevel > 0) {
                    postDelayed(this, 2);
                }
            }
            invalidate();
        }
    };

    // 环形进度每次增加 5 度，满一圈后回调
    public Runnable sweepRunnable = new Runnable() {
        @Override
        public void run() {
            sweepAngle += 5;
            invalidate();
            if (sweepAngle == 360) {
                ringComplete = true;
                // At 360 no further post is made, so the ring stays full until release resets it.
                if (listener != null) listener.onFinish();
            } else {
                postDelayed(this, 1);
            }
        }
    };
}
