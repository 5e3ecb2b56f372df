/*
 * Room access to the blood_lipids table: plain inserts, lookup by exact timestamp, and an in-place
 * update keyed by date, time and data source.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.BloodLipidsEntity;

import java.util.List;

@Dao
public interface BloodLipidsDao {

    @Insert
    void insert(BloodLipidsEntity bloodLipidsEntity);

    /**
     * Matches the timestamp exactly and may return several rows; the list is empty when there is
     * no match.
     */
    @Query("select * from blood_lipids where timestamp =:timestamp")
    List<BloodLipidsEntity> findByTimestampValue(long timestamp);

    /**
     * Rows are found by date, time and data source, not by id, so every row sharing those three
     * gets the new values; if none match, nothing changes.
     */
    @Query("update blood_lipids set total_cholesterol=:totalCholesterol, triglycerides=:triglycerides, high_density=:highDensity, low_density=:lowDensity, measurement_status=:measurementStatus, create_time=:createTime where date=:date and time=:time and data_sources=:dataSources")
    void updateByData(int totalCholesterol, int triglycerides, int highDensity, int lowDensity, int measurementStatus,
                      long createTime, String date, String time, int dataSources);
}
