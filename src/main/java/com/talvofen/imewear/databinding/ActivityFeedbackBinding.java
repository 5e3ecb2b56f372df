/*
 * Binds the feedback screen's layout to typed fields: a submit button, a check box, an options
 * layout, a content layout, a text input, text and image views, a RecyclerView and a title view.
 * inflate creates the view tree and passes its root to bind, or callers pass an existing root to
 * bind themselves. bind looks up the ten children in a fixed order and returns a binding only when
 * all are present. Otherwise it throws with the resource name of the first one absent. No state is
 * shared between instances, and nothing is looked up after construction.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.TitleView2;

/**
 * Each field is final and set once, so a rebuilt view tree needs a new binding from bind.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final LinearLayoutCompat optionsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final ImageView screenshotImage;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Assigns the ten children and the root without checking them; bind guarantees non-null values
   * before calling it.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull CheckBox agreeCheckBox,
      @NonNull LinearLayoutCompat optionsLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText feedbackEditText, @NonNull TextView contactText,
      @NonNull ImageView screenshotImage, @NonNull RecyclerView imageRecyclerView,
      @NonNull TextView countText, @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.agreeCheckBox = agreeCheckBox;
    this.optionsLayout = optionsLayout;
    this.contentLayout = contentLayout;
    this.feedbackEditText = feedbackEditText;
    this.contactText = contactText;
    this.screenshotImage = screenshotImage;
    this.imageRecyclerView = imageRecyclerView;
    this.countText = countText;
    this.titleView = titleView;
  }

  /**
   * Returns the root passed to the constructor, which bind took from the view it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the result is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when a parent
    // is given. Attaching it through inflate would return the parent and make bind search the
    // wrong tree.
    View root = inflater.inflate(2131492923, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only exit to the error path. id always names the lookup in
    // progress, so after a break it identifies the missing view.
    missingId: {
      id = 2131296419;
      // The lookup searches the root's descendants and casts to AppCompatButton. A view of another
      // class under this id throws ClassCastException rather than being reported as missing.
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131296437;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = 2131296438;
      LinearLayoutCompat optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = 2131296490;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296654;
      // The result is cast to EditText; a plain TextView under this id would fail the cast here.
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = 2131296687;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = 2131296834;
      ImageView screenshotImage = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      id = 2131297232;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = 2131297543;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, submitButton, agreeCheckBox,
          optionsLayout, contentLayout, feedbackEditText, contactText, screenshotImage,
          imageRecyclerView, countText, titleView);
    }
    // Turns the failing id into its package:type/name form. If the submit button was absent, its
    // name is reported and the other nine ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
