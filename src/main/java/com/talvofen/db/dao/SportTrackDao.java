/*
 * Room DAO for sport_track, the points recorded for a workout and linked to it by sport_id. Rows
 * are inserted one at a time and are read or deleted per sport_id, or for the whole table.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.SportTrackEntity;

import java.util.List;

import io.reactivex.Flowable;

@Dao
public interface SportTrackDao {

    @Insert
    void insert(SportTrackEntity sportTrackEntity);


    @Query("delete from sport_track")
    void deleteAll();

    @Query("select * from sport_track where sport_id =:sportId")
    List<SportTrackEntity> findBySportId(String sportId);

    @Query("select * from sport_track")
    List<SportTrackEntity> findAll();

    /**
     * Deleting by sport_id removes all points of one workout at once.
     */
    @Query("delete from sport_track where sport_id =:sportId")
    void deleteBySportId(String sportId);

    @Query("select * from sport_track")
    Flowable<List<SportTrackEntity>> findAllFlowable();

}
