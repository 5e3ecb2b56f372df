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
     * One event per record key, so results for different keys reach separate observers.
     */
    private val firstTypeEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val secondTypeEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val thirdTypeEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val fourthTypeEvent: MutableLiveData<Any?> = SingleLiveEvent()



    /**
     * Returns null when no repository is set, not only when no record matches.
     */
    fun getRecord(recordId: Long, recordType: Int): RecordEntity? {

        if (repository==null){
            return null
        }

        return repository!!.getUserRepo().getRecord(recordId,recordType)

    }


    fun loadRecordsAsync(recordCode: String?, key: Int) {
        if (repository == null) {
            return
        }
        // Only keys 1 to 4 have an event; any other key loads nothing and posts nothing.
        when (key) {
            1 -> repository!!.getUserRepo().loadRecordsAsync(recordCode, key, firstTypeEvent)
            2 -> repository!!.getUserRepo().loadRecordsAsync(recordCode, key, secondTypeEvent)
            3 -> repository!!.getUserRepo().loadRecordsAsync(recordCode, key, thirdTypeEvent)
            4 -> repository!!.getUserRepo().loadRecordsAsync(recordCode, key, fourthTypeEvent)
        }
    }

    fun queryRecords(recordCode: String?, recordType: Int): List<RecordEntity>? {
        if (repository == null) {
            return null
        }
        return repository!!.getUserRepo().queryRecords(recordCode, recordType)
    }


    fun getSecondTypeEvent():MutableLiveData<Any?> =secondTypeEvent

    fun getThirdTypeEvent(): MutableLiveData<Any?> = thirdTypeEvent

    fun getFourthTypeEvent(): MutableLiveData<Any?> = fourthTypeEvent

    fun getFirstTypeEvent(): MutableLiveData<Any?> = firstTypeEvent
}
