/*
 * Builds the data-group query frames for steps, sleep, sport, heart rate, blood pressure, blood
 * oxygen and body temperature. Each method picks a DataQuery key and one of two helpers: all()
 * sends the key alone, and today() appends the phone's current date packed by Frame.packDate. A
 * single record key therefore serves both the today request and the all-history request, told
 * apart only by the payload. Current step and current sleep use keys of their own with no payload.
 */
package impl;

import app.command.DataQuery;

import com.talvofen.protocol.Frame;
import com.talvofen.protocol.service.DataSync;

import java.util.Calendar;

/**
 * A record request carries the day it asks for (Frame.packDate) or nothing for every day the watch
 * holds; a request for current values carries nothing.
 */
public class DataSyncImpl implements DataSync {

    private static byte[] all(DataQuery query) {
        return Frame.command(Frame.GROUP_DATA, query.getKey());
    }

    private static byte[] today(DataQuery query) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1. The date is the phone's local day at the
        // moment of the call, so a request made just after midnight asks for the new day.
        return Frame.command(Frame.GROUP_DATA, query.getKey(),
                Frame.packDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public byte[] getCurrentStep() {
        return all(DataQuery.GET_CURRENT_STEP);
    }

    @Override
    public byte[] getTodayStepRecord() {
        return today(DataQuery.GET_STEP_RECORD);
    }

    @Override
    public byte[] getAllStepHistoryRecord() {
        return all(DataQuery.GET_STEP_RECORD);
    }

    @Override
    public byte[] getCurrentSleep() {
        return all(DataQuery.GET_CURRENT_SLEEP);
    }

    @Override
    public byte[] getTodaySleepRecord() {
        return today(DataQuery.GET_SLEEP_RECORD);
    }

    @Override
    public byte[] getAllSleepHistoryRecord() {
        return all(DataQuery.GET_SLEEP_RECORD);
    }

    @Override
    public byte[] getTodaySportRecord() {
        return today(DataQuery.GET_SPORT_RECORD);
    }

    @Override
    public byte[] getAllSportHistoryRecord() {
        return all(DataQuery.GET_SPORT_RECORD);
    }

    @Override
    public byte[] getTodayHeartRateRecord() {
        return today(DataQuery.GET_HEART_RATE_RECORD);
    }

    @Override
    public byte[] getAllHeartRateHistoryRecord() {
        return all(DataQuery.GET_HEART_RATE_RECORD);
    }

    @Override
    public byte[] getTodayBloodPressureRecord() {
        return today(DataQuery.GET_BLOOD_PRESSURE_RECORD);
    }

    @Override
    public byte[] getAllBloodPressureHistoryRecord() {
        return all(DataQuery.GET_BLOOD_PRESSURE_RECORD);
    }

    @Override
    public byte[] getTodayBloodOxygenRecord() {
        return today(DataQuery.GET_BLOOD_OXYGEN_RECORD);
    }

    @Override
    public byte[] getAllBloodOxygenHistoryRecord() {
        return all(DataQuery.GET_BLOOD_OXYGEN_RECORD);
    }

    /**
     * Body temperature has only the all-history request; no today form is built.
     */
    @Override
    public byte[] getAllBodyTemperatureHistoryRecord() {
        return all(DataQuery.GET_BODY_TEMPERATURE_RECORD);
    }
}
