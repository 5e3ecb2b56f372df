/*
 * A plain mutable holder for one reading. Each field is stored and returned unchanged by its
 * accessor pair, with no validation or computed values.
 */
package com.talvofen.protocol.model.record;

/**
 * One heart-rate reading; seconds = seconds of the day.
 */
public class HeartRateRecord {
    private String date;
    /**
     * timeStamp, date and seconds are set independently; no setter derives one from another, so a
     * caller must keep them in step.
     */
    private long timeStamp;
    private long seconds;
    private int type;
    private int hr;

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

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }
}
