/*
 * Handles OTA upgrade replies and forwards them to the OTA listener on DeviceManager. Keys are
 * matched against OtaCommand keys plus 128, as in the query dispatcher. Unmatched keys are ignored
 * without logging.
 */
package app.device.command;

import app.util.ByteUtils;
import app.command.OtaCommand;
import app.manager.DeviceManager;

public abstract class OtaCommandDispatcher {

    public static int keyOf(Enum<?> command) {
        return ((OtaCommand) command).getKey() + 128;
    }
    public static void dispatch(String uuid, int key, byte[] param) {
        if (key == keyOf(OtaCommand.OTA_UPGRADE_NEGOTIATIONS)) {

            handleOtaNegotiation(param);

        } else if (key == keyOf(OtaCommand.GET_OTA_UPGRADE_STATE)) {
            handleOtaUpgradeState(param);

        } else if (key == keyOf(OtaCommand.INITIATE_OTA_UPGRADE)) {
            handleInitiateOtaUpgrade(param);

        }

    }

    public static void handleOtaNegotiation(byte[] param) {
        // Bytes 0 and 1 form a dotted version, so 1 and 12 give 1.12. The byte-to-int cast keeps
        // the sign, so a byte of 0xC8 prints as -56.
        String currentVersion = (int) param[0] + "." + (int) param[1];

        // Bytes 2-3 are read as one two-byte size, so the payload needs at least 4 bytes.
        int updatePacketSize = ByteUtils.bytesToInt(param[2], param[3]);

        DeviceManager.getInstance().getOtaListener().onNamedValue(currentVersion, updatePacketSize);

    }

    public static void handleOtaUpgradeState(byte[] param) {
        byte type = param[0];
        DeviceManager.getInstance().getOtaListener().onCode(type);


    }

    public static void handleInitiateOtaUpgrade(byte[] param) {
        // The payload is not read, and the listener gets a bare notification.
        DeviceManager.getInstance().getOtaListener().onDone();


    }
}
