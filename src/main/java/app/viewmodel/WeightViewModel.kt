/*
 * Handles weight entries, targets and summaries through getLogRepo() of a RepositoryManager set by
 * setRepository. Find methods return results directly, while the load methods have the repository
 * post into private event holders that observers reach through the matching getters. Only
 * saveWeight and loadWeightList check for a missing repository; every other method dereferences it
 * with !! and so needs setRepository called first.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvofen.db.bean.WeightBean
import com.talvofen.db.bean.WeightRangeBean
import com.talvofen.db.entity.WeightDaySummaryEntity
import com.talvofen.db.entity.WeightDetailEntity
import com.talvofen.db.entity.WeightTargetEntity
import com.talvofen.kernel.mutual.repository.RepositoryManager
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent

import app.util.DateUtils

class WeightViewModel {
    /**
     * Stays null until setRepository; most methods below assume it is set.
     */
    private var repository: RepositoryManager? = null

    /**
     * Filled by postBeanByDate, started from loadWeightList.
     */
    private val weightEvent: MutableLiveData<WeightBean> = SingleLiveEvent()

    private val detailEvent: MutableLiveData<List<WeightDetailEntity>> = SingleLiveEvent()
    private val targetEvent: MutableLiveData<List<WeightBean>> = SingleLiveEvent()
    private val trendEvent: MutableLiveData<List<WeightBean>> = SingleLiveEvent()

    /**
     * Receives a single weight value from postWeightChange, started from loadLatestWeight.
     */
    private val latestEvent: MutableLiveData<Double> = SingleLiveEvent()

    private val historyEvent: MutableLiveData<List<WeightDaySummaryEntity>> = SingleLiveEvent()
    private val goalEvent: MutableLiveData<WeightRangeBean> = SingleLiveEvent()
    private val targetUpdateEvent: MutableLiveData<WeightRangeBean> = SingleLiveEvent()


    fun saveWeight(date: String, time: String?, weight: Double, fat: Double) {
        if (repository == null) {
            return
        }
        repository!!.getLogRepo().saveWeight(date, time, weight, fat)
    }

    fun saveTargetWeight(weight: Double, fat: Double) {
        repository!!.getLogRepo().saveTarget(weight, fat)
    }

    fun loadLatestWeight(){
        repository!!.getLogRepo().postWeightChange(latestEvent)
    }

    fun loadDetail(key: String?) {
        repository!!.getLogRepo().postDetailsByDate(key, detailEvent)
    }

    /**
     * Expands the date to the week around it as DateUtils computes it and posts summaries for that
     * span into targetEvent; loadMonthlyWeights below runs the same query over the month into
     * trendEvent instead.
     */
    fun loadWeightRange(date: String?) {
        val start: String = DateUtils.getWeekStart(date)
        val end: String = DateUtils.getWeekEnd(date)
        repository!!.getLogRepo().postRangeSummaries(start, end, targetEvent)
    }

    fun loadMonthlyWeights(anchorDate: String?) {
        val start: String = DateUtils.firstDayOfMonth(anchorDate)
        val end: String = DateUtils.lastDayOfMonth(anchorDate)
        repository!!.getLogRepo().postRangeSummaries(start, end, trendEvent)
    }

    /**
     * ageRange is passed to postBeanByDate in its date position.
     */
    fun loadWeightList(ageRange: String?) {

        if (repository == null) {
            return
        }

        repository!!.getLogRepo().postBeanByDate(ageRange, weightEvent)
    }

    fun getWeightEvent(): MutableLiveData<WeightBean> =weightEvent

    fun findLatestDetail(): WeightDetailEntity? {
        return repository!!.getLogRepo().findLastDetail()
    }

    fun loadHistory() {
        repository!!.getLogRepo().postAllSummaries(historyEvent)
    }
    fun getHistoryEvent(): MutableLiveData<List<WeightDaySummaryEntity>> =historyEvent

    fun findWeightTarget(): WeightTargetEntity? {
        return repository!!.getLogRepo().findLastTarget()
    }

    /**
     * saveHistory and loadStats make the same postWeightRange call and differ only in the holder,
     * targetUpdateEvent here and goalEvent for loadStats.
     */
    fun saveHistory(start: String?, stop: String?) {
        repository!!.getLogRepo().postWeightRange(start, stop, targetUpdateEvent)
    }

    fun loadStats(start: String?, stop: String?) {
        repository!!.getLogRepo().postWeightRange(start, stop, goalEvent)
    }

    fun findWeightByDate(time: String?): WeightBean? {
        return repository!!.getLogRepo().buildWeightBean(time)
    }

    /**
     * No repository guard: throws NullPointerException before setRepository instead of returning
     * false.
     */
    fun hasWeight(date: String, weight: String?): Boolean {
        return repository!!.getLogRepo().hasRecord(date, weight)
    }

    fun getTrendEvent(): MutableLiveData<List<WeightBean>> = trendEvent
    fun getTargetUpdateEvent(): MutableLiveData<WeightRangeBean> = targetUpdateEvent

    fun getLatestEvent(): MutableLiveData<Double> = latestEvent

    fun getDetailEvent(): MutableLiveData<List<WeightDetailEntity>> = detailEvent
    fun getTargetEvent(): MutableLiveData<List<WeightBean>> = targetEvent

    fun setRepository(repository: RepositoryManager?) {
        this.repository = repository
    }

    fun getGoalEvent(): MutableLiveData<WeightRangeBean> = goalEvent
}
