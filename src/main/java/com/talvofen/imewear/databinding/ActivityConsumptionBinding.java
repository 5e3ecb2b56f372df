/*
 * Holds a reference to each view of the consumption screen's layout so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind resolves each
 * required child by its numeric ID, wraps the header child in HealthDataHeadBinding, and passes
 * everything to the constructor. The fields are final and set once, and getRoot returns the outer
 * ConstraintLayout that bind was given.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.view.ScatterDayChartView;
import com.talvofen.imewear.view.ScatterWeekChartView;
import com.talvofen.view.TitleView2;

public final class ActivityConsumptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  /**
   * Unlike the other fields this is a nested binding rather than a view; bind builds it from the
   * child found under the header ID, and that header's own views are reached through it.
   */
  @NonNull
  public final HealthDataHeadBinding headBinding;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  /**
   * This class sets no listener on the seek bar or the charts; it only exposes them, so any wiring
   * between them is the caller's job.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ScatterWeekChartView weekChart;

  @NonNull
  public final ScatterDayChartView dayChart;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final TextView labelSixth;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final TextView labelSeventh;

  /**
   * Stores the arguments as given, without checks; bind is the path in this class that ensures
   * they all come from one view tree and are non-null.
   */
  public ActivityConsumptionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull LinearLayout firstLinearLayout,
      @NonNull HealthDataHeadBinding headBinding, @NonNull LinearLayout secondLinearLayout,
      @NonNull LinearLayout thirdLinearLayout, @NonNull SeekBar seekBar,
      @NonNull ScatterWeekChartView weekChart, @NonNull ScatterDayChartView dayChart,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond, @NonNull TextView labelThird,
      @NonNull TextView labelFourth, @NonNull TextView labelFifth, @NonNull TextView labelSixth,
      @NonNull TitleView2 titleView, @NonNull TextView labelSeventh) {
    this.rootLayout = rootLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.headBinding = headBinding;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.seekBar = seekBar;
    this.weekChart = weekChart;
    this.dayChart = dayChart;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.titleView = titleView;
    this.labelSeventh = labelSeventh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as rootView, so its type is fixed by the layout's
    // outer element.
    return rootLayout;
  }

  @NonNull
  public static ActivityConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no container layout
    // parameters and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so the inflater can still use parent to build
    // layout parameters but returns the layout's own top view rather than the parent; bind needs
    // that top view.
    View root = inflater.inflate(2131492903, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumptionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error message names exactly the
    // view that was not found.
    int id;
    // The labelled block gives every missing view one exit: each failed lookup breaks out past the
    // constructor call and falls through to the exception below.
    missingId: {
      id = 2131296468;
      // findChildViewById searches rootView's children, and the result type comes from the
      // variable, so a view of the wrong class fails with ClassCastException rather than the
      // missing-view error.
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296480;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131296530;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131296542;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131296775;
      View headBinding = ViewBindings.findChildViewById(rootView, id);
      if (headBinding == null) {
        break missingId;
      }
      // Runs only after the null check above, so HealthDataHeadBinding.bind receives a real view;
      // any exception it throws is not caught here and leaves this method.
      HealthDataHeadBinding binding_headBinding = HealthDataHeadBinding.bind(headBinding);

      id = 2131296902;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131296905;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = 2131297139;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131297164;
      ScatterWeekChartView weekChart = ViewBindings.findChildViewById(rootView, id);
      if (weekChart == null) {
        break missingId;
      }

      id = 2131297409;
      ScatterDayChartView dayChart = ViewBindings.findChildViewById(rootView, id);
      if (dayChart == null) {
        break missingId;
      }

      id = 2131297454;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131297487;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131297628;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131297690;
      TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = 2131297693;
      TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = 2131297701;
      TextView labelSixth = ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297707;
      TextView labelSeventh = ViewBindings.findChildViewById(rootView, id);
      if (labelSeventh == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; a view of another type
      // throws ClassCastException here, after all the child lookups have succeeded.
      return new ActivityConsumptionBinding((ConstraintLayout) rootView, firstLayout, secondLayout,
          thirdLayout, firstLinearLayout, binding_headBinding, secondLinearLayout,
          thirdLinearLayout, seekBar, weekChart, dayChart, labelFirst, labelSecond, labelThird,
          labelFourth, labelFifth, labelSixth, titleView, labelSeventh);
    }
    // Reached only by a break, with id still holding the failed step's value; for example, if the
    // secondLayout lookup with 2131296480 returns null, that resource's name goes into the
    // message. getResourceName throws Resources.NotFoundException for an ID unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking a required view fails at bind time
    // instead of later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
