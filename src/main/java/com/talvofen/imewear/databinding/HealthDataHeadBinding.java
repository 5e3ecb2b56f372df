/*
 * Wraps an already inflated tree whose root is a ConstraintLayout and exposes a TabLayout and a
 * date TextView found by ID. There is no inflate method, so bind is the only way in, and a missing
 * child stops it with a NullPointerException naming that resource.
 */
package com.talvofen.imewear.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class HealthDataHeadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView dateText;

    public HealthDataHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
            @NonNull TextView dateText) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthDataHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The tabs are looked up first, so if both views are absent the error reports the tabs
            // ID.
            id = 2131297349;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = 2131297510;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after both lookups, so a root of another type throws
            // ClassCastException only when both children exist.
            return new HealthDataHeadBinding((ConstraintLayout) rootView, tabs, dateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
