/*
 * Binds the exercise detail layout into typed final fields, using the same inflate-then-bind path
 * as the exercise screen binding. inflate creates the view tree from a layout resource and passes
 * its root to bind. bind finds each required child by resource id in a fixed order, then calls the
 * constructor. The first child that is not found ends the lookups and raises an exception naming
 * its resource, so no instance is built with a null field. Both a com.amap MapView and a Google
 * Maps MapView are required.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;

/**
 * Holds view references only and adds no behaviour; callers set text, visibility and listeners on
 * these fields.
 */
public final class ActivityExerciseDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final ConstraintLayout targetLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Written with its full name because the com.amap import already uses the simple name MapView.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView googleMapView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * Bound as LinearLayoutCompat, so the view at this id must be that class or a subclass.
   * Otherwise the cast on assignment in bind fails.
   */
  @NonNull
  public final LinearLayoutCompat firstInfoLayout;

  @NonNull
  public final LinearLayoutCompat secondInfoLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final LinearLayoutCompat thirdInfoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView paceText;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView targetFinishText;

  @NonNull
  public final TextView unitText;

  /**
   * Typed as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * Stores each argument as given, with no checks. bind calls this only after every lookup has
   * succeeded.
   */
  public ActivityExerciseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView amapView, @NonNull ConstraintLayout dataLayout,
      @NonNull ConstraintLayout targetLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull com.google.android.gms.maps.MapView googleMapView,
      @NonNull ImageButton backButton, @NonNull ImageView iconImage,
      @NonNull LinearLayoutCompat firstInfoLayout, @NonNull LinearLayoutCompat secondInfoLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull LinearLayoutCompat thirdInfoLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView caloriesText,
      @NonNull TextView dateText, @NonNull TextView distanceText,
      @NonNull TextView durationText, @NonNull TextView paceText,
      @NonNull TextView stepsText, @NonNull TextView targetText,
      @NonNull TextView targetFinishText, @NonNull TextView unitText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.dataLayout = dataLayout;
    this.targetLayout = targetLayout;
    this.mainLayout = mainLayout;
    this.googleMapView = googleMapView;
    this.backButton = backButton;
    this.iconImage = iconImage;
    this.firstInfoLayout = firstInfoLayout;
    this.secondInfoLayout = secondInfoLayout;
    this.titleLayout = titleLayout;
    this.thirdInfoLayout = thirdInfoLayout;
    this.progressBar = progressBar;
    this.caloriesText = caloriesText;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.paceText = paceText;
    this.stepsText = stepsText;
    this.targetText = targetText;
    this.targetFinishText = targetFinishText;
    this.unitText = unitText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Return type is narrowed to ConstraintLayout, which bind requires the root to be.
    return rootView;
  }

  @NonNull
  public static ActivityExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root rather than parent. When parent is
    // given, it is still used to build the root's layout params.
    View root = inflater.inflate(2131492916, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and throws NullPointerException if parent is then
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children one by one and breaks out of the labeled block at the first
   * null, leaving id set to that lookup's id. For example, if amapView and dataLayout are found
   * but targetLayout is not, id holds targetLayout's id, the constructor is skipped, and the
   * thrown message names that resource. A non-ConstraintLayout root passes the lookups and then
   * fails at the cast.
   */
  @NonNull
  public static ActivityExerciseDetailBinding bind(@NonNull View rootView) {
    // Kept outside the block so the error path can read the id of the lookup that failed.
    int id;
    missingId: {
      id = 2131296347;
      // Only the root's children are searched, and the generic result is cast here, so a view of
      // another class at this id throws ClassCastException.
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = 2131296478;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = 2131296531;
      ConstraintLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = 2131296539;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131296725;
      com.google.android.gms.maps.MapView googleMapView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapView == null) {
        break missingId;
      }

      id = 2131296799;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296850;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296901;
      LinearLayoutCompat firstInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoLayout == null) {
        break missingId;
      }

      id = 2131296932;
      LinearLayoutCompat secondInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoLayout == null) {
        break missingId;
      }

      id = 2131296935;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131296942;
      LinearLayoutCompat thirdInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoLayout == null) {
        break missingId;
      }

      id = 2131297363;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297476;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = 2131297510;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297522;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131297525;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131297620;
      TextView paceText = ViewBindings.findChildViewById(rootView, id);
      if (paceText == null) {
        break missingId;
      }

      id = 2131297667;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = 2131297690;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = 2131297691;
      TextView targetFinishText = ViewBindings.findChildViewById(rootView, id);
      if (targetFinishText == null) {
        break missingId;
      }

      id = 2131297715;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = 2131297751;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. Arguments must follow the constructor's parameter
      // order, since swapping two same-typed views would still compile.
      return new ActivityExerciseDetailBinding((ConstraintLayout) rootView, amapView, dataLayout,
          targetLayout, mainLayout, googleMapView, backButton, iconImage, firstInfoLayout,
          secondInfoLayout, titleLayout, thirdInfoLayout, progressBar, caloriesText, dateText,
          distanceText, durationText, paceText, stepsText, targetText, targetFinishText,
          unitText, dividerView);
    }
    // Turns the failed id into its resource name. This throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout without a required view fails at bind time without
    // forcing callers to catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
