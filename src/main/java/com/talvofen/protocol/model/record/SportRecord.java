/*
 * A plain mutable holder for one workout. Each field is stored and returned unchanged by its
 * accessor pair, with no validation and no computed values, so every field has to be set
 * explicitly.
 */
package com.talvofen.protocol.model.record;

/**
 * One workout recorded by the watch.
 */
public class SportRecord {
    private String endDate;
    /**
     * startTimeStamp, endTimeStamp and duration are stored separately. No setter derives duration
     * from the two timestamps or checks that end follows start.
     */
    private long startTimeStamp;
    private long endTimeStamp;
    private int duration;
    private int type;
    private int averageHr;
    /**
     * step, distance and calorie are longs here, while the per-hour step record keeps the same
     * three as ints, so copying between them needs a narrowing cast.
     */
    private long step;
    private long distance;
    private long calorie;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAverageHr() {
        return averageHr;
    }

    public void setAverageHr(int averageHr) {
        this.averageHr = averageHr;
    }

    public long getStep() {
        return step;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public long getCalorie() {
        return calorie;
    }

    public void setCalorie(long calorie) {
        this.calorie = calorie;
    }
}
