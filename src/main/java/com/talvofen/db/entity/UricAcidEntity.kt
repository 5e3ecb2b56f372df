/*
 * Maps one uric acid reading to a row of the Room table uric_acid, adding a body status and a
 * free-text remarks column to the value, status, source and times.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "uric_acid")
class UricAcidEntity(
    var timestamp: Long,//时间戳
    var date: String,//日期
    @ColumnInfo(name = "time")
    var time: String,//时间
    @ColumnInfo(name = "value")
    var value: Int,//尿酸值
    @ColumnInfo(name = "measurement_status")
    var measurementStatus: Int,//测量状态
    @ColumnInfo(name = "body_status")
    var bodyStatus: Int,//体内状态
    @ColumnInfo(name = "remarks")
    var remarks: String,//备注
    @ColumnInfo(name = "data_sources")
    var dataSources: Int,//数据源
    @ColumnInfo(name = "create_time")
    var createTime: Long//创建时间
){
    /**
     * Room replaces the 0 with a generated key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

}
