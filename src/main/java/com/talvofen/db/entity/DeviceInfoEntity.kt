/*
 * Room entity for device_info, with one summary per type, date and device. Three @Ignore
 * constructors fill the shared key fields. One adds the sleep totals and one adds the step totals
 * and targets. Fields that do not apply to the row's type stay at 0.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One summary row per type, date and device; type 1 steps, 2 sleep, 3 heart rate, 4 blood oxygen,
 * 5 blood pressure, 6 body temperature. Steps rows carry the day's totals and targets, sleep rows its totals.
 */
@Entity(tableName = "device_info")
class DeviceInfoEntity() {
    /**
     * Generated by Room on insert; the DAO updates match on type, date and address, not on this
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * Non-null with an empty-string default, unlike the nullable name and address.
     */
    @ColumnInfo(name = "global_id")
    var globalId: String = ""
    @ColumnInfo(name = "device_name")
    var deviceName: String? = null
    @ColumnInfo(name = "device_address")
    var deviceAddress: String? = null
    var type: Int = 0
    var date: String? = null
    /**
     * A numeric form of the day, kept beside the date string.
     */
    @ColumnInfo(name = "date_timestamp")
    var dateTimestamp: Long = 0
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0
    @ColumnInfo(name = "total_step")
    var totalStep: Int = 0
    @ColumnInfo(name = "total_distance")
    var totalDistance: Int = 0
    @ColumnInfo(name = "total_calorie")
    var totalCalorie: Int = 0
    @ColumnInfo(name = "total_exercise_duration")
    var totalExerciseDuration: Int = 0
    @ColumnInfo(name = "total_stand")
    var totalStand: Int = 0
    @ColumnInfo(name = "step_target")
    var stepTarget: Int = 0
    @ColumnInfo(name = "distance_target")
    var distanceTarget: Int = 0
    /**
     * The only Long among the targets; the steps constructor takes an Int and widens it.
     */
    @ColumnInfo(name = "consumption_target")
    var consumptionTarget: Long = 0
    @ColumnInfo(name = "exercise_target")
    var exerciseTarget: Int = 0
    @ColumnInfo(name = "stand_target")
    var standTarget: Int = 0
    @ColumnInfo(name = "total_time")
    var totalTime: Int = 0
    @ColumnInfo(name = "total_deep")
    var totalDeep: Int = 0
    @ColumnInfo(name = "total_light")
    var totalLight: Int = 0
    @ColumnInfo(name = "total_wake")
    var totalWake: Int = 0

    /**
     * Base constructor that sets only the key fields and the update time. It chains to the
     * no-argument constructor, so every total and target starts at 0.
     */
    @Ignore
    constructor(globalId: String, deviceName: String?, deviceAddress: String?, type: Int, date: String?,
                dateTimestamp: Long, updateTime: Long) : this() {
        this.globalId = globalId
        this.deviceName = deviceName
        this.deviceAddress = deviceAddress
        this.type = type
        this.date = date
        this.dateTimestamp = dateTimestamp
        this.updateTime = updateTime
    }

    /**
     * Sleep constructor. It takes date before type, while the base constructor takes type before
     * date, and it swaps them when delegating. Positional callers must follow this order.
     */
    @Ignore
    constructor(globalId: String, deviceName: String?, deviceAddress: String?, date: String?, type: Int,
                dateTimestamp: Long, updateTime: Long, totalTime: Int, totalDeep: Int, totalLight: Int, totalWake: Int)
            : this(globalId, deviceName, deviceAddress, type, date, dateTimestamp, updateTime) {
        this.totalTime = totalTime
        this.totalDeep = totalDeep
        this.totalLight = totalLight
        this.totalWake = totalWake
    }

    /**
     * Steps constructor: the key fields, then five totals, then five targets, in the same order as
     * the matching DAO update.
     */
    @Ignore
    constructor(globalId: String, deviceName: String?, deviceAddress: String?, type: Int, date: String?,
                dateTimestamp: Long, updateTime: Long, totalStep: Int, totalDistance: Int, totalCalorie: Int,
                totalExerciseDuration: Int, totalStand: Int, stepTarget: Int, distanceTarget: Int,
                consumptionTarget: Int, exerciseTarget: Int, standTarget: Int)
            : this(globalId, deviceName, deviceAddress, type, date, dateTimestamp, updateTime) {
        this.totalStep = totalStep
        this.totalDistance = totalDistance
        this.totalCalorie = totalCalorie
        this.totalExerciseDuration = totalExerciseDuration
        this.totalStand = totalStand
        this.stepTarget = stepTarget
        this.distanceTarget = distanceTarget
        // Int to Long widening cannot lose a value.
        this.consumptionTarget = consumptionTarget.toLong()
        this.exerciseTarget = exerciseTarget
        this.standTarget = standTarget
    }
}
