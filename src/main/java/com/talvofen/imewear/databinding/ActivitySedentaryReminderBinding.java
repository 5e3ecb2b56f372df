/*
 * Holds typed references to the views of the activity_sedentary_reminder layout so callers need no
 * findViewById calls or casts. A caller either calls inflate, which builds
 * R.layout.activity_sedentary_reminder and hands the new root to bind, or calls bind directly on a
 * tree that already exists. bind looks up each required child by id in a fixed order and passes
 * them all to the constructor, which only stores them. If any lookup comes back null, bind throws
 * instead of returning a partly filled object. The root must be a ConstraintLayout, and getRoot
 * returns it.
 */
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
 * All fields are final and set once by the constructor, so an instance always points at one view
 * tree. When the instance comes from bind, none of the view fields is null.
 */
public final class ActivitySedentaryReminderBinding implements ViewBinding {
  /**
   * The object bind received, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final AppCompatButton saveBtn;

  /**
   * Typed as CheckBox, like sedentarySwitch, so its state is read and set through the CheckBox
   * API.
   */
  public final CheckBox lunchBreakSwitch;

  public final CheckBox sedentarySwitch;

  /**
   * First of seven CheckBox fields, fridayCb through wednesdayCb, which are declared
   * alphabetically rather than in week order. bind looks them up in ascending id order, which
   * happens to match this listing.
   */
  public final CheckBox fridayCb;

  public final CheckBox mondayCb;

  public final CheckBox saturdayCb;

  public final CheckBox sundayCb;

  public final CheckBox thursdayCb;

  public final CheckBox tuesdayCb;

  public final CheckBox wednesdayCb;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  /**
   * The numbered ConstraintLayout fields differ only in the id bind uses to find each one.
   */
  public final ConstraintLayout constraintLayout3;

  public final ConstraintLayout constraintLayout4;

  public final ConstraintLayout constraintLayout5;

  public final ConstraintLayout constraintLayout6;

  public final LinearLayoutCompat linearLayout;

  public final LinearLayoutCompat lunchBreak;

  public final LinearLayoutCompat linearLayout3;

  public final LinearLayoutCompat linearLayout4;

  public final LinearLayoutCompat repeatCycleLl;

  public final LinearLayoutCompat sedentaryRemindLl;

  public final ScrollView scrollView;

  public final TextView textView;

  public final TextView stepThresholdTv;

  public final TextView textView11;

  public final TextView intervalTv;

  public final TextView endTimeTv;

  public final TextView textView3;

  public final TextView restEndTimeTv;

  public final TextView textView5;

  public final TextView restStartTimeTv;

  public final TextView textView7;

  public final TextView startTimeTv;

  public final TextView textView9;

  public final TitleView2 titleView;

  /**
   * Parameters follow bind's lookup order, not the field order above. Twelve are TextView and nine
   * are CheckBox, so swapping two arguments of the same type still compiles and silently wires the
   * wrong view. Nothing is checked here; null arguments are stored as given.
   */
  public ActivitySedentaryReminderBinding(ConstraintLayout rootView,
      AppCompatButton saveBtn, LinearLayoutCompat linearLayout, TextView textView,
      ConstraintLayout constraintLayout, TextView endTimeTv, LinearLayoutCompat lunchBreak,
      CheckBox lunchBreakSwitch, TextView textView3, ConstraintLayout constraintLayout2,
      TextView restEndTimeTv, LinearLayoutCompat linearLayout3, TextView textView5,
      ConstraintLayout constraintLayout3, TextView restStartTimeTv, LinearLayoutCompat linearLayout4,
      LinearLayoutCompat repeatCycleLl, ScrollView scrollView, CheckBox sedentarySwitch,
      LinearLayoutCompat sedentaryRemindLl, TextView textView7, ConstraintLayout constraintLayout4,
      TextView startTimeTv, TextView textView9, ConstraintLayout constraintLayout5,
      TextView stepThresholdTv, TextView textView11, ConstraintLayout constraintLayout6,
      TextView intervalTv, TitleView2 titleView, CheckBox fridayCb, CheckBox mondayCb,
      CheckBox saturdayCb, CheckBox sundayCb, CheckBox thursdayCb, CheckBox tuesdayCb,
      CheckBox wednesdayCb) {
    // Assignments go by name, so their order here has no effect.
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.lunchBreakSwitch = lunchBreakSwitch;
    this.sedentarySwitch = sedentarySwitch;
    this.fridayCb = fridayCb;
    this.mondayCb = mondayCb;
    this.saturdayCb = saturdayCb;
    this.sundayCb = sundayCb;
    this.thursdayCb = thursdayCb;
    this.tuesdayCb = tuesdayCb;
    this.wednesdayCb = wednesdayCb;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.linearLayout = linearLayout;
    this.lunchBreak = lunchBreak;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.repeatCycleLl = repeatCycleLl;
    this.sedentaryRemindLl = sedentaryRemindLl;
    this.scrollView = scrollView;
    this.textView = textView;
    this.stepThresholdTv = stepThresholdTv;
    this.textView11 = textView11;
    this.intervalTv = intervalTv;
    this.endTimeTv = endTimeTv;
    this.textView3 = textView3;
    this.restEndTimeTv = restEndTimeTv;
    this.textView5 = textView5;
    this.restStartTimeTv = restStartTimeTv;
    this.textView7 = textView7;
    this.startTimeTv = startTimeTv;
    this.textView9 = textView9;
    this.titleView = titleView;
  }

