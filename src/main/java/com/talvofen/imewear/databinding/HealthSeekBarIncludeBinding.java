/*
 * Keeps a ConstraintLayout root in a public, reassignable field, and getRoot hands back whatever
 * that field currently holds.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HealthSeekBarIncludeBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
