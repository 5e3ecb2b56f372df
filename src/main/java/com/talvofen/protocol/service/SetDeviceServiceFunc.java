/*
 * Declares only frame builders for watch settings. Each method turns its arguments or a settings
 * bean into one byte array; the interface holds no state and fixes no order among the calls.
 */
package com.talvofen.protocol.service;

import com.talvofen.protocol.model.CommonSettingBean;
import com.talvofen.protocol.model.DrinkWaterReminderBean;
import com.talvofen.protocol.model.HrMonitoringBean;
import com.talvofen.protocol.model.MenstrualReminderBean;
import com.talvofen.protocol.model.NotDisturbCommonSettingBean;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.SedentaryBean;
import java.util.List;

/**
 * Watch settings (app.command.SetDeviceCommand). Each method returns one whole frame.
 */
public interface SetDeviceServiceFunc {
    byte[] setTimeFormat(boolean is24Hour);

    /**
     * Sets all five targets in one frame, so changing one still means passing the current values
     * of the other four.
     */
    byte[] setTarget(int step, int distance, int calorie, int exercise, int stand);

    /** alarms: the AlarmBean list as the settings store keeps it (a raw List). */
    byte[] setAlarm(int maxAlarms, int maxRings, List alarms);

    byte[] setSedentaryReminder(SedentaryBean bean);

    byte[] setPeriodReminders(MenstrualReminderBean bean);

    byte[] setMessageNotificationsSwitch(NotificationSwitchBean bean);

    byte[] setDrinkWaterRemind(DrinkWaterReminderBean bean);

    /**
     * setSleepMonitor and setRaiseToWake take the same CommonSettingBean type, so one bean class
     * carries both settings and only the method chosen tells them apart.
     */
    byte[] setSleepMonitor(CommonSettingBean bean);

    byte[] setNotDisturb(NotDisturbCommonSettingBean bean);

    byte[] setHrMonitoring(HrMonitoringBean bean);

    byte[] setRaiseToWake(CommonSettingBean bean);
}
