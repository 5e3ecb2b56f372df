package com.talvofen.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One GPS fix of a workout, tied to it by sportId.
 */
@Entity(tableName = "sport_track")
class SportTrackEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @ColumnInfo(name = "sport_id")
    var sportId: String? = null
    var lat: String? = null
    var lng: String? = null
    var distance: String? = null
    var gps: Float = 0f
}
