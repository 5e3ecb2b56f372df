/*
 * Builds the day cells of one month for a seven-column grid and colours each cell by comparing its
 * yyyy-MM-dd text with today, the selected date and the future. The constructor fills days with
 * empty strings for the weekdays before the 1st and then adds the day numbers, so each cell's
 * position maps to its weekday column. Binding turns each non-empty cell into a date string. Days
 * that are not in the future get a click handler that parses that string back into a Date, records
 * it as selectedDate and passes it to the DateSelectListener.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.dialog.FormatUtils;

import listener.DateSelectListener;

import util.DensityUtils;

import com.talvofen.imewear.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.ViewHolder> {

    public Context context;
    public DateSelectListener dateListener;

    /**
     * Cell labels: an empty string for a leading blank, otherwise the decimal day number.
     */
    public ArrayList days = new ArrayList();
    /**
     * An ARGB colour for selection marks. The default 0 is fully transparent, so setSelectedColor
     * should be called before rows bind.
     */
    public int selectedColor = 0;

    public Date month;
    public Date selectedDate;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;

        public ViewHolder(View itemView) {
            super(itemView);
            dayText = ((TextView) itemView.findViewById(R.id.day_text));
        }

    }

    public CalendarDayAdapter(Date date, Date date2, Context context2) {
        month = date;
        selectedDate = date2;
        context = context2;
        Calendar instance = Calendar.getInstance();
        instance.setTime(month);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        // Field 7 is Calendar.DAY_OF_WEEK (Sunday is 1) and field 5 is Calendar.DAY_OF_MONTH, so
        // actualMaximum is the month's length, from 28 to 31.
        int dayOfWeek = instance.get(7);
        int actualMaximum = instance.getActualMaximum(5);
        // Columns therefore start on Sunday. If the 1st falls on a Wednesday (4), three blanks
        // come before it and a 31-day month gives 34 cells; if the 1st is a Sunday, there are no
        // blanks.
        int blanks = dayOfWeek - 1;
        // Empty cells before the first day of the month
        if (blanks > 0) {
            for (int i = 1; i <= blanks; i++) {
                days.add("");
            }
        }
        for (int day = 1; day <= actualMaximum; day++) {
            days.add(String.valueOf(day));
        }
    }

    /**
     * Acts only when a listener is set. It updates this adapter's selectedDate but sends no
     * notify, so highlights move only when the cells are bound again.
     */
    public final void onDayClick(String str, View view) {
        if (dateListener != null) {
            selectedDate = DateUtils.parseDate(str, "yyyy-MM-dd");
            dateListener.onDateSelected(selectedDate);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String str = (String) days.get(position);
        holder.dayText.setText(str);
        // Blank cells return here with a transparent background and no click handler.
        if (TextUtils.isEmpty(str)) {
            holder.dayText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            return;
        }
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        String selectedDay = DateUtils.formatDate(selectedDate, "yyyy-MM-dd");
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils.formatDate(month, "yyyy-MM"));
        sb.append("-");
        sb.append(FormatUtils.padNumber(Integer.parseInt(str), 2));
        // dayDate must have the same yyyy-MM-dd shape as today and selectedDay, or the equals and
        // contains checks below never match.
        String dayDate = sb.toString();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, so every filled or outlined day is drawn as a circle.
        gradientDrawable.setShape(1);
        if (DateUtils.isFutureDate(dayDate)) {
            holder.dayText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.cl999999));
        } else {
            // A selected day that is also today gets a solid circle in selectedColor with white
            // text. A selected day that is not today gets a 1 dp ring in selectedColor around the
            // fixed fill, with its text in selectedColor.
            if (selectedDay.contains(dayDate)) {
                if (dayDate.equals(today)) {
                    gradientDrawable.setColor(selectedColor);
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    gradientDrawable.setColor(ContextCompat.getColor(context, 2131099825));
                    gradientDrawable.setStroke(DensityUtils.dpToPx(context, 1), selectedColor, 0.0f, 0.0f);
                    holder.dayText.setTextColor(selectedColor);
                }
            } else {
                // Unselected non-future days get the fixed fill and dark text.
                gradientDrawable.setColor(ContextCompat.getColor(context, 2131099825));
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.color_333));
            }

            // Future days skip this line, so only today and earlier days can be tapped. The
            // handler reports the date captured in dayDate.
            holder.dayText.setOnClickListener(view -> onDayClick(dayDate, view));
        }
        holder.dayText.setBackground(gradientDrawable);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_day_layout, viewGroup, false));
    }

    public void setOnClickListener(DateSelectListener l) {
        dateListener = l;
    }

    public void setSelectedColor(int i) {
        selectedColor = i;
    }
}
