/*
 * Stores rows the way the sync does, through RepositoryManager's repositories, then reads them
 * through the view models of one SqDataViewModel as the screens do, waiting on event LiveData with
 * delivered. The tests cover steps, sleep, measurement records, sport sessions, weight, the bound
 * watch with its daily targets, pictures and contacts, and preferences; one step test switches the
 * default time zone to Berlin for the month with the spring clock change. The worked numbers show
 * how the view models turn stored rows into day, week and month lists.
 */
package app.viewmodel

import app.data.DataTestBase
import app.model.ContactActionType
import app.util.PrefsStore
import com.talvofen.db.entity.BloodSugarEntity
import com.talvofen.db.entity.ContactEntity
import com.talvofen.db.entity.DeviceEntity
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.DeviceRenderingsEntity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.db.entity.SleepRecordEntity
import com.talvofen.db.entity.SportEntity
import com.talvofen.db.entity.SportTrackEntity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.db.entity.TodayStepEntity
import com.talvofen.db.entity.UricAcidEntity
import com.talvofen.kernel.SettingsHelper
import com.talvofen.protocol.model.AlarmBean
import com.talvofen.protocol.model.DeviceSupportFunBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The seven data jobs, each through the view models as the screens call them, on rows stored as the sync stores them. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest : DataTestBase() {

    /**
     * The two other counters follow from the step count as step / 20 and step / 2, so 2000 steps
     * give 100 and 1000.
     */
    private fun hour(date: String, h: Int, step: Int) =
        StepRecordEntity(date, 0, "AA:BB", h, step / 20, step / 2, step, 1, 1, 1)

    @Test
    fun steps_dayHoursWeekAndMonthTotalsAndTodayRow() {
        repos.getOtaRepo().insertStepRecords(listOf(hour("2025-03-12", 0, 100), hour("2025-03-12", 9, 2000)))
        repos.getOtaRepo().insertStepRecords(listOf(hour("2025-03-10", 8, 500)))
        // The today row for the 12th carries 2100 steps, which is also the sum of that day's two
        // hourly rows.
        repos.getFileRepo().insertTodayStep(TodayStepEntity("2025-03-12", 1L, 90, 1000, 2100, 12, 3))
        val steps = viewModel.getSocialViewModel()

        // The day list has one slot per hour, 24 in all, filled here at hours 0 and 9.
        val day = delivered(steps.getFetchEvent()) { steps.fetchItem("2025-03-12") }
        assertEquals(24, day.size)
        assertEquals(listOf(100, 2000), listOf(day[0].step, day[9].step))
        // Sunday 9 to Saturday 15 March: the 10th sits at slot 1 with 500 and the 12th at slot 3
        // with 2100.
        val week = delivered(steps.getSubmitEvent()) { steps.submitItem("2025-03-09", "2025-03-15") }
        assertEquals(listOf(0, 500, 0, 2100, 0, 0, 0), week.map { it.step })
        // 1050 is the sum of the 12th's hourly step / 2 values, 50 + 1000, not the today row's
        // 1000.
        assertEquals(1050f, week[3].distance)
        // Slot 11 of the month is 12 March.
        val month = delivered(steps.getSendEvent()) { steps.sendItem("2025-03-01", "2025-03-31") }
        assertEquals(31, month.size)
        assertEquals("2025-03-12" to 2100, month[11].date to month[11].step)
        // queryTodayStep reads the today row back by its date.
        assertEquals(2100, viewModel.getTodayStepViewModel().queryTodayStep("2025-03-12")!!.step)
    }

    @Test
    fun steps_monthAcrossTheSpringClockChangeKeepsEveryDay() {
        val zone = TimeZone.getDefault()
        // In Berlin the clocks go forward on the last Sunday of March, 30 March 2025, a 23-hour
        // day; the month must still list 31 days ending on the 31st.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            val steps = viewModel.getSocialViewModel()
            val month = delivered(steps.getSendEvent()) { steps.sendItem("2025-03-01", "2025-03-31") }
            assertEquals(31, month.size)
            assertEquals("2025-03-31", month.last().date)
        } finally {
            // Restores the JVM's default zone so the change does not leak into other tests.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun sleep_daySegmentsAndWeekAndMonthSummaries() {
        // Two segments on the 12th, minutes 60 to 180 and 200 to 400, with deep, light and wake
        // minutes of 40/70/10 and 25/150/25.
        repos.getHealthRepo().insertSleepRecords(listOf(
            SleepRecordEntity("2025-03-12", 0, "AA:BB", 60, 180, 40, 70, 10, 1),
            SleepRecordEntity("2025-03-12", 0, "AA:BB", 200, 400, 25, 150, 25, 1)))
        val sleep = viewModel.getHistoryViewModel()

        // The day query returns the segments as stored.
        assertEquals(2, sleep.queryByName("2025-03-12")!!.size)
        // Given one day, the week query returns Sunday to Saturday around it.
        val week = sleep.queryByCode("2025-03-12")!!
        assertEquals(listOf("2025-03-09", "2025-03-15"), listOf(week.first().date, week.last().date))
        // The day summary spans from the first start, 60, to the last end, 400, and adds up the
        // stages: deep 40 + 25 = 65, light 70 + 150 = 220, wake 10 + 25 = 35.
        with(week[3]) { assertEquals(listOf(60, 400, 65, 220, 35), listOf(startTime, endTime, deepTime, lightTime, wakeTime)) }
        val month = sleep.queryByTag("2025-03-12")!!
        assertEquals(31, month.size)
        assertEquals(65, month[11].deepTime)
        // 13 March has no segment, so its summary holds 0.
        assertEquals(0, month[12].deepTime)
    }

    @Test
    fun records_measurementsOfADayLatestAndTheSyncedLabValues() {
        val day = 1741737600L
        val user = repos.getUserRepo()
        // Three records of type 1 are stored out of order, with values 72, 95 and 64.
        user.insertWithFriends(listOf(RecordEntity("2025-03-12", day, "AA:BB", 1, 30000, "08:20", 72, 0, 1),
            RecordEntity("2025-03-12", day, "AA:BB", 1, 36000, "10:00", 95, 0, 1),
            RecordEntity("2025-03-12", day, "AA:BB", 1, 33000, "09:10", 64, 0, 1)))
        // One record of type 3 holds the pair 128 over 84.
        user.insert(RecordEntity("2025-03-12", day, "AA:BB", 1, 30000, "08:20", 128, 84, 0, 3))
        val records = viewModel.getRecordViewModel()

        val hr = delivered(records.getFirstTypeEvent()) { records.loadRecordsAsync("2025-03-12", 1) }
        // They come back ordered by the 30000/33000/36000 field, which is also the order of their
        // time texts.
        assertEquals(listOf(72, 64, 95), hr.map { it.value })
        // For that day value and type 1, getRecord gives 95, the record with the latest time.
        assertEquals(95, records.getRecord(day, 1)!!.value)
        assertEquals(128 to 84, records.queryRecords("2025-03-12", 3)!!.single().let { it.highPressure to it.lowPressure })

        val sugar = repos.getMessageRepo()
        sugar.insert(BloodSugarEntity(1741766400000, "2025-03-12", "08:00", 56, 0, 1, 1))
        // The update names the row's date and time; the row at that timestamp then holds 61 and is
        // still the only one.
        sugar.updateByData(61, 1, 2, "2025-03-12", "08:00", 1)
        assertEquals(61, sugar.findByTimestamp(1741766400000).single().value)
        repos.getAlarmRepo().insertUricAcid(UricAcidEntity(1741766400000, "2025-03-12", "08:00", 300, 0, 1, "", 1, 1))
        // The same holds for uric acid: 300 becomes 350 and the body status 2, still in one row.
        repos.getAlarmRepo().updateUricAcid(350, 0, 2, "", 2, "2025-03-12", "08:00", 1)
        assertEquals(350 to 2, repos.getAlarmRepo().getUricAcidByTimestamp(1741766400000).single().let { it.value to it.bodyStatus })
    }

    /**
     * The start time is the id read as a number and the end is one minute later, so each id also
     * gives a distinct time.
     */
    private fun sport(id: String, date: String, status: Int) = SportEntity().apply {
        sportId = id; this.date = date; this.status = status; startTime = id.toLong(); endTime = id.toLong() + 60_000
        duration = 60; distance = 150
    }

    @Test
    fun sport_sessionsByDayAndRangeOneSessionAndItsTrack() {
        // Sessions 1000 and 2000 fall on 12 March, 2000 with status 1; 3000 falls on the 14th and
        // 4000 in April.
        repos.getSleepRepo().insertSports(listOf(sport("1000", "2025-03-12", 0), sport("2000", "2025-03-12", 1),
            sport("3000", "2025-03-14", 0), sport("4000", "2025-04-01", 0)))
        for (lat in listOf("31.1", "31.2")) repos.getDialRepo().insertSportTrack(SportTrackEntity().apply {
            sportId = "1000"; this.lat = lat; lng = "121.5"; distance = "10"; gps = 1f
        })
        val sports = viewModel.getSportDbViewModel()

        // Only status 0 sessions come back for the day, so 2000 is left out.
        assertEquals(listOf("1000"), sports.querySportsByDate("2025-03-12")!!.map { it.sportId })
        val week = delivered(sports.resultEvent) { sports.fetchSports("2025-03-09", "2025-03-15") }
        // The week returns the later session first and leaves out both the status 1 session and
        // the April one.
        assertEquals(listOf("3000", "1000"), week.map { it.sportId })
        assertEquals(150, sports.findSport("1000")!!.distance)
        val track = delivered(viewModel.getSportViewModel().getSportEvent()) { viewModel.getSportViewModel().fetchSport("1000") }
        // The track points of session 1000 come back in the order stored.
        assertEquals(listOf("31.1", "31.2"), track.map { it.lat })
    }

    @Test
    fun weight_saveWithDaySummaryTargetSummariesAndADaysEntries() {
        val weight = viewModel.getWeightViewModel()
        // 62.0 on the 11th; on the 12th, 60.0 at 08:00 and 61.0 at 20:00.
        weight.saveWeight("2025-03-11", "08:00", 62.0, 21.0)
        weight.saveWeight("2025-03-12", "08:00", 60.0, 20.0)
        weight.saveWeight("2025-03-12", "20:00", 61.0, 20.4)
        weight.saveTargetWeight(62.0, 58.0)

        val bean = delivered(weight.getWeightEvent()) { weight.loadWeightList("2025-03-12") }
        // The day shows the latest entry, 61.0, with the averages (60 + 61) / 2 = 60.5 and (20 +
        // 20.4) / 2 = 20.2.
        assertEquals(listOf(61.0, 60.5, 20.2), listOf(bean.weight, bean.avgWeight, bean.avgBmi))
        // The stored target is the second argument of saveTargetWeight, 58.0.
        assertEquals(58.0, weight.findWeightTarget()!!.target, 0.0)
        assertEquals(1.0, delivered(weight.getLatestEvent()) { weight.loadLatestWeight() }, 1e-9)
        val days = delivered(weight.getHistoryEvent()) { weight.loadHistory() }
        // History lists days newest first.
        assertEquals(listOf("2025-03-12", "2025-03-11"), days.map { it.date })
        val entries = delivered(weight.getDetailEvent()) { weight.loadDetail("2025-03-12") }
        // A day's entries come latest time first.
        assertEquals(listOf(61.0, 60.0), entries.map { it.weight })
        assertTrue(weight.hasWeight("2025-03-12", "20:00"))
    }

    @Test
    fun device_boundWatchTargetsPerDayPictureCacheAndContacts() {
        val device = viewModel.getExerciseViewModel()
        device.save("Watch 7", "AA:BB", "CC:DD", "EE:FF", 17, 2)
        device.start()
        // Saved and then started, the watch comes back from refresh as the bound device with
        // activate 1; dataEvent's declared type is wider, hence the cast.
        val bound = delivered(device.dataEvent) { device.refresh() } as DeviceEntity
        assertEquals(listOf("Watch 7", "AA:BB", "1"), listOf(bound.deviceName, bound.address, bound.activate.toString()))

        repos.getSettingsRepo().insert(DeviceInfoEntity("", "Watch 7", "AA:BB", 1, "2025-03-12", 0, 0,
            6000, 4000, 200000, 30, 6, 5000, 15, 4000, 50, 8))
        // insertDeviceInfo for the same date and the same 1 replaces the five targets of the
        // stored row and keeps its 6000 steps, leaving a single row.
        viewModel.getDeviceInfoViewModel().insertDeviceInfo(8000, 20, 300, 45, 10, "2025-03-12", 1)
        with(viewModel.getDeviceInfoViewModel().queryDeviceInfos(1, "2025-03-12")!!.single()) {
            assertEquals(listOf(6000L, 8000L, 20L, 300L, 45L, 10L),
                listOf(totalStep, stepTarget, distanceTarget, consumptionTarget, exerciseTarget, standTarget).map { it.toLong() })
        }

        val pictures = repos.getDeviceRepo()
        pictures.insert(DeviceRenderingsEntity(17, "Watch 7", "http://127.0.0.1/w7.png", 1))
        // Pictures are found and deleted by device name and pid together.
        assertEquals("http://127.0.0.1/w7.png", pictures.findByDeviceNameAndPid("Watch 7", 17).single().imageUrl)
        pictures.deleteByDeviceNameAndPid("Watch 7", 17)
        assertTrue(pictures.findByDeviceNameAndPid("Watch 7", 17).isEmpty())

        val contacts = viewModel.getContactViewModel()
        contacts.saveContact(ContactEntity("Ann", "123", "A", false))
        contacts.saveContact(ContactEntity("Bob", "456", "B", false))
        // Only Bob's flag is set, so the flagged query returns him alone.
        contacts.updateContactFlag(true, "Bob", "456")
        assertEquals(listOf("Bob"), contacts.queryContacts(true)!!.map { it.name })
        assertTrue(contacts.hasContact("Ann", "123"))
        // The add event delivers the whole contact list, both stored contacts.
        assertEquals(2, delivered(contacts.addEvent) { contacts.postContactEvent(ContactActionType.add) }.size)
    }

    @Test
    fun preferences_writtenByOneScreenReadByAnother() {
        val prefs = PrefsStore.getInstance()
        prefs.put("key_user_step_target", 8000)
        prefs.put("key_user_distance_target", 12L)
        prefs.putObject("key_device_support_fun", DeviceSupportFunBean().apply { isRaiseToWake = true })

        // getInstance gives the same store, so the values written above read back here with their
        // own Int and Long types.
        val other = PrefsStore.getInstance()
        assertEquals(8000, other.get("key_user_step_target", 5000) as Int)
        assertEquals(12L, other.get("key_user_distance_target", 15L) as Long)
        // Keys never written give back the default that is passed.
        assertEquals(4000L, other.get("key_user_consumption_target", 4000L) as Long)
        assertEquals("", other.get("key_user_token", ""))
        assertTrue(other.getObject("key_device_support_fun", DeviceSupportFunBean::class.java).isRaiseToWake)
        other.remove2("key_user_step_target")
        // After remove2 the key reads as unset again.
        assertEquals(5000, other.get("key_user_step_target", 5000) as Int)

        SettingsHelper.setDeviceBattery(76)
        SettingsHelper.saveAlarmList(mutableListOf(AlarmBean().apply { hour = 8; min = 30 }, AlarmBean().apply { hour = 7; min = 45 }))
        assertEquals(76, SettingsHelper.getBattery())
        // Alarms saved as 8:30 and then 7:45 read back ordered by hour, 7 before 8.
        assertEquals(listOf(7, 8), SettingsHelper.getAlarmlist().map { (it as AlarmBean).hour })
    }
}
