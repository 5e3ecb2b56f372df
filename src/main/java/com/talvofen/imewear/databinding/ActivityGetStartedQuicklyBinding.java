/*
 * Binds the quick-start screen's layout to typed fields for an icon, a RecyclerView, a header
 * layout, a ListView, a title text and a title view. inflate produces the root, attaching it to a
 * parent only on request, and passes it to bind. bind looks up each child in order and returns a
 * complete binding or throws naming the first missing id. Its lookup ids match the feature
 * description binding except for the ListView's.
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

public final class ActivityGetStartedQuicklyBinding implements ViewBinding {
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
   * Stores the references without validation; bind checks each one for null before calling it.
   */
  public ActivityGetStartedQuicklyBinding(@NonNull ConstraintLayout rootView,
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
   * Delegates with a null parent and false, so the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityGetStartedQuicklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartedQuicklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects, and
    // parent only contributes layout params.
    View root = inflater.inflate(2131492924, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetStartedQuicklyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break out of this block leaves id naming the view
    // that was not found.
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

      // This ListView id is the one lookup that differs from the feature description binding; the
      // other five ids are the same.
      id = 2131296720;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Matched through the androidx.loader R class rather than a numeric literal. The layout
      // still needs a TextView with that id, or bind throws.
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

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityGetStartedQuicklyBinding((ConstraintLayout) rootView, iconImage,
          recyclerView, headerLayout, listView, titleText, titleView);
    }
    // Reports the resource name of the first id that failed, for example the icon's if it is
    // missing, since later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
