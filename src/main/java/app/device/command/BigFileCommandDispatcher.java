package app.device.command;

import app.command.BigFileCommand;
import app.manager.DeviceManager;
import app.util.ByteUtils;

import device.callback.IntParamListener;

/**
 * The watch's answers on the file channel (key + 128). [0] is the status: 0 accepted, anything else
 * an error code that goes to onSelect.
 */
public abstract class BigFileCommandDispatcher {

    public static int keyOf(Enum<?> command) {
        return ((BigFileCommand) command).getKey() + 128;
    }

    private static int u16(byte[] param, int index) {
        return ByteUtils.bytesToInt(param[index], param[index + 1]);
    }

    public static void dispatch(String uuid, int key, byte[] param) {
        IntParamListener listener = DeviceManager.getInstance().getBigFileListener();
        if (listener == null || param.length == 0) {
            return;
        }
        if (param[0] != 0) {
            listener.onSelect(param[0] & 0xFF);
        } else if (key == keyOf(BigFileCommand.RUN_BIG_FILE)) {
            // Packet length, window, packets per group, group size, first packet index.
            listener.onWindow(u16(param, 1), u16(param, 3), u16(param, 5), u16(param, 7), u16(param, 9));
        } else if (key == keyOf(BigFileCommand.GROUP_CRC_CHECK)) {
            listener.onRemove(u16(param, 1));
        } else if (key == keyOf(BigFileCommand.FILE_CRC_CHECK)) {
            listener.onAck(param[1] & 0xFF);
        }
    }
}
