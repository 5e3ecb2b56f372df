/*
 * Lists the file-channel commands with their keys, from starting a transfer through group and file
 * checksums to the restart after OTA. BigFileCommandDispatcher adds 128 to a key to match the
 * watch's answer.
 */
package app.command;

/**
 * 手机—设备大文件传输（文件通道）
 */
public enum BigFileCommand {
    RUN_BIG_FILE("启动大文件传输", 1),
    GROUP_CRC_CHECK("组校验", 2),
    FILE_CRC_CHECK("文件校验", 3),
    OTA_RESTART_DEVICE("OTA完成重启设备", 4);

    private final String description;
    private final int key;

    BigFileCommand(String description, int key) {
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
