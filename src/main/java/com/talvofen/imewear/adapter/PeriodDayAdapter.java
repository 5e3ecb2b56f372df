/*
 * Supplies rows for a list of period-day items, each inflated from a fixed layout and holding a
 * container and an image. context and items are public fields with no constructor, so both must be
 * assigned before the RecyclerView asks for rows. getItemCount reads items, and onCreateViewHolder
 * inflates with the stored context rather than the parent's.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.col._3sl.n_2;
import com.talvofen.imewear.R;

import java.util.List;

/**
 * 周期天数适配器
 */
public class PeriodDayAdapter extends RecyclerView.Adapter<PeriodDayAdapter.ViewHolder> {

    public Context context;

    public List items;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        n_2.a(items.get(position));
        throw null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493029, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ConstraintLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_period_day_container);
            image = itemView.findViewById(R.id.item_period_day_image);
        }
    }
}
