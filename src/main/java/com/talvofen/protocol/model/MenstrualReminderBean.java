/*
 * Holds the menstrual reminder settings as plain ints with defaults already filled in. A fresh
 * instance carries a usable cycle and reminder times, but its type is 0, so everything is off.
 */
package com.talvofen.protocol.model;

/**
 * Menstrual reminder: type bits (7 on, 1 period reminder, 0 ovulation reminder), last start date (year
 * from 2000), cycle and period length in days, and the two reminders (days ahead, time).
 */
public class MenstrualReminderBean {
    /**
     * Combine the bits with OR: switching on with both reminders gives 0x80 | 0x02 | 0x01 = 0x83
     * (131).
     */
    private int type;
    /**
     * Defaults to 24, with month 1 and day 1, so a last start date exists before the user enters
     * one.
     */
    private int year = 24;
    private int month = 1;
    private int day = 1;
    /**
     * Defaults to a 28-day cycle.
     */
    private int cycle = 28;
    /**
     * Defaults to a 5-day period; nothing checks that this stays below cycle.
     */
    private int dayNum = 5;
    /**
     * Both reminders default to one day ahead at 9:00. The minute fields start at 0 because they
     * have no initializer.
     */
    private int periodReminderEarlyDayNum = 1;
    private int periodReminderHour = 9;
    private int periodReminderMinute;
    /**
     * Named EarlyDayNum without the Reminder infix used by the period field, so its getter and
     * setter differ in form from the period pair.
     */
    private int ovulationEarlyDayNum = 1;
    private int ovulationReminderHour = 9;
    private int ovulationReminderMinute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getPeriodReminderEarlyDayNum() {
        return periodReminderEarlyDayNum;
    }

    public void setPeriodReminderEarlyDayNum(int periodReminderEarlyDayNum) {
        this.periodReminderEarlyDayNum = periodReminderEarlyDayNum;
    }

    public int getPeriodReminderHour() {
        return periodReminderHour;
    }

    public void setPeriodReminderHour(int periodReminderHour) {
        this.periodReminderHour = periodReminderHour;
    }

    public int getPeriodReminderMinute() {
        return periodReminderMinute;
    }

    public void setPeriodReminderMinute(int periodReminderMinute) {
        this.periodReminderMinute = periodReminderMinute;
    }

    public int getOvulationEarlyDayNum() {
        return ovulationEarlyDayNum;
    }

    public void setOvulationEarlyDayNum(int ovulationEarlyDayNum) {
        this.ovulationEarlyDayNum = ovulationEarlyDayNum;
    }

    public int getOvulationReminderHour() {
        return ovulationReminderHour;
    }

    public void setOvulationReminderHour(int ovulationReminderHour) {
        this.ovulationReminderHour = ovulationReminderHour;
    }

    public int getOvulationReminderMinute() {
        return ovulationReminderMinute;
    }

    public void setOvulationReminderMinute(int ovulationReminderMinute) {
        this.ovulationReminderMinute = ovulationReminderMinute;
    }
}
