/*
 * A vertical-list layout manager whose animated scrolls stop with the target item aligned to the
 * start edge. It does this by handing smoothScrollToPosition a LinearSmoothScrollerTop in place of
 * the default scroller.
 */
package com.talvofen.imewear.ui.device.dial.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView平滑滚动，目标项对齐顶部
 */
public class LinearLayoutManagerScrollTop extends LinearLayoutManager {

    public LinearLayoutManagerScrollTop(Context context) {
        super(context);
    }

    /**
     * This constructor signature is the one used when the manager is declared through XML
     * attributes.
     */
    public LinearLayoutManagerScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * The scroller is built from the RecyclerView's context, and the position is set before
     * startSmoothScroll hands the scroller to the layout manager.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScrollerTop(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


}
