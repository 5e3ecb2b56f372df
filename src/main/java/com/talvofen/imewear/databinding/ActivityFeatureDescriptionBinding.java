/*
 * Binds the feature description screen's layout to typed fields for an icon, a RecyclerView, a
 * header layout, a ListView, a title text and a title view. Callers either inflate the layout
 * through inflate, which forwards the new root to bind, or call bind on an existing root. bind
 * looks up each child in turn and returns a full binding or throws naming the first id it could
 * not find. The id set matches the quick-start binding below except for the ListView.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.TitleView2;

public final class ActivityFeatureDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Holds the references as passed; bind is the path that checks them first.
   */
  public ActivityFeatureDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat headerLayout, @NonNull ListView listView,
      @NonNull TextView titleText, @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.titleText = titleText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActivityFeatureDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; with a non-null parent, that
    // parent only supplies layout params.
    View root = inflater.inflate(2131492922, parent, false);
    // The parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up and breaks out on null. This order means the error path
    // always reports the earliest missing view.
    missingId: {
      id = 2131296604;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296605;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296612;
      LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296686;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Unlike its neighbours, this id comes from the androidx.loader R class rather than a
      // numeric literal. It is matched the same way, so a view with that id must exist in this
      // layout.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached when all six children were found; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityFeatureDescriptionBinding((ConstraintLayout) rootView, iconImage,
          recyclerView, headerLayout, listView, titleText, titleView);
    }
    // The message uses the resource name rather than the raw number. getResourceName throws its
    // own exception for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
