/*
 * Shows a list of TypedValue entries as a grid of center-cropped images loaded with Glide. The
 * first entry is loaded as an image resource and every later one as a text path or URL.
 * onCreateViewHolder inflates each cell, and its ViewHolder finds the single ImageView.
 * onBindViewHolder picks the load source by position and, if a GridClickListener was set before
 * binding, attaches a click handler that reports the cell.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvofen.imewear.R;

import app.chart.data.TypedValue;

import listener.GridClickListener;

import util.UrlUtils;

import java.util.List;

/**
 * 图片网格适配器
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    /**
     * 列表数据
     */
    public final List items;

    public GridAdapter(List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every entry is cast to TypedValue, so the list passed to the constructor must hold only
        // that type or binding throws ClassCastException.
        TypedValue item = (TypedValue) items.get(position);
        if (position == 0) {
            //首项加载资源图片
            Integer data = item.getValue();
            // The Integer from getValue is handed to Glide as a resource id. Both branches share
            // the placeholder, crop and disk cache strategy, so only the source differs.
            Glide.with(holder.itemView.getContext())
                    .load(data)
                    .centerCrop()
                    .placeholder(2131231053)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.image);
        } else {
            String imgUrl = item.getText();
            // Text that UrlUtils accepts as a URL is parsed into a Uri. Any other text is passed
            // to Glide as a plain string model.
            boolean isUrl = UrlUtils.isUrl(imgUrl);
            Glide.with(holder.itemView.getContext())
                    .load(isUrl ? Uri.parse(imgUrl) : imgUrl)
                    .centerCrop()
                    .placeholder(2131231053)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.image);
        }

        if (longClickListener != null) {//单点监听
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time.
                    // Position 0 reports null text because the first cell is a resource, not a
                    // path.
                    int pos = holder.getAbsoluteAdapterPosition();//位置
                    longClickListener.onItemClicked(holder, pos, pos == 0 ? null : item.getText());
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131492997, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GridClickListener longClickListener;

    /**
     * The field is checked in onBindViewHolder, so this only affects cells bound after the call.
     */
    public void setItemLongClickListener(GridClickListener listener) {
        longClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_grid_shape_image);
        }
    }
}
