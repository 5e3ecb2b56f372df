/*
 * Wraps the blood-lipid DAO from the AppDataBase singleton. Lookups by timestamp, inserts and
 * field updates pass straight through, with no caching or changes to the data.
 */
package app.data

import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.BloodLipidsDao
import com.talvofen.db.entity.BloodLipidsEntity

class BloodLipidsRepository {
    private val dao: BloodLipidsDao?

    init {
        // Runs once for each repository. The !! makes construction throw NullPointerException when
        // getInstance returns null.
        dao = AppDataBase.getInstance()!!.bloodFatDao()
    }

    fun findByTimestamp(timestamp: Long): List<BloodLipidsEntity> {
        return dao!!.findByTimestampValue(timestamp)
    }

    fun insert(bloodFatBean: BloodLipidsEntity) {
        dao!!.insert(bloodFatBean)
    }

    fun updateByData(
        totalCholesterol: Int,
        triglycerides: Int,
        hdl: Int,
        ldl: Int,
        vldl: Int,
        timestamp: Long,
        recordSource: String?,
        saveTime: String?,
        deviceUUID: Int
    ) {
        // The arguments reach the DAO in the same order they arrive here.
        dao!!.updateByData(
            totalCholesterol,
            triglycerides,
            hdl,
            ldl,
            vldl,
            timestamp,
            recordSource,
            saveTime,
            deviceUUID
        )
    }
}
