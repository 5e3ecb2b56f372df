/*
 * Binds a week of UserGoals records to rows, each showing a weekday label, the day of month and a
 * three-ring progress bar. onBindViewHolder reads one record by position; its name holds a
 * yyyy-MM-dd day string. That string is compared with the adapter's selected date and with today
 * to choose the day number's background and colour. update swaps both the date and the list and
 * then rebinds every row, so the two fields are always replaced together.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import app.chart.data.UserGoals;

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.HealthCircleBarView;

import java.util.Date;
import java.util.List;

public class WeedActivityAdapter extends RecyclerView.Adapter<WeedActivityAdapter.ViewHolder> {
    public Context context;
    public Date date;
    /**
     * Kept as a raw List, so onBindViewHolder casts each element back to UserGoals.
     */
    public List items;

    public WeedActivityAdapter(Context ctx, Date date, List<UserGoals> list) {
        this.context = ctx;
        this.date = date;
        this.items = list;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Position picks the weekday label, with 0 as Sunday and 6 as Saturday; positions above 6
        // match no case and keep whatever title a recycled holder last showed.
        switch (i) {
            case 0:
                viewHolder.titleText.setText(context.getString(R.string.summary_label_sunday));
                break;
            case 1:
                viewHolder.titleText.setText(context.getString(R.string.summary_label_monday));
                break;
            case 2:
                viewHolder.titleText.setText(context.getString(R.string.summary_label_tuesday));
                break;
            case 3:
                viewHolder.titleText.setText(context.getString(R.string.summary_label_wednesday));
                break;
            case 4:
                viewHolder.titleText.setText(context.getString(R.string.summary_label_thursday));
                break;
            case 5:
                viewHolder.titleText.setText(context.getString(R.string.summary_label_friday));
                break;
            case 6:
                viewHolder.titleText.setText(context.getString(R.string.summary_label_saturday));
                break;

        }
        UserGoals item = (UserGoals) items.get(i);
        // Rows for days after today get a disabled bar; the else branch re-enables it because a
        // recycled holder may have been disabled for an earlier position.
        if (DateUtils.isFutureDate(item.getName())){
            viewHolder.circleBar.setDisable(true);
        }else{
            viewHolder.circleBar.setDisable(false);
        }
        // Each ring's fraction is one value over another, as floats: getWeightKg over
        // getCalorieTarget, getAge over getExerciseTarget and getSleepHours over
        // getStandingTarget. For example, 300 over 600 animates that ring to 0.5.
        float v = (float) item.getWeightKg() / (float) item.getCalorieTarget();
        float v1 = (float) item.getAge() / (float) item.getExerciseTarget();
        float v2 = (float) item.getSleepHours() / (float) item.getStandingTarget();
        viewHolder.circleBar.animateProgress(v, v1, v2);
        // The same name string is parsed as a date here only to show its day of month.
        Date parseDate = DateUtils.parseDate(item.getName(), "yyyy-MM-dd");
        int dayOfMonth = DateUtils.getDayOfMonth(parseDate);
        viewHolder.dateText.setText(String.valueOf(dayOfMonth));
        String formattedDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        String formattedDate2 = DateUtils.formatDate(date, "yyyy-MM-dd");
        // Three cases are checked in order: the row is the selected date and that date is today;
        // the row is the selected date on another day; any other row, including today's row when
        // today is not selected. All three are compared as yyyy-MM-dd strings, so time of day
        // never matters.
        if (formattedDate2.equals(item.getName()) && formattedDate2.equals(formattedDate)) {
            viewHolder.dateText.setBackgroundResource(2131231180);
            viewHolder.dateText.setTextColor(context.getColor(2131100663));
        } else if (formattedDate2.equals(item.getName())) {
            viewHolder.dateText.setBackgroundResource(2131231177);
            viewHolder.dateText.setTextColor(context.getColor(2131100330));
        } else {
            viewHolder.dateText.setBackgroundResource(2131231200);
            viewHolder.dateText.setTextColor(context.getColor(2131099681));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_days_activity, viewGroup, false);
        return new ViewHolder(inflate);
    }


    public void update(Date date, List<UserGoals> list) {
        // The previous list is emptied in place before the reference is swapped, so any other
        // holder of that list sees it empty afterwards; notifyDataSetChanged then rebinds every
        // row against the new list and date.
        items.clear();
        this.date = date;
        this.items = list;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView dateText;
        public HealthCircleBarView circleBar;

        public ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(2131297721);
            dateText = (TextView) view.findViewById(2131297511);
            circleBar = (HealthCircleBarView) view.findViewById(2131296455);
        }
    }
}
