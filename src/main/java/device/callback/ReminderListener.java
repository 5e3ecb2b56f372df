/*
 * Callbacks that hand reminder and setting objects to a listener, one protocol model bean per
 * kind: menstrual, sedentary, drink water, heart rate monitoring, notification switches,
 * do-not-disturb and common settings. Common settings arrive through two methods with the same
 * bean type, onCommonSetting and onCommonSettingSync.
 */
package device.callback;

import com.talvofen.protocol.model.AlarmConfigBean;
import com.talvofen.protocol.model.CommonSettingBean;
import com.talvofen.protocol.model.DrinkWaterReminderBean;
import com.talvofen.protocol.model.HrMonitoringBean;
import com.talvofen.protocol.model.MenstrualReminderBean;
import com.talvofen.protocol.model.NotDisturbCommonSettingBean;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.SedentaryBean;

import java.util.List;

public interface ReminderListener {

    void onMenstrual(MenstrualReminderBean reminder);

    void onCommonSettingSync(CommonSettingBean commonSettingBean);

    /**
     * Takes three longs and then two ints, unlike the bean-based callbacks around it.
     */
    void onSchedule(long arg0, long arg2, long arg4, int arg5, int arg6);

    void onSedentary(SedentaryBean sedentaryBean);

    void onCommonSetting(CommonSettingBean commonSettingBean);

    void onDrinkWater(DrinkWaterReminderBean reminder);

    void onHeartRateMonitor(HrMonitoringBean hrMonitoringBean);

    void onAlarms(AlarmConfigBean alarmConfigBean, List list);

    void onNotificationSwitch(NotificationSwitchBean notificationSwitchBean);

    void onNotDisturb(NotDisturbCommonSettingBean notDisturbCommonSettingBean);

    void onFeatureEnabled(boolean data);

}
