/*
 * Holds the views of the weight day-record layout: a title, one text view and a list. inflate
 * builds the tree with no parent and passes its root to bind, which casts it to ConstraintLayout
 * and calls the constructor. The constructor resolves the three child views once by id.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

/** View binding of R.layout.activity_weight_day_record: one field per view id that the screen reads. */
public final class ActivityWeightDayRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TitleView2 titleView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityWeightDayRecordBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        titleView = root.findViewById(R.id.title_view);
        textView = root.findViewById(R.id.text_view);
        // The RecyclerView is only looked up here. The screen that owns this binding must set its
        // adapter and layout manager before it can show rows.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWeightDayRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_weight_day_record, null, false));
    }

    @NonNull
    public static ActivityWeightDayRecordBinding bind(@NonNull View rootView) {
        return new ActivityWeightDayRecordBinding((ConstraintLayout) rootView);
    }
}
