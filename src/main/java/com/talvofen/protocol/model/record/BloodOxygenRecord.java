/*
 * Holds one SpO2 sample, with its time as a date string, a timestamp and seconds of the day, each
 * set separately.
 */
package com.talvofen.protocol.model.record;

/**
 * One SpO2 reading; seconds = seconds of the day.
 */
public class BloodOxygenRecord {
    private String date;
    private long timeStamp;
    /**
     * 14:05:30 gives 14 × 3600 + 5 × 60 + 30 = 50730.
     */
    private long seconds;
    /**
     * A raw code with no values defined here.
     */
    private int type;
    /**
     * An int with no range check.
     */
    private int bo;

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

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }
}
