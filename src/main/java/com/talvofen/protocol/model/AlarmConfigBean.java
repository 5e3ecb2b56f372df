package com.talvofen.protocol.model;

/**
 * The watch's alarm limits: how many alarms it holds and how many ring types it offers.
 */
public class AlarmConfigBean {
    private int alarmMaxCount = 5;
    private int ringMaxCount = 3;

    public AlarmConfigBean() {
    }

    public AlarmConfigBean(int alarmMaxCount, int ringMaxCount) {
        this.alarmMaxCount = alarmMaxCount;
        this.ringMaxCount = ringMaxCount;
    }

    public int getAlarmMaxCount() {
        return alarmMaxCount;
    }

    public void setAlarmMaxCount(int alarmMaxCount) {
        this.alarmMaxCount = alarmMaxCount;
    }

    public int getRingMaxCount() {
        return ringMaxCount;
    }

    public void setRingMaxCount(int ringMaxCount) {
        this.ringMaxCount = ringMaxCount;
    }
}
