package com.talvofen.protocol.model;

/** One day of the forecast (date yyyy-MM-dd). */
public class WeatherForecastBean {
    private String date;
    private int weatherType;
    private String weatherText;
    private int maxTemp;
    private int minTemp;

    public String getDate() {
        return date;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }
}
