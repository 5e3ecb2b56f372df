/*
 * Streams a firmware file to the device over BLE in groups of at most 4096 bytes. startBigFile
 * loads the bytes and announces the file, and setTransferParams sets the packet size. Then
 * sendChunks sends one group as packets followed by that group's XOR checksum. Later groups go out
 * through advance or reportProgress, which send the whole-file checksum once offset reaches
 * fileLength.
 */
package app.ota;

import androidx.lifecycle.MutableLiveData;

import app.util.ByteUtils;
import app.util.FileUtils;
import app.util.LogUtils;

import com.talvofen.kernel.ConnectionUtil;
import com.talvofen.kernel.MessageTask;
import com.talvofen.kernel.OtaTransferTimer;
import com.talvofen.kernel.ServiceLocator;
import com.talvofen.kernel.ota.OtaState;

import events.EventHub;

public abstract class OtaFileTransfer extends TransferBase {

    /**
     * Packet payload size, set to mtu - 1 by setTransferParams; it must be positive before
     * sendChunks runs.
     */
    public int chunkCount;
    public int groupSize;
    public int groupIndex;
    /**
     * Index in fileData of the next byte to send; sendChunks advances it and advance compares it
     * with fileLength.
     */
    public int offset = 0;

    public final int maxChunkSize = 4 * 1024;

    public byte fileId;
    /**
     * startBigFile overwrites this with its type argument, and restart commands read it back
     * through getFileSeq.
     */
    public byte fileSeq = 0x01;
    public byte[] fileData;
    public int fileLength;

    public int progress = 0;
    public int progressScale = 100;
    public long lastTime = 0;
    public final long timeoutMs = 10000;

    /**
     * Call once per group: it sends the next group until offset reaches fileLength, then sends the
     * whole-file checksum and reports 100.
     */
    public void advance(int fileLen) {
        if (offset >= fileLength) {
            sendFileCrc();
            progress = 100;
        } else {
            progress = sendChunks();
        }

    }

    public void reportProgress(MutableLiveData<OtaState> ms, int fileSize) {
        advance(fileSize);
        OtaState otaState = ms.getValue();
        otaState.setProgress(progress);
        ms.postValue(otaState);
    }

    public byte getFileSeq() {
        return fileSeq;
    }

    public void reportDeviceState() {
        sendCommand(ServiceLocator.getDeviceInfoService().getDeviceState());
    }

    public void endSession() {
        progress = 0;
        lastTime = 0;
    }

    public void startBigFile(byte start, byte type, String filename, int mtu, int fileSize, int keyType) {
        this.fileId = start;
        this.fileSeq = type;
        fileData = FileUtils.readFileBytes(filename);
        fileLength = fileSize;
        offset = 0;
        lastTime = 0;
        LogUtils.logDebug("\u542f\u52a8\u5927\u6587\u4ef6...");
        sendCommand(ServiceLocator.getBigFileService().runBigFile(start, type, mtu, fileSize));
    }

    public void setTransferParams(int mtu, int groupIndex, int groupSize) {
        this.chunkCount = mtu - 1;
        this.groupIndex = groupIndex;
        this.groupSize = groupSize;
        this.progress = 0;
    }

    public void sendFileCrc() {
        // fileData must hold at least fileLength bytes, or arraycopy throws
        // IndexOutOfBoundsException. The checksum is an XOR over exactly fileLength bytes,
        // starting from 0.
        byte[] fileValues = new byte[fileLength];
        System.arraycopy(fileData, 0, fileValues, 0, fileLength);
        byte crc = ByteUtils.xorChecksum((byte) 0, fileValues);
        sendCommand(ServiceLocator.getBigFileService().fileCrcCheck(fileId, fileSeq, crc));
        EventHub.getInstance().post("event_sync_contacts");
    }

    public final void sendGroupCrc(byte groupCrc) {
        sendCommand(ServiceLocator.getBigFileService().groupCrcCheck(fileId, fileSeq, groupCrc));
    }

    /*
     * 发送一组数据（最多 maxChunkSize 字节），按包发送后再发送组校验
     * */
    public int sendChunks() {
        int offset = this.offset;
        // Example: fileLength 10000 at offset 8192 gives a 1808-byte group, since only the
        // remainder fits under 4096.
        int length = offset + maxChunkSize > fileLength ? fileLength - offset : maxChunkSize;
        byte[] chunk = new byte[length];
        System.arraycopy(fileData, offset, chunk, 0, length);
        int i = 0;
        int remaining;
        byte xori = 0;
        while ((remaining = length - i) > 0) {
            byte[] command;
            // remaining is reused here as the end index of this packet. With chunkCount 243, a
            // 1808-byte group goes out as seven 243-byte packets and one of 107.
            remaining = i + this.chunkCount;
            if (remaining <= length) {
                command = new byte[this.chunkCount];
            } else {
                command = new byte[length - i];
            }
            i += command.length;
            System.arraycopy(this.fileData, this.offset, command, 0, command.length);
            sendCommand(ServiceLocator.getBigFileService().fileData(command));
            this.offset += command.length;
            xori = ByteUtils.xorChecksum(xori, command);
            // The integer cast truncates, so offset 4096 of 10000 reports 40.
            this.progress = (int) (((double) this.offset / this.fileLength) * this.progressScale);
        }
        sendGroupCrc(xori);
        // lastTime marks when the group finished sending. endSession clears it back to 0.
        lastTime = System.currentTimeMillis();
        return this.progress;
    }

    public void startTransfer(MutableLiveData<OtaState> otaStateMutableLiveData) {
        OtaState otaState = otaStateMutableLiveData.getValue();
        otaState.setState(6);
        otaState.setProgress(sendChunks());
        otaStateMutableLiveData.postValue(otaState);
    }

    public void sendCommand(byte[] cmd) {
        // Commands are dropped without error while no device is connected; otherwise each is
        // queued on the shared OtaTransferTimer.
        if (!ConnectionUtil.isDeviceConnected())
            return;
        MessageTask task = new MessageTask(cmd);
        OtaTransferTimer.getInstance().sendFileChunk(task);
    }

}
