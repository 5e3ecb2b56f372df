/*
 * Row container whose child 0 fills the row and whose later children form a menu placed past its
 * edge, revealed by scrolling the whole group horizontally. onMeasure sums the menu children's
 * widths into menuWidth and stretches them to child 0's height. onLayout places them to the right
 * of child 0 when leftSwipe, otherwise to the left of x=0. Touch handling takes over a horizontal
 * drag beyond touch slop and follows the finger with scrollTo, clamped to [0, menuWidth] or
 * [-menuWidth, 0]. On release the row opens fully or snaps shut depending on whether more than
 * half the menu shows.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.talvofen.imewear.R;

/**
 * List row whose first child is the content; the other children (e.g. a delete button) sit beside
 * it and are revealed by swiping the row sideways (to the left when leftSwipe).
 */
public class SwipeMenuLayout extends ViewGroup {
    private final boolean leftSwipe;
    private final boolean swipeEnable;
    /**
     * This is the minimum horizontal travel in pixels before a gesture counts as a swipe, so taps
     * and small jitter still reach the children.
     */
    private final int touchSlop;
    /**
     * Recomputed on every measure pass; it limits scrolling and sets the open/close threshold.
     */
    private int menuWidth;
    private float downX;
    /**
     * lastX is the previous move position, used for incremental scrolling; downX is the gesture
     * start, used for the slop test.
     */
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        leftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable lets onTouchEvent consume the down event and keep receiving the gesture
        // when no child takes it.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset because the loop below accumulates into it.
        menuWidth = 0;
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Child 0 alone sets the row size; if it is GONE, width and height stay 0.
            if (i == 0) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The second pass re-measures each menu child at its own width and at exactly the content
        // height, so menu buttons fill the row.
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), h);
        }
        // Width follows the parent's spec, while height is always the content height whatever
        // heightMeasureSpec says.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            if (i == 0) {
                child.layout(0, 0, w, child.getMeasuredHeight());
                // The menu starts at the content's right edge when leftSwipe, otherwise at 0
                // growing leftwards into negative coordinates, off-screen until scrolled.
                x = leftSwipe ? w : 0;
            } else if (leftSwipe) {
                child.layout(x, 0, x + w, child.getMeasuredHeight());
                x += w;
            } else {
                // With menu widths 80 and 60 and leftSwipe false, the first child is laid out at
                // -80..0 and the second at -140..-80.
                child.layout(x - w, 0, x, child.getMeasuredHeight());
                x -= w;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled the group never intercepts, so the children get every touch.
        if (!swipeEnable) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true takes the rest of the gesture from the child and routes it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left by d raises scrollX by d. For example, with leftSwipe,
                // menuWidth 140 and scrollX 100, a 60px move left gives 160, which is clamped to
                // 140.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(leftSwipe ? Math.max(0, Math.min(x, menuWidth)) : Math.min(0, Math.max(x, -menuWidth)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With menuWidth 140 the threshold is 70, so a scroll of 71 opens and 70 closes;
                // odd widths round the half down.
                if (Math.abs(getScrollX()) > menuWidth / 2) expand(); else quickClose();
                break;
        }
        // While dragging the event counts as consumed; otherwise default View handling, such as
        // click, applies.
        return dragging || super.onTouchEvent(ev);
    }

    public void expand() {
        // Jumps without animation to show the whole menu, with the sign matching the side the menu
        // sits on.
        scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
    }

    public void quickClose() {
        scrollTo(0, 0);
    }
}
