/*
 * Lists calendar months from a start month to an end month, with each row showing a title and a
 * nested seven-column grid backed by a fresh CalendarDayAdapter. The constructor builds the month
 * list and works out selectedIndex, the row holding the selected date, which a host can read with
 * getSelectedIndex. The selected colour and date listener are stored here and copied into each day
 * adapter at bind time, so they must be set before rows bind in order to reach them.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import listener.DateSelectListener;

import com.talvofen.imewear.R;

import java.util.ArrayList;
import java.util.Date;

public class CalendarMonthAdapter extends RecyclerView.Adapter<CalendarMonthAdapter.MonthViewHolder> {

    public Context context;
    public DateSelectListener dateListener;

    public ArrayList months = new ArrayList();
    public Date selectedDate;

    /**
     * The row of the selected month; it stays 0 if no month matches.
     */
    public int selectedIndex = 0;

    public int selectedColor = 0;

    public static class MonthViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView dayList;

        public TextView monthText;

        public MonthViewHolder(View view) {
            super(view);
            monthText = ((TextView) view.findViewById(R.id.calendarMonthText));
            dayList = ((RecyclerView) view.findViewById(R.id.calendarDayList));
            // The seven columns match the seven weekday slots per row that CalendarDayAdapter lays
            // out.
            dayList.setLayoutManager(new GridLayoutManager(view.getContext(), 7));
        }
    }

    public CalendarMonthAdapter(Date date, Date date2, Date date3, Context context2) {
        context = context2;
        selectedDate = date3;
        months.add(date);
        // Add each following month until the end month is reached
        if (!DateUtils.formatDate(date, "yyyy-MM").equals(DateUtils.formatDate(date2, "yyyy-MM"))) {
            boolean more = true;
            while (more) {
                // Each step adds one month to the previous entry. The end month must not be before
                // the start month, or no entry ever matches it. For example, a start two months
                // before the end adds two entries, giving three rows.
                Date dateAddMonths = DateUtils.addMonths(date, 1);
                months.add(dateAddMonths);
                if (DateUtils.formatDate(dateAddMonths, "yyyy-MM").equals(DateUtils.formatDate(date2, "yyyy-MM"))) {
                    more = false;
                } else {
                    date = dateAddMonths;
                }
            }
        }
        Date selected = selectedDate;
        if (selected == null || selected.equals("")) {
            // With no selected date, the last row, which is the end month, is selected.
            selectedIndex = months.size() - 1;
            return;
        }
        String formatDate = DateUtils.formatDate(selectedDate, "yyyy-MM");
        // The loop has no break and keeps the last match; since each month appears once, that is
        // the only match.
        for (int i = 0; i < months.size(); i++) {
            if (DateUtils.formatDate((Date) months.get(i), "yyyy-MM").equals(formatDate)) {
                selectedIndex = i;
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        holder.monthText.setText(DateUtils.formatDate((Date) months.get(position), context.getString(R.string.format_yyyy_mm_title)));
        // A new day adapter is built on every bind, so it gets the current selectedColor and
        // dateListener along with the selectedDate given to this adapter's constructor.
        CalendarDayAdapter dayAdapter = new CalendarDayAdapter((Date) months.get(position), selectedDate, context);
        dayAdapter.setSelectedColor(selectedColor);
        DateSelectListener dateSelectListener = dateListener;
        if (dateSelectListener != null) {
            dayAdapter.setOnClickListener(dateSelectListener);
        }
        holder.dayList.setAdapter(dayAdapter);
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MonthViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_month_layout, viewGroup, false));
    }

    public void setOnClickListener(DateSelectListener l) {
        dateListener = l;
    }

    public void setSelectedColor(int i) {
        selectedColor = i;
    }
}
