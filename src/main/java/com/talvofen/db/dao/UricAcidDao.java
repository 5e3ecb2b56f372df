/*
 * Room access to the uric_acid table: insert, lookup by timestamp, and update by date, time and
 * source.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.UricAcidEntity;

import java.util.List;

@Dao
public interface UricAcidDao {

    @Insert
    void insert(UricAcidEntity uricAcidEntity);

    /**
     * Every row with exactly that timestamp; the list is empty when there is none.
     */
    @Query("select * from uric_acid where timestamp =:timestamp")
    List<UricAcidEntity> findByTimestampValue(long timestamp);

    /**
     * Rewrites the value, both status fields, remarks and create time of every row matching date,
     * time and data source.
     */
    @Query("update uric_acid set value=:value, measurement_status=:measurementStatus, body_status=:bodyStatus, remarks=:remarks, create_time=:createTime where date=:date and time=:time and data_sources=:dataSources")
    void updateByData(int value, int measurementStatus, int bodyStatus, String remarks, long createTime,
                      String date, String time, int dataSources);
}
