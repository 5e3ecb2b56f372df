/*
 * Keeps a SwipeMenuLayout in a public, non-final rootView field; getRoot returns that field as it
 * stands at call time.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvofen.imewear.view.SwipeMenuLayout;

public final class ItemContactBinding implements ViewBinding {
    @NonNull
    public SwipeMenuLayout rootView;

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }
}
