/*
 * Lists individual weight measurements, each row showing a source icon, the weight in the user's
 * chosen unit, the BMI with a status label and a month/day hour:minute time. The unit converter is
 * picked once, in the constructor, from the user info saved in PrefsStore. A later unit change
 * therefore only shows up in a new adapter. Each bind reads one WeightDetailEntity by position and
 * writes all six views of the recycled holder, so no value from a previous row survives.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.PrefsStore;

import app.chart.data.UserInfo2;

import units.BodyMetricsCalculator;

import com.talvofen.db.entity.WeightDetailEntity;

import java.util.List;

import app.dialog.BmiDisplay;
import app.dialog.FormatUtils;

public class WeightDetailAdapter
        extends RecyclerView.Adapter<WeightDetailAdapter.ViewHolder> {
    public Context context;
    public List<WeightDetailEntity> entries;
    public BodyMetricsCalculator.WeightConverter metrics;

    public WeightDetailAdapter(Context context, List<WeightDetailEntity> list) {
        this.context = context;
        this.entries = list;
        UserInfo2 userInfo = (UserInfo2) PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2.class);
        // With no saved user info, a default UserInfo2 supplies the unit system, so the converter
        // is always set.
        if (userInfo == null) {
            userInfo = new UserInfo2();
        }
        this.metrics = BodyMetricsCalculator.getInstance().getConverter(context, userInfo.getUnitSystem());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        WeightDetailEntity entry = this.entries.get(i);
        // Only sources 1 and 2 set an icon. Any other value clears the icon the recycled
        // holder last had.
        if (entry.getDataSources() == 1) {
            viewHolder.sourceIcon.setImageResource(2131689596);
        } else if (entry.getDataSources() == 2) {
            viewHolder.sourceIcon.setImageResource(2131689569);
        } else {
            viewHolder.sourceIcon.setImageDrawable(null);
        }
        // The stored weight is converted to the display unit before one-decimal formatting. The
        // unit label comes from the same converter, so the number and its label always agree.
        double weight = this.metrics.convertWeight(entry.getWeight());
        viewHolder.weightText
                .setText(FormatUtils.formatOneDecimal(weight));
        viewHolder.labelText.setText(this.metrics.getUnitLabel());
        viewHolder.bmiText.setText(FormatUtils
                .formatOneDecimal(entry.getBmi()));
        // The status text is chosen from the raw BMI value, not from the one-decimal text shown
        // beside it.
        BmiDisplay.showBmiStatus(this.context, viewHolder.bmiStatusText, entry
                .getBmi());
        viewHolder.dateText.setText(DateUtils.formatTimestamp(entry
                .getTimestamp(), "MM/dd HH:mm"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(2131493033, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView bmiStatusText;
        public TextView bmiText;
        public TextView dateText;
        public TextView labelText;
        public ImageView sourceIcon;
        public TextView weightText;

        public ViewHolder(View view) {
            super(view);
            // The six views are looked up once per holder, so binding a row does no view searches.
            this.sourceIcon = view.findViewById(2131296817);
            this.weightText = view.findViewById(2131297722);
            this.labelText = view.findViewById(2131297715);
            this.bmiText = view.findViewById(2131297470);
            this.bmiStatusText = view.findViewById(2131297473);
            this.dateText = view.findViewById(2131297634);
        }
    }
}
