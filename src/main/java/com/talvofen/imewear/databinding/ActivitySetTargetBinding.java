/*
 * Gives typed access to the views of the activity_set_target layout. inflate builds
 * R.layout.activity_set_target and passes the root to bind. bind finds eighteen required children
 * by id and stops at the first one missing, throwing with its resource name. Otherwise it hands
 * them all to the constructor, which only stores them. The root must be a ConstraintLayout.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

/**
 * When built through bind, every field is non-null and refers to a view inside rootView's tree.
 */
public final class ActivitySetTargetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  public final LinearLayoutCompat linearLayout;

  public final TextView textView;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TitleView2 titleView;

  /**
   * view, view2 and view3 are typed as plain View, so any view class under their ids is accepted.
   */
  public final View view;

  public final View view2;

  public final View view3;

  /**
   * Parameter order follows bind's lookup order, which puts button between textView4 and textView5
   * rather than second as in the field list. With eight TextView and three View parameters, a
   * swapped argument compiles unnoticed.
   */
  public ActivitySetTargetBinding(ConstraintLayout rootView,
      LinearLayoutCompat linearLayout, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      ConstraintLayout constraintLayout4, TextView textView, TextView textView2,
      TextView textView3, TextView textView4, AppCompatButton button, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TitleView2 titleView,
      View view, View view2, View view3) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.titleView = titleView;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the same root bind received, already typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root has no container layout params and stays unattached.
   */
  public static ActivitySetTargetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, or addView throws NullPointerException.
   */
  public static ActivitySetTargetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed here; attaching is done by the explicit addView so that bind always
    // sees the inflated root itself.
    View root = inflater.inflate(R.layout.activity_set_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in ascending id order, so when several views are missing the message names the one
   * with the lowest id.
   */
  public static ActivitySetTargetBinding bind(View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = 2131296327;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296476;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296487;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131296522;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131296523;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131296561;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296584;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296585;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297319;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // button's check comes after textView4's, in step with the ascending ids, and that position
      // carries over into the constructor call.
      id = 2131297342;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297505;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297506;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297531;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297532;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Because this lookup is declared as View, a wrong view class cannot fail here; only an
      // absent id breaks out.
      id = 2131297747;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131297749;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131297761;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast is reached only once all eighteen lookups succeeded; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new ActivitySetTargetBinding((ConstraintLayout) rootView, linearLayout,
          constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, textView,
          textView2, textView3, textView4, button, textView5, textView6, textView7, textView8,
          titleView, view, view2, view3);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
