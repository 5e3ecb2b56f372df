/*
 * Abstract header view for a pull-down refresh. It holds no fields or logic of its own and only
 * extends FrameLayout, so each subclass draws its own look for the start, progress, refreshing and
 * finished states.
 */
package com.talvofen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Header of a pull-down-to-refresh, told the states of the pull.
 */
public abstract class RefreshView extends FrameLayout {
    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onStart();

    public abstract void onProgress(float offsetY, float sumOffsetY, float levelOffsetY);

    public abstract void onRefreshing();

    public abstract void onFinish();

    public abstract void setRefresh(boolean refreshing);
}
