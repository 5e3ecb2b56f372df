package com.talvofen.imewear.ui.health

import android.content.Intent
import android.widget.TextView
import app.util.PrefsStore
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.SleepRecordEntity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.CalendarDayAdapter
import com.talvofen.imewear.ui.health.HealthTestSupport.day
import com.talvofen.imewear.ui.health.HealthTestSupport.drag
import com.talvofen.imewear.ui.health.HealthTestSupport.otherWeekDay
import com.talvofen.imewear.ui.health.HealthTestSupport.slot
import com.talvofen.imewear.ui.health.HealthTestSupport.weekDayLabel
import com.talvofen.imewear.ui.health.HealthTestSupport.idle
import com.talvofen.imewear.ui.health.HealthTestSupport.next
import com.talvofen.imewear.ui.health.HealthTestSupport.open
import com.talvofen.imewear.ui.health.HealthTestSupport.png
import com.talvofen.imewear.ui.health.HealthTestSupport.repos
import com.talvofen.imewear.ui.health.HealthTestSupport.today
import com.talvofen.imewear.ui.health.HealthTestSupport.waitFor
import com.talvofen.imewear.ui.health.desc.FuncDescActivity
import com.talvofen.imewear.ui.health.desc.FuncDescType
import com.talvofen.imewear.view.CalendarPopupWindow
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowDialog
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.view.looview.LoopView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HealthScreensTest {
    /**
     * Runs before each test: a clean store, then the same two hourly rows and one day row. The day
     * totals agree with the hours: 1000 + 2500 = 3500 steps, 120000 + 80000 cal = 200 kcal, and
     * 800 + 1700 = 2500 m.
     */
    @Before
    fun setUp() {
        HealthTestSupport.freshStore()
        // Two synced hours of today: 09:00 and 14:00 (calorie in cal, distance in m).
        repos.getOtaRepo().insertStepRecords(listOf(
            StepRecordEntity(today, 0, "mac", 9, 120000, 800, 1000, 10, 1, 1),
            StepRecordEntity(today, 0, "mac", 14, 80000, 1700, 2500, 20, 1, 1)))
        // The day totals and targets the watch reports (device_info, type 1).
        repos.getSettingsRepo().insert(DeviceInfoEntity("g", "watch", "mac", 1, today, 0, 0,
            3500, 2500, 200000, 30, 2, 5000, 15, 400, 60, 8))
    }

    @Test
    fun stepScreenShowsTheDayHoursAndTheWeekTotal() {
        val a = open(StepActivity::class.java)
        png(a, "StepActivity")
        // 200000 cal appears as 200 kcal and 2500 m as 2.50 km; the last stored hour, 14:00, is
        // the one selected when the screen opens.
        assertEquals("3500", a.binding.valueEight.text.toString())
        assertEquals("200", a.binding.valueTwo.text.toString())
        assertEquals("2.50", a.binding.valueFour.text.toString())
        assertEquals("14:00-15:00", a.binding.labelTwo.text.toString())
        assertEquals("2500", a.binding.valueSeven.text.toString())
        val hours = a.binding.scatterDayChart
        // Slots start at x 60 and span the chart's width less 160 px, stretched by 24/23. For a
        // 1000 px wide chart, slot 9 lands at 60 + 9.5 × (840 × 24 / 23) / 24 ≈ 407 px.
        drag(hours) { slot(9, (it - 160) * 24 / 23f, 24) }
        assertEquals("09:00-10:00", a.binding.labelTwo.text.toString())
        assertEquals("1000", a.binding.valueSeven.text.toString())
        a.binding.headBinding.tabs.getTabAt(1)!!.select()
        // The week view loads asynchronously; its total equals today's because no other day has
        // rows in this test.
        waitFor { a.binding.labelThree.text.toString() == "3500" }
        assertEquals("3500", a.binding.valueOne.text.toString())
    }

    @Test
    fun calendarPopupListsMonthsDisablesFutureDaysAndHandsThePickedDayToTheScreen() {
        // A row for yesterday only, 700 steps, so that picking that day in the popup can be
        // checked.
        repos.getOtaRepo().insertStepRecords(listOf(StepRecordEntity(day(-1), 0, "mac", 8, 0, 0, 700, 0, 0, 1)))
        val a = open(StepActivity::class.java)
        a.binding.headBinding.dateText.performClick()
        val popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as CalendarPopupWindow
        val months = popup.monthAdapter
        val now = Calendar.getInstance()
        // One entry per month from January 2025 through the current month: in the third month of
        // 2026, for example, 12 + 2 + 1 = 15, since Calendar.MONTH counts from 0.
        assertEquals((now.get(Calendar.YEAR) - 2025) * 12 + now.get(Calendar.MONTH) + 1, months.itemCount)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Zero-based position of yesterday's month: the same formula without the +1.
        val month = (yesterday.get(Calendar.YEAR) - 2025) * 12 + yesterday.get(Calendar.MONTH)
        val holder = months.createViewHolder(popup.recyclerView, 0)
        months.bindViewHolder(holder, month)
        val days = holder.dayList.adapter as CalendarDayAdapter
        // Binds a fresh day cell to the position of that day-of-month's label in the adapter's day
        // list.
        fun cell(dayOfMonth: Int): TextView {
            val h = days.createViewHolder(holder.dayList, 0)
            days.bindViewHolder(h, days.days.indexOf(dayOfMonth.toString()))
            return h.dayText
        }
        // Tomorrow's cell is checked only when yesterday falls in the current month and today is
        // not its last day; that future cell must carry no click listener. On the first of a month
        // the check is skipped.
        if (month == months.itemCount - 1 && now.get(Calendar.DAY_OF_MONTH) < now.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            assertFalse(cell(now.get(Calendar.DAY_OF_MONTH) + 1).hasOnClickListeners())
        }
        // Picking yesterday closes the popup and reloads the step screen for that day, showing its
        // 700 steps.
        cell(yesterday.get(Calendar.DAY_OF_MONTH)).performClick()
        idle()
        assertFalse(popup.isShowing)
        assertEquals("700", a.binding.valueEight.text.toString())
    }

    @Test
    fun cloverShowsTheRingsOfTheDayOpensItsCardsAndReloadsOnStepUpload() {
        val a = open(CloverActivity::class.java)
        png(a, "CloverActivity")
        assertEquals("2", a.binding.tvStand.text.toString())
        assertEquals("200", a.binding.tvCalorie.text.toString())
        assertEquals("30", a.binding.tvDuration.text.toString())
        assertTrue(a.binding.tvTotalStep.text.toString().contains("3500"))
        assertEquals(7, a.binding.rvWeek.adapter!!.itemCount)
        assertEquals("0", a.binding.tvStepValue.text.toString())
        // A new hourly row plus the upload event makes the screen read the hours again, so the 640
        // steps appear.
        repos.getOtaRepo().insertStepRecords(listOf(StepRecordEntity(today, 0, "mac", 12, 0, 0, 640, 0, 0, 1)))
        EventBus.getDefault().post("event_device_upload_step_record")
        idle()
        assertEquals("640", a.binding.tvStepValue.text.toString())
    }

    @Test
    fun consumptionFromTheCloverCardShowsHourlyKcalAndTheWeekFromTheDayTotals() {
        val clover = open(CloverActivity::class.java)
        clover.binding.layoutConsumption.performClick()
        // Opened with the Intent the clover card started, as the app would open it.
        val a = next(clover, ConsumptionActivity::class.java)
        png(a, "ConsumptionActivity")
        assertEquals("200", a.binding.labelThird.text.toString())
        assertEquals("/4000kcal", a.binding.labelFourth.text.toString())
        // 80 is the 14:00 hour's 80000 cal, that hour being selected on opening.
        assertEquals("80", a.binding.labelSecond.text.toString())
        a.binding.headBinding.tabs.getTabAt(1)!!.select()
        waitFor { a.binding.labelSeventh.text.toString() == "200" }
        // Here the week chart's slots start at x 60 and span its width less 60 px, seven to a
        // week.
        drag(a.binding.weekChart) { slot(otherWeekDay, it - 60f, 7) }
        assertEquals(weekDayLabel(otherWeekDay), a.binding.labelSixth.text.toString())
    }

    @Test
    fun durationFromTheCloverCardShowsExerciseMinutesAgainstTheTarget() {
        // Stored before opening, so the screen reads a 45-minute exercise target; the 30 minutes
        // come from the day row.
        PrefsStore.getInstance().put("key_user_exercise_target", 45)
        val clover = open(CloverActivity::class.java)
        clover.binding.layoutDuration.performClick()
        val a = next(clover, DurationActivity::class.java)
        png(a, "DurationActivity")
        assertEquals("30", a.binding.tvTodayTotal.text.toString())
        assertEquals("/45 min", a.binding.tvTarget.text.toString())
        assertEquals(45, a.binding.progressTarget.max)
        a.binding.titleBar.tabs.getTabAt(2)!!.select()
        // This tab's total equals today's 30, because only today has data.
        waitFor { a.binding.tvPeriodTotal.text.toString() == "30" }
    }

    @Test
    fun standFromTheCloverCardShowsStandHoursOfTheDayAndWeek() {
        val clover = open(CloverActivity::class.java)
        clover.binding.layoutStand.performClick()
        val a = next(clover, StandActivity::class.java)
        png(a, "StandActivity")
        assertEquals("2", a.binding.tvDayTotal.text.toString())
        assertEquals("/8 h", a.binding.tvDayTarget.text.toString())
        val hours = a.binding.dayChart
        drag(hours) { slot(9, (it - 160) * 24 / 23f, 24) }
        assertEquals("09:00-10:00", a.binding.tvSelectedTime.text.toString())
        // Hour 9 shows 1 against the day's 2.
        assertEquals("1", a.binding.tvStandValue.text.toString())
        a.binding.layoutTitle.tabs.getTabAt(1)!!.select()
        waitFor { a.binding.tvTotal.text.toString() == "2" }
    }

    @Test
    fun sleepShowsTheNightsStagesAndTheWeekAverages() {
        // 23:00 to 07:00: 120 min deep, 300 light, 60 awake.
        repos.getHealthRepo().insertSleepRecord(SleepRecordEntity(today, 0, "mac", 1380, 420, 120, 300, 60, 1))
        // Start and end are stored in minutes: 1380 is 23:00 and 420 is 07:00.
        val a = open(SleepActivity::class.java)
        png(a, "SleepActivity")
        val b = a.binding
        // Hours and minutes per stage: 120 min deep is 2 h 0 min, 300 light is 5 h 0 min and 60
        // awake is 1 h 0 min. The night's 8 h 0 min matches both 120 + 300 + 60 = 480 min and the
        // 23:00–07:00 span.
        assertEquals(listOf("2", "0", "5", "0", "1", "0", "8", "0"), listOf(b.labelText1, b.labelText3, b.valueText1,
            b.valueText3, b.labelText5, b.labelText7, b.valueText7, b.valueText9).map { it.text.toString() })
        assertEquals("23:00-07:00", b.valueText11.text.toString())
        b.healthHead.tabs.getTabAt(1)!!.select()
        // With one night in the week, the week figures equal that night's.
        assertEquals("8", b.valueText7.text.toString())
        assertTrue(b.valueText11.text.toString().endsWith("23:00-07:00"))
        drag(b.weekChart) { slot(otherWeekDay, it - 240f, 7) }
        assertEquals(weekDayLabel(otherWeekDay), b.valueText11.text.toString())
        b.healthHead.tabs.getTabAt(2)!!.select()
        val days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
        // Zero-based slot of tomorrow, wrapping to 0, the 1st, on the last day of the month.
        val other = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % days
        drag(b.monthChart) { slot(other, it - 240f, days) }
        // today.substring(5, 8) of yyyy-MM-dd is "MM-", turned into "MM/" and followed by the
        // chosen day: on day 14, other is 14 and the label ends in 15.
        assertEquals(today.substring(5, 8).replace('-', '/') + "%02d".format(other + 1), b.valueText11.text.toString())
    }

    @Test
    fun setTargetRefusesToSaveWithoutAWatchAndSavesThePickedGoalsToPrefsTheDayAndTheWatch() {
        PrefsStore.getInstance().put("key_user_step_target", 8000)
        val a = open(SetTargetActivity::class.java)
        png(a, "SetTargetActivity")
        assertEquals(listOf("8000 steps", "4000 kcal", "8 h", "00:50"), listOf(a.binding.textView7, a.binding.textView,
            a.binding.textView4, a.binding.textView5).map { it.text.toString() })
        a.binding.button.performClick()
        // Without a connected watch the save is refused and the screen stays open.
        assertFalse(a.isFinishing)
        val watch = HealthTestSupport.connectWatch()
        try {
            a.binding.constraintLayout4.performClick()
            val picker = ShadowDialog.getLatestDialog() as SelectorDialog
            // Position 8 of the loopHours wheel gives 9000 steps here.
            picker.findViewById<LoopView>(R.id.loopHours)!!.setCurrentPosition(8)
            picker.binding.secondButton.performClick()
            assertEquals("9000 steps", a.binding.textView7.text.toString())
            a.binding.button.performClick()
            assertTrue(a.isFinishing)
            // Saving writes the goal to three places: prefs, today's device-info row of type 1,
            // and the watch.
            assertEquals(9000, PrefsStore.getInstance().get<Int>("key_user_step_target", 0))
            assertEquals(9000, repos.getSettingsRepo().findByDateList(1, today)[0].stepTarget)
            // The watch receives the goals asynchronously over BLE, so its settings entry is
            // polled.
            waitFor { watch.settings[2]!!.toList() == listOf(9000L, 15L, 4000L, 50L, 8L) }
        } finally {
            // Done in finally, so a failed assertion still disconnects and powers off the watch
            // before the next test.
            HealthTestSupport.disconnect(watch)
        }
    }

    @Test
    fun funcDescShowsEachPageAndOpensItsSubPages() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FuncDescActivity::class.java)
            .putExtra("func_type", FuncDescType.CLOVER_DATA_DESC.ordinal)
        val a = open(FuncDescActivity::class.java, intent)
        // The clover description page links to the step-counting page, which opens as another
        // FuncDescActivity with its own func_type.
        a.findViewById<TextView>(R.id.btn_step_counting_principle)!!.performClick()
        val sub = next(a, FuncDescActivity::class.java)
        png(sub, "FuncDescActivity")
        assertEquals(FuncDescType.STEP_COUNTING_PRINCIPLE_INTRODUCE.ordinal, sub.intent.getIntExtra("func_type", -1))
        assertTrue(HealthTestSupport.texts(sub.window.decorView).contains(sub.getString(R.string.desc_step_principle)))
    }
}
