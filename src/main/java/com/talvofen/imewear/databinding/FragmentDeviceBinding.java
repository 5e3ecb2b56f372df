/*
 * Holds the views of the device tab layout under a NestedScrollView root. inflate is the only
 * entry: it builds the tree with no parent and passes the root straight to the private
 * constructor, which resolves every field through find. find throws at the first absent id, so a
 * built binding has no null field.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;

/**
 * Views of fragment_device (the Device tab): the watch card (add-device text, or name, battery and
 * connection state), the function tiles, and the dial, upgrade and power rows.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull public final NestedScrollView rootView;
  @NonNull public final ImageView ivBattery;
  @NonNull public final ImageView ivConnectState;
  @NonNull public final ImageView ivDevice;
  @NonNull public final TextView tvBattery;
  @NonNull public final TextView tvConnectState;
  @NonNull public final TextView tvDeviceName;
  @NonNull public final TextView tvAddDevice;
  @NonNull public final TextView tvDialMore;
  @NonNull public final RecyclerView rvFunc;
  @NonNull public final View layoutBoundDevice;
  @NonNull public final View layoutDeviceCard;
  @NonNull public final View layoutDeviceInfo;
  @NonNull public final View layoutDial;
  @NonNull public final View layoutOperation;
  @NonNull public final View layoutOta;
  @NonNull public final View layoutReboot;
  @NonNull public final View layoutReset;
  @NonNull public final View layoutShutdown;

  /**
   * Several field names differ from their ids; for example, ivDevice is iv_device_preview,
   * layoutBoundDevice is ll_device_state and layoutReset is btn_reset. Match fields to the layout
   * XML by the id shown here.
   */
  private FragmentDeviceBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    ivBattery = find(rootView, R.id.iv_battery);
    ivConnectState = find(rootView, R.id.iv_connect_state);
    ivDevice = find(rootView, R.id.iv_device_preview);
    tvBattery = find(rootView, R.id.tv_battery);
    tvConnectState = find(rootView, R.id.tv_connect_state);
    tvDeviceName = find(rootView, R.id.tv_device_name);
    tvAddDevice = find(rootView, R.id.tv_add_device);
    tvDialMore = find(rootView, R.id.tv_dial_more);
    rvFunc = find(rootView, R.id.rv_func_list);
    layoutBoundDevice = find(rootView, R.id.ll_device_state);
    layoutDeviceCard = find(rootView, R.id.cl_show_device);
    layoutDeviceInfo = find(rootView, R.id.cl_device_info);
    layoutDial = find(rootView, R.id.cl_dial);
    layoutOperation = find(rootView, R.id.ll_func);
    layoutOta = find(rootView, R.id.cl_device_upgrade);
    layoutReboot = find(rootView, R.id.cl_device_restart);
    layoutReset = find(rootView, R.id.btn_reset);
    layoutShutdown = find(rootView, R.id.cl_device_shutdown);
  }

  /**
   * T comes from the field being assigned, so a view of the wrong class fails with a
   * ClassCastException at that assignment. A missing view throws here, with the id's resource name
   * in the message.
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied at inflation. The cast
    // needs the layout's top element to be a NestedScrollView.
    return new FragmentDeviceBinding(
        (NestedScrollView) inflater.inflate(R.layout.fragment_device, null, false));
  }
}
