package app.listener;

/**
 * What BigFileTransfer tells the screen that started a transfer: the watch's state (DeviceState
 * code) before the file goes out, then progress, and how the transfer ended.
 */
public interface DeviceStatusListener {
    void onStateChanged(int state);

    void onProgress(double progress);

    void onFinish();

    void onFailed();

    void onDisconnected();
}
