/*
 * Room access to step_record, which holds the hourly rows of a day.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.StepRecordEntity;

import java.util.List;

@Dao
public interface StepRecordDao {

    /**
     * Inserts the whole list in one call.
     */
    @Insert
    void insertStepRecordBeanAndFriends(List<StepRecordEntity> stepRecordEntities);

    /**
     * Ordered by hour, so index order follows the day from early to late.
     */
    @Query("select * from step_record where date =:date order by time")
    List<StepRecordEntity> findByDateList(String date);

    /**
     * Matches on date and hour only, so every device's row for that hour is overwritten, its
     * device_address included.
     */
    @Query("update step_record set calorie =:calorie, distance =:distance, step =:step, exercise_duration =:exerciseDuration, stand =:stand, device_address =:deviceAddress where date =:date and time =:time")
    void updateByDateTime(int calorie, int distance, int step, int exerciseDuration, int stand, String deviceAddress,
                          String date, int time);
}
