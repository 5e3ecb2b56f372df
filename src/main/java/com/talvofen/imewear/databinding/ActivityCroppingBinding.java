/*
 * Exposes the cropping screen's RecyclerPreloadView list and TitleView2 title bar under a
 * LinearLayoutCompat root. inflate builds the tree and passes it to bind, which finds both
 * children by ID and constructs the binding, or throws naming the first one not found.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.talvofen.view.TitleView2;

public final class ActivityCroppingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerPreloadView recyclerView;

  @NonNull
  public final TitleView2 titleView;

  public ActivityCroppingBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull RecyclerPreloadView recyclerView, @NonNull TitleView2 titleView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root is returned; it is added to parent only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131492906, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroppingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed as RecyclerPreloadView, so a plain RecyclerView under this ID fails with
      // ClassCastException rather than the missing-view error.
      id = 2131297177;
      RecyclerPreloadView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Unlike the other bindings in this package, the root is cast to LinearLayoutCompat, so bind
      // rejects a tree whose top view is a ConstraintLayout.
      return new ActivityCroppingBinding((LinearLayoutCompat) rootView, recyclerView, titleView);
    }
    // Reached only after a break, with id naming whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
