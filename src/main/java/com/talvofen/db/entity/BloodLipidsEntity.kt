/*
 * Maps one blood lipid reading to a row of the Room table blood_lipids; timestamp and date have no
 * ColumnInfo, so their columns take the property names.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "blood_lipids")
class BloodLipidsEntity (
    var timestamp: Long,//时间戳
    var date: String,//日期
    @ColumnInfo(name = "time")
    var time: String,//时间
    @ColumnInfo(name = "total_cholesterol")
    var totalCholesterol: Int,//总胆固醇
    @ColumnInfo(name = "triglycerides")
    var triglycerides: Int,//甘油三酯
    @ColumnInfo(name = "high_density")
    var highDensity: Int,//高密度
    @ColumnInfo(name = "low_density")
    var lowDensity: Int,//低密度
    @ColumnInfo(name = "measurement_status")
    var measurementStatus: Int,//测量状态
    @ColumnInfo(name = "data_sources")
    var dataSources: Int,//数据源
    @ColumnInfo(name = "create_time")
    var createTime: Long//创建时间
){
    /**
     * Stays 0 until insert, which Room treats as unset and replaces with a generated key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

}
