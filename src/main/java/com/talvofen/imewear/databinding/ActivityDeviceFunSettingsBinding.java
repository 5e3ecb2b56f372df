/*
 * Binds the views of the activity_device_fun_settings layout to typed final fields, so callers
 * need no lookups of their own. Either inflate overload builds the view tree and hands its layout
 * root to bind, and bind can also be called on a tree built elsewhere. bind looks up twenty-two
 * required child ids in a fixed ascending order. It then either builds the binding through the
 * constructor or throws, naming the first id it did not find. A binding built this way holds no
 * other state.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityDeviceFunSettingsBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to ConstraintLayout only after every child
   * lookup has succeeded, and getRoot hands this same object back.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final TextView firstTextView;

  /**
   * Looked up under the same id as btnConfirm in ActivityDialDetailBinding.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final ConstraintLayout secondLayout;

  /**
   * Typed as plain View, so bind only checks that some view carries this id, whatever its class.
   * The same holds for the other two dividers.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final LinearLayoutCompat linearContainer;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final ConstraintLayout fifthLayout;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final View thirdDivider;

  public ActivityDeviceFunSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox firstCheckBox, @NonNull TextView firstTextView,
      @NonNull AppCompatButton actionButton, @NonNull TextView secondTextView,
      @NonNull ConstraintLayout firstLayout, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull CheckBox secondCheckBox,
      @NonNull ConstraintLayout secondLayout, @NonNull View firstDivider,
      @NonNull CheckBox thirdCheckBox, @NonNull LinearLayoutCompat linearContainer,
      @NonNull ConstraintLayout thirdLayout, @NonNull TextView fifthTextView,
      @NonNull ConstraintLayout fourthLayout, @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView, @NonNull ConstraintLayout fifthLayout,
      @NonNull TextView eighthTextView, @NonNull View secondDivider,
      @NonNull TitleView2 titleView, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.firstTextView = firstTextView;
    this.actionButton = actionButton;
    this.secondTextView = secondTextView;
    this.firstLayout = firstLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.secondCheckBox = secondCheckBox;
    this.secondLayout = secondLayout;
    this.firstDivider = firstDivider;
    this.thirdCheckBox = thirdCheckBox;
    this.linearContainer = linearContainer;
    this.thirdLayout = thirdLayout;
    this.fifthTextView = fifthTextView;
    this.fourthLayout = fourthLayout;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.fifthLayout = fifthLayout;
    this.eighthTextView = eighthTextView;
    this.secondDivider = secondDivider;
    this.titleView = titleView;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout attributes set
   * on the layout's root are not applied until the view is later added to a parent.
   */
  @NonNull
  public static ActivityDeviceFunSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFunSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than parent, while
    // parent still supplies the root's LayoutParams. bind needs that root, so attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_device_fun_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null here. This runs before bind, so if a lookup then fails, the
      // exception is thrown with the new view already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. A root that is not a ConstraintLayout
   * passes all the lookups and then fails with ClassCastException at the cast in the return.
   */
  @NonNull
  public static ActivityDeviceFunSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in ascending id order, the same as the field order. If both this view and the
      // title view are absent, id still holds this value when the block is left, so the error
      // names this one.
      id = 2131296344;
      // The generic result is cast to the assigned type here, so a view of some other class under
      // this id raises ClassCastException instead of reaching the null check.
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131296345;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131296403;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296661;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131296662;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296663;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131296718;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131296740;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = 2131296741;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131296742;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131297082;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = 2131297109;
      LinearLayoutCompat linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131297213;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131297324;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131297325;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131297326;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131297389;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = 2131297390;
      ConstraintLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131297391;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = 2131297392;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131297702;
      // TitleView2 is a project class, and a subclass of it under this id also passes the cast.
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297752;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      return new ActivityDeviceFunSettingsBinding((ConstraintLayout) rootView, firstCheckBox,
          firstTextView, actionButton, secondTextView, firstLayout, thirdTextView, fourthTextView,
          secondCheckBox, secondLayout, firstDivider, thirdCheckBox, linearContainer, thirdLayout,
          fifthTextView, fourthLayout, sixthTextView, seventhTextView, fifthLayout, eighthTextView,
          secondDivider, titleView, thirdDivider);
    }
    // id still holds the value whose lookup returned null. getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException rather than a returned null, so no partly built
    // binding ever reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
