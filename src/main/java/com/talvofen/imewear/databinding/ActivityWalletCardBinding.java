/*
 * Binds the activity_wallet_card layout: a ConstraintLayout root holding a RecyclerView list and a
 * TitleView2 title. inflate builds the tree and calls bind, which looks up cardList, then
 * titleView, and throws a NullPointerException naming the first id it cannot find.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityWalletCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only exposed here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final TitleView2 titleView;

  public ActivityWalletCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardList, @NonNull TitleView2 titleView) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams; adding it needs a non-null parent and happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_wallet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletCardBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast fails with ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new ActivityWalletCardBinding((ConstraintLayout) rootView, cardList, titleView);
    }
    // If cardList is missing, titleView is never looked up, and id still names cardList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
