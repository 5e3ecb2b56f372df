/*
 * Keeps a LinearLayoutCompat as the layout's root in a public field, and getRoot returns that same
 * view unchanged.
 */
package com.talvofen.imewear.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemPeriodDayBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
