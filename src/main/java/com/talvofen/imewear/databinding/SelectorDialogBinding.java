/*
 * Binds the selector dialog layout: inflate builds the view tree from R.layout.selector_dialog and
 * passes it to bind, which resolves two buttons, a FrameLayout and a TextView by ID and stores
 * them with the LinearLayoutCompat root in final fields. container and rootView refer to the same
 * object. A missing child ends in a NullPointerException naming its resource, so callers get
 * either a complete binding or none.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

public final class SelectorDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView textView;

  public SelectorDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayoutCompat container,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.frameLayout = frameLayout;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // returning the inflated root itself rather than the parent; when attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so leaving the block on a null result leaves id
    // set to the missing view for the error message.
    missingId: {
      id = R.id.firstButton;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root view doubles as the container
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SelectorDialogBinding((LinearLayoutCompat) rootView, firstButton, secondButton,
          frameLayout, container, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
