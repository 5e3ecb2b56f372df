/*
 * Shows DialRecommendBean items as image cards in a RecyclerView and reports a tap on a card to an
 * optional ItemClickListener. Each bind sets a click handler and asks ImageLoader to load the
 * item's image URL into the cover view, passing placeholderColor as the last argument.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;
import com.talvofen.kernel.net.bean.DialRecommendBean;

import java.util.List;

import app.dialog.ScreenShapeHelper;

import image.ImageLoader;

public class ChooseListAdapter extends RecyclerView.Adapter<ChooseListAdapter.ViewHolder> {

    public Context context;

    public ItemClickListener itemListener;

    public List items;

    /**
     * Read once when the adapter is created, so a later change to the stored shape does not reach
     * an existing adapter.
     */
    public int placeholderColor = ScreenShapeHelper.getStoredShapeIconRes();

    public interface ItemClickListener {
        void onItemClick(View view, DialRecommendBean item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;

        public ConstraintLayout itemLayout;
        public TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(2131296484);
            coverImage = itemView.findViewById(R.id.coverImage);
            titleText = itemView.findViewById(R.id.titleText);
        }
    }

    public ChooseListAdapter(Context context, List list) {
        this.context = context;
        items = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A new listener is attached on every bind. It looks up items.get(position) at tap time,
        // so it reports whatever item is at that position then.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(v, (DialRecommendBean) items.get(position));
                }
            }
        });
        ImageLoader.getInstance().load(context, ((DialRecommendBean) items.get(position)).getImgUrl(), viewHolder.coverImage, placeholderColor);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context rather than the stored context, with attachToRoot
        // false so RecyclerView adds the row.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_choose_layout, viewGroup, false));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; there is no setter, so the list itself must be
        // changed and the adapter notified to show new items.
        return items.size();
    }
}
