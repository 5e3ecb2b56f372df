package com.talvofen.protocol.model;

/**
 * Today's weather at the stored location, as the server sends it and the watch shows it.
 * Temperatures are in the unit that was asked for.
 */
public class WeatherBean {
    private String city;
    private String date;
    private int weatherType;
    private String weatherText;
    private int temp;
    private int maxTemp;
    private int minTemp;
    private int humidity;
    private int windScale;
    private int uvIndex;

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public int getTemp() {
        return temp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getWindScale() {
        return windScale;
    }

    public int getUvIndex() {
        return uvIndex;
    }
}
