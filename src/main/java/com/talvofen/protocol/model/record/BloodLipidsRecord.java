/*
 * Holds one lipid reading: its time in three forms and four int values, all stored without
 * conversion.
 */
package com.talvofen.protocol.model.record;

/**
 * One blood-lipids reading; seconds = seconds of the day.
 */
public class BloodLipidsRecord {
    /**
     * date, timeStamp and seconds are set separately and nothing keeps them in step, so fill all
     * three from the same moment.
     */
    private String date;
    private long timeStamp;
    /**
     * Ranges from 0 to 86399; 08:30:00 gives 8 × 3600 + 30 × 60 = 30600.
     */
    private long seconds;
    /**
     * A raw int state code; this class gives its values no meaning.
     */
    private int measurementState;
    /**
     * The four lipid values are ints, with no unit or range set here.
     */
    private int totalCholesterol;
    private int triglycerides;
    private int highDensity;
    private int lowDensity;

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

    public int getTotalCholesterol() {
        return totalCholesterol;
    }

    public void setTotalCholesterol(int totalCholesterol) {
        this.totalCholesterol = totalCholesterol;
    }

    public int getTriglycerides() {
        return triglycerides;
    }

    public void setTriglycerides(int triglycerides) {
        this.triglycerides = triglycerides;
    }

    public int getHighDensity() {
        return highDensity;
    }

    public void setHighDensity(int highDensity) {
        this.highDensity = highDensity;
    }

    public int getLowDensity() {
        return lowDensity;
    }

    public void setLowDensity(int lowDensity) {
        this.lowDensity = lowDensity;
    }
}
