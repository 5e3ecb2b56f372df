package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class SocialViewModel  {

    private var repository: RepositoryManager? =null

    private val submitEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val sendEvent: MutableLiveData<Any?> = SingleLiveEvent()

    private val fetchEvent: MutableLiveData<Any?> = SingleLiveEvent()

    /**
     * The result is posted to submitEvent; each call has its own event, so observers of one never
     * see another's results.
     */
    fun submitItem(body: String?, itemKey: String?) {
        if (repository == null) {
            return
        }
        repository!!.getOtaRepo().submitItem(body, itemKey, submitEvent)
    }

    fun sendItem(itemKey: String?, action: String?) {
        if (repository == null) {
            return
        }
        repository!!.getOtaRepo().submitItem(itemKey, action, sendEvent)
    }

    fun fetchItem(itemKey: String?) {
        if (repository == null) {
            return
        }
        repository!!.getOtaRepo().fetchItem(itemKey, fetchEvent)
    }

    fun getSubmitEvent(): MutableLiveData<Any?> = submitEvent

    fun getSendEvent(): MutableLiveData<Any?> = sendEvent

    fun getFetchEvent(): MutableLiveData<Any?> = fetchEvent

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
