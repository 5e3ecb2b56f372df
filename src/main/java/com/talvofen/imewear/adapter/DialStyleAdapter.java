/*
 * Lists single watch-face styles as preview images. Each is a DialSingleStyleBean whose image URL
 * is loaded through ImageLoader into an item_device_dial_single row. The placeholder shown while
 * an image loads matches the screen shape stored with ScreenShapeHelper. A tap maps the bound
 * position back to its bean and hands it to the OnItemListener.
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
import com.talvofen.kernel.net.bean.DialSingleStyleBean;

import java.util.List;

import app.dialog.ScreenShapeHelper;
import image.ImageLoader;

public class DialStyleAdapter extends RecyclerView.Adapter<DialStyleAdapter.ViewHolder> {

    public Context context;
    public List styles;

    /**
     * Read once when the adapter is created, so a later change to the stored screen shape is not
     * picked up by this instance.
     */
    public int placeholderRes = ScreenShapeHelper.getStoredShapeIconRes();

    public DialStyleAdapter(Context context, List styles) {
        this.context = context;
        this.styles = styles;
    }

    public interface OnItemListener {
        void onClick(View view, DialSingleStyleBean style);
    }

    public OnItemListener listener;


    /**
     * Looks the bean up again by index when the tap happens, so that index must still be valid in
     * styles at that moment.
     */
    private void onItemClick(int index, View view) {
        if (listener == null) {
            return;
        }
        listener.onClick(view, (DialSingleStyleBean) styles.get(index));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position is captured at bind time and stays correct only while styles is unchanged
        // or the rows are rebound.
        holder.itemLayout.setOnClickListener(v -> onItemClick(position, v));

        // Loads the preview into previewView and shows placeholderRes until the image is
        // available.
        ImageLoader.getInstance().load(context,
                ((DialSingleStyleBean) styles.get(position)).getImgUrl(), holder.previewView,
                placeholderRes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_dial_single, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public ImageView previewView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.dial_item_layout);
            previewView = itemView.findViewById(R.id.dial_1_view);
            nameView = itemView.findViewById(R.id.dial_name_view);
        }
    }
}
