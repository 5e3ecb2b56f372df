/*
 * A plain mutable holder for one hour's activity totals. Each field is stored and returned
 * unchanged by its accessor pair, with no validation or derived values.
 */
package com.talvofen.protocol.model.record;

/**
 * Steps of one hour of a day.
 */
public class StepRecord {
    private String date;
    /**
     * date, dateTime and timeStamp are three independent fields; setting one does not update the
     * others, so the caller must keep them describing the same hour.
     */
    private String dateTime;
    private long timeStamp;
    /**
     * The counters are plain ints with no range check, so negative values pass through unchanged.
     */
    private int step;
    private int distance;
    private int calorie;
    private int exerciseDuration;
    private int stand;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getExerciseDuration() {
        return exerciseDuration;
    }

    public void setExerciseDuration(int exerciseDuration) {
        this.exerciseDuration = exerciseDuration;
    }

    public int getStand() {
        return stand;
    }

    public void setStand(int stand) {
        this.stand = stand;
    }
}
