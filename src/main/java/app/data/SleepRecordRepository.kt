/*
 * Wraps the sleep record DAO taken from the app database singleton and builds per-day sleep
 * summaries from it. Most methods pass straight through to the DAO. The weekly and monthly
 * summaries call getSleepRecordsByDate once per calendar day and fold that day's records into one
 * new entity. Constructing the class needs AppDataBase.getInstance() to be non-null.
 */
package app.data

import app.util.DateUtils
import com.talvofen.db.AppDataBase
import com.talvofen.db.dao.SleepRecordDao
import com.talvofen.db.entity.SleepRecordEntity

class SleepRecordRepository {
    /**
     * Read once at construction; the !! throws NullPointerException if getInstance() returns null,
     * and every method below also dereferences this field with !!.
     */
    private val sleepRecordDao: SleepRecordDao? = AppDataBase.getInstance()!!.sleepRecordDao()

    fun insertSleepRecords(data: List<SleepRecordEntity>) {
        sleepRecordDao!!.insertSleepRecordBeanAndFriends(data)
    }

    fun insertSleepRecord(data: SleepRecordEntity) {
        sleepRecordDao!!.insert(data)
    }

    fun getAllSleepRecords(): List<SleepRecordEntity> {
        return sleepRecordDao!!.findAll()
    }

    fun getSleepRecordsByDate(date: String): MutableList<SleepRecordEntity>? {
        return sleepRecordDao!!.findByDateList(date)
    }

    fun getSleepRecordsByDateRange(startDate: String, endDate: String, limit: Int): List<SleepRecordEntity> {
        return sleepRecordDao!!.findByDateList(startDate, endDate, limit)
    }

    fun getSleepRecordsByTimestamp(timestamp: Long): MutableList<SleepRecordEntity> {
        return sleepRecordDao!!.findByTimeStamp(timestamp)
    }

    // Helper methods for weekly and monthly sleep summary
    fun getWeeklySleepSummary(targetDate: String): MutableList<SleepRecordEntity> {
        // Always holds exactly seven entries in date order, starting at the day
        // DateUtils.getWeekStart returns.
        val list = mutableListOf<SleepRecordEntity>()
        val weekStart = DateUtils.getWeekStart(targetDate)

        // Generate summary for 7 days
        for (i in 0..6) {
            // weekStart is re-parsed on each pass and shifted by i days, so i = 0 is the week
            // start itself and i = 6 is the last day.
            val date = DateUtils.addDays(DateUtils.parseDate(weekStart, "yyyy-MM-dd"), i)
            val dateString = DateUtils.formatDate(date, "yyyy-MM-dd")
            val records = getSleepRecordsByDate(dateString)

            // These zeros stay in place when the query returns null or an empty list, so a day
            // without records still gets an entry.
            var startTime = 0
            var endTime = 0
            var deepSleep = 0
            var lightSleep = 0
            var awake = 0

            if (!records.isNullOrEmpty()) {
                // Find start and end times
                startTime = records[0].startTime
                // Start is the first record's startTime and end is the last record's endTime, in
                // the order the DAO returned them; with a single record, both come from it.
                endTime = records[records.size - 1].endTime

                // Sum sleep periods
                for (record in records) {
                    // Durations add up across every record of the day, so deep times of 40 and 25
                    // give a deepTime of 65.
                    deepSleep += record.deepTime
                    lightSleep += record.lightTime
                    awake += record.wakeTime
                }
            }

            // A fresh entity carries the summary; only date and the five time fields are set here.
            val sleepRecord = SleepRecordEntity()
            sleepRecord.date = dateString
            sleepRecord.startTime = startTime
            sleepRecord.endTime = endTime
            sleepRecord.deepTime = deepSleep
            sleepRecord.lightTime = lightSleep
            sleepRecord.wakeTime = awake

            list.add(sleepRecord)
        }
        return list
    }

    fun getMonthlySleepSummary(targetDate: String): MutableList<SleepRecordEntity> {
        val list = mutableListOf<SleepRecordEntity>()
        val firstDayOfMonth = DateUtils.firstDayOfMonth(targetDate)
        // The month length comes from targetDate and the start from firstDayOfMonth, so a 30-day
        // month runs offsets 0 to 29, one entry per day.
        val daysInMonth = DateUtils.getDaysInMonth(DateUtils.parseDate(targetDate, "yyyy-MM-dd"))

        // Generate summary for each day in the month
        for (i in 0 until daysInMonth) {
            val date = DateUtils.addDays(DateUtils.parseDate(firstDayOfMonth, "yyyy-MM-dd"), i)
            val dateString = DateUtils.formatDate(date, "yyyy-MM-dd")
            val records = getSleepRecordsByDate(dateString)

            var startTime = 0
            var endTime = 0
            var deepSleep = 0
            var lightSleep = 0
            var awake = 0

            // Same folding as the weekly summary: a null or empty day keeps every time field at
            // zero.
            if (!records.isNullOrEmpty()) {
                // Find start and end times
                startTime = records[0].startTime
                endTime = records[records.size - 1].endTime

                // Sum sleep periods
                for (record in records) {
                    deepSleep += record.deepTime
                    lightSleep += record.lightTime
                    awake += record.wakeTime
                }
            }

            val sleepRecord = SleepRecordEntity()
            sleepRecord.date = dateString
            sleepRecord.startTime = startTime
            sleepRecord.endTime = endTime
            sleepRecord.deepTime = deepSleep
            sleepRecord.lightTime = lightSleep
            sleepRecord.wakeTime = awake

            list.add(sleepRecord)
        }
        return list
    }
}
