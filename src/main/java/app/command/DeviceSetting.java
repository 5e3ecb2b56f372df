/*
 * Lists the five settings the app sends to a device (pairing, time, language, unit and user info),
 * each with a description and a key from 1 to 5 in declaration order.
 */
package app.command;

/**
 * 设备设置：APP 端主动请求
 */
public enum DeviceSetting {
    /**
     * 手机—手机连接设备
     */
    PAIRED_DEVICE("与设备配对", 1),
    /**
     * 手机—手机设置时间
     */
    SET_TIME("设置设备时间", 2),
    /**
     * 手机—手机设置语言
     */
    SET_LANGUAGE("设置设备语言", 3),
    /**
     * 手机—手机设置单位
     */
    SET_UNIT("设置显示单位", 4),
    /**
     * 手机—手机设置个人信息
     */
    SET_USER_INFO("设置用户信息", 5);
    private final String description;
    private final int key;

    DeviceSetting(String description, int key) {
        this.description = description;
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public int getKey() {
        return key;
    }

    /**
     * Returns all five constants in declaration order in a new array each call; a new constant
     * must be added here as well.
     */
    public static DeviceSetting[] allValues() {
        return new DeviceSetting[]{
                PAIRED_DEVICE,
                SET_TIME,
                SET_LANGUAGE,
                SET_UNIT,
                SET_USER_INFO
        };
    }
}
