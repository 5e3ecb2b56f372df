/*
 * Holds the views of the weight-record layout: a text view and an expandable list. inflate builds
 * the tree with no parent and hands the root to bind, which casts it to ConstraintLayout. The
 * constructor then finds both children once by id and keeps them in final fields.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talvofen.imewear.R;

/** View binding of R.layout.activity_weight_record: one field per view id that the screen reads. */
public final class ActivityWeightRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ExpandableListView expandableListView;

    private ActivityWeightRecordBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        textView = root.findViewById(R.id.text_view);
        // findViewById returns null for an id absent from the tree, and that null is stored
        // unchecked.
        expandableListView = root.findViewById(R.id.expandable_list_view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_weight_record, null, false));
    }

    @NonNull
    public static ActivityWeightRecordBinding bind(@NonNull View rootView) {
        return new ActivityWeightRecordBinding((ConstraintLayout) rootView);
    }
}
