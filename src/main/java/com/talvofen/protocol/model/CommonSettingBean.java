/*
 * Stores an on/off flag and a start and end time, with each hour and minute kept as a separate int
 * and no checks.
 */
package com.talvofen.protocol.model;

/**
 * A switch with a daily time window (sleep monitoring, raise to wake).
 */
public class CommonSettingBean {
    /**
     * False by default, so a new setting is off and its window runs from 00:00 to 00:00.
     */
    private boolean enable;
    private int startHour;
    private int startMinute;
    /**
     * Start and end are set independently, and nothing here requires the end to come after the
     * start.
     */
    private int endHour;
    private int endMinute;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
