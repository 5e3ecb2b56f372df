/*
 * Keeps a SquareRelativeLayout root in a public, non-final field, and getRoot returns whatever
 * that field holds at call time.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class GvFilterImageBinding implements ViewBinding {
    @NonNull
    public SquareRelativeLayout rootView;

    @Override
    @NonNull
    public SquareRelativeLayout getRoot() {
        return rootView;
    }
}
