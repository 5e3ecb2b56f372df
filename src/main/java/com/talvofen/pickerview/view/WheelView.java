package com.talvofen.pickerview.view;

import android.content.Context;

import com.talvofen.view.looview.LoopView;

/**
 * One column of the date picker.
 */
public class WheelView extends LoopView {
    /** How the lines around the selected row are drawn; NULL draws none. */
    public enum WheelViewType {
        FILL, WRAP, NULL
    }

    public WheelView(Context context) {
        super(context);
    }
}
