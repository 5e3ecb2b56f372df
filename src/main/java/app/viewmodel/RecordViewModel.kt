/*
 * Reads user records through getUserRepo() of a RepositoryManager set by setRepository, either
 * synchronously or by having the repository fill one of four private event holders. The key given
 * to loadRecordsAsync picks both the record type queried and the holder that receives the result,
 * and the matching getter exposes that holder to observers.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.entity.RecordEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class RecordViewModel  {


    private  var repository: RepositoryManager? =null

    fun setRepository(repository: RepositoryManager?) {
        this.repository=repository
    }

    /**
     * Holders for record types 1 to 4 in order; each receives only results for its own key.
     */
    private val firstTypeEvent: MutableLiveData<List<RecordEntity>> = SingleLiveEvent()
    private val secondTypeEvent: MutableLiveData<List<RecordEntity>> = SingleLiveEvent()
    private val thirdTypeEvent: MutableLiveData<List<RecordEntity>> = SingleLiveEvent()
    private val fourthTypeEvent: MutableLiveData<List<RecordEntity>> = SingleLiveEvent()



    /**
     * Returns a single record or null, matched by recordId in the timestamp position and by
     * recordType.
     */
    fun getRecord(recordId: Long, recordType: Int): RecordEntity? {

        if (repository==null){
            return null
        }

        return repository!!.getUserRepo().findByTimeStampLimitOne(recordId,recordType)

    }


    /**
     * Keys outside 1 to 4 match no branch and start no query; for key 3, for example, the type is
     * 3 and thirdTypeEvent gets the list.
     */
    fun loadRecordsAsync(recordCode: String?, key: Int) {
        if (repository == null) {
            return
        }
        when (key) {
            1 -> repository!!.getUserRepo().observeByDate(recordCode, key, firstTypeEvent)
            2 -> repository!!.getUserRepo().observeByDate(recordCode, key, secondTypeEvent)
            3 -> repository!!.getUserRepo().observeByDate(recordCode, key, thirdTypeEvent)
            4 -> repository!!.getUserRepo().observeByDate(recordCode, key, fourthTypeEvent)
        }
    }

    fun queryRecords(recordCode: String?, recordType: Int): List<RecordEntity>? {
        if (repository == null) {
            return null
        }
        return repository!!.getUserRepo().findByDate(recordCode, recordType)
    }


    fun getSecondTypeEvent():MutableLiveData<List<RecordEntity>> =secondTypeEvent

    fun getThirdTypeEvent(): MutableLiveData<List<RecordEntity>> = thirdTypeEvent

    fun getFourthTypeEvent(): MutableLiveData<List<RecordEntity>> = fourthTypeEvent

    fun getFirstTypeEvent(): MutableLiveData<List<RecordEntity>> = firstTypeEvent
}
