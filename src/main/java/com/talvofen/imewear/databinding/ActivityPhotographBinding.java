/*
 * Wraps a layout whose root is a ConstraintLayout and which has seven required children, including
 * a CameraX PreviewView and a nested ConstraintLayout. inflate loads the layout and passes the
 * result to bind. bind looks up each child in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first child it could not find.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPhotographBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayoutCompat controlPanel;

  @NonNull
  public final ImageView shutterButton;

  @NonNull
  public final ConstraintLayout coverView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView flashButton;

  public ActivityPhotographBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoImage, @NonNull ImageView backButton,
      @NonNull LinearLayoutCompat controlPanel, @NonNull ImageView shutterButton,
      @NonNull ConstraintLayout coverView, @NonNull PreviewView previewView,
      @NonNull ImageView flashButton) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.backButton = backButton;
    this.controlPanel = controlPanel;
    this.shutterButton = shutterButton;
    this.coverView = coverView;
    this.previewView = previewView;
    this.flashButton = flashButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only the explicit addView attaches the root; the inflater uses parent just to build layout
   * params. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492933, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotographBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this label to the error path, with id still set to the id it
    // was looking for. For example, if shutterButton is absent, the three lookups before it
    // succeed, the break follows, and the message names shutterButton's id and never one checked
    // later.
    missingId: {
      id = 2131296339;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = 2131296362;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296423;
      LinearLayoutCompat controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = 2131297127;
      ImageView shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = 2131297133;
      ConstraintLayout coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131297135;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = 2131297217;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityPhotographBinding((ConstraintLayout) rootView, photoImage, backButton,
          controlPanel, shutterButton, coverView, previewView, flashButton);
    }
    // Uses the resource name rather than the raw integer, so the message shows which entry of the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
