package impl;

import app.command.DialCommand;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.DialOperateService;

import java.nio.ByteBuffer;

public class DialOperateServiceImpl implements DialOperateService {

    @Override
    public byte[] getDiyDialInfo() {
        return Frame.command(Frame.GROUP_DIAL, DialCommand.GET_DIY_DIAL_INFO.getKey());
    }

    /** The watch answers with DEVICE_UPDATE_DIAL_REQUEST ([0] = 1 when it wants the dial). */
    @Override
    public byte[] appNotifyUpdateDial(boolean update) {
        return Frame.command(Frame.GROUP_DIAL, DialCommand.APP_NOTIFY_UPDATE_DIAL.getKey(), (byte) (update ? 1 : 0));
    }

    /**
     * Payload: dial code (4), x (2), y (2), colour (4), size, style, background count, random
     * display, switch interval (4), background mode.
     */
    @Override
    public byte[] setDiyDialElement(byte[] code, int x, int y, int color, int size, int style, byte bgTotal, int randomDisplay,
                                    byte[] interval, int bgMode) {
        ByteBuffer buffer = ByteBuffer.allocate(21).put(code, 0, 4).putShort((short) x).putShort((short) y).putInt(color)
                .put((byte) size).put((byte) style).put(bgTotal).put((byte) randomDisplay).put(interval, 0, 4).put((byte) bgMode);
        return Frame.command(Frame.GROUP_DIAL, DialCommand.SET_DIY_DIAL_ELEMENT.getKey(), buffer.array());
    }
}
