/*
 * Binds the exercise settings screen, a ConstraintLayout root holding a check box, two text views
 * and a title view, to typed fields. inflate builds the view tree and hands it to bind, which
 * looks up the four children in order. bind returns a complete binding or throws with the resource
 * name of the first one missing.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.TitleView2;

public final class ActivityExerciseSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox reminderCheckBox;

  @NonNull
  public final TextView goalText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Keeps the references exactly as passed; bind calls this only after confirming every one is
   * non-null.
   */
  public ActivityExerciseSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox reminderCheckBox, @NonNull TextView goalText, @NonNull TextView unitText,
      @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.reminderCheckBox = reminderCheckBox;
    this.goalText = goalText;
    this.unitText = unitText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent, so the returned root carries no layout
   * params from a container.
   */
  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches below, so the root handed to bind is the layout's own
    // root and not the parent.
    View root = inflater.inflate(2131492920, parent, false);
    // Setting the flag to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break leaves it naming the view that was
    // absent.
    missingId: {
      id = 2131296436;
      CheckBox reminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (reminderCheckBox == null) {
        break missingId;
      }

      id = 2131297665;
      TextView goalText = ViewBindings.findChildViewById(rootView, id);
      if (goalText == null) {
        break missingId;
      }

      id = 2131297666;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityExerciseSettingBinding((ConstraintLayout) rootView, reminderCheckBox,
          goalText, unitText, titleView);
    }
    // The numeric id is converted to its resource name so the exception text is readable; an id
    // unknown to the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
