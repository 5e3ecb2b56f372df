/*
 * Lists the commands the app pushes to a device, each with a description and an integer key. They
 * cover business card, SOS number, weather, call and message notifications, find-device, remote
 * photo, measurement start requests, and shutdown, restart and factory reset.
 */
package app.command;

/**
 * APP 端推送信息,APP 端主动发送数据
 */
public enum PushCommand {

    /**
     * 手机—手机发送名片
     */
    SEND_BUSINESS_CARD("设置应用名片", 1),
    /**
     * 手机—手机设置SOS号码
     */
    SEND_SOS_NUMBER("设置 SOS号码", 2),
    /**
     * 手机—手机发送当日天气
     */
    SEND_DAILY_WEATHER("发送当日天气", 3),
    /**
     * 手机—手机发送天气预报
     */
    SEND_WEATHER_FORECAST("发送天气预报", 4),
    /**
     * 手机—手机发送来电通知
     */
    SEND_CALL_NOTIFICATION("发送来电通知", 5),
    /**
     * 手机—手机发送消息推送
     */
    SEND_MESSAGE_PUSH_NOTIFICATION("发送消息推送通知", 6),
    /**
     * 手机—手机查找设备
     */
    SEND_FIND_DEVICE("查找设备", 7),
    /**
     * 手机—手机摇摇拍照
     */
    SEND_REMOTE_PHOTOGRAPHY("摇摇拍照", 8),
    /**
     * App下发心率测量
     */
    SEND_HEART_RATE_MEASUREMENT("App下发心率测量", 9),
    /**
     * App下发血压测量
     */
    SEND_BLOOD_PRESSURE_MEASUREMENT("App下发血压测量", 10),
    /**
     * App下发血氧测量
     */
    SEND_BLOOD_OXYGEN_MEASUREMENT("App下发血氧测量", 11),
    /**
     * App下发体温测量
     */
    SEND_BODY_TEMPERATURE_MEASUREMENT("App下发体温测量", 12),
    /**
     * 设备关机
     */
    SEND_SHUTDOWN("设备关机", 13),
    /**
     * 设备重启
     */
    SEND_RESTART("设备重启", 14),
    /**
     * 设备恢复出厂设置
     */
    SEND_FACTORY_RESET("将设备恢复出厂", 15);


    /**
     * Keys run from 1 to 15 with no gap, so each key equals the ordinal plus one;
     * SEND_FACTORY_RESET is 15.
     */
    private final int key;

    private final String description;


    /**
     * Takes the description before the key, the reverse of the field order above.
     */
    PushCommand(String description, int key) {
        this.key = key;
        this.description = description;
    }


    public String getDescription() {
        return description;
    }

    public int getKey() {
        return key;
    }

    /**
     * Hand-written list of all 15 constants in declaration order, built anew on each call; a
     * constant left out here would be missing for callers of this method.
     */
    public static PushCommand[] allValues(){
        return new PushCommand[]{
                SEND_BUSINESS_CARD, SEND_SOS_NUMBER, SEND_DAILY_WEATHER, SEND_WEATHER_FORECAST,
                SEND_CALL_NOTIFICATION, SEND_MESSAGE_PUSH_NOTIFICATION, SEND_FIND_DEVICE, SEND_REMOTE_PHOTOGRAPHY,
                SEND_HEART_RATE_MEASUREMENT, SEND_BLOOD_PRESSURE_MEASUREMENT, SEND_BLOOD_OXYGEN_MEASUREMENT, SEND_BODY_TEMPERATURE_MEASUREMENT,
                SEND_SHUTDOWN, SEND_RESTART, SEND_FACTORY_RESET
        };
    }
}
