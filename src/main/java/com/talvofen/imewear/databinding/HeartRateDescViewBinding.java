/*
 * getRoot returns the current value of the public, non-final ConstraintLayout field rootView,
 * whatever was last assigned to it.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeartRateDescViewBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
