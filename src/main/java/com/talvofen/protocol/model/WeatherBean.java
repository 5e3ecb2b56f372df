/*
 * Carries today's conditions and the city as plain fields, with no conversion or checks.
 */
package com.talvofen.protocol.model;

/**
 * Today's weather (temperatures in the unit the request asked for).
 */
public class WeatherBean {
    /**
     * A numeric code whose values this class does not define.
     */
    private int weatherType;
    /**
     * Temperatures are ints, so round fractional readings first (Math.round turns 21.6 into 22).
     * Negative values are kept as given.
     */
    private int temperature;
    private int minTemperature;
    /**
     * Nothing checks that minTemperature ≤ temperature ≤ maxTemperature.
     */
    private int maxTemperature;
    /**
     * An int with no range check.
     */
    private int humidity;
    /**
     * Null until set.
     */
    private String city;

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
