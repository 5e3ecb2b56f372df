/*
 * Keeps weight readings, daily summaries and weight targets in three database tables and assembles
 * chart beans from them. Each reading is keyed by its minute timestamp, so saving the same date
 * and minute overwrites the stored values instead of adding a row. Every save then recomputes that
 * day's summary from all readings of the date. Targets are keyed by the local midnight of the day
 * they are saved, and the chart builders look up the target for each shown day next to the day
 * summary. The post methods query the DAOs on the calling thread and deliver results through
 * LiveData.postValue.
 */
package app.data

import androidx.lifecycle.MutableLiveData

import app.util.LogUtils

import com.talvofen.db.AppDataBase
import com.talvofen.db.bean.WeightBean
import com.talvofen.db.bean.WeightRangeBean
import com.talvofen.db.dao.WeightDaySummaryDao
import com.talvofen.db.dao.WeightDetailDao
import com.talvofen.db.dao.WeightTargetDao
import com.talvofen.db.entity.WeightDaySummaryEntity
import com.talvofen.db.entity.WeightDetailEntity
import com.talvofen.db.entity.WeightTargetEntity

import app.util.DateUtils
import com.talvofen.kernel.CommonUtils

import java.util.Date

/**
 * 体重记录相关：
 * 增加全天的平均值
 */
class WeightRepository {
    /**
     * The DAOs are fetched once at construction, and getInstance is asserted non-null, so creating
     * a repository throws if the database instance is missing.
     */
    private val detailDao: WeightDetailDao? = AppDataBase.getInstance()!!.weightDetailDao()
    private val daySummaryDao: WeightDaySummaryDao? = AppDataBase.getInstance()!!.weightDaySummaryDao()
    private val targetDao: WeightTargetDao = AppDataBase.getInstance()!!.weightDao()!!

    fun saveWeight(date: String, time: String?, weight: Double, bmi: Double) {
        // Date and time are joined to minute precision, so two saves at 08:30 on the same day
        // resolve to one timestamp and one row.
        val timeStamp = DateUtils.parseDate("$date $time", "yyyy-MM-dd HH:mm").time
        val dWeight = CommonUtils.roundToTwoDecimals(weight)
        val dBmi = CommonUtils.roundToTwoDecimals(bmi)

        //保存前，检查是否有这个时间的记录
        val entity = detailDao!!.selectByTimeStamp(timeStamp)
        // The timestamp lookup decides between insert and update; an update keeps the row's
        // original createTime and date.
        if (entity == null) {
            //没有，添加
            val bean = WeightDetailEntity()
            bean.timestamp = timeStamp
            bean.date = date
            bean.weight = dWeight
            bean.bmi = dBmi
            bean.createTime = System.currentTimeMillis()
            detailDao.insert(bean)

            LogUtils.logDebug("【体重记录】添加体重记录")
        } else {
            entity.weight = dWeight
            entity.bmi = dBmi
            detailDao.update(entity)

            LogUtils.logDebug("【体重记录】同一分钟，更新体重记录")
        }

        // 关联逻辑：增加记录后，根据这一天的记录重新计算天的平均值
        updateDaySummary(date)
    }

    fun saveTarget(initWeight: Double, target: Double) {
        // Formatting today as a date and parsing it back truncates the clock time to local
        // midnight, so every save on one day shares one key.
        val timeStamp = DateUtils.parseDate(DateUtils.formatDate(Date(), "yyyy-MM-dd"), "yyyy-MM-dd").time
        val dInitWeight = CommonUtils.roundToTwoDecimals(initWeight)
        val dTarget = CommonUtils.roundToTwoDecimals(target)
        //保存前，检查是否有这个时间的记录
        val entity = targetDao.findByTimeTarget(timeStamp)
        // A second save on the same day replaces the initial weight and target of that day's row
        // rather than adding another.
        if (entity == null) {
            val bean = WeightTargetEntity()
            bean.timestamp = timeStamp
            bean.date = DateUtils.formatTimestamp(timeStamp, "yyyy-MM-dd")
            bean.initWeight = dInitWeight
            bean.target = dTarget
            bean.createTime = System.currentTimeMillis()
            bean.updateTime = System.currentTimeMillis()
            targetDao.insert(bean)

            LogUtils.logDebug("【体重目标】添加体重目标记录")
        } else {
            entity.initWeight = dInitWeight
            entity.target = dTarget
            entity.updateTime = System.currentTimeMillis()
            targetDao.update(entity)

            LogUtils.logDebug("【体重目标】同一天，更新目标记录")
        }
    }

    //通过天的数据查询
    fun findDaySummary(timestamp: Long): WeightDaySummaryEntity?{
        return daySummaryDao!!.findByDate(timestamp)
    }

    /**
     * Posts every stored day summary in whatever order the DAO returns.
     */
    fun postAllSummaries(liveData: MutableLiveData<List<WeightDaySummaryEntity>>) {
        liveData.postValue(daySummaryDao!!.findAll())
    }

