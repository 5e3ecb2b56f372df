/*
 * Room DAO for the sleep_record table, where each row is one sleep session with start and end
 * times and deep, light and wake durations, keyed in practice by date, device address and start
 * time. Blocking methods return lists or a total, and the Flowable methods mirror the main list
 * queries for observers. updateByDateStartTime and the three-argument findByDateList share the
 * same key, which lets callers look up a session and then either update it or insert it.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.SleepRecordEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface SleepRecordDao {

    @Insert
    void insert(SleepRecordEntity sleepRecordEntity);

    /**
     * Bulk insert in one transaction; a conflict aborts the whole batch.
     */
    @Insert
    void insertSleepRecordBeanAndFriends(List<SleepRecordEntity> sleepRecordEntities);

    /**
     * The arguments are bound by name, not by position, but callers must still pass them in this
     * order. The end time and three durations change, while date, device and start time only pick
     * out the row.
     */
    @Query("update sleep_record set end_time=:endTime,deep_time =:deepTime,light_time =:lightTime,wake_time =:wakeTime  where date =:date and device_address=:deviceMac and start_time=:startTime")
    void updateByDateStartTime(int endTime,int deepTime,int lightTime,int wakeTime,int startTime,String date,String deviceMac);

    /**
     * Matches one date exactly across every device.
     */
    @Query("select * from sleep_record where date =:date ")
    List<SleepRecordEntity> findByDateList(String date);

    /**
     * Session key lookup returning the row to update if one already exists, or an empty list if
     * not.
     */
    @Query("select * from sleep_record where  date =:startDate  and device_address =:deviceMac and start_time =:startTime")
    List<SleepRecordEntity> findByDateList(String startDate,String deviceMac,int startTime);

    /**
     * Inclusive text range, which is correct only if stored dates sort in calendar order.
     */
    @Query("select * from sleep_record where  date >=:startDate   and date <=:endDate")
    List<SleepRecordEntity> findByDateList(String startDate,String endDate);

    /**
     * Returns at most one row, the session with the greatest date string, as a list that is empty
     * when the table is empty.
     */
    @Query("select * from sleep_record order by date desc limit 1 ")
    List<SleepRecordEntity> findByList();


    @Query("select * from sleep_record where date_timestamp =:timeStamp")
    List<SleepRecordEntity> findByTimeStamp(long timeStamp);

    /**
     * Adds the three durations per row and then sums over every row for that day. For example,
     * rows of 120+200+15 and 30+40+5 give 410. With no rows SQL yields NULL, which is read back
     * into this long as 0.
     */
    @Query("select sum(deep_time + light_time + wake_time) from sleep_record where date_timestamp =:timeStamp")
    long findTotalSleepTimeByTimeStamp(long timeStamp);

    /**
     * Same day as findByDateList(date) but limited to one device.
     */
    @Query("select * from sleep_record where date =:date and device_address =:deviceAddress")
    List<SleepRecordEntity> findByDateMacList(String date,String deviceAddress);

    /**
     * The methods below repeat the list queries but return Flowables.
     */
    @Query("select * from sleep_record where date =:date")
    Flowable<List<SleepRecordEntity>> findByDateListFlowable(String date);

    @Query("select * from sleep_record where  date =:startDate and device_address =:deviceAddress and start_time =:startTime")
    Flowable<List<SleepRecordEntity>> findByDateListFlowable(String startDate,String deviceAddress,int startTime);

    @Query("select * from sleep_record where  date >=:startDate   and date <=:endDate")
    Flowable<List<SleepRecordEntity>> findByDateListFlowable(String startDate,String endDate);

    @Query("select * from sleep_record order by date desc limit 1 ")
    Flowable<List<SleepRecordEntity>> findByListFlowable();

    @Query("select * from sleep_record where date =:date and device_address =:deviceMac")
    Flowable<List<SleepRecordEntity>> findByDateMacListFlowable(String date,String deviceMac);
    /**
     * Clears every session row.
     */
    @Query("delete from sleep_record")
    void deleteAll();

    /**
     * Removes one session by primary key.
     */
    @Query("delete from sleep_record where id=:id")
    void deleteById(long id);

    /**
     * Returns every session with no ORDER BY, so the order is not defined.
     */
    @Query("select * from sleep_record")
    List<SleepRecordEntity> findAll();
    @Query("select * from sleep_record")
    Flowable<List<SleepRecordEntity>> findAllFlowable();

}
