/*
 * Looks up and holds the views of the OTA screen layout so the activity can read them through
 * fields. Either inflate overload builds the view tree and hands its root to bind, which casts it
 * and calls the private constructor. The constructor resolves each id through find, which throws
 * at once if an id is absent, so a finished binding holds no null view. The fields are final and
 * set once, and the binding keeps no other state.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

/**
 * Views of activity_ota under the short names OtaActivity reads: q back, b upgrade button, k current
 * version, f device picture, h new-version panel (m version, r release notes), g "latest version"
 * panel, e upgrade panel, d progress panel (i bar, o percent, j file count), p status text.
 */
public final class ActivityOtaBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final Button b;
  @NonNull public final View d;
  @NonNull public final View e;
  @NonNull public final ImageView f;
  @NonNull public final View g;
  @NonNull public final View h;
  @NonNull public final SeekBar i;
  @NonNull public final TextView j;
  @NonNull public final TextView k;
  @NonNull public final TextView m;
  @NonNull public final TextView o;
  @NonNull public final TextView p;
  @NonNull public final ImageView q;
  @NonNull public final TextView r;

  /**
   * Lookups run in field order b, d, e and so on, so when several ids are missing only the first
   * one met is named in the exception.
   */
  private ActivityOtaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    b = find(rootView, R.id.btn_update);
    d = find(rootView, R.id.ll_progress);
    e = find(rootView, R.id.cl_update);
    f = find(rootView, R.id.iv_update_bg);
    g = find(rootView, R.id.ll_latest_version);
    h = find(rootView, R.id.ll_new_version);
    i = find(rootView, R.id.pb_update);
    j = find(rootView, R.id.tv_current_file_progressbar);
    k = find(rootView, R.id.tv_device_version);
    m = find(rootView, R.id.tv_new_version);
    o = find(rootView, R.id.tv_progress);
    p = find(rootView, R.id.tv_latest_version_tips);
    q = find(rootView, R.id.iv_back);
    r = find(rootView, R.id.tv_update_content);
  }

  /**
   * T is inferred from the field being assigned, so a view whose class doesn't match that field
   * fails with a ClassCastException at the assignment, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams from the
    // parent while still returning the layout root itself. The separate addView attaches it only
    // when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaBinding bind(@NonNull View rootView) {
    return new ActivityOtaBinding((ConstraintLayout) rootView);
  }
}
