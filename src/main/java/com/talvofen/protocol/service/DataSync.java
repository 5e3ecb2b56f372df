package com.talvofen.protocol.service;

/**
 * Record requests (app.command.DataQuery): current values, today's records, or every day the watch holds. Each method returns one whole frame.
 */
public interface DataSync {
    byte[] getCurrentStep();

    byte[] getTodayStepRecord();

    byte[] getAllStepHistoryRecord();

    byte[] getCurrentSleep();

    byte[] getTodaySleepRecord();

    byte[] getAllSleepHistoryRecord();

    byte[] getTodaySportRecord();

    byte[] getAllSportHistoryRecord();

    byte[] getTodayHeartRateRecord();

    byte[] getAllHeartRateHistoryRecord();

    byte[] getTodayBloodPressureRecord();

    byte[] getAllBloodPressureHistoryRecord();

    byte[] getTodayBloodOxygenRecord();

    byte[] getAllBloodOxygenHistoryRecord();

    byte[] getAllBodyTemperatureHistoryRecord();
}
