/*
 * Holds final references to the child views of one inflated layout, so callers can reach them
 * without looking each one up again. Both inflate overloads load the layout and then call bind.
 * Callers that already have a view tree call bind directly. bind resolves the nine children in a
 * fixed order and stops at the first one it cannot find, throwing with that view's resource name.
 * Otherwise it returns an instance whose fields never change afterwards.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.view.TitleView2;

/**
 * Each field is set once by the constructor and never reassigned. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayoutCompat primaryLayout;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final LinearLayoutCompat secondaryLayout;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final LinearLayoutCompat settingsLayout;

  @NonNull
  public final AppCompatTextView settingsText;

  @NonNull
  public final TitleView2 topBar;

  public ActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull LinearLayoutCompat primaryLayout,
      @NonNull RecyclerView primaryList, @NonNull LinearLayoutCompat secondaryLayout,
      @NonNull RecyclerView secondaryList, @NonNull TextView stateText,
      @NonNull LinearLayoutCompat settingsLayout, @NonNull AppCompatTextView settingsText,
      @NonNull TitleView2 topBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.primaryLayout = primaryLayout;
    this.primaryList = primaryList;
    this.secondaryLayout = secondaryLayout;
    this.secondaryList = secondaryList;
    this.stateText = stateText;
    this.settingsLayout = settingsLayout;
    this.settingsText = settingsText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. That way it
    // only uses parent to build layout params and returns the layout root itself. The addView
    // below does the attaching, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(2131492932, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each lookup. When a lookup yields
    // null, the break skips the return with id still holding the id that failed, so the code after
    // the block can name it.
    int id;
    missingId: {
      id = 2131296727;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131297120;
      LinearLayoutCompat primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }

      id = 2131297121;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = 2131297124;
      LinearLayoutCompat secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = 2131297125;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = 2131297279;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = 2131297327;
      LinearLayoutCompat settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = 2131297641;
      AppCompatTextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, emptyText,
          primaryLayout, primaryList, secondaryLayout, secondaryList, stateText, settingsLayout,
          settingsText, topBar);
    }
    // getResourceName turns the failed integer id into its full resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
