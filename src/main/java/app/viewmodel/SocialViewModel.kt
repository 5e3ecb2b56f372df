/*
 * Requests step summaries and hourly steps from getOtaRepo() of a RepositoryManager set by
 * setRepository, with results delivered into private event holders that are exposed through
 * getters. Every request is skipped while no repository is set.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.StepSummary
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class SocialViewModel  {

    private var repository: RepositoryManager? =null

    private val submitEvent: MutableLiveData<List<StepSummary>> = SingleLiveEvent()
    private val sendEvent: MutableLiveData<List<StepSummary>> = SingleLiveEvent()

    private val fetchEvent: MutableLiveData<List<StepRecordEntity>> = SingleLiveEvent()

    /**
     * submitItem and sendItem call the same loadDailyStepSummaries, submitItem with body first and
     * itemKey second, sendItem with itemKey first and action second, and each fills its own
     * holder.
     */
    fun submitItem(body: String, itemKey: String) {
        if (repository == null) {
            return
        }
        repository!!.getOtaRepo().loadDailyStepSummaries(body, itemKey, submitEvent)
    }

    fun sendItem(itemKey: String, action: String) {
        if (repository == null) {
            return
        }
        repository!!.getOtaRepo().loadDailyStepSummaries(itemKey, action, sendEvent)
    }

    fun fetchItem(itemKey: String) {
        if (repository == null) {
            return
        }
        repository!!.getOtaRepo().loadHourlySteps(itemKey, fetchEvent)
    }

    fun getSubmitEvent(): MutableLiveData<List<StepSummary>> = submitEvent

    fun getSendEvent(): MutableLiveData<List<StepSummary>> = sendEvent

    fun getFetchEvent(): MutableLiveData<List<StepRecordEntity>> = fetchEvent

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
