/*
 * Looks up four fixed child ids under the given root once and keeps the views in final fields, so
 * callers use them directly. bind is the only way to build one, and the private constructor just
 * stores what it found.
 */
package com.talvofen.view.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvofen.view.R;

/**
 * layout_title2 is a merge layout: its views sit directly in the TitleView2 given to bind.
 */
public final class LayoutTitle2Binding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitle2Binding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFunction, @NonNull TextView tvFunction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFunction = ivFunction;
    this.tvFunction = tvFunction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitle2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so after a break, id names exactly the view
    // that was missing. The checks run in field order.
    missingId: {
      // Field names differ from the ids they bind: ivBack uses title_back_img, ivFunction
      // title_add_img, tvFunction title_function_tv and tvTitle title_name_tv.
      id = R.id.title_back_img;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_add_img;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.title_function_tv;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new LayoutTitle2Binding(rootView, ivBack, ivFunction, tvFunction, tvTitle);
    }
    // The full resource name, such as package:id/title_add_img, goes into the exception instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
