/*
 * Holds the heart-rate monitoring settings. Every field is stored as given and starts off or at 0.
 */
package com.talvofen.protocol.model;

/**
 * Continuous heart-rate monitoring: switch, interval in minutes, and the alarm with its limits.
 */
public class HrMonitoringBean {
    private boolean enable;
    private int interval;
    /**
     * Separate from enable, so the alarm switch can be true while monitoring itself is off.
     */
    private boolean alarmEnable;
    /**
     * Nothing checks that minHr is below maxHr; if a caller swaps them, the class keeps the pair
     * unchanged.
     */
    private int maxHr;
    private int minHr;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }
}
