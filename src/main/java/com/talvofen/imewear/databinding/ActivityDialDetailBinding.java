package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

/**
 * Holds direct references to the views of activity_dial_detail, all non-null once bind returns.
 */
public final class ActivityDialDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bottomButtonLeft;

  @NonNull
  public final AppCompatButton bottomButtonRight;

  @NonNull
  public final ConstraintLayout bottompHbuttonContainer;

  @NonNull
  public final ConstraintLayout bottompOtaLayout;

  @NonNull
  public final ConstraintLayout bottompOtaLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView otaStateTextView;

  @NonNull
  public final ImageView otaStateView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textState;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView0;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Argument order must match the field order; the two buttons, three ConstraintLayouts, two
   * ImageViews and four TextViews can each be swapped without a compile error.
   */
  public ActivityDialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bottomButtonLeft, @NonNull AppCompatButton bottomButtonRight,
      @NonNull ConstraintLayout bottompHbuttonContainer,
      @NonNull ConstraintLayout bottompOtaLayout, @NonNull ConstraintLayout bottompOtaLayout2,
      @NonNull ImageView imageView, @NonNull TextView nameTextView,
      @NonNull TextView otaStateTextView, @NonNull ImageView otaStateView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textState, @NonNull TextView textView, @NonNull TextView textView0,
      @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.bottomButtonLeft = bottomButtonLeft;
    this.bottomButtonRight = bottomButtonRight;
    this.bottompHbuttonContainer = bottompHbuttonContainer;
    this.bottompOtaLayout = bottompOtaLayout;
    this.bottompOtaLayout2 = bottompOtaLayout2;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.otaStateTextView = otaStateTextView;
    this.otaStateView = otaStateView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textState = textState;
    this.textView = textView;
    this.textView0 = textView0;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees this layout's root rather than the parent that an attached
    // inflate would return. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; a wrong root or a found view of the
   * wrong class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityDialDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is also the actionButton id in ActivityDeviceFunSettingsBinding, and several ids
      // below recur in ActivityDialStyleBinding. Lookups are confined to rootView, so each binding
      // only ever sees its own layout's view.
      id = 2131296403;
      AppCompatButton bottomButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLeft == null) {
        break missingId;
      }

      id = 2131296412;
      AppCompatButton bottomButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonRight == null) {
        break missingId;
      }

      id = 2131296485;
      ConstraintLayout bottompHbuttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottompHbuttonContainer == null) {
        break missingId;
      }

      id = 2131296497;
      ConstraintLayout bottompOtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottompOtaLayout == null) {
        break missingId;
      }

      // Same id as contentLayout in ActivityDialStyleBinding; the field names differ, but the
      // views stay separate because each search is scoped to its own root.
      id = 2131296509;
      ConstraintLayout bottompOtaLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bottompOtaLayout2 == null) {
        break missingId;
      }

      id = 2131296616;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296635;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = 2131296731;
      TextView otaStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (otaStateTextView == null) {
        break missingId;
      }

      id = 2131296759;
      ImageView otaStateView = ViewBindings.findChildViewById(rootView, id);
      if (otaStateView == null) {
        break missingId;
      }

      id = 2131296780;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297175;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297293;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = 2131297629;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297647;
      TextView textView0 = ViewBindings.findChildViewById(rootView, id);
      if (textView0 == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityDialDetailBinding((ConstraintLayout) rootView, bottomButtonLeft,
          bottomButtonRight, bottompHbuttonContainer, bottompOtaLayout, bottompOtaLayout2, imageView,
          nameTextView, otaStateTextView, otaStateView, progressBar, recyclerView, textState,
          textView, textView0, titleView);
    }
    // Names the first missing view in readable form; the unchecked throw means a layout lacking
    // any of these fifteen views fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
