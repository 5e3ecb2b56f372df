/*
 * Holds typed references to the views of the heart-rate activity layout so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order. It then either builds the instance from all
 * of them or throws, naming the first view it could not find. Once built, every field is final and
 * points into the tree returned by getRoot, except healthDataHead, which wraps a nested
 * sub-layout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.BarChartView;
import com.talvofen.imewear.view.ScatterDayChartView2;
import com.talvofen.view.TitleView2;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and every field is public and final, so the references are fixed at construction and the tree
 * cannot be swapped later.
 */
public final class ActivityHeartRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind builds it from the
   * child view found under its id.
   */
  @NonNull
  public final HealthDataHeadBinding healthDataHead;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final BarChartView barChart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ScatterDayChartView2 scatterChart;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView avgValueText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView avgLabel;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final TextView statusText;

  public ActivityHeartRateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout statsLayout,
      @NonNull ConstraintLayout summaryLayout, @NonNull ConstraintLayout detailLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView iconImage,
      @NonNull HealthDataHeadBinding healthDataHead, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ImageView arrowIcon, @NonNull LinearLayout leftColumn,
      @NonNull LinearLayout rightColumn, @NonNull BarChartView barChart,
      @NonNull NestedScrollView scrollView, @NonNull ScatterDayChartView2 scatterChart,
      @NonNull TextView minValueText, @NonNull TextView maxValueText,
      @NonNull TextView avgValueText, @NonNull TextView rangeText, @NonNull TextView maxLabel,
      @NonNull TextView avgLabel, @NonNull TextView startTimeText, @NonNull TextView endTimeText,
      @NonNull TextView dayText, @NonNull TextView weekText, @NonNull TextView monthText,
      @NonNull TitleView2 titleView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.button = button;
    this.cardLayout = cardLayout;
    this.statsLayout = statsLayout;
    this.summaryLayout = summaryLayout;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.bodyLayout = bodyLayout;
    this.bottomLayout = bottomLayout;
    this.iconImage = iconImage;
    this.healthDataHead = healthDataHead;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.arrowIcon = arrowIcon;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.barChart = barChart;
    this.scrollView = scrollView;
    this.scatterChart = scatterChart;
    this.minValueText = minValueText;
    this.maxValueText = maxValueText;
    this.avgValueText = avgValueText;
    this.rangeText = rangeText;
    this.maxLabel = maxLabel;
    this.avgLabel = avgLabel;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.dayText = dayText;
    this.weekText = weekText;
    this.monthText = monthText;
    this.titleView = titleView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
    // parent without adding the view to it. Attachment, when requested, happens in the next step
    // instead. When attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so freshly inflated trees pass through the same required-view
    // checks as trees passed in by callers.
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, and the exception can name it.
    int id;
    // Each break leaves this block early, skips the return at its end and lands on the throw
    // below. Reaching the end of the block means every lookup succeeded. The checks run in the
    // written order, so when several views are absent only the first one in that order is
    // reported.
    missingId: {
      id = 2131296418;
      // ViewBindings.findChildViewById searches below rootView for a view with this id and returns
      // null when none matches. The result is assigned to the declared type without a check, so a
      // view of another class under this id causes a ClassCastException instead of the
      // missing-view path.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296460;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131296468;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = 2131296471;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131296478;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131296486;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131296492;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131296534;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131296758;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296775;
      // Found as a plain View because it is not stored in this binding itself; only the binding
      // built from it is kept.
      View llDataDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (llDataDetailHead == null) {
        break missingId;
      }
      // The nested layout's own views are resolved by HealthDataHeadBinding.bind, not by this
      // method's missing-id path.
      HealthDataHeadBinding healthDataHead = HealthDataHeadBinding.bind(llDataDetailHead);

      id = 2131296797;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296840;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131296841;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131296902;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = 2131296919;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = 2131297164;
      BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = 2131297252;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297409;
      ScatterDayChartView2 scatterChart = ViewBindings.findChildViewById(rootView, id);
      if (scatterChart == null) {
        break missingId;
      }

      id = 2131297456;
      TextView minValueText = ViewBindings.findChildViewById(rootView, id);
      if (minValueText == null) {
        break missingId;
      }

      id = 2131297457;
      TextView maxValueText = ViewBindings.findChildViewById(rootView, id);
      if (maxValueText == null) {
        break missingId;
      }

      id = 2131297458;
      TextView avgValueText = ViewBindings.findChildViewById(rootView, id);
      if (avgValueText == null) {
        break missingId;
      }

      id = 2131297560;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = 2131297561;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = 2131297566;
      TextView avgLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgLabel == null) {
        break missingId;
      }

      id = 2131297592;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = 2131297593;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = 2131297606;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131297607;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = 2131297701;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297715;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null. The cast requires the given root to
      // be a ConstraintLayout; any other root type throws ClassCastException here, after all the
      // child lookups have already passed.
      return new ActivityHeartRateBinding((ConstraintLayout) rootView, button, cardLayout,
          statsLayout, summaryLayout, detailLayout, footerLayout, bodyLayout, bottomLayout,
          iconImage, healthDataHead, leftIcon, rightIcon, arrowIcon, leftColumn, rightColumn,
          barChart, scrollView, scatterChart, minValueText, maxValueText, avgValueText, rangeText,
          maxLabel, avgLabel, startTimeText, endTimeText, dayText, weekText, monthText, titleView,
          statusText);
    }
    // id still holds the value from the lookup that broke out; for example, if the first lookup
    // fails, it is the button's id. getResourceName turns that value into its full resource name,
    // so the message names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends in an exception instead of a partly filled binding, so no
    // instance built by bind ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
