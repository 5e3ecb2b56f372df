/*
 * Shows alarms in a RecyclerView, with one inflated row per AlarmBean, and forwards taps on a
 * row's switch, body or delete area to optional listeners set by the host. Binding reads the
 * shared list by position, formats the time and repeat text, and attaches click handlers that
 * capture the bound item and position. Each handler drops the tap if its listener is null or if
 * AppUtils.isDoubleClick reports it, so listeners must be registered before taps have any effect.
 * The host can replace the data with setAlarms.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.TextFormat;
import app.dialog.FormatUtils;

import com.talvofen.imewear.R;
import com.talvofen.protocol.model.AlarmBean;

import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    public Context context;
    /**
     * A raw list whose elements are cast to AlarmBean in onBindViewHolder, so any other element
     * type throws ClassCastException at bind time. The constructor and setAlarms store the
     * caller's list itself, so outside changes show up only after a notify call.
     */
    public List alarms;

    public ItemActionListener itemListener;

    public SwitchListener switchListener;

    /**
     * Has the same callback type as itemListener; the two differ only in which setter registered
     * them.
     */
    public ItemActionListener deleteListener;

    public interface ItemActionListener {
        void onAction(View view, AlarmBean item, int position);
    }

    public interface SwitchListener {
        void onSwitch(AlarmBean item, int position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {



        public ConstraintLayout deleteLayout;

        public CheckBox enableSwitch;

        public ConstraintLayout itemLayout;

        public TextView repeatText;

        public TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            timeText = itemView.findViewById(R.id.timeText);
            repeatText = itemView.findViewById(R.id.repeatText);
            enableSwitch = itemView.findViewById(R.id.enableSwitch);
            deleteLayout = itemView.findViewById(R.id.deleteLayout);
        }
    }


    public AlarmAdapter(Context context, List list) {
        this.context = context;
        alarms = list;
    }

    /**
     * The null check comes first, so isDoubleClick is only consulted for a view when a listener
     * exists; the other two click methods follow the same order.
     */
    public final void onSwitchClick(AlarmBean item, int i, View view) {
        if (switchListener == null) {
            return;
        }
        if (!AppUtils.isDoubleClick(view)) {
            switchListener.onSwitch(item, i);
        }
    }

    public final void onItemClick(AlarmBean item, int i, View view) {
        if (itemListener == null) {
            return;
        }
        if (!AppUtils.isDoubleClick(view)) {
            itemListener.onAction(view, item, i);
        }
    }

    public final void onDeleteClick(AlarmBean item, int i, View view) {
        if (deleteListener == null) {
            return;
        }
        if (!AppUtils.isDoubleClick(view)) {
            deleteListener.onAction(view, item, i);
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is the adapter position at bind time. The lambdas below capture it, so a
        // callback reports the position from that row's last bind.
        AlarmBean item = (AlarmBean) alarms.get(position);
        // The pattern asks for two zero-padded two-digit fields, so hour 7 and minute 5 give
        // 07:05.
        holder.timeText.setText(TextFormat.format("%02d:%02d", Integer.valueOf(item.getHour()), Integer.valueOf(item.getMin())));
        holder.repeatText.setText(FormatUtils.formatRepeatDays(context, item.getRepeat()));
        // Only an enable value of exactly 1 checks the switch; 0 or any other value leaves it
        // unchecked. The state is set on every bind because holders are reused across rows.
        holder.enableSwitch.setChecked(item.getEnable() == 1);
        holder.enableSwitch.setOnClickListener(view -> onSwitchClick(item,position,view));
        holder.itemLayout.setOnClickListener(view -> onItemClick(item,position,view));
        holder.deleteLayout.setOnClickListener(view -> onDeleteClick(item,position,view));
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_watch_alarm_item, parent, false));
    }

    public void setAlarms(List list) {
        alarms = list;
        // Rebinding every visible row also refreshes the item and position captured by each row's
        // click lambdas.
        notifyDataSetChanged();
    }

    public void setDeleteListener(ItemActionListener l) {
        deleteListener = l;
    }

    public void setListener(ItemActionListener l) {
        itemListener = l;
    }

    public void setOnSwitchClickListener(SwitchListener l) {
        switchListener = l;
    }
}
