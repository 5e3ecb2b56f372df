/*
 * Holds typed references to the views of the activity_user_info layout: six rows, five labels, two
 * values, an action button, an avatar image, a settings group and a title. inflate builds the tree
 * and delegates to bind, which looks up 17 ids in a fixed order under a ConstraintLayout root. It
 * then passes them, together with the root, to the constructor. The first id not found ends
 * binding with a NullPointerException naming that id, so a returned instance has all 18 fields
 * set.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Create through bind or inflate; the constructor trusts its arguments without checking them.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  /**
   * Typed as LinearLayoutCompat, unlike the plain LinearLayout rows, so the element with id
   * settings_group must be that class or a subclass. Otherwise assigning the lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat settingsGroup;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  /**
   * Assigns each argument to the field of the same name. Ten parameters share the TextView or
   * LinearLayout type, so the order used in bind must line up with this list, or views would land
   * in the wrong fields without a compile error.
   */
  public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ImageView avatarImage,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour, @NonNull LinearLayout rowFive,
      @NonNull LinearLayoutCompat settingsGroup, @NonNull LinearLayout rowSix,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TitleView2 titleView,
      @NonNull TextView valueOne, @NonNull TextView valueTwo) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.settingsGroup = settingsGroup;
    this.rowSix = rowSix;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.titleView = titleView;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
  }

  /**
   * Returns the stored ConstraintLayout root with its exact type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for LayoutParams here; adding is done by addView below, so attachToParent
    // true requires a non-null parent. Attaching happens before bind, so a binding failure leaves
    // the root inside parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The field names drop the user_ prefix of the ids; for example, rowOne comes from user_row_one
   * and labelFive from user_label_five. When tracing a field back to the layout, search by id
   * rather than by field name.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.user_row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.user_row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.user_row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.user_row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.user_row_five;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.settings_group;
      LinearLayoutCompat settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
        break missingId;
      }

      id = R.id.user_row_six;
      // Checked after settings_group, in the constructor's parameter order. The order of these
      // checks decides which id is reported when several are absent.
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.user_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.user_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.user_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.user_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.user_label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.titleView;
      // R.id.titleView is shared with other layouts in this package. Ids only need to be unique
      // within one tree, since the lookup is limited to the views under rootView.
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.user_value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.user_value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Casting rootView to ConstraintLayout is the
      // last step that can fail.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, actionButton, avatarImage,
          rowOne, rowTwo, rowThree, rowFour, rowFive, settingsGroup, rowSix, labelOne, labelTwo,
          labelThree, labelFour, labelFive, titleView, valueOne, valueTwo);
    }
    // id holds the first failing lookup. If the avatar is missing, for instance, every later row
    // and label is left unchecked and only avatar_image is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
