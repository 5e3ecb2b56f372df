/*
 * Persists the settings and capabilities a connected device reports, each under a fixed string key
 * in the PrefsStore singleton, so a getter and its setter round-trip only when they use the same
 * key. Object values go through getObject/putObject with a class or, for the alarm list, a generic
 * type; plain numbers, strings and booleans go through get/put with a default for a missing key.
 * Alarms are kept as one list that addAlarm extends and saveAlarmList sorts by time before
 * writing. clearDeviceData removes the device's keys in one pass, after which the primitive
 * getters return their defaults.
 */
package com.talvofen.kernel;

import app.util.PrefsStore;

import com.google.gson.reflect.TypeToken;

import com.talvofen.protocol.model.AlarmBean;
import com.talvofen.protocol.model.AlarmConfigBean;
import com.talvofen.protocol.model.AppCardBean;
import com.talvofen.protocol.model.CommonSettingBean;
import com.talvofen.protocol.model.DeviceDialBean;
import com.talvofen.protocol.model.DeviceInfoBean;
import com.talvofen.protocol.model.DeviceSupportFunBean;
import com.talvofen.protocol.model.DialConfigBean;
import com.talvofen.protocol.model.DialFuncBean;
import com.talvofen.protocol.model.DiyDialBean;
import com.talvofen.protocol.model.DrinkWaterReminderBean;
import com.talvofen.protocol.model.HabitState;
import com.talvofen.protocol.model.HrMonitoringBean;
import com.talvofen.protocol.model.MenstrualReminderBean;
import com.talvofen.protocol.model.NotDisturbCommonSettingBean;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.SedentaryBean;
import com.talvofen.protocol.model.WalletBean;

