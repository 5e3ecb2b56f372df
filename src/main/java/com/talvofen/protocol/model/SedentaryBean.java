/*
 * Holds an inactivity reminder's settings: an on/off flag, a step threshold, an interval, an
 * active window from start to end time, a rest window with its own flag, and a weekday repeat mask
 * in bits 0 to 6. The day getters and setters read and change single bits of that mask through
 * ByteUtils, and setRepeat replaces the whole mask; both write the same field, so the last call
 * wins. A new bean is disabled, with the rest flag on, threshold 15, interval 60, active from 8:00
 * to 22:00, resting from 12:00 to 14:00, and all seven days set.
 */
package com.talvofen.protocol.model;

import app.util.ByteUtils;

public class SedentaryBean {
    private boolean enable = false;
    /**
     * restEnable starts true while enable starts false, so the 12:00 to 14:00 rest window is
     * already flagged on when the reminder is first enabled.
     */
    private boolean restEnable = true;
    private int stepThreshold = 15;

    private int interval = 60;

    private int startHour = 8;
    private int startMinute = 0;

    private int endHour = 22;
    private int endMinute = 0;

    /**
     * Hours and minutes are separate ints with no range check, and nothing here checks that the
     * rest window lies inside the start to end window.
     */
    private int restStartHour = 12;
    private int restStartMinute = 0;

    private int restEndHour = 14;
    private int restEndMinute = 0;

    /**
     * 127 sets bits 0 to 6, so every day getter returns true on a new bean. setRepeat can store
     * any int, but the day accessors see only its low byte.
     */
    private int repeat = 127;

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getRestEndHour() {
        return restEndHour;
    }

    public int getRestEndMinute() {
        return restEndMinute;
    }

    public int getRestStartHour() {
        return restStartHour;
    }

    public int getRestStartMinute() {
        return restStartMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getStepThreshold() {
        return stepThreshold;
    }


    public boolean isEnable() {
        return enable;
    }

    public boolean isFriChecked() {
        // Uses the same bit layout as the other day accessors, Monday at bit 0 through Sunday at
        // bit 6, so Friday is bit 4, worth 16.
        return ByteUtils.isBitSet((byte) repeat, 4);
    }

    public boolean isMonChecked() {
        return ByteUtils.isBitSet((byte) repeat, 0);
    }

    public boolean isRestEnable() {
        return restEnable;
    }

    public boolean isSatChecked() {
        return ByteUtils.isBitSet((byte) repeat, 5);
    }

    public boolean isSunChecked() {
        return ByteUtils.isBitSet((byte) repeat, 6);
    }

    public boolean isThursChecked() {
        return ByteUtils.isBitSet((byte) repeat, 3);
    }

    public boolean isTuesChecked() {
        return ByteUtils.isBitSet((byte) repeat, 1);
    }

    public boolean isWedChecked() {
        return ByteUtils.isBitSet((byte) repeat, 2);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setFriChecked(boolean friChecked) {
        if (friChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 4);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 4);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMonChecked(boolean monChecked) {
        if (monChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 0);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 0);
        }
    }

    /**
     * Overwrites all day bits at once. setRepeat(31) leaves bits 0 to 4 set and bits 5 and 6
     * clear, so isSatChecked and isSunChecked return false and the other five return true.
     */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setRestEnable(boolean restEnable) {
        this.restEnable = restEnable;
    }

    public void setRestEndHour(int restEndHour) {
        this.restEndHour = restEndHour;
    }

    public void setRestEndMinute(int restEndMinute) {
        this.restEndMinute = restEndMinute;
    }

    public void setRestStartHour(int restStartHour) {
        this.restStartHour = restStartHour;
    }

    public void setRestStartMinute(int restStartMinute) {
        this.restStartMinute = restStartMinute;
    }

    /**
     * Saturday is bit 5, worth 32. The getter isSatChecked reads the same index, and changing one
     * without the other would split them.
     */
    public void setSatChecked(boolean satChecked) {
        if (satChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 5);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 5);
        }
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setStepThreshold(int stepThreshold) {
        this.stepThreshold = stepThreshold;
    }

    public void setSunChecked(boolean sunChecked) {
        if (sunChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 6);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 6);
        }
    }

    public void setThursChecked(boolean thursChecked) {
        if (thursChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 3);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 3);
        }
    }

    public void setTuesChecked(boolean tuesChecked) {
        if (tuesChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 1);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 1);
        }
    }

    /**
     * The result from ByteUtils replaces repeat, so a later setRepeat call discards this change.
     */
    public void setWedChecked(boolean wedChecked) {
        if (wedChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 2);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 2);
        }
    }
}
