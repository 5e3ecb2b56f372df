/*
 * Lists watch-face style groups. Each DialStyleBean is shown as a title above up to three dial
 * previews in an item_device_dial_style row. Previews load through ImageLoader with a placeholder
 * that matches the stored screen shape. A tap on the dial area reports the whole style through
 * OnStyleClickListener, while a tap on one preview reports the style and the dial in that slot
 * through OnDialClickListener. The two listeners are set separately.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;
import com.talvofen.kernel.net.bean.DialStyleBean;

import java.util.List;

import app.dialog.ScreenShapeHelper;
import image.ImageLoader;

public class DialStyleListAdapter extends RecyclerView.Adapter<DialStyleListAdapter.ViewHolder> {

    public Context context;
    public List styles;

    /**
     * Resolved once at construction from ScreenShapeHelper and reused for every preview in every
     * row.
     */
    public int placeholderRes = ScreenShapeHelper.getStoredShapeIconRes();

    public DialStyleListAdapter(Context context, List styles) {
        this.context = context;
        this.styles = styles;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout dialsLayout;
        public ImageView dial1View, dial2View, dial3View;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);
            dialsLayout = itemView.findViewById(R.id.dial_layout);
            dial1View = itemView.findViewById(R.id.dial_1_view);
            dial2View = itemView.findViewById(R.id.dial_2_view);
            dial3View = itemView.findViewById(R.id.dial_3_view);
        }
    }

    public interface OnStyleClickListener {
        void onClick(View view, DialStyleBean style);
    }

    public interface OnDialClickListener {
        void onClick(View view, DialStyleBean style, DialStyleBean.DialsBean dial);
    }

    public OnStyleClickListener styleListener;

    public void setStyleListener(OnStyleClickListener listener) {
        this.styleListener = listener;
    }

    public OnDialClickListener dialListener;

    public void setDialListener(OnDialClickListener listener) {
        this.dialListener = listener;
    }

    /**
     * Calls styleListener without a null check, so setStyleListener must be called before any row
     * can be tapped.
     */
    public final void onStyleClick(DialStyleBean style, View view) {
        styleListener.onClick(view, style);
    }

    /**
     * Handler for the first slot. It reads dials.get(0) at tap time, so the list must still hold
     * that dial.
     */
    public final void onFirstDialClick(DialStyleBean style, List dials, View view) {
        if (dialListener != null) {
            dialListener.onClick(view, style, (DialStyleBean.DialsBean) dials.get(0));
        }
    }

    public final void onSecondDialClick(DialStyleBean style, List dials, View view) {
        if (dialListener != null) {
            dialListener.onClick(view, style, (DialStyleBean.DialsBean) dials.get(1));
        }
    }

    public final void onThirdDialClick(DialStyleBean style, List dials, View view) {
        if (dialListener != null) {
            dialListener.onClick(view, style, (DialStyleBean.DialsBean) dials.get(2));
        }
    }


    @Override
    public int getItemCount() {
        return styles.size();
    }

    /**
     * Delegates to the base class, so every row has the same view type and uses one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DialStyleBean style = (DialStyleBean) styles.get(position);
        holder.titleView.setText(style.getName());
        holder.dialsLayout.setOnClickListener(v -> onStyleClick(style, v));

        // Only the size of dials decides how many of the three preview slots are filled.
        List dials = style.getDials();

        // Each slot is shown only if the style has enough dials. For example, two dials fill slots
        // one and two and hide slot three. INVISIBLE rather than GONE keeps a hidden slot's space,
        // so the visible previews stay in place.
        if (dials.size() > 0) {
            holder.dial1View.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(context, ((DialStyleBean.DialsBean) dials.get(0)).getImgUrl(), holder.dial1View, placeholderRes);
        } else holder.dial1View.setVisibility(View.INVISIBLE);

        if (dials.size() > 1) {
            holder.dial2View.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(context, ((DialStyleBean.DialsBean) dials.get(1)).getImgUrl(), holder.dial2View, placeholderRes);
        } else holder.dial2View.setVisibility(View.INVISIBLE);

        if (dials.size() > 2) {
            holder.dial3View.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(context, ((DialStyleBean.DialsBean) dials.get(2)).getImgUrl(), holder.dial3View, placeholderRes);
        } else holder.dial3View.setVisibility(View.INVISIBLE);

        // Listeners are set again on every bind, so a recycled holder reports the current style
        // and dial list rather than those of an earlier row.
        holder.dial1View.setOnClickListener(v -> onFirstDialClick(style, dials, v));
        holder.dial2View.setOnClickListener(v -> onSecondDialClick(style, dials, v));
        holder.dial3View.setOnClickListener(v -> onThirdDialClick(style, dials, v));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_dial_style, parent, false);
        return new ViewHolder(view);
    }
}
