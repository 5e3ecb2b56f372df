/*
 * Defines five device states, each pairing a numeric code from 0 to 4 in declaration order with a
 * Chinese description; getAll returns those states in that same order.
 */
package app.device;

/**
 * 设备状态
 */
public enum DeviceState {

    /**
     * 设备空闲
     */
    NONE(0, "设备空闲"),

    /**
     * 设备充电
     */
    STATE_CHARGE(1, "充电状态"),


    //进入低电状态
    LOW_BATTERY(2, "低电状态"),

    /**
     * 通话状态
     */
    CALL(3, "通话状态"),

    /**
     * 播放状态
     */
    PLAY(4, "播放状态");

    private int code;
    private String desc;

    DeviceState(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Builds a new array on each call, so a caller that changes the result does not affect other
     * callers.
     */
    public static DeviceState[] getAll() {
        return new DeviceState[]{
                NONE,
                STATE_CHARGE,
                LOW_BATTERY,
                CALL,
                PLAY
        };
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
