/*
 * Room entity for the sport table, with one workout per row. It is linked to its GPS track rows
 * through sportId.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One workout; times in ms, duration in seconds, distance in metres, calorie in cal. status 0 = finished.
 */
@Entity(tableName = "sport")
class SportEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * The shared key used by sport_track rows, kept apart from the generated id.
     */
    @ColumnInfo(name = "sport_id")
    var sportId: String? = null
    @ColumnInfo(name = "device_address")
    var deviceAddress: String? = null
    var date: String? = null
    var type: Int = 0
    /**
     * Epoch milliseconds, like endTime; duration is stored separately, in seconds.
     */
    @ColumnInfo(name = "start_time")
    var startTime: Long = 0
    @ColumnInfo(name = "end_time")
    var endTime: Long = 0
    @ColumnInfo(name = "date_timestamp")
    var dateTimestamp: Long = 0
    var distance: Int = 0
    /**
     * Seconds, held as a Long.
     */
    var duration: Long = 0
    var step: Int = 0
    var calorie: Int = 0
    @ColumnInfo(name = "average_hr")
    var averageHr: Int = 0
    var pace: Int = 0
    /**
     * 0 marks a finished workout; other values are not defined in this entity.
     */
    var status: Int = 0
    @ColumnInfo(name = "data_sources")
    var dataSources: Int = 0
}
