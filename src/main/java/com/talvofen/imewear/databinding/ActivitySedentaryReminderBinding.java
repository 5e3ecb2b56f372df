package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

/**
 * Holds direct references to every id-bearing view of R.layout.activity_sedentary_reminder. When
 * built through bind, every field is non-null, because any absent view aborts construction with an
 * exception.
 */
public final class ActivitySedentaryReminderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final CheckBox checkBox;

  public final CheckBox checkBox2;

  public final CheckBox checkBox3;

  public final CheckBox checkBox4;

  public final CheckBox checkBox5;

  public final CheckBox checkBox6;

  public final CheckBox checkBox7;

  public final CheckBox checkBox8;

  public final CheckBox checkBox9;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  public final ConstraintLayout constraintLayout6;

  public final LinearLayoutCompat linearLayout;

  public final LinearLayoutCompat linearLayout2;

  public final LinearLayoutCompat linearLayout3;

  public final LinearLayoutCompat linearLayout4;

  public final LinearLayoutCompat linearLayout5;

  public final LinearLayoutCompat linearLayout6;

  public final ScrollView scrollView;

  public final TextView textView;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TitleView2 titleView;

  /**
   * Parameters arrive in the lookup order of bind, not the field order below. Many share a type
   * (nine CheckBoxes, twelve TextViews), so swapping two arguments still compiles and wires the
   * wrong view. Match callers by position against bind.
   */
  public ActivitySedentaryReminderBinding(ConstraintLayout rootView,
      AppCompatButton button, LinearLayoutCompat linearLayout, TextView textView,
      ConstraintLayout constraintLayout, TextView textView2, LinearLayoutCompat linearLayout2,
      CheckBox checkBox, TextView textView3, ConstraintLayout constraintLayout2,
      TextView textView4, LinearLayoutCompat linearLayout3, TextView textView5,
      ConstraintLayout constraintLayout3, TextView textView6, LinearLayoutCompat linearLayout4,
      LinearLayoutCompat linearLayout5, ScrollView scrollView, CheckBox checkBox2,
      LinearLayoutCompat linearLayout6, TextView textView7, ConstraintLayout constraintLayout4,
      TextView textView8, TextView textView9, ConstraintLayout constraintLayout5,
      TextView textView10, TextView textView11, ConstraintLayout constraintLayout6,
      TextView textView12, TitleView2 titleView, CheckBox checkBox3, CheckBox checkBox4,
      CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8,
      CheckBox checkBox9) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.titleView = titleView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the same object bind cast the root
   * to.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build LayoutParams from and the root's
   * layout_ attributes are dropped. Use the three-argument form when the container is known.
   */
  public static ActivitySedentaryReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent; with null it throws a NullPointerException at
   * addView.
   */
  public static ActivitySedentaryReminderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can produce matching LayoutParams. Attaching
    // stays false and is done by hand below, so the returned root is always the inflated layout,
    // never the parent.
    View root = inflater.inflate(R.layout.activity_sedentary_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first absent id throws a NullPointerException naming that id's resource entry,
   * and no binding is returned. Reordering the lookups changes only which missing view gets
   * reported, not the result when all are present.
   */
  public static ActivitySedentaryReminderBinding bind(View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = 2131296403;
      // Each lookup result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of counting as missing.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296595;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296661;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296662;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296663;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296958;
      LinearLayoutCompat linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131296959;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131296960;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131296961;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131296962;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296963;
      LinearLayoutCompat linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131296964;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131296965;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131296966;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297109;
      LinearLayoutCompat linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131297196;
      LinearLayoutCompat linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131297252;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297268;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = 2131297269;
      LinearLayoutCompat linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131297324;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297325;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131297326;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297334;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131297335;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = 2131297336;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297389;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297390;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = 2131297391;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297777;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = 2131297778;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = 2131297779;
      CheckBox checkBox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox5 == null) {
        break missingId;
      }

      id = 2131297781;
      CheckBox checkBox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox6 == null) {
        break missingId;
      }

      id = 2131297782;
      CheckBox checkBox7 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox7 == null) {
        break missingId;
      }

      id = 2131297783;
      CheckBox checkBox8 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox8 == null) {
        break missingId;
      }

      id = 2131297784;
      CheckBox checkBox9 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox9 == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ActivitySedentaryReminderBinding((ConstraintLayout) rootView, button,
          linearLayout, textView, constraintLayout, textView2, linearLayout2, checkBox, textView3,
          constraintLayout2, textView4, linearLayout3, textView5, constraintLayout3, textView6,
          linearLayout4, linearLayout5, scrollView, checkBox2, linearLayout6, textView7,
          constraintLayout4, textView8, textView9, constraintLayout5, textView10, textView11,
          constraintLayout6, textView12, titleView, checkBox3, checkBox4, checkBox5, checkBox6,
          checkBox7, checkBox8, checkBox9);
    }
    // Turns the numeric id back into its package:type/entry name for the message. This throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
