/*
 * Passes sport queries and inserts straight to the sport DAO from the database singleton.
 * loadSportsByDateRange is the exception: it queries synchronously and hands the list to the
 * caller's MutableLiveData instead of returning it.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.SportDao
import com.talvofen.db.entity.SportEntity

class SportRepository {
    private val sportDao: SportDao? = AppDataBase.getInstance()!!.sportDao()

    fun insertSports(data: List<SportEntity>) {
        sportDao!!.insertSportBeanAndFriends(data)
    }

    fun insertSport(data: SportEntity) {
        sportDao!!.insert(data)
    }

    fun getSportsByDataSource(dataSource: Int): List<SportEntity> {
        return sportDao!!.findByDataSources(dataSource)
    }

    fun getSportById(sportId: String): SportEntity? {
        return sportDao!!.findBySportId(sportId)
    }

    fun getSportsByDate(date: String): List<SportEntity> {
        return sportDao!!.findByDateList(date)
    }

    fun getSportsByTimeRange(startTime: Long, endTime: Long): List<SportEntity> {
        return sportDao!!.findByStartTimeAndEndTime(startTime, endTime)
    }

    fun getLastSport(): SportEntity? {
        return sportDao!!.findLastRecord()
    }

    // LiveData versions
    fun loadSportsByDateRange(startDate: String, endDate: String, result: MutableLiveData<List<SportEntity>>) {
        val sportList: List<SportEntity> = sportDao!!.findByDateList(startDate, endDate)
        // postValue rather than setValue lets this run on a background thread; observers get the
        // list later on the main thread, and only the last value if several are posted before
        // delivery.
        result.postValue(sportList)
    }
}
