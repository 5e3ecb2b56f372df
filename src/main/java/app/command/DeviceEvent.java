/*
 * Lists the events a device reports to the phone, each with a description and an integer key. The
 * keys fall into blocks: 1 to 3 for find-phone and camera, 5 to 8 for music control, 9 to 12 for
 * time and language sync and Bluetooth address and pairing, 13 to 16 for closed measurements, and
 * 17 to 23 for single measurement results.
 */
package app.command;

/**
 * 设备—手机事件通知
 */
public enum DeviceEvent {//设备—手机事件通知
    /**
     * 设备找手机
     */
    DEVICE_FIND_PHONE("设备找手机",1),
    /**
     * 设备打开APP拍照
     */
    DEVICE_OPEN_REMOTE_PHOTOGRAPHY("设备打开APP拍照",2),
    /**
     * 设备发起APP拍照确认(提示)
     */
    DEVICE_REMOTE_PHOTOGRAPHY_CONFIRM("设备发起APP拍照确认",3),
    /**
     * 设备发起APP播放音乐
     */
    DEVICE_MUSIC_PLAY("设备发起APP播放音乐",5),
    /**
     * 设备发起APP暂停播放
     */
    DEVICE_MUSIC_PAUSE("设备发起APP暂停播放",6),
    /**
     * 设备发起APP下一首
     */
    DEVICE_MUSIC_NEXT("设备发起APP下一首",7),
    /**
     * 设备发起APP上一首
     */
    DEVICE_MUSIC_PREV("设备发起APP上一首",8),
    /**
     * 设备同步手机时间
     */
    DEVICE_SYNC_PHONE_DATE("设备同步手机时间",9),

    //设备同步手机语言
    DEVICE_SYNC_PHONE_LANG("设备同步手机语言",10),
    /**
     * 设备上传经典蓝牙（BT）MAC 地址
     */
    DEVICE_UPLOAD_BT_ADDRESS("设备上传经典蓝牙（BT）MAC地址",11),
    /**
     * 设备上传经典蓝牙（BT）配对状态
     */
    DEVICE_UPLOAD_BT_PAIRED_RESULT("设备上传经典蓝牙（BT）配对状态",12),

    /**
     * 设备关闭心率测量
     */
    DEVICE_CLOSE_HEART_RATE_MEASUREMENT("设备关闭心率测量",13),
    /**
     * 设备关闭血压测量
     */
    DEVICE_CLOSE_BLOOD_PRESSURE_MEASUREMENT("设备关闭血压测量",14),
    /**
     * 设备关闭血氧测量
     */
    DEVICE_CLOSE_BLOOD_OXYGEN_MEASUREMENT("设备关闭血氧测量",15),
    /**
     * 设备关闭体温测量
     */
    DEVICE_CLOSE_BODY_TEMPERATURE_MEASUREMENT("设备关闭体温测量",16),

    /**
     * 设备上传单次心率测量结果
     */
    DEVICE_UPLOAD_HEART_RATE_MEASUREMENT_RESULT("设备上传单次心率测量结果",17),
    /**
     * 设备上传单次血压测量结果
     */
    DEVICE_UPLOAD_BLOOD_PRESSURE_MEASUREMENT_RESULT("设备上传单次血压测量结果",18),
    /**
     * 设备上传单次血氧测量结果
     */
    DEVICE_UPLOAD_BLOOD_OXYGEN_MEASUREMENT_RESULT("设备上传单次血氧测量结果",19),
    /**
     * 设备上传单次体温测量结果
     */
    DEVICE_UPLOAD_BODY_TEMPERATURE_MEASUREMENT_RESULT("设备上传单次体温测量结果",20),
    /**
     * 设备上传单次血脂测量结果
     */
    DEVICE_UPLOAD_BLOOD_LIPIDS_MEASUREMENT_RESULT("设备上传单次血脂测量结果",21),
    /**
     * 设备上传单次血糖测量结果
     */
    DEVICE_UPLOAD_BLOOD_SUGAR_MEASUREMENT_RESULT("设备上传单次血糖测量结果",22),
    /**
     * 设备上传单次尿酸测量结果
     */
    DEVICE_UPLOAD_URIC_ACID_MEASUREMENT_RESULT("设备上传单次尿酸测量结果",23);

    /**
     * Keys run from 1 to 23 with 4 unused, so from DEVICE_MUSIC_PLAY on the key is the ordinal
     * plus two: DEVICE_MUSIC_PLAY has ordinal 3 and key 5. A lookup by code must compare this key,
     * not the ordinal.
     */
    private final int key;

    private final String description;


    /**
     * Arguments come as description then key; the order of the two assignments inside has no
     * effect.
     */
    DeviceEvent(String description, int key) {
        this.key = key;
        this.description = description;
    }


    public String getDescription() {
        return description;
    }

    /**
     * Returns the integer code, for example 17 for a single heart-rate result and 23 for a single
     * uric acid result.
     */
    public int getKey() {
        return key;
    }
    /**
     * Hand-written list of all 22 constants in declaration order, rebuilt on each call; a new
     * constant must be added here too, or callers of this method will not see it.
     */
    public static DeviceEvent[] allValues(){
        return new DeviceEvent[]{
                DEVICE_FIND_PHONE,DEVICE_OPEN_REMOTE_PHOTOGRAPHY,DEVICE_REMOTE_PHOTOGRAPHY_CONFIRM,
                DEVICE_MUSIC_PLAY,DEVICE_MUSIC_PAUSE,DEVICE_MUSIC_NEXT,DEVICE_MUSIC_PREV,
                DEVICE_SYNC_PHONE_DATE,DEVICE_SYNC_PHONE_LANG,DEVICE_UPLOAD_BT_ADDRESS,DEVICE_UPLOAD_BT_PAIRED_RESULT,
                DEVICE_CLOSE_HEART_RATE_MEASUREMENT,DEVICE_CLOSE_BLOOD_PRESSURE_MEASUREMENT,DEVICE_CLOSE_BLOOD_OXYGEN_MEASUREMENT,DEVICE_CLOSE_BODY_TEMPERATURE_MEASUREMENT,
                DEVICE_UPLOAD_HEART_RATE_MEASUREMENT_RESULT,DEVICE_UPLOAD_BLOOD_PRESSURE_MEASUREMENT_RESULT,DEVICE_UPLOAD_BLOOD_OXYGEN_MEASUREMENT_RESULT,DEVICE_UPLOAD_BODY_TEMPERATURE_MEASUREMENT_RESULT,
                DEVICE_UPLOAD_BLOOD_LIPIDS_MEASUREMENT_RESULT,DEVICE_UPLOAD_BLOOD_SUGAR_MEASUREMENT_RESULT,DEVICE_UPLOAD_URIC_ACID_MEASUREMENT_RESULT
        };
    }
}
