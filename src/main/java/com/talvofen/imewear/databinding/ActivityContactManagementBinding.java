/*
 * Gives the contact management screen typed access to its views: an EditText, a CheckBox, two
 * LinearLayoutCompat bars, a RecyclerView, a SideBar, a TitleView2, image views and a button, all
 * inside a ConstraintLayout root. Views are resolved once in bind, which inflate calls after
 * building the tree. A missing required child stops construction with an exception naming its ID.
 * getRoot hands back the root so the caller can install or attach the whole tree.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.view.SideBar;
import com.talvofen.view.TitleView2;

public final class ActivityContactManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayoutCompat firstBar;

  @NonNull
  public final LinearLayoutCompat secondBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second ConstraintLayout found inside the tree; it is distinct from rootLayout, which is
   * rootView itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final AppCompatImageView clearImage;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TitleView2 titleView;

  public ActivityContactManagementBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatButton button,
      @NonNull CheckBox checkBox, @NonNull LinearLayoutCompat firstBar,
      @NonNull LinearLayoutCompat secondBar, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout container, @NonNull EditText searchEdit,
      @NonNull AppCompatImageView clearImage, @NonNull SideBar sideBar,
      @NonNull TitleView2 titleView) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.button = button;
    this.checkBox = checkBox;
    this.firstBar = firstBar;
    this.secondBar = secondBar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.searchEdit = searchEdit;
    this.clearImage = clearImage;
    this.sideBar = sideBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityContactManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated without container layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout's own root rather than the parent;
    // attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(2131492905, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id on the failing view; only
    // eleven lookups are needed for twelve fields because the root is rootView itself.
    missingId: {
      // The contact binding looks up this same ID for its image view; each bind searches only the
      // rootView it is given, so the two trees' views stay separate.
      id = 2131296330;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296403;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296415;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131296423;
      LinearLayoutCompat firstBar = ViewBindings.findChildViewById(rootView, id);
      if (firstBar == null) {
        break missingId;
      }

      id = 2131297068;
      LinearLayoutCompat secondBar = ViewBindings.findChildViewById(rootView, id);
      if (secondBar == null) {
        break missingId;
      }

      id = 2131297126;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297254;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297260;
      // Typed as EditText; a different widget under this ID throws ClassCastException at this
      // assignment rather than the missing-view error.
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = 2131297265;
      AppCompatImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = 2131297286;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast then requires rootView to be a
      // ConstraintLayout.
      return new ActivityContactManagementBinding((ConstraintLayout) rootView, backImage, button,
          checkBox, firstBar, secondBar, recyclerView, container, searchEdit, clearImage, sideBar,
          titleView);
    }
    // If, for example, the searchEdit lookup fails, id is 2131297260 and that resource's name goes
    // into the message; an ID unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout without a required view at bind time, before any field could be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
