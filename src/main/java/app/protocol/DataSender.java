/*
 * Reassembles BLE notification bytes into frames and routes each finished frame. sendData sends
 * the info characteristics straight to DeviceInfoDispatcher. Other notifications are fragments
 * whose header gives a payload length, a fragment index and a last index. Fragments collect per
 * characteristic in a Pending entry until the last one arrives; route then picks a dispatcher by
 * head byte and group. The pending map is the only state, and the synchronized sendData guards it.
 */
package app.protocol;

import app.device.command.BigFileCommandDispatcher;
import app.device.command.BindCommandHandler;
import app.device.command.DeviceCommandDispatcher;
import app.device.command.DeviceInfoDispatcher;
import app.device.command.DeviceQueryDispatcher;
import app.device.command.DialCommandDispatcher;
import app.device.command.OtaCommandDispatcher;
import app.device.command.RecordDataParser;
import app.device.command.SettingsCommandDispatcher;
import app.util.ByteUtils;
import app.util.LogUtils;

import com.talvofen.protocol.Frame;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The receive side of the link: puts fragmented frames back together (Frame) per characteristic
 * and hands each whole frame to the dispatcher of its group; characteristic reads go to
 * DeviceInfoDispatcher.
 */
public class DataSender {
    private static final DataSender INSTANCE = new DataSender();

    /** A frame being put together: the header of its first fragment, the payloads so far, the index expected next. */
    private static class Pending {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int next;
    }

    /**
     * Keyed by UUID string, so fragments from different characteristics can interleave without
     * mixing; at most one frame is pending per characteristic.
     */
    private final Map<String, Pending> pending = new HashMap<>();

    public static DataSender getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so the pending map and each Pending are changed by one caller at a time.
     */
    public synchronized void sendData(String uuid, byte[] data) {
        try {
            // A malformed UUID string throws IllegalArgumentException, which the catch below logs.
            UUID characteristic = UUID.fromString(uuid);
            // Characteristic reads carry no frame header, so they skip reassembly.
            if (DeviceInfoDispatcher.handles(characteristic)) {
                DeviceInfoDispatcher.dispatch(characteristic, data);
                return;
            }
            // Bytes shorter than a header are dropped without touching any pending frame.
            if (data.length < Frame.HEADER_SIZE) {
                return;
            }
            // Header bytes 4 and 5 give the payload length, clamped to what arrived: a declared 20
            // with 12 payload bytes present writes 12.
            int length = Math.min(ByteUtils.bytesToInt(data[4], data[5]), data.length - Frame.HEADER_SIZE);
            // Byte 3 holds the last fragment index in its high nibble and this fragment's index in
            // the low nibble; 0x21 is fragment 1 of fragments 0 to 2, so a frame has at most 16
            // fragments.
            int last = (data[3] & 0xF0) >> 4;
            int index = data[3] & 0x0F;
            Pending frame = pending.get(uuid);
            // Index 0 always starts a new frame and discards any unfinished one for this UUID.
            // Only this first header is kept, and route reads the head, group and key from it.
            if (index == 0) {
                frame = new Pending();
                frame.bytes.write(data, 0, Frame.HEADER_SIZE);
                pending.put(uuid, frame);
            } else if (frame == null || frame.next != index) {
                // A fragment was lost: drop the frame and wait for the next one.
                pending.remove(uuid);
                return;
            }
            // Later fragments add only their payload; their headers are skipped.
            frame.bytes.write(data, Frame.HEADER_SIZE, length);
            // Wraps from 15 back to 0 to match the 4-bit index.
            frame.next = (index + 1) & 0x0F;
            // A frame ends when the index equals the last index; a single fragment with byte 3 of
            // 0x00 completes at once.
            if (index == last) {
                pending.remove(uuid);
                byte[] whole = frame.bytes.toByteArray();
                // route gets the whole frame for its header plus a copy of just the joined
                // payloads.
                route(uuid, whole, Arrays.copyOfRange(whole, Frame.HEADER_SIZE, whole.length));
            }
        } catch (RuntimeException e) {
            // Errors from any dispatcher end here too, such as a short payload or a missing
            // listener; a completed frame has already left the pending map.
            LogUtils.logError("数据解析失败：" + uuid + " " + e);
        }
    }

    private void route(String uuid, byte[] frame, byte[] payload) {
        int group = frame[1] & 0xFF;
        int key = frame[2] & 0xFF;
        // The file-channel head byte is checked before the group, so file frames reach
        // BigFileCommandDispatcher whatever their group byte; groups with no branch are dropped.
        if (frame[0] == Frame.HEAD_FILE) {
            BigFileCommandDispatcher.dispatch(uuid, key, payload);
        } else if (group == Frame.GROUP_BIND) {
            BindCommandHandler.handleBindCommand(uuid, key, payload);
        } else if (group == Frame.GROUP_SET_DEVICE) {
            SettingsCommandDispatcher.dispatch(uuid, key, payload);
        } else if (group == Frame.GROUP_QUERY) {
            DeviceQueryDispatcher.dispatch(uuid, key, payload);
        } else if (group == Frame.GROUP_DATA) {
            RecordDataParser.dispatchRecord(uuid, key, payload);
        } else if (group == Frame.GROUP_EVENT) {
            DeviceCommandDispatcher.dispatch(uuid, key, payload);
        } else if (group == Frame.GROUP_DIAL) {
            DialCommandDispatcher.dispatch(uuid, key, payload);
        } else if (group == Frame.GROUP_OTA) {
            OtaCommandDispatcher.dispatch(uuid, key, payload);
        }
    }
}
