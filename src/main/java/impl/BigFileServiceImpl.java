package impl;

import app.command.BigFileCommand;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.BigFileService;

import java.nio.ByteBuffer;

/**
 * Control frames go on the file channel (head 0xD2). A data packet is the 0xD3 marker and the
 * chunk, one byte of overhead, so a chunk of packet length - 1 fills one packet.
 */
public class BigFileServiceImpl implements BigFileService {

    private static byte[] control(BigFileCommand command, byte... payload) {
        return Frame.build(Frame.HEAD_FILE, Frame.GROUP_BIG_FILE, command.getKey(), payload);
    }

    /** Payload: file id, sequence, packet size the app proposes (2), file size (4). */
    @Override
    public byte[] runBigFile(int fileId, int seq, int packetSize, int fileSize) {
        return control(BigFileCommand.RUN_BIG_FILE, ByteBuffer.allocate(8).put((byte) fileId).put((byte) seq)
                .putShort((short) packetSize).putInt(fileSize).array());
    }

    @Override
    public byte[] fileData(byte[] chunk) {
        byte[] packet = new byte[chunk.length + 1];
        packet[0] = Frame.HEAD_FILE_DATA;
        System.arraycopy(chunk, 0, packet, 1, chunk.length);
        return packet;
    }

    /** Payload: file id, sequence, XOR of the group's bytes. */
    @Override
    public byte[] groupCrcCheck(int fileId, int seq, byte crc) {
        return control(BigFileCommand.GROUP_CRC_CHECK, (byte) fileId, (byte) seq, crc);
    }

    /** Payload: file id, sequence, XOR of the whole file. */
    @Override
    public byte[] fileCrcCheck(int fileId, int seq, byte crc) {
        return control(BigFileCommand.FILE_CRC_CHECK, (byte) fileId, (byte) seq, crc);
    }

    @Override
    public byte[] otaRestartDevice(byte seq) {
        return control(BigFileCommand.OTA_RESTART_DEVICE, seq);
    }
}
