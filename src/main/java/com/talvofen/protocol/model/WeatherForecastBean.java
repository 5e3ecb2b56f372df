/*
 * Holds one forecast day as a date string, a weather code, and a low and high temperature, all
 * stored as given.
 */
package com.talvofen.protocol.model;

/**
 * One day of the weather forecast.
 */
public class WeatherForecastBean {
    /**
     * A String whose format this class neither fixes nor parses; null until set.
     */
    private String date;
    private int weatherType;
    /**
     * Whole degrees, with no check that min ≤ max.
     */
    private int minTemperature;
    private int maxTemperature;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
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
}
