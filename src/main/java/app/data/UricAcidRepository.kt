/*
 * Stores uric acid readings through the DAO from the database singleton, reads them by timestamp
 * value, and updates a row from explicit column values.
 */
package app.data

import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.UricAcidDao
import com.talvofen.db.entity.UricAcidEntity

class UricAcidRepository {
    private val uricAcidDao: UricAcidDao? = AppDataBase.getInstance()!!.uricAcidDao()

    fun insertUricAcid(data: UricAcidEntity) {
        uricAcidDao!!.insert(data)
    }

    fun getUricAcidByTimestamp(timestamp: Long): List<UricAcidEntity> {
        return uricAcidDao!!.findByTimestampValue(timestamp)
    }

    fun updateUricAcid(id: Int, createTime: Int, uricAcidValue: Int, date: String, timestampValue: Long, uploadStatus: String, uploadTime: String, userId: Int) {
        // Arguments are forwarded in parameter order, and several share the Int or String type, so
        // the compiler cannot catch a swapped pair such as createTime and uricAcidValue.
        uricAcidDao!!.updateByData(id, createTime, uricAcidValue, date, timestampValue, uploadStatus, uploadTime, userId)
    }
}
