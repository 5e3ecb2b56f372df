/*
 * Holds one blood-pressure sample: the time in three independent forms, a type code, and the high
 * and low values.
 */
package com.talvofen.protocol.model.record;

/**
 * One blood-pressure reading; seconds = seconds of the day.
 */
public class BloodPressureRecord {
    private String date;
    private long timeStamp;
    /**
     * Seconds of the day, from 0 at midnight to 86399 at 23:59:59.
     */
    private long seconds;
    private int type;
    /**
     * Nothing checks that high is at least low; both are ints stored as given.
     */
    private int high;
    private int low;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }
}