  /**
   * Satisfies ViewBinding. The narrowed return type means callers get a ConstraintLayout without
   * casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  public static ActivitySedentaryReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  public static ActivitySedentaryReminderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching happens only through the explicit addView below. A
    // non-null parent still supplies the layout params given to the root.
    View root = inflater.inflate(R.layout.activity_sedentary_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. Each of the
   * thirty-six lookups is checked before the next one runs. rootView is cast to ConstraintLayout
   * only after every check passes, so a root of another type throws ClassCastException only when
   * all children were found.
   */
  public static ActivitySedentaryReminderBinding bind(View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A normal return leaves the method from inside the block, so only a break reaches the throw
    // below.
    missingId: {
      // Example: if saveBtn and titleView are both absent, this first check breaks out, and the
      // exception names only saveBtn's resource.
      id = 2131296403;
      // The generic result type is inferred from this declaration. A view with this id but of an
      // unrelated class throws ClassCastException at this assignment rather than breaking out.
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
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
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = 2131296958;
      LinearLayoutCompat lunchBreak = ViewBindings.findChildViewById(rootView, id);
      if (lunchBreak == null) {
        break missingId;
      }

      id = 2131296959;
      CheckBox lunchBreakSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lunchBreakSwitch == null) {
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
      TextView restEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (restEndTimeTv == null) {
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
      TextView restStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (restStartTimeTv == null) {
        break missingId;
      }

      id = 2131297109;
      LinearLayoutCompat linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131297196;
      LinearLayoutCompat repeatCycleLl = ViewBindings.findChildViewById(rootView, id);
      if (repeatCycleLl == null) {
        break missingId;
      }

      id = 2131297252;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297268;
      CheckBox sedentarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (sedentarySwitch == null) {
        break missingId;
      }

      id = 2131297269;
      LinearLayoutCompat sedentaryRemindLl = ViewBindings.findChildViewById(rootView, id);
      if (sedentaryRemindLl == null) {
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
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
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
      TextView stepThresholdTv = ViewBindings.findChildViewById(rootView, id);
      if (stepThresholdTv == null) {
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
      TextView intervalTv = ViewBindings.findChildViewById(rootView, id);
      if (intervalTv == null) {
        break missingId;
      }

      // The same numeric id is looked up for the title view in the other two bindings here, so
      // each of these layouts must give its title view that id.
      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The seven day boxes are required like every other view, so a layout that lacks any one of
      // them fails bind.
      id = 2131297777;
      CheckBox fridayCb = ViewBindings.findChildViewById(rootView, id);
      if (fridayCb == null) {
        break missingId;
      }

      id = 2131297778;
      CheckBox mondayCb = ViewBindings.findChildViewById(rootView, id);
      if (mondayCb == null) {
        break missingId;
      }

      id = 2131297779;
      CheckBox saturdayCb = ViewBindings.findChildViewById(rootView, id);
      if (saturdayCb == null) {
        break missingId;
      }

      id = 2131297781;
      CheckBox sundayCb = ViewBindings.findChildViewById(rootView, id);
      if (sundayCb == null) {
        break missingId;
      }

      id = 2131297782;
      CheckBox thursdayCb = ViewBindings.findChildViewById(rootView, id);
      if (thursdayCb == null) {
        break missingId;
      }

      id = 2131297783;
      CheckBox tuesdayCb = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayCb == null) {
        break missingId;
      }

      id = 2131297784;
      CheckBox wednesdayCb = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayCb == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, since many neighbours
      // share a type.
      return new ActivitySedentaryReminderBinding((ConstraintLayout) rootView, saveBtn,
          linearLayout, textView, constraintLayout, endTimeTv, lunchBreak, lunchBreakSwitch, textView3,
          constraintLayout2, restEndTimeTv, linearLayout3, textView5, constraintLayout3, restStartTimeTv,
          linearLayout4, repeatCycleLl, scrollView, sedentarySwitch, sedentaryRemindLl, textView7,
          constraintLayout4, startTimeTv, textView9, constraintLayout5, stepThresholdTv, textView11,
          constraintLayout6, intervalTv, titleView, fridayCb, mondayCb, saturdayCb, sundayCb,
          thursdayCb, tuesdayCb, wednesdayCb);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout lacking a required id, and no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
