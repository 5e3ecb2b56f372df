package com.talvofen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Footer of QRefreshLayout, told the states of a pull-up-to-load.
 */
public abstract class LoadView extends FrameLayout {
    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pull has started and more can be loaded. */
    public abstract void onPrepare();

    public abstract void onMove(float offsetY, float sumOffsetY, float levelOffsetY);

    public abstract void onLoading();

    public abstract void onReset();

    /** false: nothing more to load. */
    public abstract void setRefresh(boolean refreshing);
}
