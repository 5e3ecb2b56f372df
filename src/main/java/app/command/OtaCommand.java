/*
 * Lists the keys of the three OTA upgrade commands. The watch answers under key + 128, so the
 * reply to negotiation arrives as 129.
 */
package app.command;

/**
 * 手机—设备 OTA 升级指令，回应的 key 为指令 key + 128
 */
public enum OtaCommand {
    OTA_UPGRADE_NEGOTIATIONS("OTA升级协商", 1),
    GET_OTA_UPGRADE_STATE("获取OTA升级状态", 2),
    INITIATE_OTA_UPGRADE("发起OTA升级", 3);

    private final String description;
    private final int key;

    OtaCommand(String description, int key) {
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
