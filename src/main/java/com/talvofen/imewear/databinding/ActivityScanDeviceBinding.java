/*
 * Binds a layout with a ConstraintLayout root to eight required children: two MaterialButtons, an
 * AppCompatImageView, a RecyclerView, three text views and a TitleView2. inflate loads the layout
 * and forwards it to bind. bind looks up the children one by one and either returns a binding
 * holding all of them or throws a NullPointerException naming the first missing child. The fields
 * are final, so the references stay the same for the life of the instance.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talvofen.view.TitleView2;

/**
 * topBar is looked up by the same id that ActivityPermissionBinding and
 * ActivityProblemDescriptionBinding use for their TitleView2.
 */
public final class ActivityScanDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final TitleView2 topBar;

  @NonNull
  public final TextView emptyText;

  public ActivityScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull AppCompatImageView backIcon,
      @NonNull MaterialButton confirmButton, @NonNull RecyclerView deviceList,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView tipText,
      @NonNull TitleView2 topBar, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.deviceList = deviceList;
    this.statusText = statusText;
    this.tipText = tipText;
    this.topBar = topBar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach, so parent only shapes the root's layout params. The root
   * joins parent through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492936, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked from backButton to emptyText. A layout missing several of them reports
    // only the earliest in that order, because the first null breaks out before the rest are
    // checked.
    missingId: {
      id = 2131296414;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296860;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131297243;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131297244;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = 2131297245;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297246;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131297729;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // All eight lookups succeeded to get here. The root must be a ConstraintLayout for the cast
      // to pass.
      return new ActivityScanDeviceBinding((ConstraintLayout) rootView, backButton, backIcon,
          confirmButton, deviceList, statusText, tipText, topBar, emptyText);
    }
    // getResourceName gives the readable name of the id that was not found. It throws
    // Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
