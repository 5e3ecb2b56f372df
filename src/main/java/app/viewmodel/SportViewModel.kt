/*
 * Reads, loads and deletes the tracks of one sport, keyed by sportId, through getDialRepo() of a
 * RepositoryManager set by setRepository. querySports returns the list directly, while fetchSport
 * has the repository fill sportEvent, which observers obtain from getSportEvent. Every call is
 * skipped, or returns null, while no repository is set.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.entity.SportTrackEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class SportViewModel  {

    private var repository: RepositoryManager? =null

    private val sportEvent: MutableLiveData<List<SportTrackEntity>> = SingleLiveEvent()


    fun querySports(sportId: String): List<SportTrackEntity>? {
        if (repository == null) {
            return null
        }
        return repository!!.getDialRepo().getSportTracksBySportId(sportId)
    }

    fun fetchSport(sportId: String) {
        if (repository == null) {
            return
        }
        repository!!.getDialRepo().loadSportTracksBySportId(sportId, sportEvent)
    }

    fun getSportEvent(): MutableLiveData<List<SportTrackEntity>> =sportEvent

    fun deleteSport(sportId: String) {
        if (repository == null) {
            return
        }
        repository!!.getDialRepo().deleteSportTracksBySportId(sportId)
    }

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }
}
