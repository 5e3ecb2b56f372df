/*
 * Gives typed access to the activity_wallet_settings layout: two AppCompat buttons, an icon, a
 * settings group, a title and a label under a ConstraintLayout root. inflate builds the tree and
 * calls bind. bind resolves the six ids in a fixed order and constructs the instance only when all
 * are found. Otherwise it throws a NullPointerException that names the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityWalletSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from wallet_first_button, not from the firstButton id used by the test layout; the same
   * applies to secondButton and wallet_second_button.
   */
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * Bound from wallet_settings_group; it must be a LinearLayoutCompat or a subclass, or assigning
   * the lookup result throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat settingsGroup;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final TextView labelText;

  /**
   * Stores the views as given. firstButton and secondButton share a type, so swapping them in the
   * call from bind would compile and reverse their roles.
   */
  public ActivityWalletSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull ImageView iconImage, @NonNull LinearLayoutCompat settingsGroup,
      @NonNull TitleView2 titleView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.iconImage = iconImage;
    this.settingsGroup = settingsGroup;
    this.titleView = titleView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is done by addView below, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the six views in this order and stops at the first absent one; the root must be a
   * ConstraintLayout for the cast at the end.
   */
  @NonNull
  public static ActivityWalletSettingsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.wallet_first_button;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.wallet_second_button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.wallet_settings_group;
      LinearLayoutCompat settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ActivityWalletSettingsBinding((ConstraintLayout) rootView, firstButton,
          secondButton, iconImage, settingsGroup, titleView, labelText);
    }
    // id is the first failing lookup; if iconImage is absent, for example, the settings group,
    // title and label are never checked, and the message names iconImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
