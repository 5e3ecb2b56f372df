/*
 * Holds typed references to the views of the fragment_exercise_record_day layout so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each of the seventeen required children by id and calls the
 * constructor only after every one is found. It throws instead of returning a partly filled
 * binding. All fields are final and set once, and getRoot returns the same FrameLayout that bind
 * received.
 */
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

public final class FragmentExerciseRecordDayBinding implements ViewBinding {
  /**
   * bind casts whatever root it is given to FrameLayout, and only after every child lookup has
   * succeeded, so a root of another class fails late with ClassCastException.
   */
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
  public final TextView valueText1;

  @NonNull
  public final TextView contentTv3;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView contentTv5;

  @NonNull
  public final TextView valueText5;

  @NonNull
  public final TextView contentTv7;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView valueText7;

  /**
   * Declared only as View, so any widget class under this id is accepted, while every other
   * field's declared type is enforced by a cast when bind assigns it.
   */
  @NonNull
  public final View view;

  /**
   * Parameter order differs from field order, and bind passes arguments in this parameter order;
   * because many are TextView or LinearLayout, swapping two of the same type still compiles but
   * wires the wrong view to a field.
   */
  public FragmentExerciseRecordDayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLeft, @NonNull LinearLayout buttonRight,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView contentTv1,
      @NonNull LinearLayout layoutBtn, @NonNull LinearLayout centerPanel,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView recordList, @NonNull TextView valueText1, @NonNull TextView contentTv3,
      @NonNull TextView valueText3, @NonNull TextView contentTv5, @NonNull TextView valueText5,
      @NonNull TextView contentTv7, @NonNull TextView valueText7, @NonNull View view) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.constraintLayout = constraintLayout;
    this.contentTv1 = contentTv1;
    this.layoutBtn = layoutBtn;
    this.centerPanel = centerPanel;
    this.layoutResult = layoutResult;
    this.footerLayout = footerLayout;
    this.recordList = recordList;
    this.valueText1 = valueText1;
    this.contentTv3 = contentTv3;
    this.valueText3 = valueText3;
    this.contentTv5 = contentTv5;
    this.valueText5 = valueText5;
    this.contentTv7 = contentTv7;
    this.valueText7 = valueText7;
    this.view = view;
  }

  /**
   * Returns the same FrameLayout object handed to bind, so callers attach or return this root
   * rather than inflating again.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentExerciseRecordDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it.
   */
  @NonNull
  public static FragmentExerciseRecordDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the layout's own
    // top view, since inflating with attach true would return the parent; parent is still passed
    // so LayoutParams are built from it.
    View root = inflater.inflate(R.layout.fragment_exercise_record_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree holds all the required ids; nothing is inflated here.
   */
  @NonNull
  public static FragmentExerciseRecordDayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, skips the
    // constructor and falls through to the throw; a full pass returns from inside the block.
    missingId: {
      id = 2131296476;
      // findChildViewById is generic, so this assignment casts the result to LinearLayout; a view
      // of another class under this id throws ClassCastException instead of being reported as
      // missing.
      LinearLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      // Lookups run from the smallest id upward, so if buttonRight and recordList were both
      // absent, only buttonRight's name would reach the exception.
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
      LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = 2131296922;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = 2131296929;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131297233;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = 2131297491;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131297533;
      TextView contentTv3 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv3 == null) {
        break missingId;
      }

      id = 2131297564;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = 2131297565;
      TextView contentTv5 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv5 == null) {
        break missingId;
      }

      id = 2131297610;
      TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      id = 2131297611;
      TextView contentTv7 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv7 == null) {
        break missingId;
      }

      id = 2131297713;
      TextView valueText7 = ViewBindings.findChildViewById(rootView, id);
      if (valueText7 == null) {
        break missingId;
      }

      id = 2131297751;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so every argument here meets
      // its @NonNull annotation.
      return new FragmentExerciseRecordDayBinding((FrameLayout) rootView, buttonLeft, buttonRight,
          constraintLayout, contentTv1, layoutBtn, centerPanel, layoutResult, footerLayout,
          recordList, valueText1, contentTv3, valueText3, contentTv5, valueText5, contentTv7,
          valueText7, view);
    }
    // Turns the failed id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never get a binding
    // with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
