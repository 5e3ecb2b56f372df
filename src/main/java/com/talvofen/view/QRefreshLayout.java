/*
 * A FrameLayout that holds one content child and a LoadView pinned to its bottom. It moves both
 * only by translation: the intercept step decides when an upward drag starts, the touch step
 * tracks the finger, and on release it either enters loading or snaps back. The offset and loading
 * fields are shared by every step. setLoadView must be called before any loading or dragging,
 * because the touch steps and setLoading use the view.
 */
package com.talvofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.talvofen.view.util.LoadView;

/**
 * Pull-up-to-load container: when its list can't scroll further down, pulling it up by at least
 * the load height shows the LoadView and asks the listener for more; setLoading(false) puts the
 * list back. With setData(false) (nothing more) the pull only shows the "no more" state.
 */
public class QRefreshLayout extends FrameLayout {
    public interface OnLoadListener {
        void onLoadMore();
    }

    /**
     * The least upward drag, in pixels, before the layout takes the gesture from its child.
     */
    private final int touchSlop;
    private OnLoadListener listener;
    private LoadView loadView;
    /**
     * Pixels. This is both the LoadView's height and the offset a pull must reach to trigger a
     * load.
     */
    private int loadHeight = 150;
    private int pullHeight = 200;
    private boolean hasMore = true;
    private boolean loading;
    private boolean supportRefreshing;
    private boolean canSecondFloor;
    private float downY;
    /**
     * How far the content is pushed up, from 0 to pullHeight. The LoadView shows by the same
     * amount.
     */
    private float offset;

    public QRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void setLoadHeight(int height) {
        loadHeight = height;
    }

    /** The farthest the list follows the finger. */
    public void setPullToRefreshHeight(int height) {
        pullHeight = height;
    }

    /** Pull-down refreshing and its second floor are not offered by this layout; both stay off. */
    public void setSupportRefreshing(boolean support) {
        supportRefreshing = support;
    }

    public void setIsCanSecondFloor(boolean can) {
        canSecondFloor = can;
    }

    /**
     * Replaces any previous LoadView and parks it just below the bottom edge, fully hidden. Its
     * height is fixed here, so calling setLoadHeight later does not resize it.
     */
    public void setLoadView(LoadView view) {
        if (loadView != null) removeView(loadView);
        loadView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, loadHeight, Gravity.BOTTOM));
        view.setTranslationY(loadHeight);
        view.onReset();
    }

    /** Whether there is more to load. */
    public void setData(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The LoadView must already be set, since both branches call it. Both moves happen at once,
     * with no animation.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            move(loadHeight);
            loadView.onLoading();
        } else {
            move(0);
            loadView.onReset();
        }
    }

    /**
     * Returns the first child that is not the LoadView. The layout must hold such a child, or move
     * would fail on the null.
     */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != loadView) return getChildAt(i);
        }
        return null;
    }

    /**
     * Content moves up by o while the LoadView rises from loadHeight to loadHeight - o. For
     * example, with loadHeight 150 and o 150, the LoadView sits at 0 and is fully visible.
     */
    private void move(float o) {
        offset = o;
        target().setTranslationY(-o);
        loadView.setTranslationY(loadHeight - o);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Remembered so the next moves can be measured against the slop.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !loading && loadView != null
                && downY - ev.getY() > touchSlop && !target().canScrollVertically(1)) {
            // Resetting here makes onTouchEvent measure from the point of interception, so the
            // content does not jump by the slop distance.
            downY = ev.getY();
            // Chooses which state the LoadView shows for this pull: preparing a load, or the
            // no-more state.
            if (hasMore) loadView.onPrepare(); else loadView.setRefresh(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While loading, or with no LoadView, touches are not consumed.
        if (loadView == null || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float sum = downY - ev.getY();
                // The content follows at half the finger's distance, capped at pullHeight. With
                // the defaults, a 240 px drag gives offset 120, which is below the 150 threshold.
                // A 400 px drag gives 200, which is capped and past the threshold.
                move(Math.max(0, Math.min(sum / 2, pullHeight)));
                loadView.onMove(offset, sum, loadHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A load starts only when the pull reached loadHeight and there is more data. Any
                // other release snaps straight back.
                if (offset >= loadHeight && hasMore) {
                    // State is set before the listener runs, so a listener that calls
                    // setLoading(false) right away ends in the reset state.
                    setLoading(true);
                    if (listener != null) listener.onLoadMore();
                } else {
                    setLoading(false);
                }
                break;
        }
        // Claims every event of the gesture so that the matching UP still arrives here.
        return true;
    }
}
