/*
 * Room access to the today_step table: insert, read one day, and clear.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.TodayStepEntity;

@Dao
public interface TodayStepDao {

    @Insert
    void insert(TodayStepEntity todayStepEntity);

    /**
     * Returns the first row for that date, or null if there is none.
     */
    @Query("select * from today_step where date =:date limit 1")
    TodayStepEntity findByDateList(String date);

    @Query("delete from today_step")
    void deleteAll();
}
