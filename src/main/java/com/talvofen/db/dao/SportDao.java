/*
 * Room DAO for the sport table, where each workout carries a status and is identified by a string
 * sport_id as well as a numeric id. Almost every read counts only rows whose status is 0, so rows
 * with another status stay hidden until deleteByStatus removes them. update fills in
 * end-of-workout figures by sport_id, and the aggregate queries give totals for summaries.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.SportEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface SportDao {

    @Insert
    void insert(SportEntity sportEntity);

    @Insert
    void insertSportBeanAndFriends(List<SportEntity> sportBeanList);

    /**
     * Overwrites the workout's final figures and its status in one statement; an unknown sportId
     * changes nothing.
     */
    @Query("update sport set end_time=:endTime,step=:step,distance=:distance,calorie=:calorie,duration=:duration,pace=:pace,status=:status where sport_id=:sportId")
    void update(long endTime,int step,int distance,int  calorie,long duration,int pace,int status,String sportId);

    @Query("delete from sport")
    void deleteAll();

    @Query("delete from sport where id=:id")
    void deleteById(long id);

    @Query("delete from sport where sport_id=:sportId")
    void deleteBySportId(String sportId);

    /**
     * Removes every row with the given status, such as all unfinished workouts.
     */
    @Query("delete from sport where status=:status")
    void deleteByStatus(int status);

    /**
     * Newest first by id, not by time.
     */
    @Query("select * from sport where date =:date and status='0' order by id desc")
    List<SportEntity> findByDateList(String date);

    @Query("select * from sport where date >=:startDate and date <=:endDate  and status='0'order by id desc")
    List<SportEntity> findByDateList(String startDate,String endDate);

    @Query("select * from sport where status='0' order by id desc")
    List<SportEntity> findAll();

    /**
     * Counts only status-0 workouts.
     */
    @Query("select COUNT(*) from sport where status='0'")
    long findRecordCount();

    /**
     * SUM over no rows is NULL, which arrives in this long as 0.
     */
    @Query("select SUM(duration) from sport where status='0'")
    long findTotalDuration();

    /**
     * The most recently ended status-0 workout, or null when there is none.
     */
    @Query("select * from sport where status='0' order by end_time desc limit 1")
    SportEntity findLastRecord();

    /**
     * No status filter, so this also finds workouts hidden from the lists.
     */
    @Query("select * from sport where sport_id =:sportId")
    SportEntity findBySportId(String sportId);

    @Query("select * from sport where data_sources=:dataSources")
    List<SportEntity> findByDataSources(int dataSources);

    /**
     * Substring match, so passing only part of a date string, such as its year and month, returns
     * every matching day.
     */
    @Query("select * from sport where  status='0' and date LIKE '%' || :date || '%' order by id desc")
    List<SportEntity> findByDateListLike(String date);

    /**
     * Exact start and end match among status-0 rows, useful for spotting a workout already stored.
     */
    @Query("select * from sport where status='0' and start_time=:startTime and end_time =:endTime")
    List<SportEntity> findByStartTimeAndEndTime(long startTime,long endTime);

    @Query("select * from sport where data_sources=:dataSources")
    Flowable<List<SportEntity>> findByDataSourcesFlowable(int dataSources);

    @Query("select * from sport where status='0' and start_time=:startTime and end_time =:endTime")
    Flowable<List<SportEntity>> findByStartTimeAndEndTimeFlowable(long startTime,long endTime);
}
