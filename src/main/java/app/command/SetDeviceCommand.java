/*
 * Lists the settings the phone writes to the watch, under keys 1 to 11. SettingsCommandDispatcher
 * clears bit 7 of an incoming key, so the reply 131 and a watch-side change sent as 3 both reach
 * the SET_ALARM branch.
 */
package app.command;

/**
 * 手机—设备设置；设备回应（key + 128）或主动上报（原 key）时带回它保存的设置
 */
public enum SetDeviceCommand {
    SET_TIME_FORMAT("设置时间制式", 1),
    SET_TARGET("设置目标", 2),
    SET_ALARM("设置闹钟", 3),
    SET_SEDENTARY("设置久坐提醒", 4),
    SET_MENSTRUAL("设置经期提醒", 5),
    SET_SLEEP_MONITOR("设置睡眠监测", 6),
    SET_NOT_DISTURB("设置勿扰模式", 7),
    SET_HR_MONITORING("设置心率监测", 8),
    SET_NOTIFICATION_SWITCH("设置消息通知开关", 9),
    SET_DRINK_WATER("设置喝水提醒", 10),
    SET_COMMON_SETTING("同步通用设置", 11);

    private final String description;
    private final int key;

    SetDeviceCommand(String description, int key) {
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
