/*
 * Holds the views of the weight screen: a title, a nested header binding, text fields, a seek bar,
 * a chart view and two buttons. inflate builds the tree without a parent and hands the root to
 * bind, which casts it to ConstraintLayout and calls the constructor. The constructor resolves
 * every field once by id, and the fields are final, so the same view objects serve the whole life
 * of the binding.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;
import com.talvofen.view.chart.WeightChartView;

/** View binding of R.layout.activity_weight: one field per view id that the screen reads. */
public final class ActivityWeightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TitleView2 titleView;
    @NonNull
    public final HealthDataHeadBinding healthDataHead;
    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView tvLastWeightBmiResult;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final LinearLayout layout4;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LinearLayout layout3;
    @NonNull
    public final WeightChartView weightChartView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView tvAvgWeightStatus;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final TextView tvWeightRange;
    @NonNull
    public final TextView tvBmiRange;
    @NonNull
    public final Button button;

    /**
     * Each findViewById result is typed by the field it is assigned to, so a view of another class
     * under that id fails here with a ClassCastException. An id that isn't in the tree yields
     * null, which is stored unchecked.
     */
    private ActivityWeightBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        titleView = root.findViewById(R.id.title_view);
        // The header is an included layout: its root is found by the id health_data_head and
        // wrapped in its own binding. Its inner views are therefore reached through
        // healthDataHead, not through fields of this class, and a null root is passed on to
        // HealthDataHeadBinding.bind as is.
        healthDataHead = HealthDataHeadBinding.bind(root.findViewById(R.id.health_data_head));
        layout2 = root.findViewById(R.id.layout_2);
        textView6 = root.findViewById(R.id.text_view_6);
        textView7 = root.findViewById(R.id.text_view_7);
        textView10 = root.findViewById(R.id.text_view_10);
        textView8 = root.findViewById(R.id.text_view_8);
        tvLastWeightBmiResult = root.findViewById(R.id.tv_last_weight_bmi_result);
        divider = root.findViewById(R.id.divider);
        linearLayout5 = root.findViewById(R.id.linear_layout_5);
        textView12 = root.findViewById(R.id.text_view_12);
        textView15 = root.findViewById(R.id.text_view_15);
        layout4 = root.findViewById(R.id.layout_4);
        textView18 = root.findViewById(R.id.text_view_18);
        textView13 = root.findViewById(R.id.text_view_13);
        textView14 = root.findViewById(R.id.text_view_14);
        seekBar = root.findViewById(R.id.seek_bar);
        secondButton = root.findViewById(R.id.second_button);
        layout3 = root.findViewById(R.id.layout_3);
        // WeightChartView is a custom view class, so the layout must declare that class under this
        // id for the implicit cast to hold.
        weightChartView = root.findViewById(R.id.weight_chart_view);
        textView2 = root.findViewById(R.id.text_view_2);
        textView1 = root.findViewById(R.id.text_view_1);
        textView11 = root.findViewById(R.id.text_view_11);
        tvAvgWeightStatus = root.findViewById(R.id.tv_avg_weight_status);
        linearLayout4 = root.findViewById(R.id.linear_layout_4);
        tvWeightRange = root.findViewById(R.id.tv_weight_range);
        tvBmiRange = root.findViewById(R.id.tv_bmi_range);
        button = root.findViewById(R.id.button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from the XML are not applied at
        // inflation.
        return bind(inflater.inflate(R.layout.activity_weight, null, false));
    }

    @NonNull
    public static ActivityWeightBinding bind(@NonNull View rootView) {
        // The cast needs the layout's top element to be a ConstraintLayout, and any other root
        // fails here with a ClassCastException.
        return new ActivityWeightBinding((ConstraintLayout) rootView);
    }
}
