/*
 * Passes sleep-record queries through to getHealthRepo() of a RepositoryManager set by
 * setRepository. Each query returns null while no repository is set, so a null result may just
 * mean setRepository was never called.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.entity.SleepRecordEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class HistoryViewModel  {


    private var repository: RepositoryManager? =null
    val resultEvent: MutableLiveData<Any?> = SingleLiveEvent()

    /**
     * The mapping is queryByName to getSleepRecordsByDate, queryByCode to the weekly summary,
     * queryById to records by timestamp and queryByTag to the monthly summary.
     */
    fun queryByName(user: String): MutableList<SleepRecordEntity>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().getSleepRecordsByDate(user)
    }

    fun queryByCode(user: String): MutableList<SleepRecordEntity>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().getWeeklySleepSummary(user)
    }

    fun queryById(user: Long): MutableList<SleepRecordEntity>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().getSleepRecordsByTimestamp(user)
    }

    fun queryByTag(user: String): MutableList<SleepRecordEntity>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().getMonthlySleepSummary(user)
    }

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
