/*
 * Reads and writes hourly step records through the step DAO and shapes them for observers.
 * loadHourlySteps turns one day's records into a fixed list with one slot per hour.
 * loadDailyStepSummaries totals steps, calories and distance for each day of a range into
 * StepSummary objects. Both publish through postValue on the MutableLiveData the caller passes in.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import app.model.StepSummary
import app.util.DateUtils
import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.StepRecordDao
import com.talvofen.db.entity.StepRecordEntity

class StepRecordRepository {
    private val stepRecordDao: StepRecordDao? = AppDataBase.getInstance()!!.stepRecordDao()

    fun insertStepRecords(data: List<StepRecordEntity>) {
        stepRecordDao!!.insertStepRecordBeanAndFriends(data)
    }

    fun getStepRecordsByDate(date: String): List<StepRecordEntity>? {
        return stepRecordDao!!.findByDateList(date)
    }

    fun updateStepRecord(data: StepRecordEntity) {
        stepRecordDao!!.updateByDateTime(
            data.calorie,
            data.distance,
            data.step,
            data.exerciseDuration,
            data.stand,
            data.deviceAddress,
            data.date,
            data.time
        )
    }

    // LiveData versions for UI observation
    fun loadHourlySteps(date: String, liveDataToUpdate: MutableLiveData<List<StepRecordEntity>>) {
        val stepList: List<StepRecordEntity>? = stepRecordDao!!.findByDateList(date)
        val hourlySteps = mutableListOf<StepRecordEntity>()

        // Initialize 24 hours with empty records
        for (hour in 0..23) {
            // Pre-filling 24 blank entities fixes the list length, so every hour index exists even
            // when an hour has no stored record.
            val stepRecord = StepRecordEntity()
            stepRecord.date = date
            hourlySteps.add(stepRecord)
        }

        // Update with actual data
        if (stepList != null) {
            for (record in stepList) {
                // record.time is used directly as the slot index, so it must lie in 0..23 or the
                // assignment throws; a later record for the same hour replaces an earlier one.
                hourlySteps[record.time] = record
            }
        }

        liveDataToUpdate.postValue(hourlySteps)
    }

    fun loadDailyStepSummaries(startDate: String, endDate: String, liveDataToUpdate: MutableLiveData<List<StepSummary>>) {
        val totalDays = DateUtils.daysBetween(startDate, endDate)
        val codes = mutableListOf<StepSummary>()

        // The range is inclusive: if daysBetween returns 6, offsets 0 to 6 give seven summaries,
        // and a day with no records yields all-zero totals.
        for (i in 0..totalDays) {
            val date = DateUtils.addDays(DateUtils.parseDate(startDate, "yyyy-MM-dd"), i)
            val queryDate = DateUtils.formatDate(date, "yyyy-MM-dd")
            val stepList = stepRecordDao!!.findByDateList(queryDate)

            var step = 0
            var calorie = 0
            var distance = 0f

            if (stepList != null) {
                for (record in stepList) {
                    step += record.step
                    calorie += record.calorie
                    // Each distance is converted to Float before adding, so values of 1.5 and 2.25
                    // give a daily total of 3.75.
                    distance += record.distance.toFloat()
                }
            }

            val totalStep = StepSummary(step, calorie, distance, queryDate)
            codes.add(totalStep)
        }

        liveDataToUpdate.postValue(codes)
    }
}
