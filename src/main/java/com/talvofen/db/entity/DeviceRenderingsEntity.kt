/*
 * Stores a device's pid, name and rendering image URL, with the time it was stored, as rows of the
 * Room table device_renderings.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 设备效果图
 */
@Entity(tableName = "device_renderings")
class DeviceRenderingsEntity {

    /**
     * Sets every column but id, which keeps 0 so Room generates it on insert.
     */
    constructor(pid:Int,deviceName:String,imageUrl:String,storageTime:Long)
    {
        this.pid=pid
        this.deviceName=deviceName
        this.imageUrl=imageUrl
        this.storageTime=storageTime
    }


    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "pid")//设备pid
    var pid: Int = 0

    @ColumnInfo(name = "device_name")//设备名称
    var deviceName: String = ""
    @ColumnInfo(name = "image_url")//设备效果图url
    var imageUrl: String = ""

    @ColumnInfo(name = "storage_time")//存储时间
    var storageTime: Long = 0L
}
