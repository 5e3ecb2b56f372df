/*
 * Binds the fifteen required child views of the activity_dial_detail layout, plus its root, to
 * final fields. inflate builds the tree and hands the layout root to bind. bind looks each id up
 * in ascending order and either constructs the binding or throws, naming the first id it could not
 * find.
 */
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
 * Every field is final, so a new view tree needs a new binding.
 */
public final class ActivityDialDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same id as actionButton in ActivityDeviceFunSettingsBinding.
   */
  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Same id as retryButton in ActivityDialStyleBinding.
   */
  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Same id as imageView in ActivityDialStyleBinding.
   */
  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite sharing its name with the recyclerView field of ActivityDialStyleBinding, it is looked
   * up under a different id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TitleView2 titleView;

  /**
   * Stores each argument unchecked. The three ConstraintLayout parameters and the runs of TextView
   * parameters share types, so a swapped argument compiles and silently misassigns a field.
   */
  public ActivityDialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton secondButton,
      @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout,
      @NonNull ImageView firstImageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull ImageView secondImageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.secondButton = secondButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.secondImageView = secondImageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.titleView = titleView;
  }

  /**
   * Returns the object that bind cast and stored, which never changes after construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout attributes are not applied until the view is later
   * added to a parent.
   */
  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root that bind needs. parent, when
    // given, still provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_dial_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The view is added before bind runs, so a failed lookup
      // leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lowest id first: if this button and the title view are both missing, this is the id
      // reported.
      id = 2131296403;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = 2131296412;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131296485;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296497;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // Same id as emptyView in ActivityDialStyleBinding; the field names differ, but the
      // views stay separate because each search is scoped to its own root.
      id = 2131296509;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131296616;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131296635;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131296731;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131296759;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131296780;
      // ProgressBar subclasses pass this cast, but a view of an unrelated class under this id
      // throws ClassCastException at this assignment.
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
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131297629;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131297647;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      // Checked last, so it is reported only if every earlier id was found.
      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups succeed.
      return new ActivityDialDetailBinding((ConstraintLayout) rootView, btnConfirm,
          secondButton, firstLayout, secondLayout, thirdLayout, firstImageView,
          firstTextView, secondTextView, secondImageView, progressBar, recyclerView, thirdTextView,
          fourthTextView, fifthTextView, titleView);
    }
    // Builds the message from the id left by the failed lookup, resolved to its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
