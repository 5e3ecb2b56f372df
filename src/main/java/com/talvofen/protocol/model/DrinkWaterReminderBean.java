/*
 * Holds a repeating reminder as plain fields: an on/off flag, an interval, a start and an end time
 * kept as separate hour and minute values, and a repeat mask whose bits 0 to 6 stand for the days
 * of the week. The day getters and setters read and change single bits of that mask through
 * ByteUtils, while setRepeat replaces the whole mask. Both routes write the same field, so the
 * last call wins. A new bean is disabled, with interval 60, from 8:00 to 22:00, and all seven day
 * bits set.
 */
package com.talvofen.protocol.model;

import app.util.ByteUtils;

public class DrinkWaterReminderBean {

    private boolean enable = false;
    private int interval = 60;

    private int startHour = 8;
    private int startMinute = 0;

    private int endHour = 22;
    private int endMinute = 0;

    /**
     * 127 is binary 1111111, so bits 0 to 6 are all set and every day getter returns true on a new
     * bean.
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

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isFriChecked() {
        // Each day accessor casts repeat to byte, so only its low eight bits reach ByteUtils.
        // Monday uses bit 0 and Sunday bit 6. Each getter must use the same index as its setter.
        return ByteUtils.isBitSet((byte) repeat, 4);
    }

    public boolean isMonChecked() {
        return ByteUtils.isBitSet((byte) repeat, 0);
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

    /**
     * Friday is bit 4, worth 16 in the mask. The mask ByteUtils returns is written back into
     * repeat.
     */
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
     * Replaces every day bit at once, undoing earlier day-setter calls. setRepeat(96) sets only
     * bits 5 and 6 (32 + 64), so only isSatChecked and isSunChecked return true.
     */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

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

    public void setWedChecked(boolean wedChecked) {
        if (wedChecked) {
            repeat = ByteUtils.setBit((byte) repeat, 2);
        } else {
            repeat = ByteUtils.clearBit((byte) repeat, 2);
        }
    }
}
