/*
 * Forwards record queries and writes to the record DAO. The findByDateList overload used depends
 * on how many filters the caller passes.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.RecordDao
import com.talvofen.db.entity.RecordEntity

class RecordRepository {
    private val dao: RecordDao?

    init {
        dao = AppDataBase.getInstance()!!.recordDao()
    }

    fun findByTimeStampLimitOne(timestamp: Long, deviceUUID: Int): RecordEntity? {
        return dao!!.findByTimeStampLimitOne(timestamp, deviceUUID)
    }

    fun observeByDate(
        date: String?, deviceUUID: Int,
        liveData: MutableLiveData<List<RecordEntity>>
    ) {
        // Posts one snapshot of the query result. Rows written afterwards reach liveData only if
        // this is called again.
        liveData.postValue(dao!!.findByDateList(date, deviceUUID))
    }

    fun findByDate(date: String?, deviceUUID: Int): List<RecordEntity> {
        return dao!!.findByDateList(date, deviceUUID)
    }

    fun findByDateRange(date: String?, startTime: Long, endTime: Long, deviceUUID: Int): List<RecordEntity> {
        return dao!!.findByDateList(date, startTime, endTime, deviceUUID)
    }

    fun findByDateRangePaged(
        date: String?,
        startTime: Long,
        endTime: Long,
        deviceUUID: Int,
        limit: Int
    ): List<RecordEntity> {
        // limit goes to the DAO as is. The DAO query decides the ordering and what limit does.
        return dao!!.findByDateList(date, startTime, endTime, deviceUUID, limit)
    }

    fun insert(recordEntity: RecordEntity) {
        dao!!.insert(recordEntity)
    }

    fun insertWithFriends(friends: List<RecordEntity>) {
        // The whole list goes to the DAO in a single call.
        dao!!.insertRecordBeanAndFriends(friends)
    }
}
