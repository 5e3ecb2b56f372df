/*
 * Binds the contact screen's layout to six final fields: the ConstraintLayout root plus a
 * TextView, an AppCompatImageView, an AppCompatButton, a SlideRecyclerView and a TitleView2.
 * inflate builds the tree and then calls bind, which looks up each child by ID in turn and either
 * constructs the binding or throws for the first one absent.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.SlideRecyclerView;
import com.talvofen.view.TitleView2;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final TitleView2 titleView;

  public ActivityContactBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatButton button, @NonNull SlideRecyclerView recyclerView,
      @NonNull TitleView2 titleView) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, then attaches
    // only on request; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131492904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in ascending ID order, and the first null breaks out with id naming that
    // view; a missing button, for example, leaves id at 2131296397 for the message below.
    missingId: {
      id = 2131296329;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296330;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296397;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297226;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title bar is found under the same ID that the other bindings in this package use for
      // their TitleView2; the search stays inside rootView's tree.
      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casts rootView, so bind accepts only a tree whose top view is a ConstraintLayout.
      return new ActivityContactBinding((ConstraintLayout) rootView, titleText, imageView, button,
          recyclerView, titleView);
    }
    // id still holds the failed step's value; getResourceName turns it into the resource's name
    // and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
