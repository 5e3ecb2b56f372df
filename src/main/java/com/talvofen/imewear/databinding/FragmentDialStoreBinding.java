/*
 * Holds the three views of the dial store layout under a ConstraintLayout root. inflate builds the
 * tree, attaches it to a parent only when asked, and hands the root to bind. bind finds the retry
 * button, the no-data panel and the list in that order, and builds the binding only when all three
 * exist.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

/**
 * Views of fragment_dial_store: b the retry button, c the no-network panel, d the style list.
 */
public final class FragmentDialStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton b;

  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final RecyclerView d;

  /**
   * The constructor is public, so a binding can also be built from views supplied directly,
   * skipping the lookups in bind.
   */
  public FragmentDialStoreBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton b,
      @NonNull ConstraintLayout c, @NonNull RecyclerView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dial_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, with btn_refresh present and cl_no_data absent, the exception names cl_no_data and
    // dial_rv is never searched.
    missingId: {
      id = R.id.btn_refresh;
      AppCompatButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.dial_rv;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new FragmentDialStoreBinding((ConstraintLayout) rootView, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
