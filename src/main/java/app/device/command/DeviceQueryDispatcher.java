/*
 * Routes replies to device query commands to the query listener on DeviceManager. dispatch matches
 * the incoming key against each DeviceQueryCommand key plus 128. The chosen handler decodes the
 * payload and forwards one or two values. A key with no match is dropped silently, with no log
 * entry.
 */
package app.device.command;

import app.util.ByteUtils;
import app.command.DeviceQueryCommand;
import app.manager.DeviceManager;

public abstract class DeviceQueryDispatcher {

    public static int keyOf(Enum<?> command) {
        // Adds 128 to the command key, so a command whose getKey() returns 1 is matched by an
        // incoming key of 129. The cast throws ClassCastException for any other enum type.
        return ((DeviceQueryCommand) command).getKey() + 128;
    }

    public static void dispatch(String uuid, int key, byte[] param) {
        if (key == keyOf(DeviceQueryCommand.GET_DEVICE_STATE)) {
            handleDeviceState(param);

        } else if (key == keyOf(DeviceQueryCommand.GET_CONTACT_SUPPORT_COUNT)) {
            handleContactSupportCount(param);

        } else if (key == keyOf(DeviceQueryCommand.GET_CONTACT_MD5)) {
            handleContactMd5(param);

        } else if (key == keyOf(DeviceQueryCommand.GET_MESSAGE_NOTIFICATION_MAX_LENGTH)) {
            handleMessageNotificationMaxLength(param);

        } else if (key == keyOf(DeviceQueryCommand.GET_DEVICE_INFO)) {
            handleDeviceInfo(param);

        } else if (key == keyOf(DeviceQueryCommand.GET_DEVICE_BT_STATE)) {
            handleBtStateGet(param);

        }
    }

    public static void handleBtStateGet(byte[] param) {
        // Only a first byte of exactly 1 is reported as true.
        boolean opened = (param[0] == 1);
        DeviceManager.getInstance().getDeviceQueryListener().onToggle(opened);

    }

    public static void handleContactSupportCount(byte[] param) {
        // Reads only the first two bytes as one count, and any further bytes are ignored.
        int maxConcatLength = ByteUtils.bytesToInt(param[0], param[1]);
        DeviceManager.getInstance().getDeviceQueryListener().onCount(maxConcatLength);

    }

    public static void handleContactMd5(byte[] param) {
        String contactMd5 = ByteUtils.bytesToString(param);
        DeviceManager.getInstance().getDeviceQueryListener().onLabel(contactMd5);
    }

    public static void handleDeviceState(byte[] param) {
        byte state = param[0];
        DeviceManager.getInstance().getDeviceQueryListener().onLevel(state);


    }

    /** 处理设备信息 */
    public static void handleDeviceInfo(byte[] param) {
        // Bytes 0-5 form the device address and everything after them is the version text, so a
        // 10-byte payload leaves a 4-byte version. Exactly 6 bytes gives an empty version. Fewer
        // than 6 bytes fails on the reads above, before the array size could go negative.
        String device = ByteUtils.formatAddress(param[0], param[1], param[2], param[3], param[4], param[5]);
        byte[] versionParams= new byte[param.length - 6];
        System.arraycopy(param, 6, versionParams, 0, versionParams.length);

        String version = ByteUtils.bytesToString(versionParams);

        DeviceManager.getInstance().getDeviceQueryListener().onPair(device,version);

    }

    /**处理消息通知 最大长度 */
    public static void handleMessageNotificationMaxLength(byte[] param) {
        int messageMaxLength = ByteUtils.bytesToInt(param[0], param[1]);
        DeviceManager.getInstance().getDeviceQueryListener().onSlot(messageMaxLength);


    }
}
