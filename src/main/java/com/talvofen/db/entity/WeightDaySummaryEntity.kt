package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One day of weighings: the latest weight and BMI and the day's averages; timestamp is the day's start (ms).
 */
@Entity(tableName = "weight_day_summary")
class WeightDaySummaryEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var timestamp: Long = 0
    var date: String? = null
    var weight: Double = 0.0
    var bmi: Double = 0.0
    @ColumnInfo(name = "avg_weight")
    var avgWeight: Double = 0.0
    @ColumnInfo(name = "avg_bmi")
    var avgBmi: Double = 0.0
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0
}
