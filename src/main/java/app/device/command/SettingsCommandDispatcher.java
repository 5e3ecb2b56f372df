/*
 * Decodes the watch's setting frames and hands each result to the ReminderListener held by
 * DeviceManager. DataSender routes every frame of the set-device group here. dispatch strips the
 * reply bit from the key and picks a branch by SetDeviceCommand key. It then builds beans with the
 * Payloads layouts or reads the bytes directly. Each frame produces exactly one listener call; an
 * unknown key produces none.
 */
package app.device.command;

import app.command.SetDeviceCommand;
import app.manager.DeviceManager;
import app.util.ByteUtils;

import com.talvofen.protocol.Payloads;
import com.talvofen.protocol.model.AlarmBean;
import com.talvofen.protocol.model.AlarmConfigBean;
import com.talvofen.protocol.model.CommonSettingBean;
import com.talvofen.protocol.model.DrinkWaterReminderBean;
import com.talvofen.protocol.model.HrMonitoringBean;
import com.talvofen.protocol.model.MenstrualReminderBean;
import com.talvofen.protocol.model.NotDisturbCommonSettingBean;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.SedentaryBean;

import device.callback.ReminderListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings the watch holds, in the layouts the app sends them (SetDeviceServiceFuncImpl). The watch's
 * answer to a setting (key + 128) and a change made on the watch (plain key) are read alike.
 */
public abstract class SettingsCommandDispatcher {

    /**
     * Unlike the big-file dispatcher's keyOf, this returns the plain key, because dispatch
     * compares it with the masked key.
     */
    public static int keyOf(Enum<?> command) {
        return ((SetDeviceCommand) command).getKey();
    }

    public static void dispatch(String uuid, int key, byte[] param) {
        // Clearing bit 7 maps a reply onto its request key: 0x83 (131) becomes 3, SET_ALARM. A
        // watch report already below 128 passes through unchanged.
        int k = key & 0x7F;
        // The listener must be registered before frames arrive; a null here throws, and DataSender
        // catches the exception and logs it as a parse failure.
        ReminderListener listener = DeviceManager.getInstance().getReminderListener();
        if (k == keyOf(SetDeviceCommand.SET_TIME_FORMAT)) {
            // Only a byte of exactly 1 means on; any other value is read as off.
            listener.onFeatureEnabled(param[0] == 1);
        } else if (k == keyOf(SetDeviceCommand.SET_TARGET)) {
            ByteBuffer buffer = ByteBuffer.wrap(param);
            // ByteBuffer reads big-endian by default: three unsigned 32-bit values, then two
            // unsigned 16-bit values, 16 bytes in all. Java evaluates the arguments left to right,
            // so they follow the byte order. The masks keep values at or above 2^31 and 2^15 from
            // turning negative. A shorter payload throws BufferUnderflowException.
            listener.onSchedule(buffer.getInt() & 0xFFFFFFFFL, buffer.getInt() & 0xFFFFFFFFL, buffer.getInt() & 0xFFFFFFFFL,
                    buffer.getShort() & 0xFFFF, buffer.getShort() & 0xFFFF);
        } else if (k == keyOf(SetDeviceCommand.SET_ALARM)) {
            // Most alarms, ring types, count, then 7 bytes per alarm; a short payload keeps the whole alarms only.
            int size = Payloads.size(Payloads.ALARM);
            // The count byte is capped by the bytes actually present. With 7-byte alarms, a count
            // of 5 and a 24-byte payload, (24 - 3) / 7 gives 3, so three alarms are decoded.
            int count = Math.min(param[2] & 0xFF, (param.length - 3) / size);
            List<AlarmBean> alarms = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Alarm i starts at 3 + i * size, which is offsets 3, 10 and 17 for 7-byte alarms.
                alarms.add(Payloads.decode(new AlarmBean(), param, 3 + i * size, Payloads.ALARM));
            }
            // Bytes 0 and 1, the most alarms and the ring types, go into the config bean, not the
            // list.
            listener.onAlarms(new AlarmConfigBean(param[0] & 0xFF, param[1] & 0xFF), alarms);
        } else if (k == keyOf(SetDeviceCommand.SET_SEDENTARY)) {
            listener.onSedentary(Payloads.decode(new SedentaryBean(), param, 0, Payloads.SEDENTARY));
        } else if (k == keyOf(SetDeviceCommand.SET_MENSTRUAL)) {
            listener.onMenstrual(Payloads.decode(new MenstrualReminderBean(), param, 0, Payloads.MENSTRUAL));
        } else if (k == keyOf(SetDeviceCommand.SET_SLEEP_MONITOR)) {
            // Decoded with the same bean and layout as SET_COMMON_SETTING below, but reported
            // through onCommonSetting rather than onCommonSettingSync.
            listener.onCommonSetting(Payloads.decode(new CommonSettingBean(), param, 0, Payloads.COMMON_SETTING));
        } else if (k == keyOf(SetDeviceCommand.SET_NOT_DISTURB)) {
            // Do-not-disturb also uses the common-setting layout, decoded into its own bean type.
            listener.onNotDisturb(Payloads.decode(new NotDisturbCommonSettingBean(), param, 0, Payloads.COMMON_SETTING));
        } else if (k == keyOf(SetDeviceCommand.SET_HR_MONITORING)) {
            listener.onHeartRateMonitor(Payloads.decode(new HrMonitoringBean(), param, 0, Payloads.HR_MONITORING));
        } else if (k == keyOf(SetDeviceCommand.SET_NOTIFICATION_SWITCH)) {
            // The first three bytes combine into one flag word, which Payloads.setFlags spreads
            // over the notification apps.
            listener.onNotificationSwitch(Payloads.setFlags(new NotificationSwitchBean(),
                    ByteUtils.bytesToInt(param[0], param[1], param[2]), Payloads.NOTIFICATION_APPS));
        } else if (k == keyOf(SetDeviceCommand.SET_DRINK_WATER)) {
            listener.onDrinkWater(Payloads.decode(new DrinkWaterReminderBean(), param, 0, Payloads.DRINK_WATER));
        } else if (k == keyOf(SetDeviceCommand.SET_COMMON_SETTING)) {
            listener.onCommonSettingSync(Payloads.decode(new CommonSettingBean(), param, 0, Payloads.COMMON_SETTING));
        }
    }
}
