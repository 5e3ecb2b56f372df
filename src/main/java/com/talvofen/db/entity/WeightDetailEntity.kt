package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One weighing; timestamp is the minute it was taken for (ms).
 */
@Entity(tableName = "weight_detail")
class WeightDetailEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var timestamp: Long = 0
    var date: String? = null
    var weight: Double = 0.0
    var bmi: Double = 0.0
    @ColumnInfo(name = "data_sources")
    var dataSources: Int = 0
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0
}
