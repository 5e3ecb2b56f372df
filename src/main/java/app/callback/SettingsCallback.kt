/*
 * Saves reminder and settings reports from the device, and after each save posts a matching
 * EventBus key so subscribers can read the new value. onSchedule is the exception: it writes five
 * targets to PrefsStore and today's target row in settingsRepo, and posts no event.
 * onCommonSetting, onNotDisturb and onCommonSettingSync all post "event_common_setting".
 */
package app.callback

import app.util.DateUtils
import app.util.PrefsStore
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.protocol.model.AlarmBean
import com.talvofen.protocol.model.AlarmConfigBean
import com.talvofen.protocol.model.CommonSettingBean
import com.talvofen.protocol.model.DrinkWaterReminderBean
import com.talvofen.protocol.model.HrMonitoringBean
import com.talvofen.protocol.model.MenstrualReminderBean
import com.talvofen.protocol.model.NotDisturbCommonSettingBean
import com.talvofen.protocol.model.NotificationSwitchBean
import com.talvofen.protocol.model.SedentaryBean
import device.callback.ReminderListener
import org.greenrobot.eventbus.EventBus

class SettingsCallback : ReminderListener {

    override fun onFeatureEnabled(enabled: Boolean) {
        SettingsHelper.set24HourFormat(enabled)
        EventBus.getDefault().post("event_time_format")
    }

    override fun onSchedule(distance: Long, lower: Long, upper: Long, stepGoal: Int, count: Int) {
        // The first value is the step target; lower, upper, stepGoal and count go under the
        // distance, consumption, exercise and standing keys.
        PrefsStore.getInstance().put("key_user_step_target", distance.toInt())
        // distance is stored in PrefsStore as an Int, while lower and upper stay Long, so the
        // stored types differ between keys. For example, a distance of 3000000000 becomes
        // -1294967296.
        PrefsStore.getInstance().put("key_user_distance_target", lower)
        PrefsStore.getInstance().put("key_user_consumption_target", upper)
        PrefsStore.getInstance().put("key_user_exercise_target", stepGoal)
        PrefsStore.getInstance().put("key_user_standing_target", count)
        // The update targets the settingsRepo row for the current date, formatted by
        // DateUtils.dateFormat.
        val currentDate = DateUtils.dateFormat.format(System.currentTimeMillis())
        // The Long targets wrap if they exceed the Int range.
        RepositoryManager.getInstance().settingsRepo.updateByDateTarget(
            distance.toInt(),
            lower.toInt(),
            upper.toInt(),
            stepGoal,
            count,
            currentDate,
            1
        )
    }

    override fun onAlarms(alarmConfig: AlarmConfigBean, alarmList: List<*>) {
        // The config is saved before the list, and both are saved before the event is posted.
        SettingsHelper.setAlarmConfig(alarmConfig)
        // alarmList is List<*>; only its AlarmBean elements are kept.
        SettingsHelper.saveAlarmList(alarmList.filterIsInstance<AlarmBean>())
        EventBus.getDefault().post("event_alarm")
    }

    override fun onSedentary(bean: SedentaryBean) {
        SettingsHelper.setSedentary(bean)
        EventBus.getDefault().post("event_long_sitting_reminder")
    }

    override fun onMenstrual(bean: MenstrualReminderBean) {
        SettingsHelper.setMenstrualReminder(bean)
        EventBus.getDefault().post("event_menstrual_reminder")
    }

    override fun onCommonSetting(bean: CommonSettingBean) {
        // Here CommonSettingBean goes to setSleepMonitor, while onCommonSettingSync saves the same
        // type through setCommonSettingSync.
        SettingsHelper.setSleepMonitor(bean)
        EventBus.getDefault().post("event_common_setting")
    }

    override fun onNotDisturb(dndBean: NotDisturbCommonSettingBean) {
        SettingsHelper.setNotDisturb(dndBean)
        EventBus.getDefault().post("event_common_setting")
    }

    override fun onHeartRateMonitor(bean: HrMonitoringBean) {
        SettingsHelper.setHrMonitoring(bean)
        EventBus.getDefault().post("event_heart_rate_monitoring")
    }

    override fun onNotificationSwitch(bean: NotificationSwitchBean) {
        // This uses setNotificationSupportApp, while DeviceInfoCallback.onConfigLoaded saves the
        // same bean type with setNotificationSupport.
        SettingsHelper.setNotificationSupportApp(bean)
        EventBus.getDefault().post("event_notification_switch")
    }

    override fun onDrinkWater(bean: DrinkWaterReminderBean) {
        SettingsHelper.setSleepDrinkWaterReminder(bean)
        EventBus.getDefault().post("event_drink_water_reminder")
    }

    override fun onCommonSettingSync(bean: CommonSettingBean) {
        // This posts the same key as onCommonSetting, so subscribers cannot tell which of the two
        // handlers saved the value.
        SettingsHelper.setCommonSettingSync(bean)
        EventBus.getDefault().post("event_common_setting")
    }

}
