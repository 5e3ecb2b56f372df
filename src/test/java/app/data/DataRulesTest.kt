/*
 * Stores rows through the repositories that RepositoryManager hands out, then reads them back
 * either directly or through the view models of a screen's SqDataViewModel, waiting on their
 * LiveData with the base class's delivered helper. DataTestBase drops the database singleton
 * around every test, so the rows a test inserts at its start are the ones its queries see. The
 * checks fix which list slot a day or hour lands in, which row wins when two share a key, and how
 * a day's average is rounded.
 */
package app.data

import android.os.Looper
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.db.entity.SportEntity
import com.talvofen.db.entity.StepRecordEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the data jobs rest on: week/month bucketing, de-duplication keys and day summaries. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest : DataTestBase() {

    /**
     * Every row shares name, address and the 1 that the range requests below also pass; only the
     * date and total step differ, and all other counters stay 0.
     */
    private fun stepDay(date: String, step: Int) =
        DeviceInfoEntity("", "Watch", "AA:BB", 1, date, 0, 0, step, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    @Test
    fun deviceInfoRangesAreLaidOutOnTheirWeekdaysAndMonthDays() {
        // Sunday 4 February, Wednesday 7 February, the leap day, and 1 March, which lies outside
        // both requested ranges.
        listOf("2024-02-04" to 100, "2024-02-07" to 700, "2024-02-29" to 2900, "2024-03-01" to 1).forEach {
            repos.getSettingsRepo().insert(stepDay(it.first, it.second))
        }
        val info = viewModel.getDeviceInfoViewModel()
        // The week comes back as seven entries from Sunday on; days without a row hold 0 steps but
        // still carry their date, so slot 6 is 2024-02-10.
        val week = delivered(info.queryResult) { info.requestDeviceInfo(1, "2024-02-04", "2024-02-10") }
        assertEquals(listOf(100, 0, 0, 700, 0, 0, 0), week.map { it.totalStep })
        assertEquals("2024-02-10", week[6].date)
        // The month list is indexed by day minus one: the 4th sits at 3, the 7th at 6 and the 29th
        // at 28, while the 1 March row is left out.
        val month = delivered(info.updateResult) { info.updateDeviceInfo(1, "2024-02-01", "2024-02-29") }
        assertEquals(29, month.size)
        assertEquals(listOf(100, 700, 2900), listOf(month[3], month[6], month[28]).map { it.totalStep })
    }

    @Test
    fun anEarlierWeekNoLongerComesBackAfterAnotherWeekIsShown() {
        val info = viewModel.getDeviceInfoViewModel()
        delivered(info.queryResult) { info.requestDeviceInfo(1, "2024-02-04", "2024-02-10") }
        delivered(info.queryResult) { info.requestDeviceInfo(1, "2024-02-11", "2024-02-17") }
        val shown = mutableListOf<String?>()
        // Observing replays the value already held, the second week, so shown is never empty even
        // if no insert causes a new emission.
        info.queryResult.observe(activity) { shown.add(it.first().date) }
        repeat(5) {
            // Each insert falls inside the first week; had that week's query stayed live, it would
            // post again and 2024-02-04 would appear in shown.
            repos.getSettingsRepo().insert(stepDay("2024-02-05", it))
            // Twenty 10 ms naps with the main looper idled give the background database work about
            // 200 ms per insert to post anything.
            repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertTrue(shown.isNotEmpty())
        assertEquals(listOf("2024-02-11"), shown.distinct())
    }

    @Test
    fun hourlyStepsKeepOneSlotPerHourAndDailyTotalsCoverTheRangeInclusive() {
        val steps = repos.getOtaRepo()
        // The update carries the same date and hour 23 but another address and 90 steps; the day
        // view then shows 90 and BB, so the update replaced the slot instead of adding one.
        steps.insertStepRecords(listOf(StepRecordEntity("2024-02-29", 0, "AA", 23, 5, 7, 40, 1, 1, 1)))
        steps.updateStepRecord(StepRecordEntity("2024-02-29", 0, "BB", 23, 6, 8, 90, 2, 1, 1))
        // The day is a list indexed by hour, dated even in hours that have no row.
        val day = delivered(viewModel.getSocialViewModel().getFetchEvent()) { viewModel.getSocialViewModel().fetchItem("2024-02-29") }
        assertEquals(listOf(90, "BB"), listOf(day[23].step, day[23].deviceAddress))
        assertEquals("2024-02-29", day[0].date)
        // 1 to 29 February gives 29 daily totals with both ends included, and the last day's total
        // is only the updated 90.
        val month = delivered(viewModel.getSocialViewModel().getSendEvent()) { viewModel.getSocialViewModel().sendItem("2024-02-01", "2024-02-29") }
        assertEquals(29 to 90, month.size to month.last().step)
    }

    @Test
    fun syncDuplicatesAreFoundByTheirKeys() {
        val user = repos.getUserRepo()
        // A record counts as found only when date, the 30000 field, the value and the type all
        // match; asking with 98 instead of 97 finds nothing.
        user.insert(RecordEntity("2025-03-12", 0, "AA", 1, 30000, "08:20", 97, 0, 2))
        assertEquals(1, user.findByDateRange("2025-03-12", 30000, 97, 2).size)
        assertTrue(user.findByDateRange("2025-03-12", 30000, 98, 2).isEmpty())
        // The two-value form keeps both numbers, and its lookup matches on both of them plus type
        // 3.
        user.insert(RecordEntity("2025-03-12", 0, "AA", 1, 30000, "08:20", 120, 80, 0, 3))
        assertEquals(1, user.findByDateRangePaged("2025-03-12", 30000, 120, 80, 3).size)

        repos.getSleepRepo().insertSport(SportEntity().apply { startTime = 10; endTime = 20; dataSources = 1 })
        // Sessions match on exact start and end, so widening the end to 21 finds nothing.
        assertEquals(1, repos.getSleepRepo().getSportsByTimeRange(10, 20).size)
        assertEquals(1, repos.getSleepRepo().getSportsByDataSource(1).size)
        assertTrue(repos.getSleepRepo().getSportsByTimeRange(10, 21).isEmpty())
    }

    @Test
    fun weightsOfOneMinuteAreOneEntryAndTheDayAverageIsRounded() {
        val weight = repos.getLogRepo()
        weight.saveWeight("2025-03-12", "07:00", 60.0, 20.0)
        weight.saveWeight("2025-03-12", "08:00", 61.0, 20.0)
        weight.saveWeight("2025-03-12", "09:00", 70.0, 20.0)
        // A second entry at 09:00 replaces the 70.0 one, which leaves three entries.
        weight.saveWeight("2025-03-12", "09:00", 61.5, 20.0)
        assertEquals(3, weight.findDetailsByDate("2025-03-12")!!.size)
        val bean = weight.buildWeightBean("2025-03-12")
        // The latest time gives 61.5; the average of 60, 61 and 61.5 is 182.5 / 3 = 60.833…, kept
        // to two decimals as 60.83.
        assertEquals(listOf(61.5, 60.83), listOf(bean.weight, bean.avgWeight))
        val range = viewModel.getWeightViewModel().let { vm -> delivered(vm.getGoalEvent()) { vm.loadStats("2025-03-01", "2025-03-31") } }
        // The replaced 70.0 takes no part, so the month's extremes are 61.5 and 60.0.
        assertEquals(listOf(61.5, 60.0), listOf(range.weightMax, range.weightMin))
        val vm = viewModel.getWeightViewModel()
        val week = delivered(vm.getTargetEvent()) { vm.loadWeightRange("2025-03-12") }
        // The week of Wednesday 12 March runs from Sunday 9 to Saturday 15, so slots 2 to 4 are
        // the 11th, 12th and 13th, and only the middle one holds data.
        assertEquals(listOf("2025-03-09", "2025-03-15"), listOf(week.first().date, week.last().date))
        assertEquals(listOf(0.0, 60.83, 0.0), week.subList(2, 5).map { it.avgWeight })
        assertEquals(31, delivered(vm.getTrendEvent()) { vm.loadMonthlyWeights("2025-03-12") }.size)
    }
}
