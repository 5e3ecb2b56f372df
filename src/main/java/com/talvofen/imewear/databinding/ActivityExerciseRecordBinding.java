/*
 * Binds the exercise record layout: a header included from another layout, a frame for content,
 * and a title view. inflate creates the tree and passes its root to bind, which resolves the three
 * children by resource id and throws naming the first one it cannot find.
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

import com.talvofen.view.TitleView2;

public final class ActivityExerciseRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HealthDataHeadBinding headBinding;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Parameter order differs from field order: headBinding comes before contentFrame, matching the
   * call in bind.
   */
  public ActivityExerciseRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull HealthDataHeadBinding headBinding, @NonNull FrameLayout contentFrame,
      @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.headBinding = headBinding;
    this.contentFrame = contentFrame;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492918, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296775;
      // Looked up as a plain View so the null check runs before HealthDataHeadBinding.bind wraps
      // the included layout.
      View headBinding = ViewBindings.findChildViewById(rootView, id);
      if (headBinding == null) {
        break missingId;
      }
      // Built before contentFrame is checked, so this bind call runs even when a later lookup
      // fails.
      HealthDataHeadBinding binding_headBinding = HealthDataHeadBinding.bind(headBinding);

      id = 2131296970;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityExerciseRecordBinding((ConstraintLayout) rootView, binding_headBinding,
          contentFrame, titleView);
    }
    // Reports the first failed lookup by its resource name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
