/*
 * Holds one alarm as plain ints. Each field has its own getter and setter with no range check, so
 * the caller must keep the hour, minute and bit fields valid.
 */
package com.talvofen.protocol.model;

/**
 * One alarm of the watch: time, repeat days (bit 0 Monday .. bit 6 Sunday, 0 = once), on/off (1 = on),
 * reminder type, ring type and snooze (1 = on).
 */
public class AlarmBean {
    private int hour;
    private int min;
    /**
     * Weekday bit mask: Monday plus Friday is 1 + 16 = 17, Monday to Friday is 31, and every day
     * is 127.
     */
    private int repeat;
    /**
     * Starts at 1, so a newly built alarm is on until it is set to 0.
     */
    private int enable = 1;
    private int remindType;
    private int ringType;
    private int remindLater;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getRingType() {
        return ringType;
    }

    public void setRingType(int ringType) {
        this.ringType = ringType;
    }

    public int getRemindLater() {
        return remindLater;
    }

    public void setRemindLater(int remindLater) {
        this.remindLater = remindLater;
    }
}