    //查询某一天的体重记录，组装成图表数据
    fun postBeanByDate(date: String?, liveData: MutableLiveData<WeightBean>) {
        liveData.postValue(buildWeightBean(date))
    }

    /** 查询日期范围内的所有天的体重记录，组装成图表数据, 需要关联查询用户的目标 */
    fun postRangeSummaries(startDate: String?, endDate: String?, liveData: MutableLiveData<List<WeightBean>>) {
        // 这个时间范围内包含的天的数据
        val resultList = mutableListOf<WeightBean>()
        // The loop runs from 0 to days inclusive, so equal start and end dates yield one bean,
        // while a negative span posts an empty list.
        val days = DateUtils.daysBetween(startDate, endDate)// 开始结束时间间隔的天数
        if (days >= 0) {
            for (i in 0..days) {
                //开始时间的每一天
                val timeStamp = DateUtils.parseDate(startDate, "yyyy-MM-dd")
                // Each day is derived from the parsed start date plus i days, e.g. i = 2 gives the
                // second day after the start.
                val newDate = DateUtils.addDays(timeStamp, i)

                val dateTime = DateUtils.formatDate(newDate, "yyyy-MM-dd")
                val daySummaryEntity = daySummaryDao!!.findByDate(newDate.time)
                // Looking up the target by the day's midnight timestamp matches how saveTarget
                // keys its rows.
                val targetEntity = targetDao.findByTimeStamp(newDate.time)// 取出用户的目标体重

                // Days without a summary still produce a bean, so the posted list holds one entry
                // per day in the range.
                val bean = buildBean(dateTime!!, daySummaryEntity, targetEntity)
                resultList.add(bean)
            }
        }
        liveData.postValue(resultList)
    }

    // 某一天的详细记录
    fun findDetailsByDate(date: String?): List<WeightDetailEntity>? {
        return detailDao!!.selectByDateRangeList(date)
    }

    fun postDetailsByDate(date: String?, liveData: MutableLiveData<List<WeightDetailEntity>>) {
        liveData.postValue(detailDao!!.selectByDateRangeList(date))
    }
    // 查找当前的最近一条记录
    fun findLastDetail(): WeightDetailEntity? {
        return detailDao!!.lastRecord
    }

    //变化的数值
    fun postWeightChange(liveData: MutableLiveData<Double>) {
        // The change is the first record's weight minus the second's, e.g. 70.5 and 71.0 give
        // -0.5; with fewer than two records 0.0 is posted.
        val list = detailDao!!.lastTwoRecord
        var weightParam = 0.0
        if (list != null && list.size >= 2) {
            weightParam = list[0].weight - list[1].weight
        }
        liveData.postValue(weightParam)
    }

    //查询用户的目标
    fun findLastTarget(): WeightTargetEntity? {
        return targetDao.findLastRecord()
    }

    /**
     * 查询某一天的体重记录，组装成图表数据
     */
    fun buildWeightBean(date: String?): WeightBean {
        // The day key is the midnight timestamp, the same key used for summaries and targets.
        val dayTimestamp = DateUtils.parseDate(date, "yyyy-MM-dd").time
        val targetEntity = targetDao.findByTimeStamp(dayTimestamp)
        var daySummaryEntity = daySummaryDao!!.findByDate(dayTimestamp)
        val weightDetailEntities = detailDao!!.selectByDateRangeList(date)
        val resultBean = WeightBean()
        resultBean.date = date

        // A blank summary stands in when none exists, so the average fields are read without a
        // null check.
        if(daySummaryEntity == null){
            daySummaryEntity = WeightDaySummaryEntity()
        }

        // Reading values are copied only when the day has readings; otherwise the bean carries
        // just the date and any target.
        if (!weightDetailEntities.isNullOrEmpty()) {
            // The first entry is used as the latest reading, in line with the order
            // updateDaySummary relies on.
            val result = weightDetailEntities[0]
            // 传递给统计图表
            // 不含：最大、小的体重、bmi，用于数据统计（月、年）,只有多个天的信息里，需要这些信息
            resultBean.timestamp = result.timestamp
            resultBean.bmi = result.bmi

            // 天的平均值
            resultBean.avgWeight = daySummaryEntity.avgWeight
            resultBean.avgBmi = daySummaryEntity.avgBmi

            resultBean.weight = result.weight
            // 最近更新时间
            resultBean.updateTime = weightDetailEntities[0].timestamp
        }
        if (targetEntity != null) {
            resultBean.initWeight = targetEntity.initWeight
            resultBean.target = targetEntity.target
        }
        return resultBean
    }

    /**
     * Uses the same minute key as saveWeight, so a true result means saving now would overwrite an
     * existing reading.
     */
    fun hasRecord(date: String,time: String?):Boolean{
        val timeStamp = DateUtils.parseDate("$date $time", "yyyy-MM-dd HH:mm").time
        return detailDao!!.selectByTimeStamp(timeStamp) != null
    }

