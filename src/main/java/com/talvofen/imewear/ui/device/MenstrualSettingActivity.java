/*
 * Edits one menstrual reminder record. loadSettings copies the stored record, or a fresh bean when
 * none is stored, into reminderBean and the views. Each picker then changes both a label and the
 * matching reminderBean field. Nothing leaves the screen until the save button packs the three
 * switches into the type byte and sends the bean through ServiceLocator. The string event
 * "event_menstrual_reminder" ends that save by closing the loading dialog and reloading the stored
 * record. The master switch, bit 7 of the type, decides whether the three setting layouts accept
 * taps.
 */
package com.talvofen.imewear.ui.device;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.ConnectionChecker;
import app.dialog.LoadingDialogManager;
import app.util.AppUtils;
import app.util.ByteUtils;
import app.util.SedentaryOptions;
import app.util.TextFormat;

import com.talvofen.base.BaseActivity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.ActivityMenstrualSettingBinding;
import com.talvofen.imewear.dialog.SelectorDialog;
import com.talvofen.kernel.SettingsHelper;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.pickerview.view.TimePickerView;
import picker.DatePickerBuilder;
import com.talvofen.pickerview.view.WheelView;
import com.talvofen.protocol.model.MenstrualReminderBean;
import com.talvofen.view.looview.LoopView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MenstrualSettingActivity extends BaseActivity<ActivityMenstrualSettingBinding> {

    public TimePickerView datePicker;
    public View timePickerView, numberPickerView;
    public SelectorDialog selectorDialog;

    /**
     * Shared between each show method and its confirm callback: onValuePicked and onTimePicked
     * read the selection from whichever wheels the latest showValuePicker or showTimePicker call
     * stored here.
     */
    public LoopView hourWheel, minuteWheel, valueWheel;
    /**
     * Day counts as decimal strings: 2–15 for duration, 16–90 for cycle and 1–5 for advance days.
     * Strings let the same lists feed the wheels, the indexOf lookups and Integer.valueOf parsing,
     * and a wheel position is an index into the list it was given.
     */
    public List  dayNumOptions = new ArrayList(), cycleOptions = new ArrayList(), earlyDayOptions = new ArrayList();

    /**
     * The working copy that every picker edits and the save button sends; loadSettings replaces
     * it, which drops any unsaved picks.
     */
    public MenstrualReminderBean reminderBean;

    @Override
    public void initData() {
        // Fills the views and reminderBean from stored settings; the option lists are filled
        // separately in initView.
        loadSettings();
    }

    @Override
    public void initView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep the two calls together.
        EventBus.getDefault().register(this);
        ((ActivityMenstrualSettingBinding) getBinding()).menstrualSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> this.onReminderSwitched(buttonView, isChecked));
        ((ActivityMenstrualSettingBinding) getBinding()).startDateText.setOnClickListener((View v2) -> this.onClick(v2));
        ((ActivityMenstrualSettingBinding) getBinding()).cycleText.setOnClickListener((View v2) -> this.onClick(v2));
        ((ActivityMenstrualSettingBinding) getBinding()).durationText.setOnClickListener((View v2) -> this.onClick(v2));
        ((ActivityMenstrualSettingBinding) getBinding()).periodEarlyText.setOnClickListener((View v2) -> this.onClick(v2));
        ((ActivityMenstrualSettingBinding) getBinding()).periodTimeText.setOnClickListener((View v2) -> this.onClick(v2));
        ((ActivityMenstrualSettingBinding) getBinding()).ovulationEarlyText.setOnClickListener((View v2) -> this.onClick(v2));
        ((ActivityMenstrualSettingBinding) getBinding()).ovulationTimeText.setOnClickListener((View v2) -> this.onClick(v2));
        ((ActivityMenstrualSettingBinding) getBinding()).saveButton.setOnClickListener((View v2) -> this.onClick(v2));
        // The lists must be filled before any value picker opens, since showValuePicker looks up
        // positions in them.
        fillOptionLists();
    }

    @Override
    public ActivityMenstrualSettingBinding createBinding() {
        return ActivityMenstrualSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The save flow shows a loading dialog that only the result event dismisses, so it is
        // closed here in case the screen goes away first.
        LoadingDialogManager.getInstance().dismissLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg) {
        // Any other string posted on the bus is ignored by this screen.
        if (TextUtils.equals("event_menstrual_reminder", msg)) {
            showToast(getString(R.string.setting_success));
            LoadingDialogManager.getInstance().dismissLoading();
            // Reloading replaces reminderBean with the stored record, so the screen shows what was
            // saved rather than the local edits.
            loadSettings();
        }
    }

    private void loadSettings() {
        reminderBean = SettingsHelper.getMenstrualReminder();
        // With no stored record a new bean stands in, so the rest of the screen can use
        // reminderBean without null checks.
        if (reminderBean == null) {
            reminderBean = new MenstrualReminderBean();
        }
        // Bit 7 drives the master switch, bit 1 the period switch and bit 0 the ovulation switch,
        // matching how the save button packs them.
        int type = reminderBean.getType();
        ((ActivityMenstrualSettingBinding) getBinding()).menstrualSwitch.setChecked(ByteUtils.isBitSet((byte)type, 7));
        ((ActivityMenstrualSettingBinding) getBinding()).periodSwitch.setChecked(ByteUtils.isBitSet((byte)type, 1));
        ((ActivityMenstrualSettingBinding) getBinding()).ovulationSwitch.setChecked(ByteUtils.isBitSet((byte)type, 0));

        // The year is stored as an offset from 2000
        String hour = TextFormat.format2("%04d-%02d-%02d", reminderBean.getYear() + 2000, reminderBean.getMonth(), reminderBean.getDay());
        ((ActivityMenstrualSettingBinding) getBinding()).startDateText.setText(hour.trim());
        ((ActivityMenstrualSettingBinding) getBinding()).cycleText.setText(reminderBean.getCycle() + getString(R.string.account_baby_days));
        ((ActivityMenstrualSettingBinding) getBinding()).durationText.setText(reminderBean.getDayNum() + getString(R.string.account_baby_days));
        ((ActivityMenstrualSettingBinding) getBinding()).periodEarlyText.setText(reminderBean.getPeriodReminderEarlyDayNum() + getString(R.string.account_baby_days));
        ((ActivityMenstrualSettingBinding) getBinding()).periodTimeText.setText(TextFormat.format2("%02d:%02d", reminderBean.getPeriodReminderHour(), reminderBean.getPeriodReminderMinute()));
        ((ActivityMenstrualSettingBinding) getBinding()).ovulationEarlyText.setText(reminderBean.getOvulationEarlyDayNum() + getString(R.string.account_baby_days));
        ((ActivityMenstrualSettingBinding) getBinding()).ovulationTimeText.setText(TextFormat.format2("%02d:%02d", reminderBean.getOvulationReminderHour(), reminderBean.getOvulationReminderMinute()));

        // setChecked above fires the switch listener only when the checked state actually changes,
        // so this call makes the layouts' clickability match bit 7 in every case.
        setSettingsClickable(ByteUtils.isBitSet((byte)type, 7));
    }

    private void onClick(View v2) {
        // Rapid repeat taps are dropped before any picker or save starts.
        if (AppUtils.isDoubleClick(v2)) {
            return;
        }
        // Views are told apart by comparing them with the binding's fields, so each listener set
        // in initView lands on exactly one branch.
        if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).startDateText)) {
            showDatePicker();
        } else if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).periodTimeText)) {
            showTimePicker(((ActivityMenstrualSettingBinding) getBinding()).periodTimeText);
        } else if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).ovulationTimeText)) {
            showTimePicker(((ActivityMenstrualSettingBinding) getBinding()).ovulationTimeText);
        } else if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).cycleText)) {
            showValuePicker(((ActivityMenstrualSettingBinding) getBinding()).cycleText);
        } else if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).durationText)) {
            showValuePicker(((ActivityMenstrualSettingBinding) getBinding()).durationText);
        } else if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).periodEarlyText)) {
            showValuePicker(((ActivityMenstrualSettingBinding) getBinding()).periodEarlyText);
        } else if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).ovulationEarlyText)) {
            showValuePicker(((ActivityMenstrualSettingBinding) getBinding()).ovulationEarlyText);
        } else if (v2.equals(((ActivityMenstrualSettingBinding) getBinding()).saveButton)) {
            // Without a connection the save stops here, before the loading dialog appears and
            // before anything is sent.
            if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.unbinding_cannot_use))) {
                return;
            }
            LoadingDialogManager.getInstance().showLoadingWithMessage(this, getString(R.string.setting_ing));

            // Bit 7: reminders on, bit 1: period reminder, bit 0: ovulation reminder
            byte type = 1;
            // type starts from 1, not from the loaded type, and each switch below sets or clears
            // its own bit in both branches, so bits 7, 1 and 0 reflect the switches at the moment
            // of saving.
            if (((ActivityMenstrualSettingBinding) getBinding()).menstrualSwitch.isChecked()) {
                type = (byte)ByteUtils.setBit(type, 7);
            } else {
                type = (byte)ByteUtils.clearBit(type, 7);
            }
            if (((ActivityMenstrualSettingBinding) getBinding()).periodSwitch.isChecked()) {
                type = (byte)ByteUtils.setBit(type, 1);
            } else {
                type = (byte)ByteUtils.clearBit(type, 1);
            }
            if (((ActivityMenstrualSettingBinding) getBinding()).ovulationSwitch.isChecked()) {
                type = (byte)ByteUtils.setBit(type, 0);
            } else {
                type = (byte)ByteUtils.clearBit(type, 0);
            }
            // The other fields were already written into reminderBean by the pickers, so only the
            // type is filled in at save time.
            reminderBean.setType(type);

            // The reply is not awaited here; receiveEvent handles the result event, dismisses the
            // loading dialog and reloads.
            ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getSetDeviceService().setPeriodReminders(reminderBean));
        }
    }

    public final void onReminderSwitched(CompoundButton buttonView, boolean isChecked) {
        // Only clickability changes here; the new switch state reaches reminderBean when the save
        // button is pressed.
        setSettingsClickable(isChecked);
    }

    private void setSettingsClickable(boolean clickable) {
        // All three layouts follow the one master switch.
        setChildrenClickable(((ActivityMenstrualSettingBinding) getBinding()).menstrualLayout, clickable);
        setChildrenClickable(((ActivityMenstrualSettingBinding) getBinding()).periodLayout, clickable);
        setChildrenClickable(((ActivityMenstrualSettingBinding) getBinding()).ovulationLayout, clickable);
    }

    private void setChildrenClickable(ViewGroup parentLayout, boolean clickable) {
        // The group and every descendant are set, recursing into nested groups, so tap targets at
        // any depth follow the same flag.
        parentLayout.setClickable(clickable);
        int jj;
        for (jj = 0; jj < parentLayout.getChildCount(); jj++) {
            View view = parentLayout.getChildAt(jj);
            if (view instanceof ViewGroup) {
                setChildrenClickable((ViewGroup) view, clickable);
            } else {
                view.setClickable(clickable);
            }
        }
    }

    public final void fillOptionLists() {
        int jj;
        // 2 to 15 inclusive gives 14 entries; index 0 is "2".
        for (jj=2; jj<=15; jj++) {
            dayNumOptions.add(jj + "");
        }
        // 16 to 90 inclusive gives 75 entries; a cycle of 28 sits at index 12.
        for (jj=16; jj<=90; jj++) {
            cycleOptions.add(jj + "");
        }
        for (jj=1; jj<=5; jj++) {
            earlyDayOptions.add(jj + "");
        }
    }

    public final void showValuePicker(TextView view) {
        // A fresh layout and wheel are inflated on every call, replacing the valueWheel that
        // onValuePicked will read.
        numberPickerView = getLayoutInflater().inflate(R.layout.number_picker, null);
        valueWheel = numberPickerView.findViewById(R.id.value_wheel);
        valueWheel.setInitPosition(0);
        valueWheel.setDividerColor(Color.TRANSPARENT);

        if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).cycleText)) {
            valueWheel.setItems(cycleOptions);
            // The stored number is turned into a string to find its position; a value outside the
            // list, such as a cycle of 10, gives indexOf -1.
            valueWheel.setCurrentPosition(cycleOptions.indexOf(reminderBean.getCycle() + ""));
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).durationText)) {
            valueWheel.setItems(dayNumOptions);
            valueWheel.setCurrentPosition(dayNumOptions.indexOf(reminderBean.getDayNum() + ""));
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).periodEarlyText)) {
            valueWheel.setItems(earlyDayOptions);
            valueWheel.setCurrentPosition(earlyDayOptions.indexOf(reminderBean.getPeriodReminderEarlyDayNum() + ""));
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).ovulationEarlyText)) {
            valueWheel.setItems(earlyDayOptions);
            valueWheel.setCurrentPosition(earlyDayOptions.indexOf(reminderBean.getOvulationEarlyDayNum() + ""));
        }

        // A new dialog is built only when none is showing, so a second tap while a picker is open
        // does not stack another dialog.
        if (selectorDialog == null || !selectorDialog.isShowing()) {
            selectorDialog = new SelectorDialog.Builder(this)
                    .setCustomView(numberPickerView)
                    .create();
            if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).cycleText)) {
                selectorDialog.setTitle(getString(R.string.sleep_notify_cycle));
            } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).durationText)) {
                selectorDialog.setTitle(getString(R.string.sleep_notify_duration));
            } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).periodEarlyText)) {
                selectorDialog.setTitle(getString(R.string.menstrual_reminder_early));
            } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).ovulationEarlyText)) {
                selectorDialog.setTitle(getString(R.string.menstrual_reminder_early));
            }
            // The confirm listener captures the tapped view so onValuePicked knows which field to
            // write.
            selectorDialog.setConfirmClickListener(dialog -> this.onValuePicked(view, dialog));
            selectorDialog.show();
        }
    }

    public final void showTimePicker(TextView view) {
        // Same flow as showValuePicker, with two wheels for hour and minute.
        timePickerView = getLayoutInflater().inflate(R.layout.hour_minute_picker, null);

        List hours = SedentaryOptions.getInstance().getHours();
        List minutes = SedentaryOptions.getInstance().getMinutes();
        hourWheel = timePickerView.findViewById(R.id.hour_wheel);
        hourWheel.setItems(hours);
        hourWheel.setInitPosition(0);
        hourWheel.setDividerColor(Color.TRANSPARENT);

        minuteWheel = timePickerView.findViewById(R.id.minute_wheel);
        minuteWheel.setItems(minutes);
        minuteWheel.setInitPosition(0);
        minuteWheel.setDividerColor(Color.TRANSPARENT);

        // Views other than the two time labels leave hour and minute at 0.
        int hour = 0, minute = 0;
        if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).periodTimeText)) {
            hour = reminderBean.getPeriodReminderHour();
            minute = reminderBean.getPeriodReminderMinute();
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).ovulationTimeText)) {
            hour = reminderBean.getOvulationReminderHour();
            minute = reminderBean.getOvulationReminderMinute();
        }
        // The lookup formats with %02d, so the hour and minute lists are expected to hold
        // two-digit strings; a stored 8 is found by its string "08".
        hourWheel.setCurrentPosition(hours.indexOf(TextFormat.format2("%02d", hour)));
        minuteWheel.setCurrentPosition(minutes.indexOf(TextFormat.format2("%02d", minute)));

        if (selectorDialog == null || !selectorDialog.isShowing()) {
            selectorDialog = new SelectorDialog.Builder(this)
                    .setCustomView(timePickerView)
                    .create();
            selectorDialog.setTitle(getString(R.string.time_picker_hour));
            selectorDialog.setConfirmClickListener(dialog -> this.onTimePicked(hours, minutes, view, dialog));
            selectorDialog.show();
        }
    }

    public final void onValuePicked(TextView view, Dialog dialog) {
        // The position indexes the same list that showValuePicker gave the wheel for this view.
        // For example, position 12 in cycleOptions is "28", so the cycle becomes 28 and the label
        // reads 28 followed by the days string.
        int position = valueWheel.getSelectedItem();

        String value = "";
        if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).cycleText)) {
            value = cycleOptions.get(position) + getString(R.string.account_baby_days);
            reminderBean.setCycle(Integer.valueOf((String)cycleOptions.get(position)));
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).durationText)) {
            value = dayNumOptions.get(position) + getString(R.string.account_baby_days);
            reminderBean.setDayNum(Integer.valueOf((String)dayNumOptions.get(position)));
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).periodEarlyText)) {
            value = earlyDayOptions.get(position) + getString(R.string.account_baby_days);
            reminderBean.setPeriodReminderEarlyDayNum(Integer.valueOf((String)earlyDayOptions.get(position)));
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).ovulationEarlyText)) {
            value = earlyDayOptions.get(position) + getString(R.string.account_baby_days);
            reminderBean.setOvulationEarlyDayNum(Integer.valueOf((String)earlyDayOptions.get(position)));
        }
        view.setText(value);
    }

    public final void onTimePicked(List hours, List minutes, TextView view, Dialog dialog) {
        int hourIndex = hourWheel.getSelectedItem();
        int minuteIndex = minuteWheel.getSelectedItem();

        // Integer.valueOf parses the two-digit strings in decimal, so "08" becomes 8.
        int hour = Integer.valueOf((String)hours.get(hourIndex));
        int minute = Integer.valueOf((String)minutes.get(minuteIndex));

        // The label is rebuilt from the parsed numbers, so it always shows two digits; 8 and 5
        // give "08:05".
        String selectedTime = TextFormat.format2("%02d:%02d", hour, minute);
        view.setText(selectedTime);

        // The label is updated before this check whichever view was passed, while the bean only
        // changes for the two time labels.
        if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).periodTimeText)) {
            reminderBean.setPeriodReminderHour(hour);
            reminderBean.setPeriodReminderMinute(minute);
        } else if (view.equals(((ActivityMenstrualSettingBinding) getBinding()).ovulationTimeText)) {
            reminderBean.setOvulationReminderHour(hour);
            reminderBean.setOvulationReminderMinute(minute);
        }
    }

    public final void showDatePicker() {
        // The lower bound of the range is built from minYear, minMonth and minDay; Calendar months
        // are zero-based, hence minMonth - 1.
        int minYear = 2023, minMonth = 1, minDay = 1;
        Calendar startDate = Calendar.getInstance();
        startDate.set(minYear, minMonth - 1, minDay);
        int maxYear = 0, maxMonth = 0, maxDay = 0;
        Calendar endDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Today's fields are read before calendar is reused for the stored date below.
        // Calendar.MONTH is already zero-based, so maxMonth needs no adjustment.
        maxYear = calendar.get(Calendar.YEAR);
        maxMonth = calendar.get(Calendar.MONTH);
        maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The upper bound is today, so no future start date can be picked.
        endDate.set(maxYear, maxMonth, maxDay);
        // The stored record keeps the year as an offset from 2000 and a one-based month, so both
        // are converted; a stored month of 3 becomes Calendar month 2.
        calendar.set(reminderBean.getYear() + 2000, reminderBean.getMonth() - 1, reminderBean.getDay());

        // Only the year, month and day wheels are shown, per the setType flags. The picker opens
        // on the stored date, limited to the range above, and onDateSelected receives the chosen
        // Date.
        datePicker = new DatePickerBuilder(this, (date, view) -> this.onDateSelected(date, view))
                .setTitleText(getString(R.string.time_picker_select))
                .setTitleSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .setItemMargin(30)
                .setTitleColor(getColor(R.color.grey_100))
                .isCyclic(false).setOutSideCancelable(false).setSubmitColor(getColor(R.color.grey_100)).setBgColor(getColor(R.color.white))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.deep_grey))
                .setTextColorOut(ContextCompat.getColor(this, R.color.white))
                .setDate(calendar)
                .setRangeDate(startDate, endDate)
                .setDividerType(WheelView.WheelViewType.NULL)
                .isCenterLabel(false)
                .setLabel("", "", "", "", "", "")
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        datePicker.show();
    }

    public final void onDateSelected(Date date, View view) {
        // Locale.ENGLISH keeps the digits ASCII so the parts parse with Integer.valueOf.
        // "yyyy-MM-dd" splits into three parts: the year, the one-based month and the day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String result = sdf.format(date);
        String[] array = result.split("-");
        int year = Integer.valueOf(array[0]);
        int month = Integer.valueOf(array[1]);
        int day = Integer.valueOf(array[2]);

        // The year is stored back as an offset from 2000, the inverse of loadSettings and
        // showDatePicker; month and day stay one-based.
        reminderBean.setYear(year - 2000);
        reminderBean.setMonth(month);
        reminderBean.setDay(day);
        ((ActivityMenstrualSettingBinding) getBinding()).startDateText.setText(result);
    }
}
