/*
 * Lists four exercise kinds, each pairing a numeric code from 1 to 4 with a Chinese display label.
 */
package com.talvofen.imewear.ui.exercise;

public enum ExerciseType {
    WALK(1, "步行"),
    RUNNING(2, "跑步"),
    INDOOR_RUNNING(3, "室内跑步"),
    CYCLING(4, "骑行"),
    ;

    private int code;
    private String desc;

    ExerciseType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Builds a new array on each call, in declaration order.
     */
    public static ExerciseType[] getAll() {
        return new ExerciseType[]{
                WALK, RUNNING, INDOOR_RUNNING, CYCLING
        };
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
