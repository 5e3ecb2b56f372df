/*
 * Room access to device_renderings: rows keyed by device name and pid, each with an image URL.
 */
package com.talvofen.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talvofen.db.entity.DeviceRenderingsEntity;

import java.util.List;

@Dao
public interface DeviceRenderingsDao {

    @Insert
    void insert(DeviceRenderingsEntity deviceRenderingsEntity);

    /**
     * Changes the URL of every row with that name and pid; if none exist, nothing is stored.
     */
    @Query("update device_renderings set image_url=:url where device_name=:deviceName and pid =:pid")
    void updateByImageUrl(String deviceName, int pid, String url);

    /**
     * Deletes every row with that device name and pid.
     */
    @Query("delete from device_renderings where device_name=:deviceName and pid =:pid")
    void deleteByDeviceNameAndPid(String deviceName, int pid);

    @Query("delete from device_renderings")
    void deleteAll();

    /**
     * Returns a list because nothing prevents several rows with the same name and pid.
     */
    @Query("select * from device_renderings where device_name=:deviceName and pid=:pid")
    List<DeviceRenderingsEntity> findByDeviceNameAndPid(String deviceName, int pid);

    /**
     * Every row in the table, in no stated order.
     */
    @Query("select * from device_renderings")
    List<DeviceRenderingsEntity> findAll();
}
