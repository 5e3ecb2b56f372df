/*
 * Room access to weight_day_summary, which holds one row per day, looked up by the day's
 * timestamp.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talvofen.db.entity.WeightDaySummaryEntity;

import java.util.List;

@Dao
public interface WeightDaySummaryDao {

    @Insert
    void insert(WeightDaySummaryEntity weightDaySummaryEntity);

    /**
     * Matches the row by its primary key id, not by timestamp.
     */
    @Update
    void update(WeightDaySummaryEntity weightDaySummaryEntity);

    /**
     * Returns null when that day has no summary yet.
     */
    @Query("select * from weight_day_summary where timestamp =:timestamp limit 1")
    WeightDaySummaryEntity findByDate(long timestamp);

    /**
     * Newest day first.
     */
    @Query("select * from weight_day_summary order by timestamp desc")
    List<WeightDaySummaryEntity> findAll();
}
