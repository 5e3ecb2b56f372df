/*
 * Draws a vertical column of 27 index entries (A to Z, then "#") in equal-height slots and maps
 * touches to a slot. Each down or move event picks the slot under the finger and marks it
 * selected, which is drawn black while the rest are gray. The callback fires only when the slot
 * changes, and up or cancel clears the selection.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvofen.imewear.R;

/**
 * A-Z index bar: touching or sliding over a letter reports its index and the letter.
 */
public class SideBar extends View {
    public interface OnStrSelectCallBack {
        void onSelectStr(int index, String letter);
    }

    /**
     * The position in this array is the index passed to the callback; slot i spans height/27
     * starting at i*(height/27).
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float scaleSize;
    private OnStrSelectCallBack callBack;
    private int selected = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideBar);
        // The default size is 12sp converted to pixels; onDraw still caps it at the slot height.
        scaleSize = a.getDimension(R.styleable.SideBar_scaleSize, 12 * getResources().getDisplayMetrics().scaledDensity);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStrSelectCallBack(OnStrSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / (float) LETTERS.length;
        // On a 270px-tall view each of the 27 slots is 10px, so letters are drawn at most 10px
        // even if scaleSize is larger.
        paint.setTextSize(Math.min(scaleSize, h));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // Ascent is negative, so subtracting half of descent+ascent puts the glyph's visual
            // middle on the slot's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y maps linearly to a slot: y=150 on a 270px view gives 150/270*27 = 15, which is "P".
        // The clamp below handles drags that leave the view (y<0 or y>=height).
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index != selected) {
            selected = index;
            if (callBack != null) {
                callBack.onSelectStr(index, LETTERS[index]);
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
