/*
 * Binds the body temperature screen's layout to final typed fields in one pass of findViewById
 * calls inside the private constructor. inflate builds the layout with no parent and passes its
 * root to bind, which casts it to ConstraintLayout and runs the constructor; no other path creates
 * an instance. The layout holds a ScatterDayChartView2, a BarChartView, a button, a nested
 * HealthDataHeadBinding for the head view, and numbered text fields. Each numbered field takes the
 * id with the same number, for example textView15 from R.id.text_view_15.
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

/** View binding of R.layout.activity_body_temperature: one field per view id that the screen reads. */
public final class ActivityBodyTemperatureBinding implements ViewBinding {
    /**
     * This is the root cast from the inflated view, and every other field is found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TitleView2 titleView;
    @NonNull
    public final HealthDataHeadBinding healthDataHead;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final ScatterDayChartView2 scatterChart;
    @NonNull
    public final BarChartView barChart;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final Button actionButton;

    /**
     * The lookups do not depend on each other, so their order can change freely. A null from
     * findViewById, which it returns for an id it cannot find under root, is stored unchecked.
     */
    private ActivityBodyTemperatureBinding(@NonNull ConstraintLayout root) {
        rootLayout = root;
        titleView = root.findViewById(R.id.title_view);
        // The head view is wrapped by HealthDataHeadBinding.bind, so its children are reached
        // through healthDataHead and have no fields here.
        healthDataHead = HealthDataHeadBinding.bind(root.findViewById(R.id.health_data_head));
        textView15 = root.findViewById(R.id.text_view_15);
        textView14 = root.findViewById(R.id.text_view_14);
        textView16 = root.findViewById(R.id.text_view_16);
        // The scatter chart and the bar chart are separate views with separate ids. Both are held
        // at once, whichever of them the screen shows.
        scatterChart = root.findViewById(R.id.scatter_chart);
        barChart = root.findViewById(R.id.bar_chart);
        textView12 = root.findViewById(R.id.text_view_12);
        textView13 = root.findViewById(R.id.text_view_13);
        textView1 = root.findViewById(R.id.text_view_1);
        textView4 = root.findViewById(R.id.text_view_4);
        textView6 = root.findViewById(R.id.text_view_6);
        textView8 = root.findViewById(R.id.text_view_8);
        textView9 = root.findViewById(R.id.text_view_9);
        textView11 = root.findViewById(R.id.text_view_11);
        actionButton = root.findViewById(R.id.action_button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This returns the stored root unchanged, so repeated calls give the same view.
        return rootLayout;
    }

    @NonNull
    public static ActivityBodyTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means no parent supplies LayoutParams and nothing is
        // attached; the caller decides where the returned root goes.
        return bind(inflater.inflate(R.layout.activity_body_temperature, null, false));
    }

    @NonNull
    public static ActivityBodyTemperatureBinding bind(@NonNull View rootView) {
        // A root of any other type than ConstraintLayout throws ClassCastException at this cast.
        return new ActivityBodyTemperatureBinding((ConstraintLayout) rootView);
    }
}
