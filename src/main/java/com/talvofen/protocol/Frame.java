package com.talvofen.protocol;

import app.util.ByteUtils;

/**
 * The frame layout of the watch protocol, shared by the encoders (impl.*) and the decoder
 * (app.protocol.DataSender). Multi-byte numbers are big-endian.
 * <pre>
 * [0]    head: 0xD1 command channel, 0xD2 file channel control, 0xD3 file data (the chunk follows
 *        directly, no further header)
 * [1]    group: the command table the key belongs to (GROUP_*)
 * [2]    key: the request's key; a reply carries key + 0x80, a frame the watch starts its plain key
 * [3]    fragments: high nibble = fragment count - 1, low nibble = fragment index; 0 when whole
 * [4..5] payload length of this frame or fragment
 * [6..]  payload
 * </pre>
 * BleManager.writeFragments splits a frame longer than one ATT write by rewriting [3]..[5] of a
 * copied header; the watch splits its frames the same way.
 */
public final class Frame {
    public static final int HEADER_SIZE = 6;
    public static final int REPLY = 0x80;

    public static final byte HEAD_COMMAND = (byte) 0xD1;
    public static final byte HEAD_FILE = (byte) 0xD2;
    public static final byte HEAD_FILE_DATA = (byte) 0xD3;

    public static final int GROUP_BIND = 1;          // app.command.BindAction
    public static final int GROUP_SETTING = 2;       // app.command.DeviceSetting
    public static final int GROUP_SET_DEVICE = 3;    // app.command.SetDeviceCommand
    public static final int GROUP_PUSH = 4;          // app.command.PushCommand
    public static final int GROUP_QUERY = 5;         // app.command.DeviceQueryCommand
    public static final int GROUP_DATA = 6;          // app.command.DataQuery
    public static final int GROUP_EVENT = 7;         // app.command.DeviceEvent, started by the watch
    public static final int GROUP_DIAL = 8;          // app.command.DialCommand
    public static final int GROUP_QR = 9;            // app.command.QrCodeCommand
    public static final int GROUP_OTA = 10;          // app.command.OtaCommand
    public static final int GROUP_BIG_FILE = 12;     // app.command.BigFileCommand, file channel

    private Frame() {
    }

    public static byte[] build(byte head, int group, int key, byte[] payload) {
        byte[] frame = new byte[HEADER_SIZE + payload.length];
        frame[0] = head;
        frame[1] = (byte) group;
        frame[2] = (byte) key;
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, HEADER_SIZE, payload.length);
        return frame;
    }

    public static byte[] command(int group, int key, byte... payload) {
        return build(HEAD_COMMAND, group, key, payload);
    }

    /** Date and time in 4 bytes: year - 2000 (6 bits), month 4, day 5, hour 5, minute 6, second 6. */
    public static byte[] packDateTime(int year, int month, int day, int hour, int minute, int second) {
        int v = ((year - 2000) & 0x3F) << 26 | (month & 0xF) << 22 | (day & 0x1F) << 17
                | (hour & 0x1F) << 12 | (minute & 0x3F) << 6 | (second & 0x3F);
        return ByteUtils.toBytes(v, 4);
    }

    /** A date in 2 bytes: bit 15 unused, year - 2000 (6 bits), month 4, day 5. */
    public static byte[] packDate(int year, int month, int day) {
        return ByteUtils.toBytes(((year - 2000) & 0x3F) << 9 | (month & 0xF) << 5 | (day & 0x1F), 2);
    }
}
