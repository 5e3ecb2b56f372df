/*
 * getRoot returns the current value of the public, non-final LinearLayoutCompat field rootView,
 * whatever was last assigned to it.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemContactManagementBinding implements ViewBinding {
    @NonNull
    public LinearLayoutCompat rootView;

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
