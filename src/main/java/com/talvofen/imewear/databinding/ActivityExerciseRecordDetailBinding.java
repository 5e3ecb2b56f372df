/*
 * Binds the exercise record detail screen's layout to typed fields, so callers reach its twenty
 * named child views without their own lookups. A caller either inflates the layout through
 * inflate, which hands the new root to bind, or passes an existing root straight to bind. bind
 * finds every required child under the root and builds the binding only if all are present.
 * Otherwise it throws, naming the first missing id. Instances hold no state beyond these final
 * references.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.TitleView2;

/**
 * An instance is only as current as the view tree it was built from; it keeps references and never
 * looks the views up again.
 */
public final class ActivityExerciseRecordDetailBinding implements ViewBinding {
  /**
   * The root the other views were found under. bind casts the passed view to ConstraintLayout, so
   * a root of any other type fails with ClassCastException before this is assigned.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayoutCompat statsLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView averageText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView paceText;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final View dividerView;

  /**
   * Stores each reference as given, with no checks of its own; bind reaches it only after every
   * lookup has returned non-null.
   */
  public ActivityExerciseRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout summaryLayout,
      @NonNull ImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull LinearLayoutCompat statsLayout, @NonNull TextView durationText,
      @NonNull TextView caloriesText, @NonNull TextView averageText, @NonNull TextView dateText,
      @NonNull TextView distanceText, @NonNull TextView heartRateText, @NonNull TextView maxText,
      @NonNull TextView paceText, @NonNull TextView stepsText, @NonNull TextView targetText,
      @NonNull TextView timeText, @NonNull TitleView2 titleView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.summaryLayout = summaryLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.statsLayout = statsLayout;
    this.durationText = durationText;
    this.caloriesText = caloriesText;
    this.averageText = averageText;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.heartRateText = heartRateText;
    this.maxText = maxText;
    this.paceText = paceText;
    this.stepsText = stepsText;
    this.targetText = targetText;
    this.timeText = timeText;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityExerciseRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, so parent only supplies layout params here.
    // Attaching to the parent inside inflate would make it return the parent, not the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(2131492919, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns either a binding whose every field is set or throws; it never returns a partly filled
   * one.
   */
  @NonNull
  public static ActivityExerciseRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and goes to the error path. Because id
    // is assigned before each lookup, it still holds the id of the first view that was not found
    // when the jump happens.
    missingId: {
      id = 2131296478;
      // The generic lookup casts to the variable's type, so a view of the wrong class under this
      // id throws ClassCastException here instead of breaking.
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = 2131296486;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131296523;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296526;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131296831;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296864;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296954;
      LinearLayoutCompat statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = 2131297434;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131297435;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = 2131297436;
      TextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      id = 2131297459;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297491;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131297510;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = 2131297522;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = 2131297529;
      TextView paceText = ViewBindings.findChildViewById(rootView, id);
      if (paceText == null) {
        break missingId;
      }

      id = 2131297661;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = 2131297667;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = 2131297684;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297751;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new ActivityExerciseRecordDetailBinding((ConstraintLayout) rootView, chartLayout,
          footerLayout, headerLayout, summaryLayout, avatarImage, iconImage, statsLayout,
          durationText, caloriesText, averageText, dateText, distanceText, heartRateText,
          maxText, paceText, stepsText, targetText, timeText, titleView, dividerView);
    }
    // getResourceName turns the remembered id into its package:type/name form for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap. If the chart layout is absent, its name is reported and the
    // other nineteen ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
