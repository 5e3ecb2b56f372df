/*
 * A plain mutable holder for one segment. Every field is stored and returned unchanged by its
 * accessor pair, with no validation or derived values, so callers set each one explicitly.
 */
package com.talvofen.protocol.model.record;

/**
 * One sleep segment: start and end as minutes of the day, deep/light/awake minutes.
 */
public class SleepRecord {
    private String date;
    /**
     * date and dateTime are separate strings, and neither setter touches the other or timeStamp.
     */
    private String dateTime;
    private long timeStamp;
    /**
     * Nothing here checks that endTime follows startTime, or that deepTime, lightTime and wakeTime
     * add up to the span between them.
     */
    private int startTime;
    private int endTime;
    private int deepTime;
    private int lightTime;
    private int wakeTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(int wakeTime) {
        this.wakeTime = wakeTime;
    }
}
