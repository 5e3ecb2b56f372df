/*
 * Forwards sport track inserts, lookups and deletes by sport id to the track DAO from the database
 * singleton. The load variant runs the same lookup as getSportTracksBySportId but delivers the
 * result through postValue, so it can be called off the main thread.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.SportTrackDao
import com.talvofen.db.entity.SportTrackEntity

class SportTrackRepository {
    private val sportTrackDao: SportTrackDao? = AppDataBase.getInstance()!!.sportTrackDao()

    fun insertSportTrack(data: SportTrackEntity) {
        sportTrackDao!!.insert(data)
    }

    fun getSportTracksBySportId(sportId: String): List<SportTrackEntity> {
        return sportTrackDao!!.findBySportId(sportId)
    }

    fun deleteSportTracksBySportId(sportId: String) {
        sportTrackDao!!.deleteBySportId(sportId)
    }

    // LiveData version
    fun loadSportTracksBySportId(sportId: String, result: MutableLiveData<List<SportTrackEntity>>) {
        val trackList: List<SportTrackEntity> = sportTrackDao!!.findBySportId(sportId)
        result.postValue(trackList)
    }
}
