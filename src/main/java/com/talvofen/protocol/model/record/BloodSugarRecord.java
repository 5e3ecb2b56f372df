/*
 * A plain mutable holder for one reading. Each private field has a getter and a setter that store
 * and return the value unchanged, with no checks and no derived values, so callers fill it one
 * field at a time.
 */
package com.talvofen.protocol.model.record;

/**
 * One blood-sugar reading; seconds = seconds of the day.
 */
public class BloodSugarRecord {
    private String date;
    /**
     * timeStamp sits beside date and seconds, but nothing here keeps the three consistent, so
     * whoever fills the record must set them together.
     */
    private long timeStamp;
    private long seconds;
    private int measurementState;
    private int bs;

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

    public int getMeasurementState() {
        return measurementState;
    }

    public void setMeasurementState(int measurementState) {
        this.measurementState = measurementState;
    }

    public int getBs() {
        return bs;
    }

    public void setBs(int bs) {
        this.bs = bs;
    }
}
