package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A weight target set on a day (timestamp = the day's start, ms); it holds until a later one is set.
 */
@Entity(tableName = "weight_target")
class WeightTargetEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var timestamp: Long = 0
    var date: String? = null
    @ColumnInfo(name = "init_weight")
    var initWeight: Double = 0.0
    var target: Double = 0.0
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0
}
