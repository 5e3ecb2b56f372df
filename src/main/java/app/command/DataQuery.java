/*
 * Lists the data queries the phone can make, each pairing a description with an integer key. Keys
 * run from 1 to 18 in declaration order, so each key is the ordinal plus one.
 */
package app.command;

/**
 * 手机—手机数据查询
 */
public enum DataQuery {
    /**
     * 步数
     */
    GET_CURRENT_STEP("获取当前计步数据", 1),
    /**
     * Key 2 asks for today's or past step records, as against key 1 for the current step count;
     * the sleep pair (3, 4) and sport pair (5, 6) split the same way.
     */
    GET_STEP_RECORD("获取当天或历史计步记录", 2),
    /**
     * 睡眠
     */
    GET_CURRENT_SLEEP("获取当前睡眠数据", 3),
    GET_SLEEP_RECORD("获取当天或历史睡眠记录", 4),
    /**
     * 运动
     */
    GET_CURRENT_SPORT_DATA("获取当前运动数据", 5),
    GET_SPORT_RECORD("获取当天或历史运动记录", 6),
    /**
     * 心率
     */
    GET_HEART_RATE_RECORD("获取当天或历史心率记录", 7),
    /**
     * 血压
     */
    GET_BLOOD_PRESSURE_RECORD("获取当天或历史血压数据", 8),
    /**
     * 血氧
     */
    GET_BLOOD_OXYGEN_RECORD("获取当天或历史血氧数据", 9),
    /**
     * 体温
     */
    GET_BODY_TEMPERATURE_RECORD("获取当天或历史体温记录", 10),
    /**
     * 呼吸
     */
    GET_BREATHE_RECORD("获取当天或历史呼吸记录", 11),
    /**
     * 梅脱（有氧/无氧运动强度）
     *
     */
    GET_MET_RECORD("获取当天或历史梅脱记录", 12),
    /**
     * PAI
     *
     */
    GET_PAI_RECORD("获取当天或历史PAI记录", 13),
    /**
     * 压力
     *
     */
    GET_PRESSURE_RECORD("获取当天或历史压力记录", 14),
    /**
     * 血脂
     * 血糖
     * 尿酸
     *
     */
    GET_BLOOD_LIPIDS_RECORD("获取当天或历史血脂记录", 15),
    GET_BLOOD_SUGAR_RECORD("获取当天或历史血糖记录", 16),
    GET_URIC_ACID_RECORD("获取当天或历史尿酸记录", 17),

    /**
     * 正念
     *
     */
    GET_MINDFULNESS_RECORD("获取当天或历史正念记录", 18);
    /**
     * Integer code for the query, held apart from the ordinal so that reordering the constants
     * does not change it.
     */
    private final int key;

    private final String description;


    public int getKey() {
        return key;
    }


    public String getDescription() {
        return description;
    }

    DataQuery(String description, int key) {
        this.description = description;
        this.key = key;
    }

    /**
     * Hand-written list of all 18 constants in declaration order, returned as a new array each
     * call; a constant added to the enum is missing here unless it is also listed.
     */
    public static DataQuery[] allValues() {
        return new DataQuery[]{
                GET_CURRENT_STEP, GET_STEP_RECORD, GET_CURRENT_SLEEP, GET_SLEEP_RECORD, GET_CURRENT_SPORT_DATA,
                GET_SPORT_RECORD, GET_HEART_RATE_RECORD,
                GET_BLOOD_PRESSURE_RECORD, GET_BLOOD_OXYGEN_RECORD, GET_BODY_TEMPERATURE_RECORD, GET_BREATHE_RECORD,
                GET_MET_RECORD, GET_PAI_RECORD, GET_PRESSURE_RECORD, GET_BLOOD_LIPIDS_RECORD, GET_BLOOD_SUGAR_RECORD,
                GET_URIC_ACID_RECORD, GET_MINDFULNESS_RECORD
        };
    }
}
