/*
 * Mutable holder for one transfer: the payload and its file path, the packet length and group
 * packet count the device supplies, the send offset, the running flag, and the timing and progress
 * values read by the transfer code and its watchdog. The fields are plain, with getters and
 * setters; nothing is validated or synchronized, and there is no reset method between transfers.
 */
package app.transfer;

public class TransferState {

    public String path;
    public byte[] data;
    /**
     * Set by each device window reply; the sender puts packetLength - 1 payload bytes in a packet.
     */
    public int packetLength = 0;
    public int packetCount = 0;
    public boolean running = false;

    public long timeoutMillis = 30 * 1000L; // 30秒

    // 进度（实时）
    public double progress = 0;
    /**
     * Epoch milliseconds of the last start or checksum send; the watchdog compares it with
     * timeoutMillis.
     */
    public long lastActivityTime = 0;

    // 进度区间缩放 默认：整体进度的 100% 给文件传输使用
    public int progressScale = 100;
    /**
     * With a base of 20 and a scale of 50, sending half the payload reports 45.
     */
    public int progressBase = 0;

    // 当前发送位置
    public int sentOffset = 0;

    public byte checksum = 0;

    public int getProgressBase() {
        return progressBase;
    }

    public byte[] getData() {
        return data;
    }

    public String getPath() {
        return path;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public long getLastActivityTime() {
        return lastActivityTime;
    }

    public int getProgressScale() {
        return progressScale;
    }

    public int getSentOffset() {
        return sentOffset;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isRunning() {
        return running;
    }

    /* setter */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    public void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    public void setLastActivityTime(long lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public void setSentOffset(int sentOffset) {
        this.sentOffset = sentOffset;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
