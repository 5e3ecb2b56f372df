/*
 * Room access to weight_detail: single weighings by timestamp, a day's list, a date range, and the
 * latest one or two.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talvofen.db.entity.WeightDetailEntity;

import java.util.List;

@Dao
public interface WeightDetailDao {

    @Insert
    void insert(WeightDetailEntity weightDetailEntity);

    @Update
    void update(WeightDetailEntity weightDetailEntity);

    /**
     * Returns null when no weighing has exactly this timestamp.
     */
    @Query("select * from weight_detail where timestamp =:timestamp limit 1")
    WeightDetailEntity selectByTimeStamp(long timestamp);

    /**
     * One day's weighings, the latest first.
     */
    @Query("select * from weight_detail where date =:date order by timestamp desc")
    List<WeightDetailEntity> selectByDateRangeList(String date);

    /**
     * Both ends are inclusive and compared as date strings; the results come oldest first.
     */
    @Query("select * from weight_detail where date >=:startDate and date <=:endDate order by timestamp")
    List<WeightDetailEntity> selectByDateList(String startDate, String endDate);

    /**
     * Returns null when the table is empty.
     */
    @Query("select * from weight_detail order by timestamp desc limit 1")
    WeightDetailEntity getLastRecord();

    /**
     * Newest first; the list holds fewer than two rows when fewer are stored.
     */
    @Query("select * from weight_detail order by timestamp desc limit 2")
    List<WeightDetailEntity> getLastTwoRecord();
}
