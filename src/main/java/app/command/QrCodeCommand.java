/*
 * Lists the QR code commands: push with key 1 and reset with key 2. Each pairs a readable
 * description with the key sent to the watch.
 */
package app.command;

/**
 * 手机—设备二维码推送
 */
public enum QrCodeCommand {
    PUSH_QR_CODE("推送二维码", 1),
    RESET_QR_CODE("重置二维码", 2);

    private final String description;
    private final int key;

    QrCodeCommand(String description, int key) {
        this.description = description;
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public int getKey() {
        return key;
    }
}
