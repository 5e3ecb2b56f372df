/*
 * Binds the device connection screen's view tree: a ConstraintLayout root holding two bars,
 * several panels, two buttons, six image views, five text labels and a title bar, each exposed as
 * a final field. Both inflate overloads end in bind, which resolves the 21 children by ID in a
 * fixed order and stops at the first missing one. getRoot returns the same root that bind was
 * given.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.TitleView2;

public final class ActivityDeviceConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat firstBar;

  @NonNull
  public final LinearLayoutCompat secondBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton button;

  /**
   * The six image views are separate fields and nothing in this class groups them, so code that
   * updates them as a set must reference each one.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  /**
   * panel is a LinearLayoutCompat while panelTwo, panelThree and panelFour are ConstraintLayouts;
   * a type change in the layout must be matched here, or bind fails on the assignment.
   */
  @NonNull
  public final LinearLayoutCompat panel;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final ConstraintLayout panelFour;

  /**
   * Assigns the 22 arguments unchanged, in the same order as the fields and as bind's lookups;
   * swapping two arguments of the same type, such as two labels, would still compile and cross the
   * fields.
   */
  public ActivityDeviceConnectBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat firstBar, @NonNull LinearLayoutCompat secondBar,
      @NonNull ConstraintLayout container, @NonNull AppCompatButton button,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull ImageView iconSix,
      @NonNull LinearLayoutCompat panel, @NonNull AppCompatButton secondButton,
      @NonNull ConstraintLayout panelTwo, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull TextView labelThird, @NonNull TextView labelFourth,
      @NonNull TextView labelFifth, @NonNull TitleView2 titleView,
      @NonNull ConstraintLayout panelThree, @NonNull ConstraintLayout panelFour) {
    this.rootLayout = rootLayout;
    this.firstBar = firstBar;
    this.secondBar = secondBar;
    this.container = container;
    this.button = button;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.panel = panel;
    this.secondButton = secondButton;
    this.panelTwo = panelTwo;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.titleView = titleView;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout, not a looked-up child.
    return rootLayout;
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off so that root is the layout's top view; it is added to
    // parent only on request, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(2131492907, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor call to the error path; because the lookups
    // run in ascending ID order, the reported view is the missing one with the lowest ID. For
    // example, with both button (2131296429) and panelFour (2131297773) absent, only button's ID
    // is named.
    missingId: {
      id = 2131296372;
      LinearLayoutCompat firstBar = ViewBindings.findChildViewById(rootView, id);
      if (firstBar == null) {
        break missingId;
      }

      id = 2131296373;
      LinearLayoutCompat secondBar = ViewBindings.findChildViewById(rootView, id);
      if (secondBar == null) {
        break missingId;
      }

      id = 2131296376;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296429;
      // Typed as AppCompatButton; a view of another class under this ID throws ClassCastException
      // here instead of the missing-view error.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296814;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296816;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296823;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131296839;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131296861;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131296867;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = 2131296900;
      LinearLayoutCompat panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131297198;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131297346;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = 2131297490;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131297518;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131297546;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131297642;
      TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = 2131297686;
      TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      // The title bar uses the same ID as in the other bindings in this package; the lookup is
      // confined to rootView's tree.
      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297772;
      ConstraintLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = 2131297773;
      ConstraintLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      // Constructed only after all 21 lookups succeed, so each field is non-null as the
      // annotations state; the cast requires the root to be a ConstraintLayout.
      return new ActivityDeviceConnectBinding((ConstraintLayout) rootView, firstBar, secondBar,
          container, button, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, panel,
          secondButton, panelTwo, labelFirst, labelSecond, labelThird, labelFourth, labelFifth,
          titleView, panelThree, panelFour);
    }
    // id still holds the failed step's value; getResourceName turns it into the resource's name
    // and throws Resources.NotFoundException if rootView's resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a layout without a required view, raised at bind time before
    // any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
