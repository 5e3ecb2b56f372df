package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

/**
 * Holds typed references to the children of the week exercise-record layout. Its fields and child
 * IDs are the same as in the day and month bindings, and every field is non-null once built.
 */
public final class FragmentExerciseRecordWeekBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLeft;

  @NonNull
  public final LinearLayout buttonRight;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView contentTv1;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final TextView contentTv3;

  @NonNull
  public final TextView contentTv4;

  @NonNull
  public final TextView contentTv5;

  @NonNull
  public final TextView contentTv6;

  @NonNull
  public final TextView contentTv7;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutCalories;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view;

  /**
   * Arguments are positional and several share a type, so swapping two TextView or LinearLayout
   * arguments compiles but attaches the wrong view. This order differs from the field order and
   * must stay in step with the call at the end of bind.
   */
  public FragmentExerciseRecordWeekBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLeft, @NonNull LinearLayout buttonRight,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView contentTv1,
      @NonNull LinearLayout layoutBtn, @NonNull LinearLayout layoutCalories,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutSteps,
      @NonNull RecyclerView listView, @NonNull TextView contentTv2, @NonNull TextView contentTv3,
      @NonNull TextView contentTv4, @NonNull TextView contentTv5, @NonNull TextView contentTv6,
      @NonNull TextView contentTv7, @NonNull TextView titleTv, @NonNull View view) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.constraintLayout = constraintLayout;
    this.contentTv1 = contentTv1;
    this.layoutBtn = layoutBtn;
    this.layoutCalories = layoutCalories;
    this.layoutResult = layoutResult;
    this.layoutSteps = layoutSteps;
    this.listView = listView;
    this.contentTv2 = contentTv2;
    this.contentTv3 = contentTv3;
    this.contentTv4 = contentTv4;
    this.contentTv5 = contentTv5;
    this.contentTv6 = contentTv6;
    this.contentTv7 = contentTv7;
    this.titleTv = titleTv;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExerciseRecordWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseRecordWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. With false, the inflater returns
    // the layout's root, which is the view bind expects, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_exercise_record_week, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseRecordWeekBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // Setting id before each search means a break leaves it holding the ID of the missing child.
    // Reaching the return means all 17 lookups succeeded.
    missingId: {
      id = 2131296476;
      // The unchecked generic result is cast at this assignment, so a view of the wrong class
      // throws ClassCastException here rather than the missing-view error.
      LinearLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = 2131296488;
      LinearLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = 2131296528;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296832;
      TextView contentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv1 == null) {
        break missingId;
      }

      id = 2131296912;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = 2131296917;
      LinearLayout layoutCalories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalories == null) {
        break missingId;
      }

      id = 2131296922;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = 2131296929;
      LinearLayout layoutSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSteps == null) {
        break missingId;
      }

      id = 2131297233;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131297491;
      TextView contentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = 2131297533;
      TextView contentTv3 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv3 == null) {
        break missingId;
      }

      id = 2131297564;
      TextView contentTv4 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv4 == null) {
        break missingId;
      }

      id = 2131297565;
      TextView contentTv5 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv5 == null) {
        break missingId;
      }

      id = 2131297610;
      TextView contentTv6 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv6 == null) {
        break missingId;
      }

      id = 2131297611;
      TextView contentTv7 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv7 == null) {
        break missingId;
      }

      id = 2131297713;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = 2131297751;
      // Typed as plain View, so any widget at this ID passes.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, matching getRoot.
      return new FragmentExerciseRecordWeekBinding((FrameLayout) rootView, buttonLeft, buttonRight,
          constraintLayout, contentTv1, layoutBtn, layoutCalories, layoutResult, layoutSteps,
          listView, contentTv2, contentTv3, contentTv4, contentTv5, contentTv6, contentTv7,
          titleTv, view);
    }
    // Reached only through a break, so id always holds an ID that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
