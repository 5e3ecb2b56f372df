package app.device.command;

import app.ble.uuid.BleUuids;
import app.manager.DeviceManager;
import app.util.ByteUtils;

import com.talvofen.protocol.Payloads;
import com.talvofen.protocol.model.AppCardBean;
import com.talvofen.protocol.model.DeviceSupportFunBean;
import com.talvofen.protocol.model.DialFuncBean;
import com.talvofen.protocol.model.HabitState;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.WalletBean;

import device.callback.StateListener;

import java.util.Arrays;
import java.util.UUID;

import model.LanguageInfo;

/**
 * Values read from the watch's characteristics after it connects.
 * <pre>
 * 2A26 firmware revision: "uniqueCode,version" (UTF-8)
 * 2A27 hardware revision: data version, protocol version, package size (2), screen shape, resolution,
 *      platform, dial type, supported functions (6, Payloads.SUPPORT_FUNS), function versions (5)
 * 2A28 software revision: data privacy, languages (5, bit = language type), notification apps (3),
 *      app cards (4), wallets (2), habit state, dial version, old dials accepted, rotation, dial functions (2)
 * 2A19 battery level: percent
 * OTA characteristic (OTA mode only): platform, upgrade type, "uniqueCode,version"
 * </pre>
 */
public abstract class DeviceInfoDispatcher {

    public static boolean handles(UUID uuid) {
        return uuid.equals(BleUuids.firmwareRevisionChar) || uuid.equals(BleUuids.hardwareRevisionChar)
                || uuid.equals(BleUuids.softwareRevisionChar) || uuid.equals(BleUuids.batteryLevelChar)
                || uuid.equals(BleUuids.secondServiceD);
    }

    private static long number(byte[] data, int from, int to) {
        long v = 0;
        for (int i = from; i < to; i++) {
            v = v << 8 | (data[i] & 0xFF);
        }
        return v;
    }

    private static String[] codeAndVersion(byte[] data, int from) {
        String text = ByteUtils.bytesToString(Arrays.copyOfRange(data, from, data.length));
        int comma = text.indexOf(',');
        return comma < 0 ? new String[]{text, ""} : new String[]{text.substring(0, comma), text.substring(comma + 1)};
    }

    public static void dispatch(UUID uuid, byte[] data) {
        StateListener listener = DeviceManager.getInstance().getStateListener();
        if (uuid.equals(BleUuids.firmwareRevisionChar)) {
            String[] token = codeAndVersion(data, 0);
            listener.onTokenUpdate(token[0], token[1]);
        } else if (uuid.equals(BleUuids.hardwareRevisionChar)) {
            DeviceSupportFunBean support = Payloads.setFlags(new DeviceSupportFunBean(), number(data, 8, 14), Payloads.SUPPORT_FUNS);
            Payloads.decode(support, data, 14, Payloads.SUPPORT_VERSIONS);
            listener.onSupportFeatures(data[0] & 0xFF, data[1] & 0xFF, (int) number(data, 2, 4), data[4] & 0xFF,
                    data[5] & 0xFF, data[6] & 0xFF, data[7] & 0xFF, support);
        } else if (uuid.equals(BleUuids.softwareRevisionChar)) {
            AppCardBean appCard = new AppCardBean();
            appCard.setCards((int) number(data, 9, 13));
            HabitState habitState = new HabitState();
            habitState.setState(data[15] & 0xFF);
            listener.onConfigLoaded(data[0] & 0xFF, new LanguageInfo(number(data, 1, 6)),
                    Payloads.setFlags(new NotificationSwitchBean(), number(data, 6, 9), Payloads.NOTIFICATION_APPS), appCard,
                    Payloads.setFlags(new WalletBean(), number(data, 13, 15), Payloads.WALLETS), habitState,
                    data[16] & 0xFF, data[17] == 1, data[18] & 0xFF,
                    Payloads.setFlags(new DialFuncBean(), number(data, 19, 21), Payloads.DIAL_FUNCS));
        } else if (uuid.equals(BleUuids.batteryLevelChar)) {
            listener.onBatteryChanged(data[0] & 0xFF);
        } else if (uuid.equals(BleUuids.secondServiceD)) {
            String[] token = codeAndVersion(data, 2);
            listener.onAccountUpdate(data[0] & 0xFF, token[0], token[1], data[1] & 0xFF);
        }
    }
}
