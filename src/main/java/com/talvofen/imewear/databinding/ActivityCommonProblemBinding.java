/*
 * Maps the activity_common_problem layout onto typed fields for two constraint containers, two
 * images, a compat linear container, a ListView, two text views and a title view. inflate builds
 * the tree with attachToRoot false, optionally adds it to the parent, and passes the root to bind.
 * bind looks each id up in field order and stops at the first absent one, reporting its resource
 * name in a NullPointerException. Otherwise it returns a binding holding the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityCommonProblemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayoutCompat linearContainer;

  /**
   * Only the view is held; no adapter is set on the list here.
   */
  @NonNull
  public final ListView problemList;

  /**
   * Filled from id problem_text1, and textLabel2 from problem_text2; the field names do not match
   * the ids.
   */
  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Arguments are matched by position; imageView1 and imageView2, and textLabel1 and textLabel2,
   * share types, so swapping either pair compiles but crosses the views.
   */
  public ActivityCommonProblemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecond,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayoutCompat linearContainer, @NonNull ListView problemList,
      @NonNull TextView textLabel1, @NonNull TextView textLabel2, @NonNull TitleView2 titleView) {
    this.rootLayout = rootLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearContainer = linearContainer;
    this.problemList = problemList;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_common_problem, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonProblemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: with problem_list absent, the five earlier lookups succeed, the sixth breaks out
    // with id left at problem_list, and the message names it; problem_text1 onward are not
    // checked.
    missingId: {
      id = R.id.layout_first;
      ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayoutCompat linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.problem_list;
      ListView problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }

      id = R.id.problem_text1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.problem_text2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      // title_view is checked last, so it is reported only when every other id is present.
      id = R.id.title_view;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCommonProblemBinding((ConstraintLayout) rootView, layoutFirst,
          layoutSecond, imageView1, imageView2, linearContainer, problemList, textLabel1,
          textLabel2, titleView);
    }
    // Resolved only on failure, to turn the numeric id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
