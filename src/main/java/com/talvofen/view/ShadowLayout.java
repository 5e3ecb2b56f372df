/*
 * Paints one rounded rectangle behind its children, inset on every side by the blur radius. When
 * hasEffect is on, the same paint carries a shadow layer. The constructor reads all attributes
 * once into the paint and the final fields, and sets padding so children stay inside the card.
 */
package com.talvofen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame on a rounded card (bgColor) that casts a shadow (shadowColor, blurRadius, x/yOffset)
 * when hasEffect is set.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private final float blur;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        // Fallback sizes are given in dp and converted to pixels: radius 8 dp and blur 4 dp, so 24
        // px and 12 px at density 3.
        float dp = getResources().getDisplayMetrics().density;
        paint.setColor(a.getColor(R.styleable.ShadowLayout_bgColor, Color.WHITE));
        radius = a.getDimension(R.styleable.ShadowLayout_shadowRadius, 8 * dp);
        blur = a.getDimension(R.styleable.ShadowLayout_blurRadius, 4 * dp);
        // hasEffect defaults to true, so the shadow is on unless turned off. The offsets default
        // to 0 and the shadow colour to black at about 20% alpha.
        if (a.getBoolean(R.styleable.ShadowLayout_hasEffect, true)) {
            paint.setShadowLayer(blur, a.getDimension(R.styleable.ShadowLayout_xOffset, 0),
                    a.getDimension(R.styleable.ShadowLayout_yOffset, 0),
                    a.getColor(R.styleable.ShadowLayout_shadowColor, 0x33000000));
        }
        a.recycle();
        // FrameLayout skips onDraw by default, so without this the card would never be painted.
        setWillNotDraw(false);
        // setShadowLayer on shapes needs software rendering on many Android versions, so the view
        // draws into a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Padding equals the blur, matching the card inset. The x and y offsets are not added.
        int pad = (int) blur;
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 300x200 view with blur 12, the card spans 12,12 to 288,188.
        rect.set(blur, blur, getWidth() - blur, getHeight() - blur);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
