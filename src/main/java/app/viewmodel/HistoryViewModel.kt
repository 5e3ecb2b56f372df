package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

/**
 * All queries go to the health repository and return null, not an empty list, while no repository
 * is set, so callers must tell null from empty.
 */
class HistoryViewModel  {


    private var repository: RepositoryManager? =null
    val resultEvent: MutableLiveData<Any?> = SingleLiveEvent()

    fun queryByName(user: String?): List<Any?>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().queryByName(user)
    }

    fun queryByCode(user: String?): List<Any?>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().queryByCode(user)
    }

    fun queryById(user: Long): List<Any?>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().queryById(user)
    }

    fun queryByTag(user: String?): List<Any?>? {

        if (repository == null) {
            return null
        }

        return repository!!.getHealthRepo().queryByTag(user)
    }

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
