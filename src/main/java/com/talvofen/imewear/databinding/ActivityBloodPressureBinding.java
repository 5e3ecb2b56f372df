/*
 * Binds the blood pressure screen's layout to final typed fields, filled by findViewById under the
 * root in the private constructor. inflate builds the layout with no parent and passes the root to
 * bind. bind casts the root to ConstraintLayout and runs the constructor, and it is the only way
 * an instance is made. The numbered text fields follow ids with the same numbers, for example
 * textView16 from R.id.text_view_16. The header is held as a nested HealthDataHeadBinding, not as
 * a view.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talvofen.imewear.R;
import com.talvofen.imewear.view.BloodPressureBarChart;
import com.talvofen.imewear.view.BloodPressureTodayBarChart;
import com.talvofen.view.TitleView2;

/** View binding of R.layout.activity_blood_pressure: one field per view id that the screen reads. */
public final class ActivityBloodPressureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TitleView2 titleView;
    @NonNull
    public final HealthDataHeadBinding header;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final BloodPressureTodayBarChart todayBarChart;
    @NonNull
    public final BloodPressureBarChart barChart;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final Button actionButton;

    /**
     * Every lookup is independent, so their order does not matter. findViewById returns null for
     * an id that is not under root, and that value is stored as it is.
     */
    private ActivityBloodPressureBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        titleView = root.findViewById(R.id.title_view);
        // The view with id header goes to HealthDataHeadBinding.bind, so its child views are
        // reached through that nested binding.
        header = HealthDataHeadBinding.bind(root.findViewById(R.id.header));
        textView16 = root.findViewById(R.id.text_view_16);
        textView7 = root.findViewById(R.id.text_view_7);
        todayBarChart = root.findViewById(R.id.today_bar_chart);
        barChart = root.findViewById(R.id.bar_chart);
        textView5 = root.findViewById(R.id.text_view_5);
        textView2 = root.findViewById(R.id.text_view_2);
        textView10 = root.findViewById(R.id.text_view_10);
        textView8 = root.findViewById(R.id.text_view_8);
        textView14 = root.findViewById(R.id.text_view_14);
        textView12 = root.findViewById(R.id.text_view_12);
        actionButton = root.findViewById(R.id.action_button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This returns the same root the constructor stored, the view whose descendants all the
        // fields point into.
        return rootLayout;
    }

    @NonNull
    public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false returns the layout root detached, with no
        // LayoutParams built from its root-tag attributes.
        return bind(inflater.inflate(R.layout.activity_blood_pressure, null, false));
    }

    @NonNull
    public static ActivityBloodPressureBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the constructor looks up any view.
        return new ActivityBloodPressureBinding((ConstraintLayout) rootView);
    }
}
