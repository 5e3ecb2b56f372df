/*
 * Wraps an inflated layout holding a GpsSignalView and a ShadowLayout, giving typed final
 * references to them and to the ConstraintLayout root. bind is the only factory here: it looks up
 * both children by ID and either builds the binding or throws, naming the first view it could not
 * find.
 */
package com.talvofen.imewear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.GpsSignalView;
import com.talvofen.view.ShadowLayout;

public final class LayoutGpsSignalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GpsSignalView gpsSignalView;

  @NonNull
  public final ShadowLayout shadowLayout;

  public LayoutGpsSignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull GpsSignalView gpsSignalView, @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.gpsSignalView = gpsSignalView;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGpsSignalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds the ID of the view that was absent.
    missingId: {
      id = R.id.gpsSignalView;
      GpsSignalView gpsSignalView = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignalView == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new LayoutGpsSignalBinding((ConstraintLayout) rootView, gpsSignalView, shadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
