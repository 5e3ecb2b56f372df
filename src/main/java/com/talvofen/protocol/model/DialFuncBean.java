package com.talvofen.protocol.model;

/** Which data the watch's dials can show; the dial store asks only for dials that fit. */
public class DialFuncBean {
    private boolean hr;
    private boolean bloodOxygen;
    private boolean bloodPressure;
    private boolean bodyTemperature;
    private boolean sleep;
    private boolean distance;
    private boolean calorie;
    private boolean weatherIcon;
    private boolean weather;
    private boolean batty;
    private boolean step;

    public boolean isHr() {
        return hr;
    }

    public boolean isBloodOxygen() {
        return bloodOxygen;
    }

    public boolean isBloodPressure() {
        return bloodPressure;
    }

    public boolean isBodyTemperature() {
        return bodyTemperature;
    }

    public boolean isSleep() {
        return sleep;
    }

    public boolean isDistance() {
        return distance;
    }

    public boolean isCalorie() {
        return calorie;
    }

    public boolean isWeatherIcon() {
        return weatherIcon;
    }

    public boolean isWeather() {
        return weather;
    }

    public boolean isBatty() {
        return batty;
    }

    public boolean isStep() {
        return step;
    }
}
