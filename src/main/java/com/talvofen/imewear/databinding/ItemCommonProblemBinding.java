/*
 * Exposes a public, reassignable ConstraintLayout field, and getRoot returns whatever it holds
 * when getRoot is called.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCommonProblemBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
