package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talvofen.db.entity.WeightTargetEntity;

@Dao
public interface WeightTargetDao {

    @Insert
    void insert(WeightTargetEntity weightTargetEntity);

    @Update
    void update(WeightTargetEntity weightTargetEntity);

    /**
     * The target set on exactly that day.
     */
    @Query("select * from weight_target where timestamp =:timestamp limit 1")
    WeightTargetEntity findByTimeTarget(long timestamp);

    /**
     * The target in force on that day: the last one set on or before it.
     */
    @Query("select * from weight_target where timestamp <=:timestamp order by timestamp desc limit 1")
    WeightTargetEntity findByTimeStamp(long timestamp);

    @Query("select * from weight_target order by timestamp desc limit 1")
    WeightTargetEntity findLastRecord();
}
