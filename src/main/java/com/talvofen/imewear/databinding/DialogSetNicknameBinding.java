/*
 * Holds the views of the nickname dialog layout: a title, a text input, and cancel and confirm
 * buttons under a LinearLayout root. inflate builds the tree, adds it to a parent only when asked,
 * and passes the root to bind. bind finds the four views in order and creates the binding only
 * when none is missing.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvofen.imewear.R;

public final class DialogSetNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  private DialogSetNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull EditText nicknameInput, @NonNull Button cancelButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.nicknameInput = nicknameInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from it while attach stays
    // false, so inflate returns the layout root. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_set_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.nicknameInput;
      // The lookup is typed EditText, so a view of another class under nicknameInput fails here
      // with a ClassCastException instead of being reported as missing.
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogSetNicknameBinding((LinearLayout) rootView, titleView, nicknameInput, cancelButton, confirmButton);
    }
    // id still holds the first view not found; for example, titleView present but nicknameInput
    // absent gives the nicknameInput id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
