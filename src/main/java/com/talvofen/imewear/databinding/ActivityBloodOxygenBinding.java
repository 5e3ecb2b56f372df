/*
 * Binds the blood oxygen screen's layout to typed fields, each filled once by a findViewById
 * lookup in the private constructor. The two static factories run in a chain: inflate builds the
 * layout with no parent and hands its root to bind, and bind casts that root and runs the
 * constructor, so every field is set before an instance is returned. The view with id date_header
 * is not kept as a plain view; it is wrapped in a nested HealthDataHeadBinding.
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
import com.talvofen.imewear.view.BarChartView;
import com.talvofen.imewear.view.ScatterDayChartView2;
import com.talvofen.view.TitleView2;

/** View binding of R.layout.activity_blood_oxygen: one field per view id that the screen reads. */
public final class ActivityBloodOxygenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TitleView2 titleBar;
    @NonNull
    public final HealthDataHeadBinding dateHeader;
    @NonNull
    public final TextView tvSelectedTime;
    @NonNull
    public final TextView tvSelectedValue;
    @NonNull
    public final ScatterDayChartView2 dayChart;
    @NonNull
    public final BarChartView rangeChart;
    @NonNull
    public final TextView tvRange;
    @NonNull
    public final TextView tvMax;
    @NonNull
    public final TextView tvMin;
    @NonNull
    public final TextView tvAverage;
    @NonNull
    public final Button btnMeasure;

    /**
     * Each lookup searches the tree under root, and findViewById returns null for an id it cannot
     * find. The constructor stores whatever comes back and makes no check of its own.
     */
    private ActivityBloodOxygenBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        titleBar = root.findViewById(R.id.title_bar);
        // The view found under R.id.date_header goes to HealthDataHeadBinding.bind, so its
        // children are reached through dateHeader, not through fields of this class.
        dateHeader = HealthDataHeadBinding.bind(root.findViewById(R.id.date_header));
        tvSelectedTime = root.findViewById(R.id.tv_selected_time);
        tvSelectedValue = root.findViewById(R.id.tv_selected_value);
        dayChart = root.findViewById(R.id.day_chart);
        rangeChart = root.findViewById(R.id.range_chart);
        tvRange = root.findViewById(R.id.tv_range);
        tvMax = root.findViewById(R.id.tv_max);
        tvMin = root.findViewById(R.id.tv_min);
        tvAverage = root.findViewById(R.id.tv_average);
        btnMeasure = root.findViewById(R.id.btn_measure);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the root comes back detached, and its
        // root-tag layout attributes have no parent to become LayoutParams.
        return bind(inflater.inflate(R.layout.activity_blood_oxygen, null, false));
    }

    @NonNull
    public static ActivityBloodOxygenBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
        // runs.
        return new ActivityBloodOxygenBinding((ConstraintLayout) rootView);
    }
}
