/*
 * Shows a read-only list of PermissionItem titles and descriptions, one row per item, with a
 * divider under every row but the last. There is no constructor, so the caller must assign items
 * before the adapter is attached, because getItemCount reads its size directly.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;

import app.chart.data.PermissionItem;

import java.util.List;

/**
 * 权限列表适配器
 */
public class LaunchPermissionAdapter extends RecyclerView.Adapter<LaunchPermissionAdapter.ViewHolder> {


    /**
     * 权限数据源
     */
    public List items;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(((PermissionItem) items.get(position)).getTitle());
        holder.subtitle.setText(((PermissionItem) items.get(position)).getDescription());
        // The last row's divider is INVISIBLE rather than GONE, so it keeps its space. With 4
        // items only position 3 hides it, and the else branch shows it again on recycled rows.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The parent is passed so the row gets RecyclerView layout params. attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(2131493026, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView subtitle;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_permission_launch_title);
            subtitle = itemView.findViewById(R.id.item_permission_launch_subtitle);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
