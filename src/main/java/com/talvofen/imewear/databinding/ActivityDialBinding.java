/*
 * Binds the activity_dial layout's three required children, a TabLayout, a TitleView2 and a
 * NonSwipeableViewPager, to final fields. inflate builds the tree, and bind looks the three ids up
 * in order. It builds the binding only when all three are present and otherwise throws with the
 * first missing id's name.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talvofen.imewear.R;
import com.talvofen.imewear.view.NonSwipeableViewPager;
import com.talvofen.view.TitleView2;

public final class ActivityDialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Typed as NonSwipeableViewPager, so a view of any other class under this id fails the cast in
   * bind.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  public ActivityDialBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TitleView2 titleView, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, bind receives the layout root instead of parent, even when
    // attaching.
    View root = inflater.inflate(R.layout.activity_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if this and the pager are both missing, the message names this id.
      id = 2131297348;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297758;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All three children were found, and only now is the root cast to ConstraintLayout.
      return new ActivityDialBinding((ConstraintLayout) rootView, tabLayout, titleView, viewPager);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
