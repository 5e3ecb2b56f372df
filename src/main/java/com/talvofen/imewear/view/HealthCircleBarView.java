/*
 * Draws three concentric ring gauges. Each gauge is an arc that starts at 12 o'clock and runs
 * counter-clockwise over up to sweepAngle degrees, in proportion to its progress fraction. init
 * reads colours, stroke width, sweep and icon drawables from attributes and rasterizes the icons
 * at stroke size. onSizeChanged fixes the three ring rectangles and gradient shaders that onDraw
 * needs. Each draw paints the tracks, then the gradient arcs, then an icon at each ring's starting
 * point. While disabled, which is the initial state, all tracks share trackColor, the disabled
 * icons are shown and animateProgress does nothing.
 */
package com.talvofen.imewear.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.talvofen.imewear.R;

public class HealthCircleBarView extends View {
    public int diameter;     // 圆环直径

    /**
     * Fractions where 1 is an arc of the full sweepAngle; a value of 0 or less draws no arc.
     */
    public float outerProgress = 0f;
    public float middleProgress = 0f;
    public float innerProgress = 0f;

    public RectF outerBounds = new RectF();
    public RectF middleBounds = new RectF();
    public RectF innerBounds = new RectF();

    public Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int trackColor = 0xFF000000;
    public int outerEndColor = 0xFFFF6B6B;
    public int outerStartColor = 0xFFFF8E8E;
    public int outerTrackColor = 0x22AAAAAA;
    public int middleEndColor = 0xFFFFD93D;
    public int middleStartColor = 0xFFFFE083;
    public int middleTrackColor = 0x22AAAAAA;
    public int innerEndColor = 0xFF6BC5FF;
    public int innerStartColor = 0xFF8FD6FF;
    public int innerTrackColor = 0x22AAAAAA;

    public Shader outerShader;
    public Shader middleShader;
    public Shader innerShader;

    /**
     * Degrees covered by each track. The default 270 leaves a quarter of the circle open.
     */
    public int sweepAngle = 270;

    public Bitmap innerIcon;
    public Bitmap middleIcon;
    public Bitmap outerIcon;

    public Bitmap innerDisabledIcon;
    public Bitmap middleDisabledIcon;
    public Bitmap outerDisabledIcon;

    /**
     * Starts true, so a new view shows disabled styling until setDisable(false) is called.
     */
    public boolean disabled = true;

    public int strokeWidth;      // 圆环宽度

    public boolean showIcons = true;

    public int animationDuration = 500;

    /**
     * Kept so a new animation or setDisable can cancel the one still running.
     */
    private ValueAnimator progressAnimator;

    public HealthCircleBarView(Context context) {
        super(context);
        init(context, null);
    }

    public HealthCircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HealthCircleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Stroke width defaults to 12 dp when no attribute overrides it.
     */
    public final void init(Context context, AttributeSet attrs) {
        strokeWidth = dpToPx(12);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SportProgressView);

