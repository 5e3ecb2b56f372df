/*
 * Holds one body temperature reading as a mutable bean, storing the temperature as an integer
 * count of tenths of a degree Celsius alongside a date string, seconds, a type and a timestamp.
 */
package com.talvofen.protocol.model.record;

public class BodyTemperatureRecord {
    private String date;
    private int temperature; //单位0.1摄氏度
    private long seconds;
    private int type;
    private long timeStamp;

    @Override
    public String toString() {
        return "BodyTemperatureRecord{" +
                "date='" + date + '\'' +
                ", timeStamp=" + seconds +
                ", type=" + type +
                ", temperature=" + temperature +
                '}';
    }

    public String getDate() {
        return date;
    }

    public long getSeconds() {
        return seconds;
    }

    public int getTemperature() {
        return temperature;
    }

    public double getTemperatureDouble() {
        // Positive values are divided by ten, so 365 becomes 36.5; zero or negative values come
        // back unscaled as doubles.
        return temperature > 0 ? temperature / 10d : temperature;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTemperature(double temperature) {
        // Multiplies by ten and the int cast truncates toward zero, so 36.57 becomes 365.7 and
        // then 365.
        this.temperature = (int) (temperature * 10);
    }
}