    fun postWeightRange(
        startDate: String?,
        endDate: String?,
        liveData: MutableLiveData<WeightRangeBean>
    ) {
        // Both extremes start at 0.0, so an empty range posts all zeros.
        val list = detailDao!!.selectByDateList(startDate,endDate)!!
        var maxWeight = 0.0
        var minWeight = 0.0
        var maxBmi = 0.0
        var minBmi = 0.0
        for (i in list.indices) {
            val entity = list[i]
            val weight = entity.weight
            val bmi = entity.bmi
            if (maxWeight < weight) {
                maxWeight = weight
            }
            // A minimum of 0.0 means "not set yet", and readings of zero or below never count as
            // the minimum. For weights 0, 72.3 and 70.1 this gives max 72.3 and min 70.1.
            if (0 < weight && (minWeight == 0.0 || minWeight > weight)) {
                minWeight = weight
            }
            if (maxBmi < bmi) {
                maxBmi = bmi
            }
            // BMI uses the same rule as weight, with zero or negative values skipped for the
            // minimum.
            if (0 < bmi && (minBmi == 0.0 || minBmi > bmi)) {
                minBmi = bmi
            }
        }
        liveData.postValue(
            WeightRangeBean(maxWeight, minWeight, maxBmi, minBmi)
        )
    }

    /**
     * 增加记录后，根据这一天的记录重新计算天的平均值
     */
    fun updateDaySummary(date: String?) {
        val timestamp = DateUtils.parseDate(date, "yyyy-MM-dd").time
        val detailsByDate = findDetailsByDate(date)
        if (!detailsByDate.isNullOrEmpty()) {
            var daySummaryEntity = findDaySummary(timestamp)

            // The day's own weight and BMI are taken from the first entry, which the query is
            // taken to return as the newest.
            val dWeight = detailsByDate[0].weight // 要统计的数值来自数组第一个，最新时间
            val dBmi = detailsByDate[0].bmi

            var weightTemp = 0.0
            var bmiTemp = 0.0
            for (weightDetailEntity in detailsByDate) {
                weightTemp += weightDetailEntity.weight
                bmiTemp += weightDetailEntity.bmi
            }
            // The average covers every reading of the day, e.g. 70.0 and 71.0 give 70.5, which is
            // then rounded to two decimals.
            val dAvgWeightTo2 = CommonUtils.roundToTwoDecimals( weightTemp / detailsByDate.size)
            val dAvgBmiTo2 = CommonUtils.roundToTwoDecimals( bmiTemp / detailsByDate.size)

            val currentTimeMillis = System.currentTimeMillis()
            // The first summary of a day is inserted with its timestamp and date; later
            // recomputations only refresh the values and updateTime.
            if (daySummaryEntity == null) {
                daySummaryEntity = WeightDaySummaryEntity()

                daySummaryEntity.timestamp = timestamp
                daySummaryEntity.weight = dWeight
                daySummaryEntity.bmi = dBmi
                daySummaryEntity.avgWeight = dAvgWeightTo2
                daySummaryEntity.avgBmi = dAvgBmiTo2
                daySummaryEntity.date = date
                daySummaryEntity.updateTime = currentTimeMillis
                daySummaryEntity.createTime = currentTimeMillis
                daySummaryDao!!.insert(daySummaryEntity)
            } else {
                daySummaryEntity.weight = dWeight
                daySummaryEntity.bmi = dBmi
                daySummaryEntity.avgWeight = dAvgWeightTo2
                daySummaryEntity.avgBmi = dAvgBmiTo2
                daySummaryEntity.updateTime = currentTimeMillis
                daySummaryDao!!.update(daySummaryEntity)
            }
            LogUtils.logDebug("【体重记录】更新天的统计")
        } else {
            // With no readings, any existing summary for the date is left unchanged.
            LogUtils.logDebug("【体重记录】没有体重记录，不做体重统计")
        }
    }

    companion object {
        /**
         * A pure mapping with no database access; the date is always set, while the averages and
         * target are filled only when their entities are present.
         */
        fun buildBean(date: String,daySummaryEntity: WeightDaySummaryEntity? , targetEntity: WeightTargetEntity?): WeightBean {
            val resultBean = WeightBean()
            resultBean.date = date
            if (daySummaryEntity != null) {
                resultBean.timestamp = daySummaryEntity.timestamp
                // 天的平均值
                resultBean.avgWeight = daySummaryEntity.avgWeight
                resultBean.avgBmi = daySummaryEntity.avgBmi
            }

            // 不管有没有记录，只要有目标，就传递
            if (targetEntity != null) {
                resultBean.initWeight = targetEntity.initWeight
                resultBean.target = targetEntity.target
            }
            return resultBean
        }
    }
}
