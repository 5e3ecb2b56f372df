/*
 * Binds the title view and the ViewStub of the activity_clover_desc layout to fields: inflate
 * creates the tree and hands its root to bind, which looks up title_view, then view_stub, and
 * throws a NullPointerException naming the first one missing.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityCloverDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Holds the stub itself; inflating the stub replaces it in the hierarchy with its layout, while
   * this field keeps pointing at the stub object, not the inflated content.
   */
  @NonNull
  public final ViewStub viewStub;

  public ActivityCloverDescBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TitleView2 titleView, @NonNull ViewStub viewStub) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCloverDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloverDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts to
    // ConstraintLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clover_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloverDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_view;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCloverDescBinding((ConstraintLayout) rootView, titleView, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
