/*
 * Gives typed access to the eight required child views of the activity_set_unit layout and its
 * ConstraintLayout root. inflate builds the layout and passes it to bind. bind looks each view up
 * by id and throws NullPointerException naming the first missing one; otherwise it constructs the
 * binding.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivitySetUnitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final TextView textView;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TitleView2 titleView;

  /**
   * Parameter order matches both the field order and bind's lookup order. The four TextView
   * parameters sit together, so swapping two of them compiles unnoticed.
   */
  public ActivitySetUnitBinding(ConstraintLayout rootView,
      AppCompatButton button, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, TextView textView,
      TextView textView2, TextView textView3, TextView textView4,
      TitleView2 titleView) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySetUnitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since addView is called on it
   * otherwise.
   */
  public static ActivitySetUnitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  /**
   * Eight checks run in ascending id order, and the first null one decides the message.
   */
  public static ActivitySetUnitBinding bind(View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = 2131296403;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296504;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296532;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131297597;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297598;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297697;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297698;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Uses the same id as the title lookups in the other two bindings here.
      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after every child was
      // found.
      return new ActivitySetUnitBinding((ConstraintLayout) rootView, button, constraintLayout,
          constraintLayout2, textView, textView2, textView3, textView4, titleView);
    }
    // getResourceName gives the id's package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
