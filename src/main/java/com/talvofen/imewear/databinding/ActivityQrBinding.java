/*
 * Binds a layout with a ConstraintLayout root to four required children: an ImageView, an inner
 * ConstraintLayout, a CameraX PreviewView and a ScanningView. inflate creates the view tree and
 * delegates to bind. bind resolves the children in order and throws a NullPointerException naming
 * the first absent one; otherwise it returns an instance with fixed fields.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.ScanningView;

/**
 * scanContainer and scanPreviewView are found through the same two ids that
 * ActivityPhotographBinding uses for coverView and previewView, so both layouts declare those ids.
 */
public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final PreviewView scanPreviewView;

  @NonNull
  public final ScanningView scanningView;

  public ActivityQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout scanContainer, @NonNull PreviewView scanPreviewView,
      @NonNull ScanningView scanningView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.scanContainer = scanContainer;
    this.scanPreviewView = scanPreviewView;
    this.scanningView = scanningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. When attachToParent is true, parent must
   * be non-null for addView to succeed.
   */
  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it identifies the child that was not
    // found. For example, if scanningView alone is missing, the three earlier lookups succeed and
    // the message names scanningView's id.
    missingId: {
      id = 2131296799;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297133;
      ConstraintLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = 2131297135;
      PreviewView scanPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (scanPreviewView == null) {
        break missingId;
      }

      id = 2131297162;
      ScanningView scanningView = ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was handed a root of
      // another type.
      return new ActivityQrBinding((ConstraintLayout) rootView, backButton, scanContainer,
          scanPreviewView, scanningView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
