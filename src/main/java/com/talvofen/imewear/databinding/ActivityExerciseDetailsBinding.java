/*
 * Exposes a root ConstraintLayout through ViewBinding; getRoot returns whatever rootView holds,
 * which is null until a caller assigns it.
 */
package com.talvofen.imewear.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityExerciseDetailsBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
