/*
 * Looks up the step record for one date through getFileRepo() of a RepositoryManager given to
 * setRepository, returning null while none has been set.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.entity.TodayStepEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class TodayStepViewModel {

    private var repository: RepositoryManager? =null
    val stepEvent: MutableLiveData<Any?> = SingleLiveEvent()


    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }

    fun queryTodayStep(date: String): TodayStepEntity?{

        if (repository == null) {
            return null
        }

        return repository!!.getFileRepo().getTodayStepByDate(date)

    }
}
