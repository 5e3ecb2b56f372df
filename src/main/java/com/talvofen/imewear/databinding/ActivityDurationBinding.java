/*
 * Binds the activity_duration layout to final typed fields, each found by findViewById in the
 * private constructor. bind is the only way to run that constructor, and inflate calls bind with a
 * root built without a parent or attachment. The field titleBar is not a view but a nested
 * HealthDataHeadBinding made from the view with id title_bar. Besides text fields, the layout
 * gives a ScatterDayChartView, a ScatterWeekChartView, two LinearLayout groups and a SeekBar.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talvofen.imewear.R;
import com.talvofen.imewear.view.ScatterDayChartView;
import com.talvofen.imewear.view.ScatterWeekChartView;

/** View binding of R.layout.activity_duration: one field per view id that the screen reads. */
public final class ActivityDurationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a binding for the view with id title_bar, not a view itself; reach that view's
     * children through it.
     */
    @NonNull
    public final HealthDataHeadBinding titleBar;
    @NonNull
    public final TextView tvSelectedTime;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final ScatterDayChartView dayChart;
    @NonNull
    public final ScatterWeekChartView barChart;
    @NonNull
    public final LinearLayout layoutDayGoal;
    @NonNull
    public final TextView tvTodayTotal;
    @NonNull
    public final TextView tvTarget;
    @NonNull
    public final SeekBar progressTarget;
    @NonNull
    public final LinearLayout layoutPeriodSummary;
    @NonNull
    public final TextView tvPeriodTotal;
    @NonNull
    public final TextView tvAverage;

    /**
     * The lookups are independent and are not checked. findViewById returns null for an id it
     * cannot find under root, and that value becomes the field.
     */
    private ActivityDurationBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        // HealthDataHeadBinding.bind receives whatever view title_bar resolves to.
        titleBar = HealthDataHeadBinding.bind(root.findViewById(R.id.title_bar));
        tvSelectedTime = root.findViewById(R.id.tv_selected_time);
        tvDuration = root.findViewById(R.id.tv_duration);
        // The day chart and the week chart are held together under different ids. The field
        // barChart has the type ScatterWeekChartView, so it must be used with that class's
        // methods.
        dayChart = root.findViewById(R.id.day_chart);
        barChart = root.findViewById(R.id.bar_chart);
        layoutDayGoal = root.findViewById(R.id.layout_day_goal);
        tvTodayTotal = root.findViewById(R.id.tv_today_total);
        tvTarget = root.findViewById(R.id.tv_target);
        // progressTarget is typed as a SeekBar, matching the view stored under
        // R.id.progress_target.
        progressTarget = root.findViewById(R.id.progress_target);
        layoutPeriodSummary = root.findViewById(R.id.layout_period_summary);
        tvPeriodTotal = root.findViewById(R.id.tv_period_total);
        tvAverage = root.findViewById(R.id.tv_average);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the layout root detached, without LayoutParams from its
        // root-tag attributes.
        return bind(inflater.inflate(R.layout.activity_duration, null, false));
    }

    @NonNull
    public static ActivityDurationBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ActivityDurationBinding((ConstraintLayout) rootView);
    }
}
