/*
 * Lists runtime permissions as tappable rows, each showing the PermissionItem's title, its
 * description and an icon on the action text that depends on whether the permission is granted.
 * The Activity given to the constructor supplies resources, the dp-to-pixel conversion and the
 * inflater. A tap on a row's container goes through onItemClicked to the PermissionClickListener,
 * if one is set. setItems swaps the data and rebinds every row.
 */
package com.talvofen.imewear.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;

import app.chart.data.PermissionItem;

import util.DensityUtils;

import java.util.List;

/**
 * 权限适配器
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {

    public Activity activity;

    public List items;

    public PermissionAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * 触发权限点击事件
     *
     * @param item       权限项
     * @param pos        列表位置
     * @param permission 点击的视图
     */
    public final void onItemClicked(PermissionItem item, int pos, View permission) {
        // The listener is read at click time, so setting it after binding still works. With none
        // set, the tap is dropped.
        if (clickListener != null) {
            clickListener.onClick(permission, item, pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For the divider, with 3 items positions 0 and 1 show it, and position 2 hides it with
        // GONE, which also removes its space.
        PermissionItem item = (PermissionItem) items.get(position);

        //绑定分割线，最后一项不显示
        if (position < items.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // Visibility here, and the title size and typeface below, are set on every bind so every
        // recycled row starts from the same look.
        holder.action.setVisibility(View.VISIBLE);
        holder.description.setVisibility(View.VISIBLE);

        //是否同意授权
        int icon = item.isGranted() ? 2131689481 : 2131689710;
        Drawable rightIcon = activity.getResources().getDrawable(icon);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first to 18 by 24 dp converted to pixels. A freshly loaded drawable has empty bounds.
        rightIcon.setBounds(0, 0, DensityUtils.dpToPx(activity, 18), DensityUtils.dpToPx(activity, 24));
        holder.action.setCompoundDrawables(null, null, rightIcon, null);
        holder.description.setText(item.getDescription());
        // setTextSize with a bare number uses scaled pixels, so the title is 14sp.
        holder.title.setTextSize(14);
        holder.title.setTypeface(null, Typeface.NORMAL);
        holder.title.setText(item.getTitle());
        // The position is captured at bind time and passed to the listener together with the
        // tapped container view.
        holder.container.setOnClickListener(permission -> onItemClicked(item, position, permission));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(2131493030, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 权限选择点击监听
     */
    public PermissionClickListener clickListener;

    public void setClickListener(PermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 权限点击监听
     */
    public interface PermissionClickListener {
        void onClick(View permission, PermissionItem item, int position);
    }

    /**
     * 权限ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TextView description;

        public TextView action;

        public View divider;

        public ConstraintLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_permission_title);
            description = itemView.findViewById(R.id.item_permission_desc);
            action = itemView.findViewById(R.id.item_permission_action);
            divider = itemView.findViewById(R.id.divider);
            container = itemView.findViewById(R.id.item_permission_container);
        }
    }
}
