/*
 * Binds the views of the activity_clover layout to typed final fields, so callers can reach them
 * without repeated findViewById calls. A caller either inflates the layout through one of the two
 * inflate methods, which pass the new root to bind, or calls bind directly on a view tree already
 * inflated from that layout. bind looks up each required child in a fixed order and builds the
 * instance only when every one is present. The first missing id ends the search and becomes a
 * NullPointerException naming that resource. The resulting object only holds references: it keeps
 * no other state and never changes the views.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.DayBarChartView;
import com.talvofen.imewear.view.HealthCircleBarView;
import com.talvofen.imewear.view.ScatterDayChartView;
import com.talvofen.view.TitleView2;

public final class ActivityCloverBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout there; getRoot returns it, so
   * it is what a caller places on screen.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from id scatter_day_chart1; the field name and the id differ, so renaming one does not
   * touch the other.
   */
  @NonNull
  public final ScatterDayChartView stepChart;

  /**
   * Filled from id scatter_day_chart2.
   */
  @NonNull
  public final ScatterDayChartView calorieChart;

  /**
   * Filled from id day_bar_chart, the one DayBarChartView here; the other three charts are
   * ScatterDayChartView.
   */
  @NonNull
  public final DayBarChartView standChart;

  /**
   * Filled from id scatter_day_chart3, though it is declared after standChart; field order follows
   * the constructor, not the id numbers.
   */
  @NonNull
  public final ScatterDayChartView durationChart;

  /**
   * layoutConsumption, layoutDuration and layoutStand come from panel_layout1, panel_layout2 and
   * panel_layout3, which is why the plainly numbered panel fields start at panelLayout4.
   */
  @NonNull
  public final ConstraintLayout layoutConsumption;

  @NonNull
  public final ConstraintLayout layoutDuration;

  @NonNull
  public final ConstraintLayout layoutStand;

  @NonNull
  public final ConstraintLayout panelLayout4;

  @NonNull
  public final ConstraintLayout panelLayout5;

  /**
   * Looked up between panel_layout5 and panel_layout6, matching its place in the constructor's
   * parameter list.
   */
  @NonNull
  public final LinearLayout linearSection;

  @NonNull
  public final ConstraintLayout panelLayout6;

  @NonNull
  public final ConstraintLayout panelLayout7;

  @NonNull
  public final ConstraintLayout panelLayout8;

  @NonNull
  public final ConstraintLayout panelLayout9;

  @NonNull
  public final ConstraintLayout panelLayout10;

  @NonNull
  public final ConstraintLayout panelLayout11;

  @NonNull
  public final ConstraintLayout panelLayout12;

  @NonNull
  public final ImageView imageIcon1;

  @NonNull
  public final ImageView imageIcon2;

  @NonNull
  public final ImageView imageIcon3;

  @NonNull
  public final ImageView imageIcon4;

  /**
   * Typed only as View, so the binding makes no assumption about which widget class the layout
   * uses for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearBlock1;

  @NonNull
  public final LinearLayout linearBlock2;

  @NonNull
  public final LinearLayout linearBlock3;

  /**
   * Filled from id health_circle_bar.
   */
  @NonNull
  public final HealthCircleBarView ringView;

  /**
   * Filled from id recycler_list; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvWeek;

  /**
   * tvDate through tvStandTime map in order onto text_label1 through text_label17, so tvStepValue,
   * for example, is text_label10.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTotalStep;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieTarget;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExerciseTarget;

  @NonNull
  public final TextView tvStand;

  @NonNull
  public final TextView tvStandTarget;

  @NonNull
  public final TextView tvStepValue;

  @NonNull
  public final TextView tvStepTime;

  @NonNull
  public final TextView tvCalorieValue;

  @NonNull
  public final TextView tvCalorieTime;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvStandValue;

  @NonNull
  public final TextView tvStandTime;

  /**
   * textLabel18 to textLabel23 keep the numbering of text_label18 to text_label23 directly.
   */
  @NonNull
  public final TextView textLabel18;

  @NonNull
  public final TextView textLabel19;

  @NonNull
  public final TextView textLabel20;

  @NonNull
  public final TextView textLabel21;

  @NonNull
  public final TextView textLabel22;

  @NonNull
  public final TextView textLabel23;

  /**
   * Filled from id title_view; its type comes from the com.talvofen.view package rather than this
   * module's view package.
   */
  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final TextView textFooter1;

  @NonNull
  public final TextView textFooter2;

  /**
   * Only stores the given references and does no lookup or null check of its own, so the NonNull
   * marks are the only guard. Many parameters share a type and are matched by position alone:
   * swapping two TextView arguments still compiles but points the fields at the wrong views, which
   * is why bind passes them in exactly the declared order.
   */
  public ActivityCloverBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ScatterDayChartView stepChart, @NonNull ScatterDayChartView calorieChart,
      @NonNull DayBarChartView standChart, @NonNull ScatterDayChartView durationChart,
      @NonNull ConstraintLayout layoutConsumption, @NonNull ConstraintLayout layoutDuration,
      @NonNull ConstraintLayout layoutStand, @NonNull ConstraintLayout panelLayout4,
      @NonNull ConstraintLayout panelLayout5, @NonNull LinearLayout linearSection,
      @NonNull ConstraintLayout panelLayout6, @NonNull ConstraintLayout panelLayout7,
      @NonNull ConstraintLayout panelLayout8, @NonNull ConstraintLayout panelLayout9,
      @NonNull ConstraintLayout panelLayout10, @NonNull ConstraintLayout panelLayout11,
      @NonNull ConstraintLayout panelLayout12, @NonNull ImageView imageIcon1,
      @NonNull ImageView imageIcon2, @NonNull ImageView imageIcon3, @NonNull ImageView imageIcon4,
      @NonNull View divider, @NonNull LinearLayout linearBlock1, @NonNull LinearLayout linearBlock2,
      @NonNull LinearLayout linearBlock3, @NonNull HealthCircleBarView ringView,
      @NonNull RecyclerView rvWeek, @NonNull TextView tvDate,
      @NonNull TextView tvTotalStep, @NonNull TextView tvTotalDistance, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieTarget, @NonNull TextView tvDuration, @NonNull TextView tvExerciseTarget,
      @NonNull TextView tvStand, @NonNull TextView tvStandTarget, @NonNull TextView tvStepValue,
      @NonNull TextView tvStepTime, @NonNull TextView tvCalorieValue, @NonNull TextView tvCalorieTime,
      @NonNull TextView tvDurationValue, @NonNull TextView tvDurationTime, @NonNull TextView tvStandValue,
      @NonNull TextView tvStandTime, @NonNull TextView textLabel18, @NonNull TextView textLabel19,
      @NonNull TextView textLabel20, @NonNull TextView textLabel21, @NonNull TextView textLabel22,
      @NonNull TextView textLabel23, @NonNull TitleView2 titleView, @NonNull TextView textFooter1,
      @NonNull TextView textFooter2) {
    this.rootLayout = rootLayout;
    this.stepChart = stepChart;
    this.calorieChart = calorieChart;
    this.standChart = standChart;
    this.durationChart = durationChart;
    this.layoutConsumption = layoutConsumption;
    this.layoutDuration = layoutDuration;
    this.layoutStand = layoutStand;
    this.panelLayout4 = panelLayout4;
    this.panelLayout5 = panelLayout5;
    this.linearSection = linearSection;
    this.panelLayout6 = panelLayout6;
    this.panelLayout7 = panelLayout7;
    this.panelLayout8 = panelLayout8;
    this.panelLayout9 = panelLayout9;
    this.panelLayout10 = panelLayout10;
    this.panelLayout11 = panelLayout11;
    this.panelLayout12 = panelLayout12;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.imageIcon4 = imageIcon4;
    this.divider = divider;
    this.linearBlock1 = linearBlock1;
    this.linearBlock2 = linearBlock2;
    this.linearBlock3 = linearBlock3;
    this.ringView = ringView;
    this.rvWeek = rvWeek;
    this.tvDate = tvDate;
    this.tvTotalStep = tvTotalStep;
    this.tvTotalDistance = tvTotalDistance;
    this.tvCalorie = tvCalorie;
    this.tvCalorieTarget = tvCalorieTarget;
    this.tvDuration = tvDuration;
    this.tvExerciseTarget = tvExerciseTarget;
    this.tvStand = tvStand;
    this.tvStandTarget = tvStandTarget;
    this.tvStepValue = tvStepValue;
    this.tvStepTime = tvStepTime;
    this.tvCalorieValue = tvCalorieValue;
    this.tvCalorieTime = tvCalorieTime;
    this.tvDurationValue = tvDurationValue;
    this.tvDurationTime = tvDurationTime;
    this.tvStandValue = tvStandValue;
    this.tvStandTime = tvStandTime;
    this.textLabel18 = textLabel18;
    this.textLabel19 = textLabel19;
    this.textLabel20 = textLabel20;
    this.textLabel21 = textLabel21;
    this.textLabel22 = textLabel22;
    this.textLabel23 = textLabel23;
    this.titleView = titleView;
    this.textFooter1 = textFooter1;
    this.textFooter2 = textFooter2;
  }

  /**
   * Returns the layout root held since construction, the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no parent
   * LayoutParams and the caller must add the root to a container itself.
   */
  @NonNull
  public static ActivityCloverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called
   * whenever the flag is true.
   */
  @NonNull
  public static ActivityCloverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the new root, and bind needs the root. The parent is still passed so the root gets
    // LayoutParams generated from it.
    View root = inflater.inflate(R.layout.activity_clover, parent, false);
    // Attaching is done by hand after inflation, which keeps the returned view the layout root in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id; when attachToParent is true, the
    // root has already been added to parent by that point and stays there.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from activity_clover, whether through inflate or not. The root
   * must be a ConstraintLayout, or the cast in the return throws ClassCastException after all
   * lookups have succeeded.
   */
  @NonNull
  public static ActivityCloverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving the labelled block by break skips the return and reaches the throw below with id
    // still set to the lookup that failed. Example: if scatter_day_chart1 and text_label5 are both
    // absent, the first check breaks at once, id holds scatter_day_chart1, and text_label5 is
    // never tried, so only the first gap in lookup order is reported.
    missingId: {
      id = R.id.scatter_day_chart1;
      ScatterDayChartView stepChart = ViewBindings.findChildViewById(rootView, id);
      if (stepChart == null) {
        break missingId;
      }

      id = R.id.scatter_day_chart2;
      ScatterDayChartView calorieChart = ViewBindings.findChildViewById(rootView, id);
      if (calorieChart == null) {
        break missingId;
      }

      // The target type is inferred from the local variable, so a view of another class under this
      // id fails with ClassCastException at this assignment rather than yielding null.
      id = R.id.day_bar_chart;
      DayBarChartView standChart = ViewBindings.findChildViewById(rootView, id);
      if (standChart == null) {
        break missingId;
      }

      id = R.id.scatter_day_chart3;
      ScatterDayChartView durationChart = ViewBindings.findChildViewById(rootView, id);
      if (durationChart == null) {
        break missingId;
      }

      // panel_layout1 to panel_layout3 feed the named layout fields, in that order.
      id = R.id.panel_layout1;
      ConstraintLayout layoutConsumption = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsumption == null) {
        break missingId;
      }

      id = R.id.panel_layout2;
      ConstraintLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.panel_layout3;
      ConstraintLayout layoutStand = ViewBindings.findChildViewById(rootView, id);
      if (layoutStand == null) {
        break missingId;
      }

      id = R.id.panel_layout4;
      ConstraintLayout panelLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout4 == null) {
        break missingId;
      }

      id = R.id.panel_layout5;
      ConstraintLayout panelLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout5 == null) {
        break missingId;
      }

      id = R.id.linear_section;
      LinearLayout linearSection = ViewBindings.findChildViewById(rootView, id);
      if (linearSection == null) {
        break missingId;
      }

      id = R.id.panel_layout6;
      ConstraintLayout panelLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout6 == null) {
        break missingId;
      }

      id = R.id.panel_layout7;
      ConstraintLayout panelLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout7 == null) {
        break missingId;
      }

      id = R.id.panel_layout8;
      ConstraintLayout panelLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout8 == null) {
        break missingId;
      }

      id = R.id.panel_layout9;
      ConstraintLayout panelLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout9 == null) {
        break missingId;
      }

      id = R.id.panel_layout10;
      ConstraintLayout panelLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout10 == null) {
        break missingId;
      }

      id = R.id.panel_layout11;
      ConstraintLayout panelLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout11 == null) {
        break missingId;
      }

      id = R.id.panel_layout12;
      ConstraintLayout panelLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout12 == null) {
        break missingId;
      }

      id = R.id.image_icon1;
      ImageView imageIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon1 == null) {
        break missingId;
      }

      id = R.id.image_icon2;
      ImageView imageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.image_icon3;
      ImageView imageIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = R.id.image_icon4;
      ImageView imageIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon4 == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, so only an absent id can stop it here.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.linear_block1;
      LinearLayout linearBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (linearBlock1 == null) {
        break missingId;
      }

      id = R.id.linear_block2;
      LinearLayout linearBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (linearBlock2 == null) {
        break missingId;
      }

      id = R.id.linear_block3;
      LinearLayout linearBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (linearBlock3 == null) {
        break missingId;
      }

      id = R.id.health_circle_bar;
      HealthCircleBarView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView rvWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvWeek == null) {
        break missingId;
      }

      // From here the text_label ids are read in ascending order, 1 through 23, which fixes which
      // missing label is reported first.
      id = R.id.text_label1;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.text_label2;
      TextView tvTotalStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStep == null) {
        break missingId;
      }

      id = R.id.text_label3;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.text_label4;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.text_label5;
      TextView tvCalorieTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieTarget == null) {
        break missingId;
      }

      id = R.id.text_label6;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.text_label7;
      TextView tvExerciseTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseTarget == null) {
        break missingId;
      }

      id = R.id.text_label8;
      TextView tvStand = ViewBindings.findChildViewById(rootView, id);
      if (tvStand == null) {
        break missingId;
      }

      id = R.id.text_label9;
      TextView tvStandTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvStandTarget == null) {
        break missingId;
      }

      id = R.id.text_label10;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.text_label11;
      TextView tvStepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTime == null) {
        break missingId;
      }

      id = R.id.text_label12;
      TextView tvCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieValue == null) {
        break missingId;
      }

      id = R.id.text_label13;
      TextView tvCalorieTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieTime == null) {
        break missingId;
      }

      id = R.id.text_label14;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.text_label15;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.text_label16;
      TextView tvStandValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStandValue == null) {
        break missingId;
      }

      id = R.id.text_label17;
      TextView tvStandTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStandTime == null) {
        break missingId;
      }

      id = R.id.text_label18;
      TextView textLabel18 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel18 == null) {
        break missingId;
      }

      id = R.id.text_label19;
      TextView textLabel19 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel19 == null) {
        break missingId;
      }

      id = R.id.text_label20;
      TextView textLabel20 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel20 == null) {
        break missingId;
      }

      id = R.id.text_label21;
      TextView textLabel21 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel21 == null) {
        break missingId;
      }

      id = R.id.text_label22;
      TextView textLabel22 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel22 == null) {
        break missingId;
      }

      id = R.id.text_label23;
      TextView textLabel23 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel23 == null) {
        break missingId;
      }

      // title_view is fetched after all text labels; a layout missing both text_label23 and
      // title_view reports text_label23.
      id = R.id.title_view;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text_footer1;
      TextView textFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (textFooter1 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 53 views were found.
      id = R.id.text_footer2;
      TextView textFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (textFooter2 == null) {
        break missingId;
      }

      // The cast uses rootView itself, not a looked-up child, so the root's own id is never
      // checked.
      return new ActivityCloverBinding((ConstraintLayout) rootView, stepChart,
          calorieChart, standChart, durationChart, layoutConsumption, layoutDuration, layoutStand,
          panelLayout4, panelLayout5, linearSection, panelLayout6, panelLayout7, panelLayout8,
          panelLayout9, panelLayout10, panelLayout11, panelLayout12, imageIcon1, imageIcon2,
          imageIcon3, imageIcon4, divider, linearBlock1, linearBlock2, linearBlock3, ringView,
          rvWeek, tvDate, tvTotalStep, tvTotalDistance, tvCalorie, tvCalorieTarget, tvDuration,
          tvExerciseTarget, tvStand, tvStandTarget, tvStepValue, tvStepTime, tvCalorieValue, tvCalorieTime,
          tvDurationValue, tvDurationTime, tvStandValue, tvStandTime, textLabel18, textLabel19, textLabel20,
          textLabel21, textLabel22, textLabel23, titleView, textFooter1, textFooter2);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a missing view surface at bind time instead of at the first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
