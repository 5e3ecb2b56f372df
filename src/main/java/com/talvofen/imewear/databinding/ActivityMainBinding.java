/*
 * Binds the main activity layout: a logo, a content frame, four radio-button tabs and a title
 * text. inflate builds the tree, optionally adds it to a parent, and hands the root to bind. bind
 * looks up the seven children in order and throws on the first one that is missing. Callers then
 * read the views through the final fields and the root through getRoot.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RadioButton homeTab;

  @NonNull
  public final RadioButton discoverTab;

  @NonNull
  public final RadioButton messageTab;

  @NonNull
  public final RadioButton profileTab;

  @NonNull
  public final TextView titleText;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull FrameLayout contentFrame, @NonNull RadioButton homeTab,
      @NonNull RadioButton discoverTab, @NonNull RadioButton messageTab,
      @NonNull RadioButton profileTab, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.contentFrame = contentFrame;
    this.homeTab = homeTab;
    this.discoverTab = discoverTab;
    this.messageTab = messageTab;
    this.profileTab = profileTab;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // explicit addView then attaches it only when asked to, and needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out to the throw, with id still set to the lookup that failed.
    missingId: {
      id = 2131296749;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131296970;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297167;
      RadioButton homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = 2131297168;
      RadioButton discoverTab = ViewBindings.findChildViewById(rootView, id);
      if (discoverTab == null) {
        break missingId;
      }

      id = 2131297169;
      RadioButton messageTab = ViewBindings.findChildViewById(rootView, id);
      if (messageTab == null) {
        break missingId;
      }

      id = 2131297170;
      RadioButton profileTab = ViewBindings.findChildViewById(rootView, id);
      if (profileTab == null) {
        break missingId;
      }

      // Uses the same id as titleView in ActivityHeartRateBinding. Lookups are limited to each
      // binding's own root, so the two do not interfere.
      id = 2131297702;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Built only when all seven lookups succeeded. The root must be a ConstraintLayout for this
      // cast to pass.
      return new ActivityMainBinding((ConstraintLayout) rootView, logoImage, contentFrame, homeTab,
          discoverTab, messageTab, profileTab, titleText);
    }
    // Turns the failing id into its resource name so the exception says which required view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