            trackColor = ta.getColor(0, trackColor);
            // Stroke width is read before the ring readers, because they rasterize each icon at
            // strokeWidth pixels square.
            strokeWidth = ta.getDimensionPixelSize(17, strokeWidth);
            sweepAngle = ta.getInteger(18, sweepAngle);
            showIcons = ta.getBoolean(1, showIcons);
            readOuterRing(ta);
            readMiddleRing(ta);
            readInnerRing(ta);
            ta.recycle();
        }

        // Runs after the attributes are read so the paints pick up the final strokeWidth.
        initPaints();
    }

    public final void initPaints() {
        // One paint serves all three progress arcs; drawProgressArc swaps its shader for each
        // ring.
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeCap(Paint.Cap.ROUND);
        outerPaint.setStrokeWidth(strokeWidth);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final void readOuterRing(TypedArray ta) {
        outerEndColor = ta.getColor(13, outerEndColor);
        outerStartColor = ta.getColor(16, outerStartColor);

        outerTrackColor = ta.getColor(12, outerTrackColor);


        int outlineDrawableId = ta.getResourceId(15, 0);
        // The disabled icon falls back to the enabled icon's resource when none is given. The
        // middle and inner rings follow the same pattern.
        int outlineDisableResId = ta.getResourceId(14, outlineDrawableId);
        outerIcon = createIconBitmap(outlineDrawableId, strokeWidth);
        outerDisabledIcon = createIconBitmap(outlineDisableResId, strokeWidth);

    }

    public final void readMiddleRing(TypedArray ta) {
        middleEndColor = ta.getColor(8, middleEndColor);
        middleStartColor = ta.getColor(11, middleStartColor);

        middleTrackColor = ta.getColor(7, middleTrackColor);

        int middleDrawableId = ta.getResourceId(10, 0);
        int middleDisableResId = ta.getResourceId(9, middleDrawableId);
        middleIcon = createIconBitmap(middleDrawableId, strokeWidth);
        middleDisabledIcon = createIconBitmap(middleDisableResId, strokeWidth);
    }

    public final void readInnerRing(TypedArray ta) {
        innerEndColor = ta.getColor(3, innerEndColor);
        innerStartColor = ta.getColor(6, innerStartColor);

        innerTrackColor = ta.getColor(2, innerTrackColor);

        int innerDrawableId = ta.getResourceId(5, 0);
        int innerDisableResId = ta.getResourceId(4, innerDrawableId);
        innerIcon = createIconBitmap(innerDrawableId, strokeWidth);
        innerDisabledIcon = createIconBitmap(innerDisableResId, strokeWidth);
    }


    /**
     * Returns null for resource id 0 or a drawable that does not resolve, and drawIconAtAngle then
     * skips that icon. AppCompatResources lets vector drawables load as well. size must be
     * positive, because Bitmap.createBitmap rejects a zero width.
     */
    public final Bitmap createIconBitmap(int resId, int size) {
        if (resId == 0) return null;
        Drawable d = AppCompatResources.getDrawable(getContext(), resId);
        if (d == null) return null;
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        d.setBounds(0, 0, size, size);
        d.draw(canvas);
        return bmp;
    }

    public final int dpToPx(int dp) {
        // Truncates the result: 12 dp at density 2.75 gives 33 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The rings fit the smaller side and are laid out from the top-left corner, so a
        // non-square view leaves its extra space to the right or below.
        diameter = Math.min(w, h);


        RectF inner = innerBounds;
        // The base rectangle is inset one stroke width from each edge, so the outer stroke, which
        // is centred on its path, keeps half a stroke of margin.
        float padding = diameter / 2f - strokeWidth;
        float left = diameter / 2f - padding;
        float top = diameter / 2f - padding;
        float right = diameter / 2f + padding;
        float bottom = diameter / 2f + padding;
        inner.set(left, top, right, bottom);
        // Example with diameter 300 and stroke 30: outer bounds run 30–270 (radius 120), the
        // middle ring is inset 33 to 63–237 (radius 87), and the inner ring is inset 66 to 96–204
        // (radius 54). That leaves 3 px between strokes.
        innerBounds.inset(strokeWidth * 2.2f, strokeWidth * 2.2f);

        middleBounds.set(left, top, right, bottom);
        middleBounds.inset(strokeWidth * 1.1f, strokeWidth * 1.1f);

        outerBounds.set(left, top, right, bottom);

        // Each gradient runs diagonally across the whole square, so every ring shades from its
        // start colour at the top-left to its end colour at the bottom-right. The shaders are
        // built only here, so they stay null until the first size change.
        outerShader = new LinearGradient(0, 0, diameter, diameter,
                new int[]{outerStartColor, outerEndColor},
                null,
                Shader.TileMode.CLAMP);
        middleShader = new LinearGradient(0, 0, diameter, diameter,
                new int[]{middleStartColor, middleEndColor},
                null,
                Shader.TileMode.CLAMP);
        innerShader = new LinearGradient(0, 0, diameter, diameter,
                new int[]{innerStartColor, innerEndColor},
                null,
                Shader.TileMode.CLAMP);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float center = diameter / 2f;

        // Tracks are drawn first, arcs over them, and icons on top.
        drawTrack(canvas, outerBounds, outerTrackColor);
        drawTrack(canvas, middleBounds, middleTrackColor);
        drawTrack(canvas, innerBounds, innerTrackColor);

        drawProgressArc(canvas, outerBounds, outerShader, outerProgress);
        drawProgressArc(canvas, middleBounds, middleShader, middleProgress);
        drawProgressArc(canvas, innerBounds, innerShader, innerProgress);

        if (disabled) {
            drawIconAtAngle(canvas, outerDisabledIcon, outerBounds, center);
            drawIconAtAngle(canvas, middleDisabledIcon, middleBounds, center);
            drawIconAtAngle(canvas, innerDisabledIcon, innerBounds, center);
        } else {
            drawIconAtAngle(canvas, outerIcon, outerBounds, center);
            drawIconAtAngle(canvas, middleIcon, middleBounds, center);
            drawIconAtAngle(canvas, innerIcon, innerBounds, center);
        }
    }


    public final void drawTrack(Canvas canvas, RectF bounds, int trackColor) {
        // When disabled, the shared trackColor field replaces the per-ring colour passed in.
        if (disabled) {
            trackPaint.setColor(this.trackColor);
        } else {
            trackPaint.setColor(trackColor);
        }
        // The arc starts at -90 (12 o'clock) with a negative sweep, so it runs counter-clockwise;
        // with a sweep of 270 it ends at 3 o'clock.
        canvas.drawArc(bounds, -90, -sweepAngle, false, trackPaint);
    }

    /**
     * Centres the icon on the ring's path at the fixed -90 degree point where the arc starts.
     * Example: radius 120 and center 150 put it at (150, 30).
     */
    public final void drawIconAtAngle(Canvas canvas, Bitmap icon, RectF bounds, float center) {
        if (!showIcons || icon == null) return;
        float angle = -90;
        float radius = bounds.width() / 2f;
        float x = center + (float) (radius * Math.cos(Math.toRadians(angle)));
        float y = center + (float) (radius * Math.sin(Math.toRadians(angle)));
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, iconPaint);
    }


    public final void drawProgressArc(Canvas canvas, RectF bounds, Shader shader, float progress) {
        outerPaint.setShader(shader);
        // Example: progress 0.5 with sweepAngle 270 gives a sweep of -135 degrees.
        float sweep = -sweepAngle * progress;

        // Progress of 0 or less gives no negative sweep, so nothing is drawn.
        if (sweep < 0) {
            canvas.drawArc(bounds, -90, sweep, false, outerPaint);
        }
    }

    /**
     * Moves each ring linearly from its start toward its target by the animator's fraction, then
     * requests a redraw. Example: start 0.2 and target 0.8 at fraction 0.5 give 0.5.
     */
    public final void applyProgressFraction(float startOuter, float targetOuter, float startMiddle, float targetMiddle,
                                            float startInner, float targetInner, ValueAnimator animation) {
        // getAnimatedFraction applies the animator's interpolator, which is accelerate-decelerate
        // when none is set.
        float fraction = animation.getAnimatedFraction();
        outerProgress = startOuter + (targetOuter - startOuter) * fraction;
        middleProgress = startMiddle + (targetMiddle - startMiddle) * fraction;
        innerProgress = startInner + (targetInner - startInner) * fraction;
        invalidate();
    }

    /**
     * Animates all three rings from their current values to the targets over animationDuration ms.
     */
    public void animateProgress(float targetOuter, float targetMiddle, float targetInner) {

        // Only values above 1 are capped.
        float clampedOuter = targetOuter > 1 ? 1 : targetOuter;
        float clampedMiddle = targetMiddle > 1 ? 1 : targetMiddle;
        float clampedInner = targetInner > 1 ? 1 : targetInner;


        // Captured before the old animator is cancelled, so an interrupted animation carries on
        // from the values it had reached.
        float startOuter = outerProgress;
        float startMiddle = middleProgress;
        float startInner = innerProgress;
        // While disabled, nothing changes and progress stays where setDisable left it.
        if (disabled) {
            return;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator = animator;
        animator.setDuration(animationDuration);

        animator.addUpdateListener(animation -> applyProgressFraction(startOuter, clampedOuter,
                startMiddle, clampedMiddle, startInner, clampedInner, animation));
        animator.start();
    }

    /**
     * Sets progress directly, with no clamping and no disabled check. A running animation is not
     * cancelled and overwrites this value on its next frame.
     */
    public void setOuterProgress(float progress) {
        this.outerProgress = progress;
        invalidate();
    }

    public void setMiddleProgress(float progress) {
        this.middleProgress = progress;
        invalidate();
    }

    public void setInnerProgress(float progress) {
        this.innerProgress = progress;
        invalidate();
    }

    /**
     * Disabling cancels any animation before the reset, so the rings cannot refill afterwards.
     * Enabling leaves progress at its current values.
     */
    public void setDisable(boolean disable) {
        this.disabled = disable;
        if (disable) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            outerProgress = 0;
            middleProgress = 0;
            innerProgress = 0;
        }
        invalidate();
    }
}
