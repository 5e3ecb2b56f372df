/*
 * Shows device functions, each a TypeResource with an icon and a label, in rows inflated from
 * item_device_function. A tap on a row is turned into the item's type code and passed to the
 * single OnItemListener, so callers dispatch on getType() rather than on position.
 */
package com.talvofen.imewear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.data.TypeResource;

import com.talvofen.imewear.R;

import java.util.List;

public class DeviceFuncAdapter extends RecyclerView.Adapter<DeviceFuncAdapter.ViewHolder> {

    public List items;

    public DeviceFuncAdapter(List list) {
        this.items = list;
    }

    /**
     * Ignores taps while no listener is set. Otherwise it passes the item's type and not its
     * position, so callers are unaffected by reordering.
     */
    public final void onItemClick(TypeResource item, View view) {
        if (listener == null) return;
        listener.onClick(view, item.getType());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public ImageView iconView;
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.func_item_layout);
            iconView = itemView.findViewById(R.id.icon_view);
            titleView = itemView.findViewById(R.id.name_view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TypeResource item = (TypeResource) items.get(position);

        // The icon comes from getLabelRes, which this adapter uses as a drawable resource id.
        holder.iconView.setImageResource(item.getLabelRes());

        holder.titleView.setText(item.getLabel());

        // The item is captured at bind time, so a tap always reports the type of the item shown in
        // that row.
        holder.itemLayout.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, because this adapter keeps no context of its own.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OnItemListener listener;

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    public interface OnItemListener {
        void onClick(View view, int type);
    }
}
