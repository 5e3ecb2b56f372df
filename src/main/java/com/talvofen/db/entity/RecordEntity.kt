/*
 * Room entity for a single measurement. Heart rate, oxygen and temperature use value; blood
 * pressure uses highPressure and lowPressure. Two @Ignore constructors choose between the two
 * layouts.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One measurement; type 1 heart rate, 2 blood oxygen, 3 blood pressure, 4 body temperature (x10).
 * timestamp is the second of the day, time its "HH:mm".
 */
@Entity(tableName = "record")
class RecordEntity() {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * Non-null with an empty-string default.
     */
    var date: String = ""
    @ColumnInfo(name = "date_timestamp")
    var dateTimestamp: Long = 0
    @ColumnInfo(name = "device_address")
    var deviceAddress: String? = null
    @ColumnInfo(name = "data_sources")
    var dataSources: Int = 0
    /**
     * Second of the day, for example 3600 for one o'clock.
     */
    var timestamp: Long = 0
    var time: String? = null
    /**
     * For body temperature this is ten times the reading, so 36.5 is stored as 365. For blood
     * pressure rows it stays 0.
     */
    var value: Int = 0
    @ColumnInfo(name = "high_pressure")
    var highPressure: Int = 0
    @ColumnInfo(name = "low_pressure")
    var lowPressure: Int = 0
    @ColumnInfo(name = "measure_type")
    var measureType: Int = 0
    var type: Int = 0

    /**
     * Single-value constructor; the pressure fields keep their default of 0.
     */
    @Ignore
    constructor(date: String, dateTimestamp: Long, deviceAddress: String?, dataSources: Int, timestamp: Long,
                time: String?, value: Int, measureType: Int, type: Int) : this() {
        this.date = date
        this.dateTimestamp = dateTimestamp
        this.deviceAddress = deviceAddress
        this.dataSources = dataSources
        this.timestamp = timestamp
        this.time = time
        this.value = value
        this.measureType = measureType
        this.type = type
    }

    /**
     * Blood-pressure constructor. It passes 0 as value to the single-value constructor and then
     * sets both pressures, so a pressure row never carries a value.
     */
    @Ignore
    constructor(date: String, dateTimestamp: Long, deviceAddress: String?, dataSources: Int, timestamp: Long,
                time: String?, highPressure: Int, lowPressure: Int, measureType: Int, type: Int)
            : this(date, dateTimestamp, deviceAddress, dataSources, timestamp, time, 0, measureType, type) {
        this.highPressure = highPressure
        this.lowPressure = lowPressure
    }
}
