/*
 * Builds the set-device group frames for the watch's settings, and frame() wraps each payload with
 * Frame.command under GROUP_SET_DEVICE. Fixed-width numbers are laid out with ByteBuffer, which is
 * big-endian by default. Bean settings are encoded by Payloads.encode with the layout constant for
 * that bean, and the notification switches are packed into a bit mask by Payloads.flags. Sleep
 * monitor, not-disturb and raise-to-wake share the COMMON_SETTING layout, and raise-to-wake also
 * uses the common-setting key.
 */
package impl;

import app.command.SetDeviceCommand;
import app.util.ByteUtils;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.Payloads;
import com.talvofen.protocol.model.CommonSettingBean;
import com.talvofen.protocol.model.DrinkWaterReminderBean;
import com.talvofen.protocol.model.HrMonitoringBean;
import com.talvofen.protocol.model.MenstrualReminderBean;
import com.talvofen.protocol.model.NotDisturbCommonSettingBean;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.SedentaryBean;
import com.talvofen.protocol.service.SetDeviceServiceFunc;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The watch answers each of these (key + 0x80) with the setting it now holds, in the same layout.
 */
public class SetDeviceServiceFuncImpl implements SetDeviceServiceFunc {

    private static byte[] frame(SetDeviceCommand command, byte... payload) {
        return Frame.command(Frame.GROUP_SET_DEVICE, command.getKey(), payload);
    }

    @Override
    public byte[] setTimeFormat(boolean is24Hour) {
        // One byte: 1 for 24-hour time, 0 for 12-hour time.
        return frame(SetDeviceCommand.SET_TIME_FORMAT, (byte) (is24Hour ? 1 : 0));
    }

    /** Payload: steps (4), distance (4), calories (4), exercise minutes (2), stand hours (2). */
    @Override
    public byte[] setTarget(int step, int distance, int calorie, int exercise, int stand) {
        // Sixteen bytes, big-endian: a target of 10000 steps starts 0x00, 0x00, 0x27, 0x10.
        // Exercise and stand keep only their low 16 bits.
        return frame(SetDeviceCommand.SET_TARGET, ByteBuffer.allocate(16).putInt(step).putInt(distance).putInt(calorie)
                .putShort((short) exercise).putShort((short) stand).array());
    }

    /** Payload: most alarms, ring types, count, then each alarm (Payloads.ALARM). */
    @Override
    public byte[] setAlarm(int maxAlarms, int maxRings, List alarms) {
        // The three header bytes are the low byte of each int. The list is raw, so each element
        // reaches Payloads.encode as an Object, and the encoded alarms follow one after another in
        // list order with no separator.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(maxAlarms);
        out.write(maxRings);
        out.write(alarms.size());
        for (Object alarm : alarms) {
            byte[] bytes = Payloads.encode(alarm, Payloads.ALARM);
            out.write(bytes, 0, bytes.length);
        }
        return frame(SetDeviceCommand.SET_ALARM, out.toByteArray());
    }

    @Override
    public byte[] setSedentaryReminder(SedentaryBean bean) {
        return frame(SetDeviceCommand.SET_SEDENTARY, Payloads.encode(bean, Payloads.SEDENTARY));
    }

    @Override
    public byte[] setPeriodReminders(MenstrualReminderBean bean) {
        return frame(SetDeviceCommand.SET_MENSTRUAL, Payloads.encode(bean, Payloads.MENSTRUAL));
    }

    /** Payload: the switches as a 3-byte mask in Payloads.NOTIFICATION_APPS order. */
    @Override
    public byte[] setMessageNotificationsSwitch(NotificationSwitchBean bean) {
        return frame(SetDeviceCommand.SET_NOTIFICATION_SWITCH,
                ByteUtils.toBytes((int) Payloads.flags(bean, Payloads.NOTIFICATION_APPS), 3));
    }

    @Override
    public byte[] setDrinkWaterRemind(DrinkWaterReminderBean bean) {
        return frame(SetDeviceCommand.SET_DRINK_WATER, Payloads.encode(bean, Payloads.DRINK_WATER));
    }

    @Override
    public byte[] setSleepMonitor(CommonSettingBean bean) {
        return frame(SetDeviceCommand.SET_SLEEP_MONITOR, Payloads.encode(bean, Payloads.COMMON_SETTING));
    }

    @Override
    public byte[] setNotDisturb(NotDisturbCommonSettingBean bean) {
        return frame(SetDeviceCommand.SET_NOT_DISTURB, Payloads.encode(bean, Payloads.COMMON_SETTING));
    }

    @Override
    public byte[] setHrMonitoring(HrMonitoringBean bean) {
        return frame(SetDeviceCommand.SET_HR_MONITORING, Payloads.encode(bean, Payloads.HR_MONITORING));
    }

    /** Raise to wake goes out as the common setting (SettingsHelper keeps it under the raise-to-wake key). */
    @Override
    public byte[] setRaiseToWake(CommonSettingBean bean) {
        return frame(SetDeviceCommand.SET_COMMON_SETTING, Payloads.encode(bean, Payloads.COMMON_SETTING));
    }
}
