/*
 * Maps one blood sugar reading (a single integer value with its status, source and times) to a row
 * of the Room table blood_sugar.
 */
package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "blood_sugar")
class BloodSugarEntity (
    var timestamp: Long,//时间戳
    var date: String,//日期
    @ColumnInfo(name = "time")
    var time: String,//时间
    @ColumnInfo(name = "value")
    var value: Int,//血糖值
    @ColumnInfo(name = "measurement_status")
    var measurementStatus: Int,//测量状态
    @ColumnInfo(name = "data_sources")
    var dataSources: Int,//数据源
    @ColumnInfo(name = "create_time")
    var createTime: Long//创建时间
){
    /**
     * Left at 0 so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

}
