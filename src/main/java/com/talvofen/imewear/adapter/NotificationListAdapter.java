/*
 * Lists apps whose notifications can be switched on or off. Each row shows a fixed icon and label
 * for its ItemEntry and a checkbox for the SelectableItem's selected flag. Tapping a checkbox runs
 * onItemClicked, which flips the flag on the list's own item and then tells the
 * NotificationStateListener, if one is set, which item and position changed. setItems swaps the
 * whole list and redraws every row.
 */
package com.talvofen.imewear.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;

import model.ItemEntry;

import app.chart.data.SelectableItem;

import java.util.List;

/**
 * 通知应用列表适配器
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {


    /**
     * 应用数据
     */
    public List items;

    public NotificationListAdapter(List items) {
        this.items = items;
    }

    /**
     * Flips the selection in place, so the adapter's data already holds the new state when the
     * listener runs. With no listener set, the change is kept without any report.
     */
    public final void onItemClicked(SelectableItem config, int pos, View view) {
        //切换状态
        config.setSelected(!config.isSelected());

        if (null != stateListener) {
            stateListener.onStateChanged(config, pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list must hold only SelectableItem objects. The chain below compares the entry by
        // reference and pairs each ItemEntry constant with one icon and one label resource. An
        // entry matching no branch leaves the icon and label unchanged.
        SelectableItem config = (SelectableItem) items.get(position);
        if (config.getItem() == ItemEntry.SMS) {//短信
            holder.icon.setImageResource(2131689666);
            holder.label.setText(2131886899);
        } else if (config.getItem() == ItemEntry.WECHAT) {//微信
            holder.icon.setImageResource(2131689670);
            holder.label.setText(2131887052);
        } else if (config.getItem() == ItemEntry.QQ) {//qq
            holder.icon.setImageResource(2131689664);
            holder.label.setText(2131886800);
        } else if (config.getItem() == ItemEntry.DINGDING) {//钉钉
            holder.icon.setImageResource(2131689655);
            holder.label.setText(2131886303);
        } else if (config.getItem() == ItemEntry.WEIBO) {//微博
            holder.icon.setImageResource(2131689671);
            holder.label.setText(2131887063);
        } else if (config.getItem() == ItemEntry.ALIPAY) {//支付宝
            holder.icon.setImageResource(2131689653);
            holder.label.setText(2131886124);
        } else if (config.getItem() == ItemEntry.WHATS_APP) {//whatsapp
            holder.icon.setImageResource(2131689672);
            holder.label.setText(2131887073);
        } else if (config.getItem() == ItemEntry.TWITTER) {//推特
            holder.icon.setImageResource(2131689673);
            holder.label.setText(2131887090);
        } else if (config.getItem() == ItemEntry.FACEBOOK) {//facebook
            holder.icon.setImageResource(2131689656);
            holder.label.setText(2131886351);
        } else if (config.getItem() == ItemEntry.LINE) {//line
            holder.icon.setImageResource(2131689659);
            holder.label.setText(2131886450);
        } else if (config.getItem() == ItemEntry.TIM) {//tim
            holder.icon.setImageResource(2131689668);
            holder.label.setText(2131886963);
        } else if (config.getItem() == ItemEntry.SNAPCHAT) {//snapchat
            holder.icon.setImageResource(2131689667);
            holder.label.setText(2131886900);
        } else if (config.getItem() == ItemEntry.VIBER) {//viber
            holder.icon.setImageResource(2131689669);
            holder.label.setText(2131887019);
        } else if (config.getItem() == ItemEntry.PAY_PAL) {//paypal
            holder.icon.setImageResource(2131689663);
            holder.label.setText(2131886669);
        } else if (config.getItem() == ItemEntry.INSTAGRAM) {//instagram
            holder.icon.setImageResource(2131689657);
            holder.label.setText(2131886428);
        } else if (config.getItem() == ItemEntry.LINKED_IN) {//linkedin
            holder.icon.setImageResource(2131689660);
            holder.label.setText(2131886451);
        } else if (config.getItem() == ItemEntry.SKYPE) {//skype
            holder.icon.setImageResource(2131689665);
            holder.label.setText(2131886889);
        } else if (config.getItem() == ItemEntry.KAKAO_TALK) {//kakao talk
            holder.icon.setImageResource(2131689658);
            holder.label.setText(2131886440);
        } else if (config.getItem() == ItemEntry.ZALO) {//zalo
            holder.icon.setImageResource(2131689674);
            holder.label.setText(2131887096);
        } else if (config.getItem() == ItemEntry.OTHER) {//其他
            holder.icon.setImageResource(2131689662);
            holder.label.setText(2131886649);
        }

        // The checkbox is first set from the model so a recycled row shows this item's state.
        // Toggles reach the model only through the click listener set below, so this programmatic
        // change does not go through onItemClicked.
        holder.checkBox.setChecked(config.isSelected());
        holder.checkBox.setOnCheckedChangeListener(null);
        // The position is captured at bind time. On a click the CheckBox flips its own checked
        // state while onItemClicked flips the model, which keeps the two in step.
        holder.checkBox.setOnClickListener(view -> onItemClicked(config, position, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(2131493028, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stores the given list reference and rebinds all rows with notifyDataSetChanged, since no
     * per-item change range is known.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 通知状态变化监听
     */
    public NotificationStateListener stateListener;

    public void setNotificationStateListener(NotificationStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 通知列表状态变化监听
     */
    public interface NotificationStateListener {
        /**
         * Receives the item after its selected flag has already been flipped, along with the
         * position it had when its row was bound.
         */
        void onStateChanged(SelectableItem config, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;
        public CheckBox checkBox;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_notification_icon);
            label = itemView.findViewById(R.id.item_notification_label);
            checkBox = itemView.findViewById(R.id.item_notification_check_box);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
