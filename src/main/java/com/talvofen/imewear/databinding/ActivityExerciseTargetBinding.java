/*
 * Binds the exercise target screen to typed fields for a tab container, a TabLayout and a title
 * view under a ConstraintLayout root. inflate creates the tree detached, attaches it only when
 * asked, and passes the root to bind. bind looks up the three children in a fixed order and either
 * builds the binding or throws for the first absent one.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talvofen.view.TitleView2;

public final class ActivityExerciseTargetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Performs no validation; the non-null guarantee comes from bind having already checked each
   * lookup.
   */
  public ActivityExerciseTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asked, so parent only shapes layout params.
    // The attachToParent flag is handled by the explicit addView that follows.
    View root = inflater.inflate(2131492921, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseTargetBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block, where the current id is reported; the
    // success path returns from inside it.
    missingId: {
      id = 2131296970;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = 2131297349;
      // The lookup's result is cast to TabLayout, so a different view class under this id throws
      // ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityExerciseTargetBinding((ConstraintLayout) rootView, tabContainer, tabLayout,
          titleView);
    }
    // Builds the message from the resource name of the id that failed, for example the tab
    // container's if it was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
