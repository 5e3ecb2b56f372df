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

/**
 * Holds direct references to the views of activity_stand. All fields are final and set once in the
 * constructor. When the instance comes from bind, none of them is null.
 */
public final class ActivityStandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout default1;

  @NonNull
  public final ConstraintLayout defaul;

  @NonNull
  public final ConstraintLayout defau;

  @NonNull
  public final LinearLayout defaultLayoutList;

  @NonNull
  public final HealthDataHeadBinding defaultTopLayout;

  @NonNull
  public final LinearLayout layoutff;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final SeekBar sb1;

  @NonNull
  public final ScatterWeekChartView standBarChart;

  @NonNull
  public final DayBarChartView standBarChart2;

  @NonNull
  public final TextView textStandBarTip;

  @NonNull
  public final TextView textStandBarTip1;

  @NonNull
  public final TextView textStandBarTip10;

  @NonNull
  public final TextView textStandBarTip1000;

  @NonNull
  public final TextView textStandBarTip2;

  @NonNull
  public final TextView textStandBarTip20;

  @NonNull
  public final TitleView2 titleView2;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  /**
   * Stores the references as given without checking them. The NonNull annotations do not stop
   * nulls at runtime.
   */
  public ActivityStandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout default1, @NonNull ConstraintLayout defaul,
      @NonNull ConstraintLayout defau, @NonNull LinearLayout defaultLayoutList,
      @NonNull HealthDataHeadBinding defaultTopLayout, @NonNull LinearLayout layoutff,
      @NonNull LinearLayout linearLayout2, @NonNull SeekBar sb1,
      @NonNull ScatterWeekChartView standBarChart, @NonNull DayBarChartView standBarChart2,
      @NonNull TextView textStandBarTip, @NonNull TextView textStandBarTip1,
      @NonNull TextView textStandBarTip10, @NonNull TextView textStandBarTip1000,
      @NonNull TextView textStandBarTip2, @NonNull TextView textStandBarTip20,
      @NonNull TitleView2 titleView2, @NonNull TextView value1, @NonNull TextView value2) {
    this.rootView = rootView;
    this.default1 = default1;
    this.defaul = defaul;
    this.defau = defau;
    this.defaultLayoutList = defaultLayoutList;
    this.defaultTopLayout = defaultTopLayout;
    this.layoutff = layoutff;
    this.linearLayout2 = linearLayout2;
    this.sb1 = sb1;
    this.standBarChart = standBarChart;
    this.standBarChart2 = standBarChart2;
    this.textStandBarTip = textStandBarTip;
    this.textStandBarTip1 = textStandBarTip1;
    this.textStandBarTip10 = textStandBarTip10;
    this.textStandBarTip1000 = textStandBarTip1000;
    this.textStandBarTip2 = textStandBarTip2;
    this.textStandBarTip20 = textStandBarTip20;
    this.titleView2 = titleView2;
    this.value1 = value1;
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

  @NonNull
  public static ActivityStandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps parent available for layout params
    // and still returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_stand, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. The return is reached only when all nineteen lookups succeed.
    missingId: {
      id = 2131296468;
      ConstraintLayout default1 = ViewBindings.findChildViewById(rootView, id);
      if (default1 == null) {
        break missingId;
      }

      id = 2131296480;
      ConstraintLayout defaul = ViewBindings.findChildViewById(rootView, id);
      if (defaul == null) {
        break missingId;
      }

      id = 2131296530;
      ConstraintLayout defau = ViewBindings.findChildViewById(rootView, id);
      if (defau == null) {
        break missingId;
      }

      id = 2131296542;
      LinearLayout defaultLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayoutList == null) {
        break missingId;
      }

      id = 2131296775;
      // The header is fetched as a plain View and wrapped by HealthDataHeadBinding.bind. Its inner
      // views are resolved there, not by the checks here.
      View defaultTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultTopLayout == null) {
        break missingId;
      }
      HealthDataHeadBinding binding_defaultTopLayout = HealthDataHeadBinding.bind(defaultTopLayout);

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
      SeekBar sb1 = ViewBindings.findChildViewById(rootView, id);
      if (sb1 == null) {
        break missingId;
      }

      id = 2131297164;
      ScatterWeekChartView standBarChart = ViewBindings.findChildViewById(rootView, id);
      if (standBarChart == null) {
        break missingId;
      }

      id = 2131297409;
      DayBarChartView standBarChart2 = ViewBindings.findChildViewById(rootView, id);
      if (standBarChart2 == null) {
        break missingId;
      }

      id = 2131297454;
      TextView textStandBarTip = ViewBindings.findChildViewById(rootView, id);
      if (textStandBarTip == null) {
        break missingId;
      }

      id = 2131297487;
      TextView textStandBarTip1 = ViewBindings.findChildViewById(rootView, id);
      if (textStandBarTip1 == null) {
        break missingId;
      }

      id = 2131297628;
      TextView textStandBarTip10 = ViewBindings.findChildViewById(rootView, id);
      if (textStandBarTip10 == null) {
        break missingId;
      }

      id = 2131297690;
      TextView textStandBarTip1000 = ViewBindings.findChildViewById(rootView, id);
      if (textStandBarTip1000 == null) {
        break missingId;
      }

      id = 2131297693;
      TextView textStandBarTip2 = ViewBindings.findChildViewById(rootView, id);
      if (textStandBarTip2 == null) {
        break missingId;
      }

      id = 2131297701;
      TextView textStandBarTip20 = ViewBindings.findChildViewById(rootView, id);
      if (textStandBarTip20 == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = 2131297707;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = 2131297715;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      // The root of activity_stand must be a ConstraintLayout. Otherwise this cast throws
      // ClassCastException after every child lookup has passed.
      return new ActivityStandBinding((ConstraintLayout) rootView, default1, defaul, defau,
          defaultLayoutList, binding_defaultTopLayout, layoutff, linearLayout2, sb1, standBarChart,
          standBarChart2, textStandBarTip, textStandBarTip1, textStandBarTip10, textStandBarTip1000,
          textStandBarTip2, textStandBarTip20, titleView2, value1, value2);
    }
    // Reached only by breaking out of the block above. The stored id is converted to its resource
    // name for the message. With several views missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
