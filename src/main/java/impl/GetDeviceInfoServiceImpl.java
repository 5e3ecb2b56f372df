/*
 * Builds the two query-group frames, device state and contact MD5. Each is a DeviceQueryCommand
 * key under GROUP_QUERY with an empty payload.
 */
package impl;

import app.command.DeviceQueryCommand;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.GetDeviceInfoService;

public class GetDeviceInfoServiceImpl implements GetDeviceInfoService {

    @Override
    public byte[] getDeviceState() {
        return Frame.command(Frame.GROUP_QUERY, DeviceQueryCommand.GET_DEVICE_STATE.getKey());
    }

    @Override
    public byte[] getContactMd5() {
        return Frame.command(Frame.GROUP_QUERY, DeviceQueryCommand.GET_CONTACT_MD5.getKey());
    }
}
