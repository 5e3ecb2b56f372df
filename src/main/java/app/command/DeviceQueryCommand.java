/*
 * Lists the phone's queries to the watch under keys 1 to 6. The watch replies under key + 128, so
 * GET_DEVICE_INFO (5) comes back as 133.
 */
package app.command;

/**
 * 手机—设备信息查询，回应的 key 为查询 key + 128
 */
public enum DeviceQueryCommand {
    GET_DEVICE_STATE("获取设备状态", 1),
    GET_CONTACT_SUPPORT_COUNT("获取联系人支持数量", 2),
    GET_CONTACT_MD5("获取联系人MD5", 3),
    GET_MESSAGE_NOTIFICATION_MAX_LENGTH("获取消息通知最大长度", 4),
    GET_DEVICE_INFO("获取设备信息", 5),
    GET_DEVICE_BT_STATE("获取经典蓝牙状态", 6);

    private final String description;
    private final int key;

    DeviceQueryCommand(String description, int key) {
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
