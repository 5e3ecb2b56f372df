/*
 * Stores the layout's LinearLayout root in a public field, and getRoot returns it directly without
 * resolving any child views.
 */
package com.talvofen.imewear.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopwindowCalendarBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
