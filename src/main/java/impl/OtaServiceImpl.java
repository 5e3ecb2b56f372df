/*
 * Builds the OTA-group frames: a negotiation frame carrying the firmware version, and a frame with
 * no payload that starts the upgrade.
 */
package impl;

import app.command.OtaCommand;
import app.util.ByteUtils;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.OtaService;

public class OtaServiceImpl implements OtaService {

    /** Payload: the new firmware's version code (2), then its version name as UTF-8. */
    @Override
    public byte[] otaUpgradeNegotiation(String version, int versionCode) {
        byte[] name = ByteUtils.stringToBytes(version);
        byte[] payload = new byte[2 + name.length];
        // The version code goes high byte first, and only its low 16 bits are kept: 258 goes out
        // as 0x01, 0x02.
        payload[0] = (byte) (versionCode >> 8);
        payload[1] = (byte) versionCode;
        System.arraycopy(name, 0, payload, 2, name.length);
        return Frame.command(Frame.GROUP_OTA, OtaCommand.OTA_UPGRADE_NEGOTIATIONS.getKey(), payload);
    }

    @Override
    public byte[] rebootDeviceStartOta() {
        return Frame.command(Frame.GROUP_OTA, OtaCommand.INITIATE_OTA_UPGRADE.getKey());
    }
}
