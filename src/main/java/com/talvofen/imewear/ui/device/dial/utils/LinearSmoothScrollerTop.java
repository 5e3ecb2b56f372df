/*
 * A smooth scroller that ends vertical scrolls with the target's top aligned to the list's top,
 * and sets its speed from screen density.
 */
package com.talvofen.imewear.ui.device.dial.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearSmoothScrollerTop extends LinearSmoothScroller {
    
    /**
     * This field is public, so it can be changed before the scroll starts; SNAP_TO_START aligns
     * the target with the top edge.
     */
    public int verticalSnapPreference = SNAP_TO_START;

    public LinearSmoothScrollerTop(Context context) {
        super(context);
    }

    /**
     * 可以设置RecyclerView滚动速度
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is milliseconds per pixel, which works out to 25 ms per inch. At 440 dpi that
        // is about 0.057 ms per pixel, so 1000 px takes roughly 57 ms.
        return 25f / displayMetrics.densityDpi;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return super.getHorizontalSnapPreference();
    }

    @Override
    public int getVerticalSnapPreference() {
        return verticalSnapPreference;
    }

}
