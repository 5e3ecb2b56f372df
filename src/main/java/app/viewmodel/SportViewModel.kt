package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class SportViewModel  {

    private var repository: RepositoryManager? =null

    private val sportEvent: MutableLiveData<Any?> = SingleLiveEvent()


    fun querySports(sportId: String): List<Any?>? {
        if (repository == null) {
            return null
        }
        return repository!!.getDialRepo().querySports(sportId)
    }

    /**
     * The result is delivered through sportEvent rather than returned; without a repository
     * nothing is requested or posted.
     */
    fun fetchSport(sportId: String) {
        if (repository == null) {
            return
        }
        repository!!.getDialRepo().fetchSport(sportId, sportEvent)
    }

    fun getSportEvent(): MutableLiveData<Any?> =sportEvent

    fun deleteSport(sportId: String?) {
        if (repository == null) {
            return
        }
        repository!!.getDialRepo().deleteSport(sportId)
    }

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
