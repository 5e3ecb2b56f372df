/*
 * Gives typed access to the views of the launch permission screen: two buttons, a content
 * container, an icon and four text views, all of them required. inflate builds the layout and
 * passes its root to bind. bind checks each id in turn and builds the instance only when all eight
 * children are present; otherwise it throws, naming the first missing id. The fields are final, so
 * a replaced tree needs a new binding.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

public final class ActivityLaunchPermissionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton grantButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView actionText;

  /**
   * Stores the views found by bind unchanged. The parameters follow the same order as the lookups
   * in bind.
   */
  public ActivityLaunchPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton grantButton, @NonNull AppCompatButton cancelButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView noteText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.grantButton = grantButton;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descText = descText;
    this.noteText = noteText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // separate addView then attaches it only when asked to, and needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.activity_launch_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, with id left at the value of the
    // failing lookup.
    missingId: {
      id = 2131296399;
      AppCompatButton grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = 2131296405;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131296466;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296791;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297438;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // descText uses the same id that ActivityLaunchBinding uses for messageText. Each binding
      // searches only its own root, so sharing the id does not make the lookups interfere.
      id = 2131297439;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131297622;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131297728;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityLaunchPermissionsBinding((ConstraintLayout) rootView, grantButton,
          cancelButton, contentLayout, iconImage, titleText, descText, noteText, actionText);
    }
    // Resolves the failing id to its resource name so the exception identifies which of the eight
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
