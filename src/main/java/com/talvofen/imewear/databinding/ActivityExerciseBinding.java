/*
 * Binds the exercise screen's layout into typed final fields, so callers reach each view without
 * repeated lookups. inflate builds the view tree from a layout resource and passes its root to
 * bind. bind finds every required child by resource id, wraps the included GPS-signal view in its
 * own binding, and passes everything to the constructor. If any lookup fails, bind throws instead
 * of returning a partial object, so every field of a returned instance is set. Two map views, one
 * from each map library, are both required.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.talvofen.imewear.view.LongPressedEndView;

/**
 * Holds references only: it adds no listeners and changes no view state, so any behaviour on these
 * views is wired up by the caller.
 */
public final class ActivityExerciseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Map view from the com.amap library. It is required together with googleMapView, so the layout
   * must contain both.
   */
  @NonNull
  public final MapView amapView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LongPressedEndView endView;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView unlockImage;

  @NonNull
  public final LongPressedEndView stopView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Written with its full name because the com.amap import already uses the simple name MapView.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView googleMapView;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton resumeButton;

  /**
   * Binding of an included layout rather than a raw view. bind creates it from the child found
   * under its id.
   */
  @NonNull
  public final LayoutGpsSignalBinding gpsSignal;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView distanceUnitText;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final TextView paceText;

  @NonNull
  public final TextView pauseText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView stepFrequencyText;

  @NonNull
  public final TextView durationText;

  /**
   * Typed as plain View, so bind accepts a view of any class at this id.
   */
  @NonNull
  public final View dividerView;

  /**
   * Stores each argument as given, with no checks. bind only calls this after every lookup has
   * succeeded, so a direct caller must supply non-null views itself.
   */
  public ActivityExerciseBinding(@NonNull ConstraintLayout rootView, @NonNull MapView amapView,
      @NonNull ImageView backImage, @NonNull LongPressedEndView endView,
      @NonNull ImageView lockImage, @NonNull ImageView unlockImage,
      @NonNull LongPressedEndView stopView, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout dataLayout, @NonNull ConstraintLayout endLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout buttonLayout,
      @NonNull ConstraintLayout mapLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull com.google.android.gms.maps.MapView googleMapView,
      @NonNull ImageButton pauseButton, @NonNull ImageButton resumeButton,
      @NonNull LayoutGpsSignalBinding gpsSignal, @NonNull ConstraintLayout titleLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView caloriesText,
      @NonNull TextView countdownText, @NonNull TextView currentTimeText,
      @NonNull TextView distanceText, @NonNull TextView distanceUnitText,
      @NonNull TextView heartRateText, @NonNull TextView paceText, @NonNull TextView pauseText,
      @NonNull TextView speedText, @NonNull TextView stepsText,
      @NonNull TextView stepFrequencyText, @NonNull TextView durationText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.backImage = backImage;
    this.endView = endView;
    this.lockImage = lockImage;
    this.unlockImage = unlockImage;
    this.stopView = stopView;
    this.contentLayout = contentLayout;
    this.dataLayout = dataLayout;
    this.endLayout = endLayout;
    this.infoLayout = infoLayout;
    this.buttonLayout = buttonLayout;
    this.mapLayout = mapLayout;
    this.mainLayout = mainLayout;
    this.googleMapView = googleMapView;
    this.pauseButton = pauseButton;
    this.resumeButton = resumeButton;
    this.gpsSignal = gpsSignal;
    this.titleLayout = titleLayout;
    this.progressBar = progressBar;
    this.caloriesText = caloriesText;
    this.countdownText = countdownText;
    this.currentTimeText = currentTimeText;
    this.distanceText = distanceText;
    this.distanceUnitText = distanceUnitText;
    this.heartRateText = heartRateText;
    this.paceText = paceText;
    this.pauseText = pauseText;
    this.speedText = speedText;
    this.stepsText = stepsText;
    this.stepFrequencyText = stepFrequencyText;
    this.durationText = durationText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Return type is narrowed from View to ConstraintLayout, the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the call returns the inflated root itself rather than parent,
    // which is what bind needs. When parent is non-null, the inflater still uses it to build the
    // root's layout params.
    View root = inflater.inflate(2131492915, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true. In that case a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first one not found. The labeled
   * block lets each failure skip the constructor call while id still holds the id that failed. For
   * example, if backImage is absent, amapView is found first, id is left at backImage's id, and
   * the exception names that resource. A root that is not a ConstraintLayout passes every lookup
   * and then fails with ClassCastException at the cast.
   */
  @NonNull
  public static ActivityExerciseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the last id tried.
    int id;
    missingId: {
      id = 2131296347;
      // findChildViewById searches the root's children, so an id that matches only the root itself
      // is not found. Its generic result is cast on assignment, so a view of another class at this
      // id throws ClassCastException here.
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = 2131296404;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296407;
      LongPressedEndView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = 2131296408;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = 2131296409;
      ImageView unlockImage = ViewBindings.findChildViewById(rootView, id);
      if (unlockImage == null) {
        break missingId;
      }

      id = 2131296421;
      LongPressedEndView stopView = ViewBindings.findChildViewById(rootView, id);
      if (stopView == null) {
        break missingId;
      }

      id = 2131296477;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296478;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = 2131296499;
      ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = 2131296510;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131296527;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131296530;
      ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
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

      id = 2131296756;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = 2131296757;
      ImageButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = 2131296776;
      // Looked up as a plain View so the null check runs before the included layout is bound.
      View gpsSignal = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignal == null) {
        break missingId;
      }
      // Passes the found view to LayoutGpsSignalBinding.bind. Any exception that method throws
      // leaves this method directly, without reaching the missing-id message.
      LayoutGpsSignalBinding binding_gpsSignal = LayoutGpsSignalBinding.bind(gpsSignal);

      id = 2131296935;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      id = 2131297492;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = 2131297501;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = 2131297522;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131297525;
      TextView distanceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitText == null) {
        break missingId;
      }

      id = 2131297527;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = 2131297620;
      TextView paceText = ViewBindings.findChildViewById(rootView, id);
      if (paceText == null) {
        break missingId;
      }

      id = 2131297621;
      TextView pauseText = ViewBindings.findChildViewById(rootView, id);
      if (pauseText == null) {
        break missingId;
      }

      id = 2131297667;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = 2131297690;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = 2131297691;
      TextView stepFrequencyText = ViewBindings.findChildViewById(rootView, id);
      if (stepFrequencyText == null) {
        break missingId;
      }

      id = 2131297715;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131297751;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor
      // exactly: many neighbouring parameters share a type, so a swap would still compile but put
      // views in the wrong fields.
      return new ActivityExerciseBinding((ConstraintLayout) rootView, amapView, backImage,
          endView, lockImage, unlockImage, stopView, contentLayout, dataLayout, endLayout,
          infoLayout, buttonLayout, mapLayout, mainLayout, googleMapView, pauseButton,
          resumeButton, binding_gpsSignal, titleLayout, progressBar, caloriesText, countdownText,
          currentTimeText, distanceText, distanceUnitText, heartRateText, paceText, pauseText,
          speedText, stepsText, stepFrequencyText, durationText, dividerView);
    }
    // getResourceName turns the failed id back into its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block and a layout
    // without a required view fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
