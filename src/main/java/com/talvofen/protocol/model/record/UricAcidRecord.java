/*
 * A plain mutable holder for one reading. Each field is stored and returned unchanged by its
 * accessor pair, with no validation or derived values.
 */
package com.talvofen.protocol.model.record;

/**
 * One uric-acid reading; seconds = seconds of the day.
 */
public class UricAcidRecord {
    private String date;
    /**
     * timeStamp, date and seconds are not derived from one another, so a caller must set all three
     * for one moment.
     */
    private long timeStamp;
    private long seconds;
    /**
     * measurementState and state are two separate ints; setting one leaves the other untouched,
     * and neither is checked against a range.
     */
    private int measurementState;
    private int state;
    private int uricAcid;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUricAcid() {
        return uricAcid;
    }

    public void setUricAcid(int uricAcid) {
        this.uricAcid = uricAcid;
    }
}
