/*
 * Maps one day's activity totals (calories, distance, steps, exercise duration and stand) to a row
 * of the Room table today_step; date has no ColumnInfo, so its column is named date.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "today_step")
class TodayStepEntity (var date: String,
                       @ColumnInfo(name = "timestamp")
                       var timestamp: Long,
                       @ColumnInfo(name = "calorie")
                       var calorie: Int,
                       @ColumnInfo(name = "distance")
                       var distance: Int,
                       @ColumnInfo(name = "step")
                       var step: Int,
                       @ColumnInfo(name = "exercise_duration")
                       var exerciseDuration: Int,
                       @ColumnInfo(name = "stand")
                       var stand: Int){
    /**
     * Stays 0 until Room assigns a generated key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
}
