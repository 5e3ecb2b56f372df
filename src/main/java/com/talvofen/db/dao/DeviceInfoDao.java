/*
 * Room access to the device_info table. Rows are selected by type and date, optionally narrowed to
 * one device address. The updateByDateMac overloads rewrite either sleep totals or step totals and
 * targets in place. Dates are compared as yyyy-MM-dd strings, so text order matches calendar
 * order.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.DeviceInfoEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface DeviceInfoDao {

    @Insert
    void insert(DeviceInfoEntity deviceInfoEntity);

    /**
     * All devices' rows for that type and date; the list is empty if there are none.
     */
    @Query("select * from device_info where type =:type and date =:date")
    List<DeviceInfoEntity> findByDateList(int type, String date);

    /**
     * Narrows the lookup to one device address as well.
     */
    @Query("select * from device_info where type =:type and date =:date and device_address =:deviceAddress")
    List<DeviceInfoEntity> findByDateMacList(int type, String date, String deviceAddress);

    /**
     * The rows of the dates from startDate to endDate (inclusive, yyyy-MM-dd), again after every change.
     */
    @Query("select * from device_info where type =:type and date >=:startDate and date <=:endDate order by date, update_time")
    Flowable<List<DeviceInfoEntity>> findByDateListFlowable(int type, String startDate, String endDate);

    /**
     * Writes the sleep totals and update time into the row for that type, date and device.
     */
    @Query("update device_info set total_time =:totalTime, total_deep =:totalDeep, total_light =:totalLight, total_wake =:totalWake, update_time =:updateTime where type =:type and date =:date and device_address =:deviceAddress")
    void updateByDateMac(int totalTime, int totalDeep, int totalLight, int totalWake, long updateTime, int type,
                         String date, String deviceAddress);

    /**
     * Unlike the other overloads, this one has no device condition: it stamps update_time on the
     * rows of every device for that type and date.
     */
    @Query("update device_info set update_time =:updateTime where type =:type and date =:date")
    void updateByDateMac(long updateTime, int type, String date);

    /**
     * Writes the five targets into every row with that date and type, whatever the device; totals
     * and update_time stay unchanged.
     */
    @Query("update device_info set step_target =:stepTarget, distance_target =:distanceTarget, consumption_target =:consumptionTarget, exercise_target =:exerciseTarget, stand_target =:standTarget where date =:date and type =:type")
    void updateByDateTarget(int stepTarget, int distanceTarget, int consumptionTarget, int exerciseTarget,
                            int standTarget, String date, int type);

    /**
     * Replaces step totals, targets and update time for one device's row; type comes first here
     * but is bound by name, so only the query decides where each value goes.
     */
    @Query("update device_info set total_step =:totalStep, total_distance =:totalDistance, total_calorie =:totalCalorie, total_exercise_duration =:totalExerciseDuration, total_stand =:totalStand, step_target =:stepTarget, distance_target =:distanceTarget, consumption_target =:consumptionTarget, exercise_target =:exerciseTarget, stand_target =:standTarget, update_time =:updateTime where type =:type and date =:date and device_address =:deviceAddress")
    void updateByDateMac(int type, int totalStep, int totalDistance, int totalCalorie, int totalExerciseDuration,
                         int totalStand, int stepTarget, int distanceTarget, int consumptionTarget, int exerciseTarget,
                         int standTarget, long updateTime, String date, String deviceAddress);
}
