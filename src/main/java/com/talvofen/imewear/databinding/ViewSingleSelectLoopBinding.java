/*
 * Stores a RelativeLayout as this layout's root view, and getRoot returns that field directly to
 * satisfy ViewBinding.
 */
package com.talvofen.imewear.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSingleSelectLoopBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
