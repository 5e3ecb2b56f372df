/*
 * Room DAO for the record table, which holds timestamped readings split by a numeric type.
 * Blocking queries return lists or a single row, and the Flowable variants repeat several of them
 * so that callers can observe results. Most lookups order by timestamp, and many overloads of
 * findByDateList differ only in which columns act as an exact-match key.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.RecordEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface RecordDao {

    @Insert
    void insert(RecordEntity recordChart);

    /**
     * Inserts the whole list in a single transaction, so one failing row leaves none of them
     * stored.
     */
    @Insert
    void insertRecordBeanAndFriends(List<RecordEntity> watchStatics);

    /**
     * All rows of one type on one date, oldest first.
     */
    @Query("select * from record where  date =:date and type =:type order by timestamp")
    List<RecordEntity> findByDateList(String date,int type);

    /**
     * Exact match on date, timestamp, value and type, used to find a duplicate reading before
     * adding one.
     */
    @Query("select * from record where  date =:date  and timestamp =:timestamp and value =:value and type =:type order by timestamp")
    List<RecordEntity> findByDateList(String date,long timestamp,long value,int type);

    /**
     * Pressure variant of the duplicate check. highPressure is a long while lowPressure is an int,
     * so the positional argument order must be kept.
     */
    @Query("select * from record where  date =:date  and timestamp =:timestamp and high_pressure =:highPressure and low_pressure =:lowPressure and type =:type order by timestamp")
    List<RecordEntity> findByDateList(String date,long timestamp,long highPressure,int lowPressure,int type);

    /**
     * Duplicate check keyed by device address in place of a value; startDate is matched exactly,
     * not as a range.
     */
    @Query("select * from record where  date =:startDate  and device_address =:deviceAddress and timestamp =:timestamp and type =:type order by timestamp")
    List<RecordEntity> findByDateList(String startDate,String deviceAddress,long timestamp ,int type);

    /**
     * Inclusive range compared as text, so it works only when stored dates sort in calendar order,
     * such as a zero-padded year-month-day form. Type is not filtered.
     */
    @Query("select * from record where date >=:startDate and date <=:endDate order by timestamp")
    List<RecordEntity> findByDateList(String startDate,String endDate);

    /**
     * Same query as the list version, but returned as a Flowable.
     */
    @Query("select * from record where  date =:date  and timestamp =:timestamp and value =:value and type =:type order by timestamp")
    Flowable<List<RecordEntity>> findByDateListFlowable(String date,long timestamp,long value,int type);

    /**
     * Observable form of the pressure duplicate check, with the same argument order.
     */
    @Query("select * from record where  date =:date  and timestamp =:timestamp and high_pressure =:highPressure and low_pressure =:lowPressure and type =:type order by timestamp")
    Flowable<List<RecordEntity>> findByDateListFlowable(String date,long timestamp,long highPressure,int lowPressure,int type);

    @Query("select * from record where  date =:startDate and device_address =:deviceAddress and timestamp =:timestamp and type =:type order by timestamp")
    Flowable<List<RecordEntity>> findByDateListFlowable(String startDate,String deviceAddress,long timestamp, int type);

    /**
     * Observable form of the inclusive text date range.
     */
    @Query("select * from record where  date >=:startDate and date <=:endDate order by timestamp")
    Flowable<List<RecordEntity>> findByDateListFlowable(String startDate,String endDate);

    @Query("select * from record order by timestamp")
    List<RecordEntity> findAll();

    /**
     * Filters on date_timestamp but sorts by timestamp, returning the latest matching reading or
     * null when none match.
     */
    @Query("select * from record where date_timestamp =:timestamp and type =:type order by timestamp desc limit 1")
    RecordEntity findByTimeStampLimitOne(long timestamp,int type);

    @Query("delete from record")
    void deleteAll();

    /**
     * Deletes a single row by primary key; an unknown id deletes nothing.
     */
    @Query("delete from record where id=:id")
    void deleteById(long id);

    /**
     * Emits the full table, oldest first, again each time Room sees the record table change.
     */
    @Query("select * from record order by timestamp")
    Flowable<List<RecordEntity>> findAllFlowable();

}
