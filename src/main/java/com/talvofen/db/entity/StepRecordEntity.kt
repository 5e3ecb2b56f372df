/*
 * Room entity for step_record. Each row holds one hour of one day: steps, distance, calories,
 * exercise and stand counts, and the data source. It is read and updated by date and hour through
 * StepRecordDao.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * The steps of one hour of a day; time is the hour, 0 to 23.
 */
@Entity(tableName = "step_record")
class StepRecordEntity() {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var date: String = ""
    @ColumnInfo(name = "date_timestamp")
    var dateTimestamp: Long = 0
    @ColumnInfo(name = "device_address")
    var deviceAddress: String? = null
    /**
     * 0 to 23. Together with date, this is the key used by StepRecordDao.updateByDateTime, so
     * every device's row for that hour shares it.
     */
    var time: Int = 0
    var calorie: Int = 0
    var distance: Int = 0
    var step: Int = 0
    @ColumnInfo(name = "exercise_duration")
    var exerciseDuration: Int = 0
    var stand: Int = 0
    /**
     * Kept at insert; the DAO update does not change it.
     */
    @ColumnInfo(name = "data_sources")
    var dataSources: Int = 0

    /**
     * Fills every column except id, which stays 0 so that Room assigns it.
     */
    @Ignore
    constructor(date: String, dateTimestamp: Long, deviceAddress: String?, time: Int, calorie: Int, distance: Int,
                step: Int, exerciseDuration: Int, stand: Int, dataSources: Int) : this() {
        this.date = date
        this.dateTimestamp = dateTimestamp
        this.deviceAddress = deviceAddress
        this.time = time
        this.calorie = calorie
        this.distance = distance
        this.step = step
        this.exerciseDuration = exerciseDuration
        this.stand = stand
        this.dataSources = dataSources
    }
}
