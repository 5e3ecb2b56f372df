/*
 * Holds the views of the weight-add layout so a screen can use fields instead of repeated lookups.
 * inflate builds the tree without a parent and passes its root to bind, which casts it to
 * ConstraintLayout and runs the constructor, where each field is resolved once by id.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talvofen.imewear.R;

/** View binding of R.layout.activity_weight_add: one field per view id that the screen reads. */
public final class ActivityWeightAddBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final Button button;

    /**
     * findViewById searches the root and all its descendants and returns null when an id isn't
     * found, and the value is stored as returned, with no check.
     */
    private ActivityWeightAddBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        layout = root.findViewById(R.id.layout);
        textView1 = root.findViewById(R.id.text_view_1);
        layout1 = root.findViewById(R.id.layout_1);
        textView2 = root.findViewById(R.id.text_view_2);
        layout2 = root.findViewById(R.id.layout_2);
        textView3 = root.findViewById(R.id.text_view_3);
        button = root.findViewById(R.id.button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWeightAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no LayoutParams to build, so the root's layout_
        // attributes from the XML are not applied.
        return bind(inflater.inflate(R.layout.activity_weight_add, null, false));
    }

    @NonNull
    public static ActivityWeightAddBinding bind(@NonNull View rootView) {
        return new ActivityWeightAddBinding((ConstraintLayout) rootView);
    }
}
