/*
 * Binds an inflated layout whose root is a FrameLayout, exposing fifteen descendants as final
 * fields: two map views of different types, a GpsSignalView, a ShadowLayout, four image buttons, a
 * three-button RadioGroup and other views. inflate builds the tree and passes it to bind, which
 * checks each id in ascending order and constructs the binding only when all are found. Because
 * both map views are required, a layout lacking either one makes bind throw.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.talvofen.imewear.view.GpsSignalView;
import com.talvofen.view.ShadowLayout;

/**
 * Immutable after construction: all fields are final, so re-binding always produces a new
 * instance.
 */
public final class FragmentExerciseBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot hands back this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  /**
   * Written fully qualified because the simple name MapView is already taken by the imported
   * com.amap.api.maps.MapView held in amapView.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView googleMapView;

  @NonNull
  public final GpsSignalView gpsSignalView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton button4;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ShadowLayout shadowLayout;

  public FragmentExerciseBinding(@NonNull FrameLayout rootView, @NonNull MapView amapView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageButton button1, @NonNull ImageButton button2, @NonNull ImageButton button3,
      @NonNull com.google.android.gms.maps.MapView googleMapView,
      @NonNull GpsSignalView gpsSignalView, @NonNull ImageView imageView,
      @NonNull ImageButton button4, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioGroup radioGroup, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.amapView = amapView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.googleMapView = googleMapView;
    this.gpsSignalView = gpsSignalView;
    this.imageView = imageView;
    this.button4 = button4;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root with its concrete type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it unguarded.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent supplies layout params, and the explicit addView
    // attaches before bind, so if bind throws the root remains in parent.
    View root = inflater.inflate(2131492988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; any other root type passes every lookup and then fails the
   * final cast with ClassCastException.
   */
  @NonNull
  public static FragmentExerciseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A miss breaks out with id set to the missing view's id, so the code after the block can name
    // it; only the return inside the block succeeds.
    missingId: {
      // Ids ascend through the checks, so with both amapView and shadowLayout absent, amapView's
      // id is the one reported.
      id = 2131296347;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = 2131296529;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131296668;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131296669;
      ImageButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131296670;
      ImageButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131296671;
      ImageButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = 2131296725;
      // The found view must be the Google MapView class; a view of another class under this id
      // fails the assignment cast instead of breaking out.
      com.google.android.gms.maps.MapView googleMapView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapView == null) {
        break missingId;
      }

      id = 2131296726;
      GpsSignalView gpsSignalView = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignalView == null) {
        break missingId;
      }

      id = 2131296845;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297052;
      ImageButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = 2131297166;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131297171;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131297172;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131297200;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131297296;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // Only reached with all fifteen lookups non-null; four arguments are ImageButtons and three
      // are RadioButtons, so a swap among them would compile yet misbind.
      return new FragmentExerciseBinding((FrameLayout) rootView, amapView, constraintLayout1,
          constraintLayout2, button1, button2, button3, googleMapView, gpsSignalView, imageView,
          button4, radioButton1, radioButton2, radioButton3, radioGroup, shadowLayout);
    }
    // Reached only through a break; the absent view's id becomes its package:type/entry resource
    // name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