import model.LanguageInfo;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public abstract class SettingsHelper {

    public static void addAlarm(AlarmBean alarmBean) {
        // Read, append and write back: there is no duplicate check, and saveAlarmList re-sorts the
        // whole list before storing it, so the alarm does not stay at the end.
        List<AlarmBean> alarmBeans = getAlarmlist();
        alarmBeans.add(alarmBean);
        saveAlarmList(alarmBeans);
    }

    public static AlarmConfigBean getAlarmConfig() {
        // Paired with setAlarmConfig through "key_alarm_config"; getObject receives the target
        // class so the stored value is read back as that type.
        return (AlarmConfigBean) PrefsStore.getInstance().getObject("key_alarm_config", AlarmConfigBean.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type past erasure, so stored entries come
     * back as AlarmBean objects; nothing stored gives an empty list.
     */
    public static List<AlarmBean> getAlarmlist() {
        List<AlarmBean> list = PrefsStore.getInstance().getObjectByType("key_alarm_info_list", new TypeToken<List<AlarmBean>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static int getBattery() {
        // Returns 0 when no level has been stored, including after clearDeviceData; the cast
        // expects the Integer that setDeviceBattery writes.
        return (Integer) PrefsStore.getInstance().get("key_battery", 0);
    }

    public static DeviceDialBean getDeviceDialInfo() {
        return (DeviceDialBean) PrefsStore.getInstance().getObject("key_device_dial_info", DeviceDialBean.class);
    }

    public static DeviceInfoBean getDeviceInfo() {
        return (DeviceInfoBean) PrefsStore.getInstance().getObject("key_device_info", DeviceInfoBean.class);
    }

    public static String getDeviceContactMd5() {
        // Falls back to an empty string when no hash is stored; setDeviceContactMd5 writes this
        // key and clearDeviceData removes it.
        return (String) PrefsStore.getInstance().get("key_device_contact_md5", "");
    }

    public static LanguageInfo getDeviceSupportLanguage() {
        return (LanguageInfo) PrefsStore.getInstance().getObject("key_device_support_language", LanguageInfo.class);
    }

    public static DeviceSupportFunBean getDeviceSupportFun() {
        return (DeviceSupportFunBean) PrefsStore.getInstance().getObject("key_device_support_fun", DeviceSupportFunBean.class);
    }

    public static DialConfigBean getDialConfig() {
        return (DialConfigBean) PrefsStore.getInstance().getObject("key_dial_config", DialConfigBean.class);
    }

    public static DialFuncBean getDeviceDialSupportFun() {
        return (DialFuncBean) PrefsStore.getInstance().getObject("key_device_dial_support_fun", DialFuncBean.class);
    }

    public static DiyDialBean getDiyDialInfo() {
        return (DiyDialBean) PrefsStore.getInstance().getObject("key_diy_dial_info", DiyDialBean.class);
    }

    public static NotDisturbCommonSettingBean getNotDisturb() {
        return (NotDisturbCommonSettingBean) PrefsStore.getInstance().getObject("key_device_setting_dnd", NotDisturbCommonSettingBean.class);
    }

    /**
     * Reads the key setSleepDrinkWaterReminder writes; clearDeviceData removes it together with
     * the sleep-monitor entry.
     */
    public static DrinkWaterReminderBean getSleepDrinkWaterReminder() {
        return (DrinkWaterReminderBean) PrefsStore.getInstance().getObject("key_device_setting_sleep_drink_water_reminder", DrinkWaterReminderBean.class);
    }

    public static HrMonitoringBean getHrMonitoring() {
        return (HrMonitoringBean) PrefsStore.getInstance().getObject("key_device_setting_hr_monitoring", HrMonitoringBean.class);
    }

    public static MenstrualReminderBean getMenstrualReminder() {
        return (MenstrualReminderBean) PrefsStore.getInstance().getObject("key_device_setting_menstrual_period", MenstrualReminderBean.class);
    }

    public static int getMessageMaxLen() {
        // Defaults to 0 when unset; clearDeviceData does not remove "message_max_len", so a stored
        // limit survives a clear.
        return (Integer) PrefsStore.getInstance().get("message_max_len", 0);
    }

    public static NotificationSwitchBean getNotificationSupportApp() {
        // Two notification entries share the NotificationSwitchBean type under separate keys: this
        // one pairs with setNotificationSupportApp, the other with getNotificationSupport and
        // setNotificationSupport, so mixing the pairs reads the wrong entry.
        return (NotificationSwitchBean) PrefsStore.getInstance().getObject("key_device_setting_notification_support_app", NotificationSwitchBean.class);
    }

    public static CommonSettingBean getRaiseToWake() {
        // Stored by setCommonSettingSync, which writes the same "key_device_setting_raise_to_wake"
        // key.
        return (CommonSettingBean) PrefsStore.getInstance().getObject("key_device_setting_raise_to_wake", CommonSettingBean.class);
    }

    public static int getOtaUpgradeType() {
        // Defaults to 0; like "message_max_len", this key is not removed by clearDeviceData.
        return (Integer) PrefsStore.getInstance().get("ota_upgrade_type", 0);
    }

    public static SedentaryBean getSedentary() {
        return (SedentaryBean) PrefsStore.getInstance().getObject("key_device_setting_sedentary", SedentaryBean.class);
    }

    public static CommonSettingBean getSleepMonitor() {
        // getRaiseToWake and getSleepMonitor both return CommonSettingBean, so only the key tells
        // the two settings apart.
        return (CommonSettingBean) PrefsStore.getInstance().getObject("key_device_setting_sleep_monitor", CommonSettingBean.class);
    }

    public static NotificationSwitchBean getNotificationSupport() {
        return (NotificationSwitchBean) PrefsStore.getInstance().getObject("key_device_support_notification", NotificationSwitchBean.class);
    }

    public static WalletBean getWallet() {
        return (WalletBean) PrefsStore.getInstance().getObject("key_device_support_wallet", WalletBean.class);
    }

    public static boolean is24HourFormat() {
        // Defaults to true, so with nothing stored, for example right after clearDeviceData, the
        // 24-hour format is reported.
        return (Boolean) PrefsStore.getInstance().get("key_device_is_24_hour_time_format", true);
    }

    public static  int compareByMinute(AlarmBean b1, AlarmBean b2) {
        // Orders by minute only; used as the first pass of the two-pass sort in saveAlarmList.
        return Integer.compare(b1.getMin(), b2.getMin());
    }

    public static  int compareByHour(AlarmBean b1, AlarmBean b2) {
        // Orders by hour only; the second pass, which decides the final order.
        return Integer.compare(b1.getHour(), b2.getHour());
    }

    public static void saveAlarmList(List<AlarmBean> alarmList) {
        // Collections.sort is stable, so sorting by minute first and then by hour gives hour order
        // with ties broken by minute. Example: 8:30, 7:45, 8:05 becomes 8:05, 8:30, 7:45 after the
        // minute pass and 7:45, 8:05, 8:30 after the hour pass. Swapping the two lines would order
        // by minute first instead.
        Collections.sort(alarmList, (b1, b2) -> compareByMinute(b1, b2));
        Collections.sort(alarmList, (b1, b2) -> compareByHour(b1, b2));
        // The caller's list is sorted in place before it is stored under the key getAlarmlist
        // reads.
        PrefsStore.getInstance().putObject("key_alarm_info_list", alarmList);
    }

    public static void setAlarmConfig(AlarmConfigBean alarmConfigBean) {
        PrefsStore.getInstance().putObject("key_alarm_config", alarmConfigBean);
    }

    public static void setAppCard(AppCardBean appCard) {
        PrefsStore.getInstance().putObject("key_app_card", appCard);
    }

    public static void setDeviceBattery(int battery) {
        // Uses put rather than putObject, matching getBattery, which reads this key with get and a
        // default.
        PrefsStore.getInstance().put("key_battery", battery);
    }

    public static void setConnectProcessFinish(boolean connectProcessFinish) {
        // Unlike set24HourFormat, this boolean goes through putObject; clearDeviceData removes the
        // key.
        PrefsStore.getInstance().putObject("key_connect_process_finish", connectProcessFinish);
    }

    public static void setDeviceContactMaxCount(int deviceContactMaxCount) {
        PrefsStore.getInstance().put("key_device_contact_max_count", deviceContactMaxCount);
    }

    public static void setDeviceContactMd5(String deviceContactMd5) {
        PrefsStore.getInstance().put("key_device_contact_md5", deviceContactMd5);
    }

    public static void setDeviceDialInfo(DeviceDialBean deviceDialInfo) {
        PrefsStore.getInstance().putObject("key_device_dial_info", deviceDialInfo);
    }

    public static void setDeviceInfo(DeviceInfoBean deviceInfo) {
        PrefsStore.getInstance().putObject("key_device_info",deviceInfo);
    }

    public static void setDeviceSupportLanguage(LanguageInfo deviceSupportLanguage) {
        PrefsStore.getInstance().putObject("key_device_support_language", deviceSupportLanguage);
    }

    public static void setDeviceSupportFun(DeviceSupportFunBean deviceSupportFun) {
        PrefsStore.getInstance().putObject("key_device_support_fun", deviceSupportFun);
    }

    public static void setDialConfig(DialConfigBean dialConfig) {
        PrefsStore.getInstance().putObject("key_dial_config", dialConfig);
    }

    public static void setDeviceDialSupportFun(DialFuncBean deviceDialSupportFun) {
        PrefsStore.getInstance().putObject("key_device_dial_support_fun", deviceDialSupportFun);
    }

    public static void setDiyDialInfo(DiyDialBean diyDialInfo) {
        PrefsStore.getInstance().putObject("key_diy_dial_info", diyDialInfo);
    }

    public static void setHabitState(HabitState habitState) {
        PrefsStore.getInstance().putObject("key_support_habitState", habitState);
    }

    public static void setSleepDrinkWaterReminder(DrinkWaterReminderBean drinkWaterReminder) {
        PrefsStore.getInstance().putObject("key_device_setting_sleep_drink_water_reminder", drinkWaterReminder);
    }

    public static void setCommonSettingSync(CommonSettingBean raiseToWake) {
        // Writes "key_device_setting_raise_to_wake", the key getRaiseToWake reads; the
        // sleep-monitor setting, also a CommonSettingBean, goes through setSleepMonitor under its
        // own key.
        PrefsStore.getInstance().putObject("key_device_setting_raise_to_wake", raiseToWake);
    }

    public static void setHrMonitoring(HrMonitoringBean hrMonitoring) {
        PrefsStore.getInstance().putObject("key_device_setting_hr_monitoring", hrMonitoring);
    }

    public static void setMenstrualReminder(MenstrualReminderBean menstrualReminder) {
        PrefsStore.getInstance().putObject("key_device_setting_menstrual_period", menstrualReminder);
    }

    public static void setMessageMaxLen(int messageMaxLen) {
        PrefsStore.getInstance().put("message_max_len", messageMaxLen);
    }

    public static void setNotDisturb(NotDisturbCommonSettingBean notDisturb) {
        PrefsStore.getInstance().putObject("key_device_setting_dnd", notDisturb);
    }

    public static void setNotificationSupportApp(NotificationSwitchBean notificationSupportApp) {
        PrefsStore.getInstance().putObject("key_device_setting_notification_support_app", notificationSupportApp);
    }

    public static void setOtaUpgradeType(int otaUpgradeType) {
        PrefsStore.getInstance().put("ota_upgrade_type", otaUpgradeType);
    }

    public static void setSedentary(SedentaryBean sedentary) {
        PrefsStore.getInstance().putObject("key_device_setting_sedentary", sedentary);
    }

    public static void setSleepMonitor(CommonSettingBean sleepMonitor) {
        PrefsStore.getInstance().putObject("key_device_setting_sleep_monitor", sleepMonitor);
    }

    public static void setWallet(WalletBean wallet) {
        PrefsStore.getInstance().putObject("key_device_support_wallet", wallet);
    }

    public static void set24HourFormat(boolean is24HourFormat) {
        // Written with put, matching the get in is24HourFormat; once the key is cleared, that
        // getter's default of true applies.
        PrefsStore.getInstance().put("key_device_is_24_hour_time_format", is24HourFormat);
    }

    public static void setNotificationSupport(NotificationSwitchBean notificationSupport) {
        PrefsStore.getInstance().putObject("key_device_support_notification", notificationSupport);
    }

    public static void clearDeviceData() {
        // Removes entries one key at a time through remove2; the list also covers keys no method
        // in this class writes, such as device name, pid and version, weather timestamps and the
        // contact list.
        PrefsStore.getInstance().remove2("key_device_name");
        PrefsStore.getInstance().remove2("key_device_info");
        PrefsStore.getInstance().remove2("key_device_pid");
        PrefsStore.getInstance().remove2("key_connect_process_finish");
        PrefsStore.getInstance().remove2("key_device_version");
        //通知
        PrefsStore.getInstance().remove2("key_device_setting_notification_support_app");
        PrefsStore.getInstance().remove2("key_device_support_notification");
        PrefsStore.getInstance().remove2("key_device_support_language");
        PrefsStore.getInstance().remove2("key_device_is_24_hour_time_format");
        //设备设置
        PrefsStore.getInstance().remove2("key_device_setting_dnd");
        PrefsStore.getInstance().remove2("key_device_setting_raise_to_wake");
        PrefsStore.getInstance().remove2("key_device_setting_sedentary");
        PrefsStore.getInstance().remove2("key_device_setting_hr_monitoring");
        //闹钟
        PrefsStore.getInstance().remove2("key_alarm_config");
        PrefsStore.getInstance().remove2("key_alarm_info_list");
        //睡眠
        PrefsStore.getInstance().remove2("key_device_setting_sleep_monitor");
        PrefsStore.getInstance().remove2("key_device_setting_sleep_drink_water_reminder");
        //钱包
        PrefsStore.getInstance().remove2("key_device_support_wallet");
        PrefsStore.getInstance().remove2("key_device_setting_menstrual_period");

        PrefsStore.getInstance().remove2("key_device_setting_wallet_qr_code_info");
        //表盘
        PrefsStore.getInstance().remove2("key_device_setting_file_transfer");

        PrefsStore.getInstance().remove2("key_device_dial_info");
        PrefsStore.getInstance().remove2("sp_diy_dial_image");
        PrefsStore.getInstance().remove2("key_device_diy_dial_info");
        // Both this key, the one getDiyDialInfo reads, and the similarly named
        // "key_device_diy_dial_info" above are removed; only this one is written in this class.
        PrefsStore.getInstance().remove2("key_diy_dial_info");
        //天气
        PrefsStore.getInstance().remove2("sync_device_weather_last_time");
        PrefsStore.getInstance().remove2("get_weather_last_time");
        PrefsStore.getInstance().remove2("watch_info_bean");

        PrefsStore.getInstance().remove2("recommend_dial_bean_list");
        PrefsStore.getInstance().remove2("key_contact_list");
        PrefsStore.getInstance().remove2("key_device_support_fun");
        PrefsStore.getInstance().remove2("key_app_card");
        PrefsStore.getInstance().remove2("key_support_habitState");
        PrefsStore.getInstance().remove2("key_dial_config");
        PrefsStore.getInstance().remove2("key_battery");
        PrefsStore.getInstance().remove2("key_device_dial_support_fun");
        PrefsStore.getInstance().remove2("key_device_contact_md5");
        // Every key written in this class is removed here except "message_max_len" and
        // "ota_upgrade_type".
        PrefsStore.getInstance().remove2("key_device_contact_max_count");

    }



}
