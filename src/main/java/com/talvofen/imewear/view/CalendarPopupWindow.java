/*
 * Shows a full-screen date-picker popup. A vertical RecyclerView lists months through a
 * CalendarMonthAdapter that covers the given start and end dates, with the selection highlighted
 * in the theme color. Once the adapter is attached, the list scrolls to the adapter's selected
 * index. Taps on a date and the today button are passed to the DateSelectListener given by
 * setListener. The popup closes only through its close button or a touch outside.
 */
package com.talvofen.imewear.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;
import com.talvofen.imewear.adapter.CalendarMonthAdapter;

import app.util.DateUtils;
import calendar.CalendarType;
import listener.DateSelectListener;

import java.util.Date;

public class CalendarPopupWindow extends PopupWindow {

    public View contentView;
    public RecyclerView recyclerView;
    public CalendarMonthAdapter monthAdapter;
    public DateSelectListener dateListener;

    /**
     * Starts as the date passed to the constructor. Only the today button replaces it; date taps
     * in the list leave it unchanged.
     */
    public Date selectedDate; //选中的日期

    /**
     * Days from the first day with records (2025-01-01, as the screens that pass a start date use)
     * to endDate.
     */
    public CalendarPopupWindow(Context context, CalendarType type, Date endDate, Date selectDate, int themeColor) {
        this(context, DateUtils.parseDate("2025-01-01", "yyyy-MM-dd"), endDate, selectDate, themeColor);
    }

    public CalendarPopupWindow(Context context, Date startDate, Date endDate, Date selectDate, int themeColor) {
        super(context);

        //设置为悬浮状态
        setElevation(20);

        this.selectedDate = selectDate;

        //设置弹窗宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x19000000));

        //设置外部可以点击
        setOutsideTouchable(true);

        // A non-focusable popup does not receive key events, so the back key goes to the window
        // underneath.
        setFocusable(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.calendar_popup, null);
        setContentView(contentView);

        contentView.findViewById(R.id.button_close_top).setOnClickListener(view -> {
            this.onCloseClick(view);
        });

        //更改颜色
        ((TextView)contentView.findViewById(R.id.today_text)).setTextColor(themeColor);

        ((ImageView)contentView.findViewById(R.id.today_image)).setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);

        LinearLayout todayButton = contentView.findViewById(R.id.today_button);
        todayButton.setOnClickListener(view -> {
            this.onTodayClick(view);
        });

        recyclerView = contentView.findViewById(R.id.month_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        //创建适配器
        monthAdapter = new CalendarMonthAdapter(startDate, endDate, this.selectedDate, context);
        monthAdapter.setSelectedColor(themeColor);
        monthAdapter.setOnClickListener(date -> {
            this.onDateClick(date);
        });

        //绑定适配器
        recyclerView.setAdapter(monthAdapter);

        //滚动到选中的日期位置
        int selIndex = monthAdapter.getSelectedIndex();

        //滚动到指定位置
        recyclerView.scrollToPosition(selIndex);
    }

    //关闭按钮被点击
    public final void onCloseClick(View view) {
        this.dismiss();
    }

    //今天按钮被点击
    public final void onTodayClick(View view) {

        // Sets the current date and reports it; the adapter and the scroll position are not
        // changed here.
        this.selectedDate = new Date();

        if (this.dateListener != null) {
            this.dateListener.onDateSelected(this.selectedDate);
        }
    }

    //子视图被点击
    public final void onDateClick(Date date) {
        // With no listener set, the tap is dropped. The popup stays open either way.
        if (this.dateListener != null) {
            this.dateListener.onDateSelected(date);
        }
    }

    public void setListener(DateSelectListener listener) {
        this.dateListener = listener;
    }
}
