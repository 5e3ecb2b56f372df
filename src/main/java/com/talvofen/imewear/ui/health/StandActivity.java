/*
 * Shows standing counts for a chosen date under three tabs: hourly slots for the day, and daily
 * totals for the week and for the month. initView creates the view model and wires the tabs, the
 * date popup and the two charts' selection callbacks. initData then draws the date title,
 * subscribes to three result streams and calls loadData, which sends one query for the day, one
 * for the week span and one for the month span. Each result setter caches its list and redraws
 * only when its tab is showing. refreshTab redraws from these caches without querying again, and
 * initData needs viewModel to exist already.
 */
package com.talvofen.imewear.ui.health;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.ChartUtils;
import app.dialog.FormatUtils;
import app.dialog.TabIndicatorHelper;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.PrefsStore;

import com.google.android.material.tabs.TabLayout;
import com.talvofen.base.BaseActivity;
import com.talvofen.db.entity.DeviceInfoEntity;
import com.talvofen.db.entity.StepRecordEntity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.ActivityStandBinding;
import com.talvofen.imewear.view.CalendarPopupWindow;
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory;

import calendar.CalendarType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StandActivity extends BaseActivity<ActivityStandBinding> {

    /**
     * The date behind all three queries and the preselected chart slot; it starts as the current
     * moment.
     */
    public Date selectedDate = new Date();

    public SqDataViewModel viewModel;

    //0 今天 1 本星期 2 本月
    public int tabIndex = 0;

    public final int TAB_DAY = 0;
    public final int TAB_WEEK = 1;
    public final int TAB_MONTH = 2;

    /**
     * Each list is replaced whole by its observer. Positions in dayRecords line up with the
     * positions the day chart reports.
     */
    public List<StepRecordEntity> dayRecords = new ArrayList<>();
    public List<DeviceInfoEntity> weekRecords = new ArrayList<>();
    public List<DeviceInfoEntity> monthRecords = new ArrayList<>();

    @Override
    public ActivityStandBinding createBinding() {
        return ActivityStandBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        showDate(selectedDate);
        // Observers are registered before loadData sends the queries that feed them.
        observeViewModel();
        loadData();
    }

    @Override
    public void initView() {
        // The factory-built view model is scoped to this activity and used by initData and
        // loadData.
        viewModel = new ViewModelProvider(this, new SqDataViewModelByFactory()).get(SqDataViewModel.class);
        getBinding().layoutTitle.dateText.setOnClickListener(this::onCalendarClick);
        getBinding().layoutTitle.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs only changes which cached list is drawn; no new query is sent.
                tabIndex = tab.getPosition();
                refreshTab();
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        getBinding().dayChart.setOnSelectedIndexChangeListener(this::onDaySelected);
        getBinding().periodChart.setOnSelectedIndexChangeListener(this::onWeekMonthSelected);
        TabIndicatorHelper.setup(getBinding().layoutTitle.tabs);
    }

    private void observeViewModel() {
        // The fetch event feeds the day list, the query result feeds the week list and the update
        // result feeds the month list.
        viewModel.getSocialViewModel().getFetchEvent().observe(this, this::setDayRecords);
        viewModel.getDeviceInfoViewModel().getQueryResult().observe(this, this::setWeekRecords);
        viewModel.getDeviceInfoViewModel().getUpdateResult().observe(this, this::setMonthRecords);
    }

    /**
     * Closes the popup, retitles, stores the date and re-queries; the visible tab redraws when its
     * observer delivers.
     */
    private void onDateChosen(final CalendarPopupWindow window, Date date) {
        window.dismiss();
        showDate(date);
        selectedDate = date;
        loadData();
    }

    private void onCalendarClick(View v) {
        // Repeated taps are dropped, so only one popup opens.
        if (AppUtils.isDoubleClick(v)) {
            return;
        }
        // The popup receives both today's date and the current selection.
        final CalendarPopupWindow window = new CalendarPopupWindow(this, CalendarType.STAND, new Date(),
                selectedDate, ContextCompat.getColor(this, R.color.dialog_bg_2AE7B9));
        window.setAnimationStyle(R.style.AnimBottom);
        window.showAsDropDown(getBinding().layoutTitle.dateText, 0, 0, Gravity.BOTTOM);
        window.setListener(calendarDate -> {
            onDateChosen(window, calendarDate);
        });
    }

    /**
     * Returning true from a touch listener consumes every touch, so the progress view ignores user
     * input.
     */
    public static boolean consumeTouch(View v, MotionEvent me) {
        return true;
    }

    private void showDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives a label index from
        // 0 to 6; Wednesday, 4, becomes 3.
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        String dateStr = DateUtils.formatDate(date, getString(R.string.sports_title_date_format));
        dateStr = dateStr + " " + FormatUtils.labelForIndex(week - 1);

        getBinding().layoutTitle.dateText.setText(dateStr);
    }

    private void showStandValue(int value) {
        // Zero or negative counts show "--".
        getBinding().tvStandValue.setText(value > 0 ? String.valueOf(value) : "--");
    }

    private void showDayDetail(int idx) {
        // A null list or an index past the end leaves the detail text unchanged.
        if (dayRecords == null || idx >= dayRecords.size())
            return;

        getBinding().tvSelectedTime.setText(FormatUtils.hourRange(idx));
        StepRecordEntity record = dayRecords.get(idx);
        showStandValue(record.getStand());
    }

    private void showDayChart() {
        List<Integer> mValue = new ArrayList<>();
        // 最后一个有站立数据的时段
        int lastIdx = 0;
        int totalStands = 0;
        int maxValue = 0;
        for (int i = 0; i < dayRecords.size(); i++) {
            int value = dayRecords.get(i).getStand();
            if (value > maxValue) {
                maxValue = value;
            }
            totalStands += value;
            if (value > 0) {
                lastIdx = i;
            }
            mValue.add(value);
        }
        List<Integer> mRef = new ArrayList<>();
        mRef.add(1);
        getBinding().dayChart.setData(mRef, mValue);
        // Selects the last slot with stands. For values [0,2,0,1,0], lastIdx is 3 and the total is
        // 3.
        getBinding().dayChart.setSelectedIndex(lastIdx);
        showDayDetail(lastIdx);

        showDayTotal(totalStands);
    }

    private void showDayTotal(int standsTotal) {
        // The goal comes from preferences with a default of 8; the cast expects an Integer to be
        // stored.
        int goal = (Integer) PrefsStore.getInstance().get("key_user_standing_target", 8);
        // A zero total shows "--" as text, while the progress below is still set to 0.
        getBinding().tvDayTotal.setText(standsTotal == 0 ? "--" : String.valueOf(standsTotal));
        getBinding().tvDayTarget.setText("/" + goal + getString(R.string.string_percent));

        // The maximum is set before the progress, so the total is measured against the goal.
        getBinding().progressStand.setMax(goal);
        getBinding().progressStand.setProgress(standsTotal);
        getBinding().progressStand.setOnTouchListener(StandActivity::consumeTouch);
    }

    private void showMonthChart() {
        List<Integer> mValue = new ArrayList<>();
        int totalStands = 0, totalStandEffectDays = 0, maxStands = 0;
        for (int i = 0; i < monthRecords.size(); i++) {
            DeviceInfoEntity record = monthRecords.get(i);
            int value = record.getTotalStand();
            totalStands += value;
            if (maxStands < value) maxStands = value;
            if (value > 0) ++totalStandEffectDays;
            mValue.add(value);
        }
        // The average counts only days with stands. The minimum of 1 prevents division by zero:
        // [0,5,3,0] gives 8/2 = 4, and all zeros gives 0/1 = 0.
        totalStandEffectDays = totalStandEffectDays <= 0 ? 1 : totalStandEffectDays;

        List<String> mRef = ChartUtils.buildMonthDayLabels(monthRecords.size(), new ArrayList<>());
        List<Integer> max = new ArrayList<>();
        max.add(24);

        // Converts the selected day of the month to a zero-based slot, so the 15th becomes 14.
        int idx = DateUtils.getDayOfMonth(selectedDate) - 1;
        int daysNum = DateUtils.getDaysInMonth(selectedDate);
        int avg = totalStands / totalStandEffectDays;

        getBinding().tvTotal.setText(String.valueOf(totalStands));
        getBinding().tvAverage.setText(String.valueOf(avg));

        // The chart is sized to the month's day count, which can exceed the number of records;
        // showRecordAt checks the index against the list size.
        getBinding().periodChart.setData(false, daysNum, mRef, max, mValue);
        getBinding().periodChart.setSelectedIndex(idx);
        showRecordAt(monthRecords, idx);
    }

    private void showWeekChart() {
        List<Integer> mValue = new ArrayList<>();

        int totalStands = 0, totalStandEffectDays = 0, maxStands = 0;
        for (int i = 0; i < weekRecords.size(); i++) {
            DeviceInfoEntity record = weekRecords.get(i);
            int value = record.getTotalStand();
            totalStands += value;
            if (maxStands < value) maxStands = value;
            if (value > 0) ++totalStandEffectDays;
            mValue.add(value);
        }
        totalStandEffectDays = totalStandEffectDays <= 0 ? 1 : totalStandEffectDays;

        List<String> mRef = ChartUtils.buildWeekLabels(this, new ArrayList<>());
        List<Integer> max = new ArrayList<>();
        max.add(24);

        // Converts the selected weekday to a zero-based slot, in the same way as the month view.
        int idx = DateUtils.getDayOfWeek(selectedDate) - 1;
        int avg = totalStands / totalStandEffectDays;

        getBinding().tvTotal.setText(String.valueOf(totalStands));
        getBinding().tvAverage.setText(String.valueOf(avg));

        // The boolean tells the shared chart whether it is drawing a week (true) or a month
        // (false), and the week slot count comes from the label count.
        getBinding().periodChart.setData(true, mRef.size(), mRef, max, mValue);
        getBinding().periodChart.setSelectedIndex(idx);

        showRecordAt(weekRecords, idx);
    }

    private void showRecordAt(List<DeviceInfoEntity> records, int idx) {
        if (records == null || idx >= records.size())
            return;

        DeviceInfoEntity record = records.get(idx);
        // Record dates are stored as year-month-day text and shown as month/day.
        Date date = DateUtils.parseDate(record.getDate(), "yyyy-MM-dd");
        getBinding().tvSelectedTime.setText(DateUtils.formatDate(date, "MM/dd"));
        showStandValue(record.getTotalStand());
    }

    private void refreshTab() {
        // All four areas are hidden first, then only the active tab's pair is shown. A tabIndex
        // outside 0 to 2 leaves everything hidden.
        getBinding().dayChart.setVisibility(View.GONE); // day比较
        getBinding().layoutDay.setVisibility(View.GONE); // day模块
        getBinding().periodChart.setVisibility(View.GONE); // week month比较
        getBinding().layoutPeriod.setVisibility(View.GONE); // week month模块

        if (tabIndex == TAB_DAY) {
            getBinding().dayChart.setVisibility(View.VISIBLE);
            getBinding().layoutDay.setVisibility(View.VISIBLE);
            showDayChart();
        } else if (tabIndex == TAB_WEEK) {
            getBinding().periodChart.setVisibility(View.VISIBLE);
            getBinding().layoutPeriod.setVisibility(View.VISIBLE);
            showWeekChart();
        } else if (tabIndex == TAB_MONTH) {
            getBinding().periodChart.setVisibility(View.VISIBLE);
            getBinding().layoutPeriod.setVisibility(View.VISIBLE);
            showMonthChart();
        }
    }

    public final void loadData() {
        // All three queries derive from this one day string; the week and month bounds are
        // computed from it.
        String date = DateUtils.formatDate(selectedDate, "yyyy-MM-dd");

        viewModel.getSocialViewModel().fetchItem(date);
        String aW = DateUtils.getWeekStart(date);
        String bW = DateUtils.getWeekEnd(date);
        viewModel.getDeviceInfoViewModel().requestDeviceInfo(1, aW, bW);

        String aM = DateUtils.firstDayOfMonth(date);
        String bM = DateUtils.lastDayOfMonth(date);
        viewModel.getDeviceInfoViewModel().updateDeviceInfo(1, aM, bM);
    }

    public final void setDayRecords(List<StepRecordEntity> records) {
        // The list is cached even when its tab is hidden, so a later tab switch shows current
        // data.
        dayRecords = records;
        if (tabIndex == TAB_DAY) {
            showDayChart();
        }
    }

    public final void setWeekRecords(List<DeviceInfoEntity> records) {
        weekRecords = records;
        if (tabIndex == TAB_WEEK) {
            showWeekChart();
        }
    }

    public final void setMonthRecords(List<DeviceInfoEntity> records) {
        monthRecords = records;
        if (tabIndex == TAB_MONTH) {
            showMonthChart();
        }
    }

    public final void onDaySelected(int idx) {
        showDayDetail(idx);
    }

    /**
     * Week and month share periodChart, so tabIndex decides which cached list the tapped index
     * refers to.
     */
    public final void onWeekMonthSelected(int idx) {
        if (tabIndex == TAB_WEEK) {
            showRecordAt(weekRecords, idx);
        } else if (tabIndex == TAB_MONTH) {
            showRecordAt(monthRecords, idx);
        }
    }
}
