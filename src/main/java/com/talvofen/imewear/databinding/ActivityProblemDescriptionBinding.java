/*
 * Binds a layout with a ConstraintLayout root to three required children: two TextViews and a
 * TitleView2. Both inflate overloads end in bind, which checks the children in order and throws a
 * NullPointerException for the first one not found.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.TitleView2;

public final class ActivityProblemDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView problemBody;

  @NonNull
  public final TextView problemTitle;

  @NonNull
  public final TitleView2 topBar;

  public ActivityProblemDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView problemBody, @NonNull TextView problemTitle, @NonNull TitleView2 topBar) {
    this.rootView = rootView;
    this.problemBody = problemBody;
    this.problemTitle = problemTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. Attaching is left to addView, so passing true with a null parent
   * throws there.
   */
  @NonNull
  public static ActivityProblemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492934, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order problemBody, problemTitle, topBar. If both TextViews are missing,
    // the error names problemBody's id only.
    missingId: {
      id = 2131296606;
      TextView problemBody = ViewBindings.findChildViewById(rootView, id);
      if (problemBody == null) {
        break missingId;
      }

      id = 2131297406;
      TextView problemTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemTitle == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityProblemDescriptionBinding((ConstraintLayout) rootView, problemBody,
          problemTitle, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
