/*
 * Passes blood-sugar lookups, inserts and updates straight to a DAO taken from the AppDataBase
 * singleton.
 */
package app.data

import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.BloodSugarDao
import com.talvofen.db.entity.BloodSugarEntity

class BloodSugarRepository {
    private val dao: BloodSugarDao

    init {
        // Both !! checks run here, so a missing database or DAO fails at construction and later
        // calls can use dao without null checks.
        dao = AppDataBase.getInstance()!!.bloodSugarDao()!!
    }

    fun findByTimestamp(timestamp: Long): List<BloodSugarEntity> {
        return dao.findByTimestampValue(timestamp)
    }

    fun insert(bloodSugarEntity: BloodSugarEntity) {
        dao.insert(bloodSugarEntity)
    }

    fun updateByData(
        type: Int,
        value: Int,
        timestamp: Long,
        date: String?,
        time: String?,
        deviceUUID: Int
    ) {
        dao.updateByData(type, value, timestamp, date, time, deviceUUID)
    }
}
