/*
 * Room access to the blood_sugar table: insert, lookup by exact timestamp, and an update keyed by
 * date, time and source.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.BloodSugarEntity;

import java.util.List;

@Dao
public interface BloodSugarDao {

    @Insert
    void insert(BloodSugarEntity bloodSugarEntity);

    /**
     * Returns every row with exactly this timestamp, or an empty list.
     */
    @Query("select * from blood_sugar where timestamp =:timestamp")
    List<BloodSugarEntity> findByTimestampValue(long timestamp);

    /**
     * Rewrites every row matching date, time and data source; an update that matches no row adds
     * nothing.
     */
    @Query("update blood_sugar set value=:value, measurement_status=:measurementStatus, create_time=:createTime where date=:date and time=:time and data_sources=:dataSources")
    void updateByData(int value, int measurementStatus, long createTime, String date, String time, int dataSources);
}
