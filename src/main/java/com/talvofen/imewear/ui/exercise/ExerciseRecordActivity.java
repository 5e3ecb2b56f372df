/*
 * Shows exercise records for a chosen date in day, week or month form. Each form is a separate
 * fragment held in the same container. The tabs and showFragment decide which fragment is visible
 * by hiding all three and showing one. The chosen date lives in the static selectedDate, which the
 * fragments read directly. When the user picks a date from the calendar popup, an EventBus string
 * tells subscribed fragments to reload. After the activity is recreated, the fragments are found
 * again by tag, and the saved tag restores the visible tab.
 */
package com.talvofen.imewear.ui.exercise;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import calendar.CalendarType;

import com.google.android.material.tabs.TabLayout;
import com.talvofen.base.BaseActivity;
import com.talvofen.base.BaseFragment;
import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.ActivityExerciseRecordBinding;
import com.talvofen.imewear.ui.health.RangeType;
import com.talvofen.imewear.ui.health.StepDateFormatter;
import com.talvofen.imewear.view.CalendarPopupWindow;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 运动记录
 */
public class ExerciseRecordActivity extends BaseActivity<ActivityExerciseRecordBinding> {

    /**
     * Holds the tab position, which showFragment maps as 0 day, 1 week, 2 month; the tab order
     * must match that mapping.
     */
    public int viewMode = RangeType.DAY.ordinal();//数据查看的时间类型
    public ExerciseRecordDayFragment dayFragment;
    public ExerciseRecordWeekFragment weekFragment;
    public ExerciseRecordMonthFragment monthFragment;

    /**
     * These tags find the fragments after recreation and also mark the current tab in the saved
     * state, so they must stay distinct.
     */
    public String dayFragmentTag = "day_fragment_tag";
    public String weekFragmentTag = "week_fragment_tag";
    public String monthFragmentTag = "month_fragment_tag";
    
    /**
     * showFragment skips its transaction when the target is already this fragment.
     */
    public Fragment currentFragment;
    
    @Override
    public ActivityExerciseRecordBinding createBinding() {
        return ActivityExerciseRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        getBinding().headBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The label is reformatted for the new range before the fragment switch.
                viewMode = tab.getPosition();
                getBinding().headBinding.dateText.setText(StepDateFormatter.INSTANCE.formatLabel(ExerciseRecordActivity.this, selectedDate, viewMode));
                showFragment(viewMode);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getBinding().headBinding.dateText.setOnClickListener(this::onDateClick);
    }

    private void onDateClick(View v) {
        // A repeated tap on the date label is ignored, so only one popup opens.
        if (AppUtils.isDoubleClick(v))
            return;
        CalendarPopupWindow calendarPopupWindow = new CalendarPopupWindow(ExerciseRecordActivity.this, CalendarType.DEFAULT, new Date(), selectedDate,
                ContextCompat.getColor(ExerciseRecordActivity.this, 2131100330));
        calendarPopupWindow.setAnimationStyle(2131952768);
        calendarPopupWindow.showAsDropDown(getBinding().headBinding.dateText, 0, 0, Gravity.BOTTOM);
        // Picking a date closes the popup and goes through onDateSelected.
        calendarPopupWindow.setListener(date -> onDateSelected(calendarPopupWindow, date));
    }

    @Override
    public void initData() {
        // Every run of initData resets the date to today.
        selectedDate = new Date();
        getBinding().headBinding.dateText.setText(StepDateFormatter.INSTANCE.formatLabel(ExerciseRecordActivity.this, selectedDate, viewMode));
    }

    /**
     * The popup is dismissed first. The new date is then stored before the broadcast, because
     * subscribed fragments read selectedDate when they reload.
     */
    public final void onDateSelected(CalendarPopupWindow calendarPopupWindow, Date date) {
        calendarPopupWindow.dismiss();
        selectedDate = date;
        getBinding().headBinding.dateText.setText(StepDateFormatter.INSTANCE.formatLabel(ExerciseRecordActivity.this, selectedDate, viewMode));
        //通知每个Fragment中的页面更新数据
        EventBus.getDefault().post("event_refresh_exercise_record");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the added fragments itself, so new ones
        // are created only on a fresh start to avoid duplicates.
        if (null == savedInstanceState) {
            dayFragment = new ExerciseRecordDayFragment();
            weekFragment = new ExerciseRecordWeekFragment();
            monthFragment = new ExerciseRecordMonthFragment();

            currentFragment = dayFragment;
            // All three fragments are added once and kept alive while hidden, so later switches
            // only hide and show them; the day fragment is shown first.
            getSupportFragmentManager().beginTransaction().add(R.id.container_account, dayFragment, dayFragmentTag).add(R.id.container_account, weekFragment, weekFragmentTag).add(R.id.container_account, monthFragment, monthFragmentTag).hide(dayFragment).hide(weekFragment).hide(monthFragment).show(dayFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(currentFragment).commitAllowingStateLoss();
        } else {
            // Restored fragments are found by tag. currentFragment is null in the new instance, so
            // showFragment always runs its transaction for the saved tab. For example,
            // "week_fragment_tag" leads to showFragment(1).
            dayFragment = (ExerciseRecordDayFragment) getSupportFragmentManager().findFragmentByTag(dayFragmentTag);
            weekFragment = (ExerciseRecordWeekFragment) getSupportFragmentManager().findFragmentByTag(weekFragmentTag);
            monthFragment = (ExerciseRecordMonthFragment) getSupportFragmentManager().findFragmentByTag(monthFragmentTag);

            if (savedInstanceState.containsKey("currentFragment")) {
                String currentFragmentTag = savedInstanceState.getString("currentFragment");
                if (currentFragmentTag.equals(dayFragmentTag)) {
                    showFragment(0);
                } else if (currentFragmentTag.equals(weekFragmentTag)) {
                    showFragment(1);
                } else if (currentFragmentTag.equals(monthFragmentTag)) {
                    showFragment(2);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (currentFragment instanceof ExerciseRecordDayFragment) {
            savedInstanceState.putString("currentFragment", dayFragmentTag);
        } else if (currentFragment instanceof ExerciseRecordWeekFragment) {
            savedInstanceState.putString("currentFragment", weekFragmentTag);
        } else if (currentFragment instanceof ExerciseRecordMonthFragment) {
            savedInstanceState.putString("currentFragment", monthFragmentTag);
        }
    }

    /**
     * Any mode outside 0 to 2 falls back to the day fragment. Nothing changes when the target is
     * null or already current.
     */
    public final void showFragment(int mode) {
        BaseFragment fragment;
        switch (mode) {
            case 0:
                fragment = dayFragment;
                break;
            case 1:
                fragment = weekFragment;
                break;
            case 2:
                fragment = monthFragment;
                break;
            default:
                fragment = dayFragment;
                break;
        }
        if (fragment != null && fragment != currentFragment) {
            getSupportFragmentManager().beginTransaction().hide(dayFragment).hide(weekFragment).hide(monthFragment).show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
        }
    }

    /**
     * Static, so the fragments can read it without a reference to this activity. It stays null
     * until initData sets it.
     */
    public static Date selectedDate;

}
