/*
 * getRoot returns the ConstraintLayout currently stored in the public, non-final rootView field,
 * reading it fresh on each call.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCloverWeekBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
