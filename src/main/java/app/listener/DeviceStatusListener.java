package app.listener;

/**
 * What a big-file transfer (app.transfer.BigFileTransfer) tells the screen that started it.
 */
public interface DeviceStatusListener {
    /** The watch's state when the transfer is asked for (app.device.DeviceState code). */
    void onStateChanged(int state);

    /** Percent of the file sent, two decimals. */
    void onProgress(double progress);

    void onFinish();

    /** The watch refused a part or stopped answering. */
    void onFailed();

    void onDisconnected();
}
