/*
 * A RecyclerView whose rows can be swiped left to reveal a button area. On ACTION_DOWN,
 * onInterceptTouchEvent finds the touched row and closes any other row left open. It sets
 * maxScroll to the width of the row's second child, but only when the row is a ViewGroup with
 * exactly two children; otherwise maxScroll is -1. A clearly horizontal move sets sliding and
 * takes over the gesture, so onTouchEvent scrolls the row with the finger. On release,
 * onTouchEvent starts the Scroller to snap the row open or shut, and computeScroll applies each
 * animation step. Both touch handlers share one VelocityTracker, which is recycled when the
 * gesture ends.
 */
package com.talvofen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    /**
     * Obtained lazily by addVelocityTracker and released by recycleVelocityTracker, so it is null
     * between gestures.
     */
    public VelocityTracker velocityTracker;
    public int touchSlop; // 最小滑动距离
    public ViewGroup slidingView; // 当前侧滑的条目
    public float downX, downY, lastX; // 按下xy，上次滑动x
    /**
     * The row's scrollX is kept within 0..maxScroll, where 0 is closed and maxScroll is fully
     * open.
     */
    public int maxScroll; // 侧滑按钮宽度，-1 表示不可滑动
    /**
     * Adapter position from findChildPosition, or NO_POSITION when the press hit no row; it is
     * reset to -1 after a slide.
     */
    public int pressedPosition;
    /**
     * Decides whether onTouchEvent moves the row itself or hands events to RecyclerView's normal
     * scrolling.
     */
    public boolean sliding; // 滑动中
    public Rect hitRect;

    public Scroller scroller; // 平滑滚动类



    /**
     * Closes at once, with no animation.
     */
    public void closeItem() {
        if (slidingView != null && slidingView.getScrollX() != 0) {
            slidingView.scrollTo(0, 0);
        }
    }

    public final void addVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Scans children from last to first, so the child drawn on top wins where rows overlap. The
     * child index becomes an adapter position by adding the first visible position, which needs a
     * LinearLayoutManager. Example: first visible item 12 and hit child index 3 give position 15.
     */
    public int findChildPosition(int x,int y){
        int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (hitRect == null) {
            hitRect = new Rect();
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE)
                continue;
            child.getHitRect(hitRect);
            if (hitRect.contains(x, y)) {
                return i + firstPosition;
            }
        }
        return NO_POSITION;
    }

    /**
     * Called during drawing; while the Scroller runs, it moves slidingView to the next position
     * and invalidates to ask for another frame.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        addVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any snap animation where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation(); // 结束滚动器
                }
                downX = lastX = x;
                downY = y;

                pressedPosition = findChildPosition(x,y);
                if (pressedPosition != NO_POSITION) {
                    // Turns the adapter position back into a child index.
                    View childView = getChildAt
                            (pressedPosition-((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    ViewGroup child = childView instanceof ViewGroup ? (ViewGroup) childView : null;
                    // Keeps the previous row so it can be closed when a different row is pressed.
                    View returnView = slidingView;
                    slidingView = child;
                    // 布局隐藏，要打开新的，关闭旧的
                    if (returnView != null && child != returnView && returnView.getScrollX() != 0) {
                        returnView.scrollTo(0, 0);
                    }
                    // Only a two-child ViewGroup can slide, and its button width limits the slide.
                    if (slidingView != null && slidingView.getChildCount() == 2) {
                        View slidingBtn = slidingView.getChildAt(1);// 获取到按钮的布局
                        maxScroll = slidingBtn.getWidth();
                    } else
                        maxScroll = -1;
                }

                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // 速度, 必须调用 computeCurrentVelocity 方法
                velocityTracker.computeCurrentVelocity(1000); // 单位 像素/秒
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();

                // The move is horizontal if x velocity is over 450 px/s and beats y velocity, or
                // if x distance is at least 1.5 times the touch slop and beats y distance.
                // Example: a slop of 16 needs 24 px.
                if ((Math.abs(velocityX) > 450 && Math.abs(velocityX) > Math.abs(velocityY))
                        || (Math.abs(x - downX) >= touchSlop * 1.5 && Math.abs(x - downX) > Math.abs(y - downY))) {
                    sliding = true;
                    requestDisallowInterceptTouchEvent(false); // 允许父类拦截事件
                    // Returning true sends the rest of the gesture to onTouchEvent; if the
                    // superclass already intercepts, its own result is returned below.
                    if (!super.onInterceptTouchEvent(event)) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                requestDisallowInterceptTouchEvent(false);
                break;
        }

        // 执行 RecyclerView 滚动事件
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (sliding) {
            float moveX = event.getX();
            addVelocityTracker(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (maxScroll != -1) { // 可以滑动
                        float diffX = lastX - moveX; // 移动距离
                        // A move is applied only if the new offset stays in (0, maxScroll]; an
                        // overshooting move is dropped whole, not clamped. Example: maxScroll 200,
                        // scrollX 190 and diffX 20 give 210, so the move is skipped.
                        if (slidingView.getScrollX() + diffX <= maxScroll && slidingView.getScrollX() + diffX > 0) {
                            slidingView.scrollBy((int) diffX, 0);
                        }
                        // lastX advances even when a move is dropped.
                        lastX = moveX;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (maxScroll != -1) { // 可以滑动
                        int scrollX = slidingView.getScrollX();

                        velocityTracker.computeCurrentVelocity(1000);
                        // A fling left under -300 px/s opens the row, and a fling right at 300
                        // px/s or more closes it. Otherwise the half-width rule applies. The
                        // duration in ms equals the distance in px. Example: maxScroll 200, slow
                        // release at 120, and 120 ≥ 100, so it scrolls 80 px over 80 ms.
                        if (velocityTracker.getXVelocity() < -300) {
                            this.scroller.startScroll(scrollX, 0, maxScroll - scrollX, 0, Math.abs(maxScroll - scrollX));
                        } else if (velocityTracker.getXVelocity() >= 300) {
                            this.scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else {
                            if (scrollX >= maxScroll / 2) { // 左滑
                                this.scroller.startScroll(scrollX, 0, maxScroll - scrollX, 0, Math.abs(maxScroll - scrollX));
                            } else {
                                this.scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            }
                        }
                        // Starts the computeScroll frames.
                        invalidate();
                    }

                    // clear
                    maxScroll = -1;
                    sliding = false;
                    pressedPosition = -1;
                    recycleVelocityTracker();
                    break;
            }
        } else {
            // A gesture that was never classed as sliding (a tap or vertical scroll) closes any
            // open row at once.
            closeItem(); // 关闭已打开的条目
            recycleVelocityTracker();
            return super.onTouchEvent(event);
        }

        return true;
    }

    /**
     * Nulling the field lets the next gesture obtain a fresh tracker.
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The touch slop is scaled for screen density and used in the horizontal-move threshold.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }
}
