/*
 * Builds the QR-group frames that either put a code's text on the watch under a wallet type or
 * reset the code of that type.
 */
package impl;

import app.command.QrCodeCommand;
import app.util.ByteUtils;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.PushQrCodeService;

public class PushQrCodeServiceImpl implements PushQrCodeService {

    /** Payload: the wallet type, then the QR code's text as UTF-8. */
    @Override
    public byte[] pushQrCode(byte type, String text) {
        byte[] bytes = ByteUtils.stringToBytes(text);
        // The payload has one type byte followed by the text bytes and no length field, so the
        // text runs to the end of the payload.
        byte[] payload = new byte[1 + bytes.length];
        payload[0] = type;
        System.arraycopy(bytes, 0, payload, 1, bytes.length);
        return Frame.command(Frame.GROUP_QR, QrCodeCommand.PUSH_QR_CODE.getKey(), payload);
    }

    @Override
    public byte[] resetQrCode(byte type) {
        return Frame.command(Frame.GROUP_QR, QrCodeCommand.RESET_QR_CODE.getKey(), type);
    }
}
