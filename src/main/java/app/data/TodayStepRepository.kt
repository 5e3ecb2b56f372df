/*
 * Exposes insert, lookup by date and delete-all for today's step entity through the DAO from the
 * database singleton; the date lookup returns one nullable entity, not a list.
 */
package app.data

import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.TodayStepDao
import com.talvofen.db.entity.TodayStepEntity

class TodayStepRepository {
    private val todayStepDao: TodayStepDao? = AppDataBase.getInstance()!!.todayStepsDao()

    fun insertTodayStep(data: TodayStepEntity) {
        todayStepDao!!.insert(data)
    }

    fun getTodayStepByDate(date: String): TodayStepEntity? {
        return todayStepDao!!.findByDateList(date)
    }

    fun deleteAllTodaySteps() {
        todayStepDao!!.deleteAll()
    }
}
