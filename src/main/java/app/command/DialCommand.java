/*
 * Lists the dial operations by key: 1 to 4 are sent by the phone, and 5, 7 and 8 are started by
 * the watch; no constant uses key 6. Incoming keys are matched through getKey, so each key must
 * stay unique.
 */
package app.command;

/**
 * 手机—设备表盘操作；5、7、8 由设备主动发起
 */
public enum DialCommand {
    GET_DIAL_INFO("获取表盘信息", 1),
    GET_DIY_DIAL_INFO("获取自定义表盘信息", 2),
    APP_NOTIFY_UPDATE_DIAL("通知设备更新表盘", 3),
    SET_DIY_DIAL_ELEMENT("设置自定义表盘元素", 4),
    DEVICE_DIAL_CODE("设备上报当前表盘", 5),
    DEVICE_DIY_DIAL_REQUEST("设备请求自定义表盘", 7),
    DEVICE_UPDATE_DIAL_REQUEST("设备请求更新表盘", 8);

    private final String description;
    private final int key;

    DialCommand(String description, int key) {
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
