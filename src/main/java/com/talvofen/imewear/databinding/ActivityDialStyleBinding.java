/*
 * Binds the six required child views of the activity_dial_style layout, plus its root, to final
 * fields. inflate builds the tree and passes the layout root to bind. bind looks the ids up in
 * ascending order and either constructs the binding or throws, naming the first missing id.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.QRefreshLayout;
import com.talvofen.view.TitleView2;

public final class ActivityDialStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton retryButton;

  /**
   * bind requires this view to exist in the tree whether or not it is visible, and throws if it is
   * absent.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  /**
   * QRefreshLayout is a project class, and the field keeps that exact type so callers need no
   * cast.
   */
  @NonNull
  public final QRefreshLayout refreshLayout;

  /**
   * Named titleBar here, but bind finds it under the same id the other bindings use for titleView.
   */
  @NonNull
  public final TitleView2 titleBar;

  /**
   * Argument order must match the field order; rootView and emptyView share a type, as do the
   * other positional pairs, so mistakes compile.
   */
  public ActivityDialStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton retryButton, @NonNull ConstraintLayout emptyView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView imageView,
      @NonNull QRefreshLayout refreshLayout, @NonNull TitleView2 titleBar) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, while parent still sets its
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_dial_style, parent, false);
    // Requires a non-null parent. The view is attached before bind, so a failed lookup leaves it
    // in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so with this button and the title bar both missing, the error names this
      // id.
      id = 2131296412;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131296509;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131296619;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296759;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296956;
      // A view of another class under this id raises ClassCastException at this assignment, before
      // the null check.
      QRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all six children are found.
      return new ActivityDialStyleBinding((ConstraintLayout) rootView, retryButton, emptyView,
          recyclerView, imageView, refreshLayout, titleBar);
    }
    // Names the failed id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
