/*
 * Records, one boolean per item, which values a dial can display. There are eleven flags, each set
 * on its own and false by default, so a new instance claims no item.
 */
package com.talvofen.protocol.model;

/**
 * Data items the watch's dials can show.
 */
public class DialFuncBean {
    /**
     * Health readings come first and the rest follow; the order of the fields carries no meaning
     * in this class.
     */
    private boolean hr;
    private boolean bloodOxygen;
    private boolean bloodPressure;
    private boolean bodyTemperature;
    private boolean sleep;
    private boolean distance;
    private boolean calorie;
    /**
     * weatherIcon and weather are separate flags, so either can be true without the other.
     */
    private boolean weatherIcon;
    private boolean weather;
    /**
     * Read and written only as isBatty and setBatty, so code that maps fields by name must use
     * this exact spelling.
     */
    private boolean batty;
    private boolean step;

    /**
     * Every getter uses the is-prefix form, so bean-style property tools see each flag as a
     * boolean property named after its field.
     */
    public boolean isHr() {
        return hr;
    }

    public void setHr(boolean hr) {
        this.hr = hr;
    }

    public boolean isBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(boolean bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public boolean isBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(boolean bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public boolean isBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(boolean bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public boolean isDistance() {
        return distance;
    }

    public void setDistance(boolean distance) {
        this.distance = distance;
    }

    public boolean isCalorie() {
        return calorie;
    }

    public void setCalorie(boolean calorie) {
        this.calorie = calorie;
    }

    public boolean isWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(boolean weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public boolean isWeather() {
        return weather;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }

    public boolean isBatty() {
        return batty;
    }

    public void setBatty(boolean batty) {
        this.batty = batty;
    }

    public boolean isStep() {
        return step;
    }

    public void setStep(boolean step) {
        this.step = step;
    }
}
