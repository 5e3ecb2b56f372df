/*
 * getRoot hands back whatever ConstraintLayout the public, non-final rootView field holds at the
 * time getRoot is called.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDeviceFuncListBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
