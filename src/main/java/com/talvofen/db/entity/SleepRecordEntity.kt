/*
 * Room entity for sleep_record, with one segment per row. Start and end are minutes, and each
 * stage holds the minutes spent in it within the segment.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One sleep segment; start and end are minutes, the three stages minutes of the segment.
 */
@Entity(tableName = "sleep_record")
class SleepRecordEntity() {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var date: String = ""
    @ColumnInfo(name = "date_timestamp")
    var dateTimestamp: Long = 0
    /**
     * Non-null here with an empty-string default, unlike the nullable address in the other record
     * tables.
     */
    @ColumnInfo(name = "device_address")
    var deviceAddress: String = ""
    /**
     * A minute count, so 90 means 01:30 when counted from midnight.
     */
    @ColumnInfo(name = "start_time")
    var startTime: Int = 0
    @ColumnInfo(name = "end_time")
    var endTime: Int = 0
    @ColumnInfo(name = "deep_time")
    var deepTime: Int = 0
    @ColumnInfo(name = "light_time")
    var lightTime: Int = 0
    @ColumnInfo(name = "wake_time")
    var wakeTime: Int = 0
    @ColumnInfo(name = "data_sources")
    var dataSources: Int = 0

    /**
     * Fills every column except id, which Room generates on insert.
     */
    @Ignore
    constructor(date: String, dateTimestamp: Long, deviceAddress: String, startTime: Int, endTime: Int,
                deepTime: Int, lightTime: Int, wakeTime: Int, dataSources: Int) : this() {
        this.date = date
        this.dateTimestamp = dateTimestamp
        this.deviceAddress = deviceAddress
        this.startTime = startTime
        this.endTime = endTime
        this.deepTime = deepTime
        this.lightTime = lightTime
        this.wakeTime = wakeTime
        this.dataSources = dataSources
    }
}
