/*
 * Holds typed references to the views of the stand screen's layout, which is inflated from
 * activity_stand. Both inflate overloads end in bind, which finds each required child by ID in a
 * fixed order, wraps the head block in a HealthDataHeadBinding, and calls the constructor only
 * when every child exists. A missing child makes bind throw a NullPointerException that names the
 * first absent resource, so no partly filled binding is returned.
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

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.DayBarChartView;
import com.talvofen.imewear.view.ScatterWeekChartView;
import com.talvofen.view.TitleView2;

public final class ActivityStandBinding implements ViewBinding {
  /**
   * The root that bind received; bind casts it to ConstraintLayout, so the layout's root must be
   * of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout default1;

  @NonNull
  public final ConstraintLayout layoutDay;

  @NonNull
  public final ConstraintLayout defau;

  @NonNull
  public final LinearLayout layoutPeriod;

  /**
   * A nested binding, not a view: bind wraps the view it finds under this ID with
   * HealthDataHeadBinding.bind. ActivitySleepBinding looks up its head under the same ID literal.
   */
  @NonNull
  public final HealthDataHeadBinding layoutTitle;

  @NonNull
  public final LinearLayout layoutff;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final SeekBar progressStand;

  @NonNull
  public final ScatterWeekChartView periodChart;

  @NonNull
  public final DayBarChartView dayChart;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvStandValue;

  @NonNull
  public final TextView tvDayTotal;

  @NonNull
  public final TextView tvDayTarget;

  @NonNull
  public final TextView textStandBarTip2;

  @NonNull
  public final TextView tvSelectedTime;

  @NonNull
  public final TitleView2 titleView2;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView value2;

  /**
   * Copies each argument into its field without checks; bind is the path that ensures every
   * argument was found, and it passes them in this order.
   */
  public ActivityStandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout default1, @NonNull ConstraintLayout layoutDay,
      @NonNull ConstraintLayout defau, @NonNull LinearLayout layoutPeriod,
      @NonNull HealthDataHeadBinding layoutTitle, @NonNull LinearLayout layoutff,
      @NonNull LinearLayout linearLayout2, @NonNull SeekBar progressStand,
      @NonNull ScatterWeekChartView periodChart, @NonNull DayBarChartView dayChart,
      @NonNull TextView tvAverage, @NonNull TextView tvStandValue,
      @NonNull TextView tvDayTotal, @NonNull TextView tvDayTarget,
      @NonNull TextView textStandBarTip2, @NonNull TextView tvSelectedTime,
      @NonNull TitleView2 titleView2, @NonNull TextView tvTotal, @NonNull TextView value2) {
    this.rootView = rootView;
    this.default1 = default1;
    this.layoutDay = layoutDay;
    this.defau = defau;
    this.layoutPeriod = layoutPeriod;
    this.layoutTitle = layoutTitle;
    this.layoutff = layoutff;
    this.linearLayout2 = linearLayout2;
    this.progressStand = progressStand;
    this.periodChart = periodChart;
    this.dayChart = dayChart;
    this.tvAverage = tvAverage;
    this.tvStandValue = tvStandValue;
    this.tvDayTotal = tvDayTotal;
    this.tvDayTarget = tvDayTarget;
    this.textStandBarTip2 = textStandBarTip2;
    this.tvSelectedTime = tvSelectedTime;
    this.titleView2 = titleView2;
    this.tvTotal = tvTotal;
    this.value2 = value2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build fitting layout parameters; attaching
   * happens by hand, and only when attachToParent is set.
   */
  @NonNull
  public static ActivityStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all of its lookups succeed; the first null lookup stops the search
   * and leads to the exception at the end.
   */
  @NonNull
  public static ActivityStandBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the ID of the failing lookup is still available
    // after a break.
    int id;
    // Each step sets id before its lookup. For example, if the view for 2131296468 is found but
    // the one for 2131296480 is missing, the break leaves id at 2131296480 and that resource is
    // named in the exception.
    missingId: {
      id = 2131296468;
      ConstraintLayout default1 = ViewBindings.findChildViewById(rootView, id);
      if (default1 == null) {
        break missingId;
      }

      id = 2131296480;
      ConstraintLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay == null) {
        break missingId;
      }

      id = 2131296530;
      ConstraintLayout defau = ViewBindings.findChildViewById(rootView, id);
      if (defau == null) {
        break missingId;
      }

      id = 2131296542;
      LinearLayout layoutPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = 2131296775;
      // Kept as a plain View because only the nested binding made from it is stored.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so HealthDataHeadBinding.bind never receives null; its
      // result stands in for the raw view in the constructor call.
      HealthDataHeadBinding binding_defaultTopLayout = HealthDataHeadBinding.bind(layoutTitle);

      id = 2131296902;
      LinearLayout layoutff = ViewBindings.findChildViewById(rootView, id);
      if (layoutff == null) {
        break missingId;
      }

      id = 2131296905;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131297139;
      SeekBar progressStand = ViewBindings.findChildViewById(rootView, id);
      if (progressStand == null) {
        break missingId;
      }

      id = 2131297164;
      ScatterWeekChartView periodChart = ViewBindings.findChildViewById(rootView, id);
      if (periodChart == null) {
        break missingId;
      }

      id = 2131297409;
      DayBarChartView dayChart = ViewBindings.findChildViewById(rootView, id);
      if (dayChart == null) {
        break missingId;
      }

      id = 2131297454;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = 2131297487;
      TextView tvStandValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStandValue == null) {
        break missingId;
      }

      id = 2131297628;
      TextView tvDayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTotal == null) {
        break missingId;
      }

      id = 2131297690;
      TextView tvDayTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTarget == null) {
        break missingId;
      }

      id = 2131297693;
      TextView textStandBarTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textStandBarTip2 == null) {
        break missingId;
      }

      id = 2131297701;
      TextView tvSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = 2131297707;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = 2131297715;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      // Reached only after all 19 lookups returned a view; the cast of rootView happens here,
      // after the children have been found.
      return new ActivityStandBinding((ConstraintLayout) rootView, default1, layoutDay, defau,
          layoutPeriod, binding_defaultTopLayout, layoutff, linearLayout2, progressStand, periodChart,
          dayChart, tvAverage, tvStandValue, tvDayTotal, tvDayTarget,
          textStandBarTip2, tvSelectedTime, titleView2, tvTotal, value2);
    }
    // Turns the numeric ID back into its resource name for the message; views after the first
    // missing one are never checked, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
