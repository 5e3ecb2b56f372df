/*
 * Manages sport records for a RepositoryManager set by setRepository. Lookups, inserts and the
 * date-range load go through getSleepRepo(), while deleteSportById, deleteSportByStatus and
 * updateSportRecord write straight to the sportDao of the AppDataBase singleton. Each method first
 * checks the repository field and does nothing or returns null when it is unset, even those that
 * never use it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.AppDataBase
import com.talvofen.db.entity.SportEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

class SportDbViewModel {


    private var repository: RepositoryManager? =null

    /**
     * Filled by loadSportsByDateRange when fetchSports runs.
     */
    val resultEvent: MutableLiveData<List<SportEntity>> = SingleLiveEvent()


    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }

    fun findLatestSport(): SportEntity? {
        if (repository == null) {
            return null
        }
        return repository!!.getSleepRepo().getLastSport()
    }

    fun deleteSportById(sportId: String?) {

        if (repository == null) {
            return
        }

        // getInstance() and sportDao() must be non-null here; the repository check only gates the
        // call.
        AppDataBase.getInstance()!!.sportDao()!!.deleteBySportId(sportId)
    }

    fun deleteSportByStatus(state: Int) {

        if (repository == null) {
            return
        }

        AppDataBase.getInstance()!!.sportDao()!!.deleteByStatus(state)
    }

    fun updateSportRecord(
        id: Long,
        deviceType: Int,
        state: Int,
        flag: Int,
        endTime: Long,
        stepCount: Int,
        calories: Int,
        sportEntityId: String?
    ) {
        if (repository == null) {
            return
        }

        // Arguments go to the DAO in declaration order, with sportEntityId last after the numeric
        // fields.
        AppDataBase.getInstance()!!.sportDao()!!.update(
            id,
            deviceType,
            state,
            flag,
            endTime,
            stepCount,
            calories,
            sportEntityId
        )
    }


    fun fetchSports(start: String, end: String) {

        if (repository == null) {
            return
        }

        repository!!.getSleepRepo().loadSportsByDateRange(
            start, end,
            resultEvent
        )
    }

    fun querySportsByDate(date: String): List<SportEntity>? {

        if (repository == null) {
            return null
        }

        return repository!!.getSleepRepo().getSportsByDate(date)
    }

    fun findSport(sportCode: String): SportEntity?{
        if (repository == null) {
            return null
        }

        return repository!!.getSleepRepo().getSportById(sportCode)
    }

    /**
     * Stores the entity through insertSport rather than through a separate update call.
     */
    fun updateSport(sportEntity: SportEntity) {

        if (repository == null) {
            return
        }

        repository!!.getSleepRepo().insertSport(sportEntity)

    }
}
