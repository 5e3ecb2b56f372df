package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.bean.WeightBean
import com.talvofen.db.entity.WeightDetailEntity
import com.talvofen.db.entity.WeightTargetEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

import app.util.DateUtils

/**
 * Only saveWeight and loadWeightList check for a missing repository; every other method needs
 * setRepository called with a non-null manager first, or the !! throws NullPointerException.
 */
class WeightViewModel {
    private var repository: RepositoryManager? = null

    /**
     * Events stay private and are exposed read-through by getters, so each loader posts only to
     * its own event.
     */
    private val weightEvent: MutableLiveData<Any?> = SingleLiveEvent()

    private val detailEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val targetEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val trendEvent: MutableLiveData<Any?> = SingleLiveEvent()

    private val latestEvent: MutableLiveData<Any?> = SingleLiveEvent()

    private val historyEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val goalEvent: MutableLiveData<Any?> = SingleLiveEvent()
    private val targetUpdateEvent: MutableLiveData<Any?> = SingleLiveEvent()


    fun saveWeight(date: String, time: String?, weight: Double, fat: Double) {
        if (repository == null) {
            return
        }
        repository!!.getLogRepo().saveWeight(date, time, weight, fat)
    }

    fun saveTargetWeight(weight: Double, fat: Double) {
        repository!!.getLogRepo().saveTargetWeight(weight, fat)
    }

    fun loadLatestWeight(){
        repository!!.getLogRepo().loadLatestWeight(latestEvent)
    }

    fun loadDetail(key: String?) {
        repository!!.getLogRepo().loadDetail(key, detailEvent)
    }

    /**
     * Covers the week containing date, with both bounds computed by DateUtils; results go to
     * targetEvent.
     */
    fun loadWeightRange(date: String?) {
        val start: String = DateUtils.getWeekStart(date)
        val end: String = DateUtils.getWeekEnd(date)
        repository!!.getLogRepo().loadWeightRange(start, end, targetEvent)
    }

    /**
     * Same loader as loadWeightRange but over the month containing anchorDate, posted to
     * trendEvent so week and month results reach different observers.
     */
    fun loadMonthlyWeights(anchorDate: String?) {
        val start: String = DateUtils.firstDayOfMonth(anchorDate)
        val end: String = DateUtils.lastDayOfMonth(anchorDate)
        repository!!.getLogRepo().loadWeightRange(start, end, trendEvent)
    }

    fun loadWeightList(ageRange: String?) {

        if (repository == null) {
            return
        }

        repository!!.getLogRepo().loadWeightList(ageRange, weightEvent)
    }

    fun getWeightEvent(): MutableLiveData<Any?> =weightEvent

    fun findLatestDetail(): WeightDetailEntity? {
        return repository!!.getLogRepo().findLatestDetail()
    }

    fun loadHistory() {
        repository!!.getLogRepo().loadHistory(historyEvent)
    }
    fun getHistoryEvent(): MutableLiveData<Any?> =historyEvent

    fun findWeightTarget(): WeightTargetEntity? {
        return repository!!.getLogRepo().findWeightTarget()
    }

    /**
     * Runs the same stats query as loadStats, but posts to targetUpdateEvent instead of goalEvent.
     */
    fun saveHistory(start: String?, stop: String?) {
        repository!!.getLogRepo().loadWeightStats(start, stop, targetUpdateEvent)
    }

    fun loadStats(start: String?, stop: String?) {
        repository!!.getLogRepo().loadWeightStats(start, stop, goalEvent)
    }

    fun findWeightByDate(time: String?): WeightBean? {
        return repository!!.getLogRepo().findWeightByDate(time)
    }

    fun hasWeight(date: String, weight: String?): Boolean {
        return repository!!.getLogRepo().hasWeight(date, weight)
    }

    fun getTrendEvent(): MutableLiveData<Any?> = trendEvent
    fun getTargetUpdateEvent(): MutableLiveData<Any?> = targetUpdateEvent

    fun getLatestEvent(): MutableLiveData<Any?> = latestEvent

    fun getDetailEvent(): MutableLiveData<Any?> = detailEvent
    fun getTargetEvent(): MutableLiveData<Any?> = targetEvent

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }

    fun getGoalEvent(): MutableLiveData<Any?> = goalEvent
}
