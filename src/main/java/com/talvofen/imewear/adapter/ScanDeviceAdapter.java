/*
 * Shows devices found by a scan, each row with an icon, the device name and its address. Icons
 * come from iconUrls, a map keyed by device name joined with pid, which setIconUrls replaces as a
 * whole before redrawing all rows. A tap on the row's container goes through onItemClicked. That
 * method drops taps that AppUtils reports as a double click and otherwise hands the device to the
 * ScanDeviceListener, if one is set.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;
import com.talvofen.kernel.net.bean.ScanDeviceBean;

import image.ImageLoader;

import app.dialog.ScreenShapeHelper;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索到的设备列表
 */
public class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.ViewHolder> {

    public Context context;

    /**
     * 数据源
     */
    public List items;

    /**
     * 设备图标路径
     */
    public HashMap iconUrls = new HashMap<>();

    public ScanDeviceAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 触发点击事件
     *
     * @param holder 设备列表项
     * @param device 设备
     * @param view   点击的视图
     */
    public final void onItemClicked(ViewHolder holder, ScanDeviceBean device, View view) {
        //两次单击事件之间过短，拦截
        if (AppUtils.isDoubleClick(holder.container)) {
            return;
        }

        // Reaching here means the tap passed the double-click check on this row's container. With
        // no listener set, the selection is dropped.
        if (null != itemLongClickListener) {
            itemLongClickListener.onDeviceSelected(device);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list must hold only ScanDeviceBean objects.
        ScanDeviceBean device = (ScanDeviceBean) items.get(position);
        String name = device.getDeviceName();
        // The key is plain string concatenation, so name "W1" with pid "A" gives "W1A", and a null
        // name becomes "null" in the key.
        String key = name + device.getPid();
        String icon = (String) iconUrls.get(key);
        // A device with no entry in the map yields a null icon. That null is passed to ImageLoader
        // together with the default resource from ScreenShapeHelper.
        ImageLoader.getInstance().loadImage(context, icon, holder.icon,
                ScreenShapeHelper.getShapeIconRes());
        holder.name.setText(device.getDeviceName());
        holder.address.setText(device.getDeviceAddress());
        holder.container.setOnClickListener(view -> {
            onItemClicked(holder, device, view);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(2131493031, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Stores the given map reference and redraws every row, since any device's icon may have
     * changed.
     */
    public void setIconUrls(HashMap iconUrls) {
        this.iconUrls = iconUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设备选择监听
     */
    public ScanDeviceListener itemLongClickListener;

    public void setItemLongClickListener(ScanDeviceListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * 扫描到设备监听
     */
    public interface ScanDeviceListener {
        void onDeviceSelected(ScanDeviceBean device);
    }

    /**
     * 设备信息
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView icon;
        public TextView name;
        public TextView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_scan_device_container);
            icon = itemView.findViewById(R.id.item_scan_device_icon);
            name = itemView.findViewById(R.id.item_scan_device_name);
            address = itemView.findViewById(R.id.item_scan_device_address);
        }
    }
}
