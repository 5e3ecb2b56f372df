/*
 * Declares only frame builders. Each method takes plain values or model beans and returns the
 * bytes to send; the interface holds no state and fixes no call order, so sending the frame and
 * sequencing calls are the caller's job.
 */
package com.talvofen.protocol.service;

import com.talvofen.protocol.model.WeatherBean;
import com.talvofen.protocol.model.WeatherForecastBean;
import java.util.List;

/**
 * What the app pushes to the watch (app.command.PushCommand). Each method returns one whole frame.
 */
public interface AppPushFunService {
    byte[] setSosNumber(String name, String number);

    byte[] syncWeatherToday(WeatherBean weather);

    byte[] syncWeatherForecast(List<WeatherForecastBean> forecast, String city, int type);

    byte[] pushCallNotification(int event, String name);

    byte[] pushMessageNotification(int type, long time, String app, String title, String content, int maxLength);

    /**
     * One method serves both directions: its boolean picks start or stop (open or close for the
     * camera) of the same action.
     */
    byte[] findDevice(boolean start);

    byte[] remotePhotography(boolean open);

    byte[] heartRateMeasurement(boolean start);

    byte[] bloodPressureMeasurement(boolean start);

    byte[] bloodOxygenMeasurement(boolean start);

    byte[] bodyTemperatureMeasurement(boolean start);

    byte[] deviceShutdown();

    byte[] deviceReboot();

    byte[] deviceFactoryReset();
}
