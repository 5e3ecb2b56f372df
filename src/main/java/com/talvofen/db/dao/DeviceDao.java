/*
 * Room access to the device table, with whole-row insert and update and deletes by bind state or
 * of everything.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.talvofen.db.entity.DeviceEntity;

/**
 * The bound watch is the only row of the device table.
 */
@Dao
public interface DeviceDao {

    @Insert
    void insert(DeviceEntity deviceEntity);

    @Update
    void update(DeviceEntity deviceEntity);

    /**
     * Returns null when the table is empty.
     */
    @Query("select * from device limit 1")
    DeviceEntity find();

    /**
     * Removes only rows whose bind_state is 0; bound rows stay.
     */
    @Query("delete from device where bind_state = 0")
    void deleteByUnBindDevice();

    @Query("delete from device")
    void deleteAll();
}
