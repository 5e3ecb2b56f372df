package com.talvofen.imewear.ui.health

import android.view.View
import android.widget.Button
import com.talvofen.imewear.ui.health.HealthTestSupport.waitFor
import com.talvofen.watchstub.StandInWatch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import app.chart.data.UserInfo2
import app.util.DateUtils
import app.util.PrefsStore
import com.talvofen.db.entity.RecordEntity
import com.talvofen.imewear.ui.health.HealthTestSupport.drag
import com.talvofen.imewear.ui.health.HealthTestSupport.open
import com.talvofen.imewear.ui.health.HealthTestSupport.otherWeekDay
import com.talvofen.imewear.ui.health.HealthTestSupport.slot
import com.talvofen.imewear.ui.health.HealthTestSupport.weekDayLabel
import com.talvofen.imewear.ui.health.HealthTestSupport.png
import com.talvofen.imewear.ui.health.HealthTestSupport.repos
import com.talvofen.imewear.ui.health.HealthTestSupport.today
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Heart rate (record type 1), blood oxygen (2), blood pressure (3) and temperature (4, tenths). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeasureScreensTest {
    /**
     * Set by tests that connect a watch and read by measure; it stays null when a test never
     * connects, so tearDown skips it.
     */
    private var watch: StandInWatch? = null

    @Before
    fun setUp() = HealthTestSupport.freshStore()

    @After
    fun tearDown() {
        watch?.let { HealthTestSupport.disconnect(it) }
    }

    /** Taps Measure: the command reaches the watch, the button waits; the watch's reading then shows. */
    private fun measure(button: Button, measuring: (StandInWatch) -> Boolean, reading: (StandInWatch) -> Unit, shown: () -> Boolean) {
        button.performClick()
        // The command travels asynchronously, so the test polls until the watch reports it is
        // measuring before checking the waiting state.
        waitFor { measuring(watch!!) }
        assertFalse(button.isEnabled)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        reading(watch!!)
        // The reading and the re-enabled button both show only once the reply has been handled.
        waitFor { shown() && button.isEnabled }
    }

    /**
     * Inserts one record of the given type for today per (time, value) pair, with the other
     * columns fixed.
     */
    private fun store(type: Int, vararg readings: Pair<String, Int>) = readings.forEach { (time, value) ->
        repos.getUserRepo().insert(RecordEntity(today, 0, "mac", 1, 0, time, value, 0, type))
    }

    @Test
    fun heartRateShowsTheDayRangeAndTheWeekBars() {
        store(1, "08:30" to 70, "12:10" to 90)
        watch = HealthTestSupport.connectWatch()
        val a = open(HeartRateActivity::class.java)
        png(a, "HeartRateActivity")
        val b = a.binding
        // Readings of 70 and 90 give the range 70~90, maximum 90, minimum 70 and average 80. The
        // latest reading, 12:10 at 90, is selected on opening.
        assertEquals(listOf("70~90", "90", "70", "80", "12:10", "90"), listOf(b.rangeText, b.startTimeText, b.dayText,
            b.minValueText, b.monthText, b.avgLabel).map { it.text.toString() })
        // Slot 0 of 30, over the width less 160 px stretched by 30/29, picks the first reading.
        drag(b.scatterChart) { slot(0, (it - 160) * 30 / 29f, 30) }
        assertEquals(listOf("08:30", "70"), listOf(b.monthText.text.toString(), b.avgLabel.text.toString()))
        // 12 × 3600 + 30 × 60 = 45000 s after midnight is 12:30, when the new reading of 76 shows.
        measure(b.button, { it.measuringHeartRate }, { it.heartRateMeasured(12 * 3600 + 30 * 60, 76) }) { b.monthText.text.toString() == "12:30" }
        assertEquals("76", b.avgLabel.text.toString())
        b.healthDataHead.tabs.getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, b.barChart.visibility)
        // The week range stays 70~90, because 76 lies inside it.
        assertEquals("70~90", b.avgLabel.text.toString())
    }

    @Test
    fun bloodOxygenShowsTheDayRange() {
        store(2, "08:30" to 95, "12:10" to 98)
        watch = HealthTestSupport.connectWatch()
        val a = open(BloodOxygenActivity::class.java)
        png(a, "BloodOxygenActivity")
        val b = a.binding
        // The mean of 95 and 98 is 96.5, shown as 96.
        assertEquals(listOf("95~98", "98", "95", "96", "12:10", "98"), listOf(b.tvRange, b.tvMax, b.tvMin, b.tvAverage,
            b.tvSelectedTime, b.tvSelectedValue).map { it.text.toString() })
        measure(b.btnMeasure, { it.measuringBloodOxygen }, { it.bloodOxygenMeasured(12 * 3600 + 30 * 60, 93) }) { b.tvSelectedValue.text.toString() == "93" }
        // The measured 93 lowers the day's minimum.
        assertEquals("93~98", b.tvRange.text.toString())
    }

    @Test
    fun bloodPressureShowsSystolicAndDiastolicOfTheDay() {
        // Blood pressure rows carry systolic and diastolic in two columns.
        repos.getUserRepo().insert(RecordEntity(today, 0, "mac", 1, 0, "08:30", 120, 80, 0, 3))
        repos.getUserRepo().insert(RecordEntity(today, 0, "mac", 1, 0, "12:10", 130, 85, 0, 3))
        watch = HealthTestSupport.connectWatch()
        val a = open(BloodPressureActivity::class.java)
        png(a, "BloodPressureActivity")
        val b = a.binding
        // Averages are 125 and 82.5, shown as 82; maxima 130/85 and minima 120/80; the latest
        // reading is 130/85 at 12:10.
        assertEquals(listOf("125", "82", "130", "85", "120", "80", "130/85", "12:10"), listOf(b.textView5, b.textView2,
            b.textView10, b.textView8, b.textView14, b.textView12, b.textView7, b.textView16).map { it.text.toString() })
        measure(b.actionButton, { it.measuringBloodPressure }, { it.bloodPressureMeasured(12 * 3600 + 30 * 60, 118, 76) }) { b.textView7.text.toString() == "118/76" }
        b.header.tabs.getTabAt(1)!!.select()
        drag(b.barChart) { slot(otherWeekDay, it - 60f, 7) }
        // The picked week day has no reading, so its value shows --.
        assertEquals(listOf(weekDayLabel(otherWeekDay), "--"), listOf(b.textView16.text.toString(), b.textView7.text.toString()))
    }

    @Test
    fun bodyTemperatureShowsTenthsInTheUnitTheUserChose() {
        // With activityLevel set to 1 this screen shows °F; with a default UserInfo2 it shows °C,
        // as the last test sees.
        PrefsStore.getInstance().putObject("key_app_user_info", UserInfo2().apply { activityLevel = 1 })
        store(4, "08:30" to 365, "12:10" to 372)
        // and 38.0 °C on another day of this week
        val otherDay = DateUtils.addDays(DateUtils.parseDate(DateUtils.getWeekStart(today), "yyyy-MM-dd"), otherWeekDay)
        // 380 tenths is 38.0 °C on another day of the current week, so it counts in the week view
        // but not in today's.
        repos.getUserRepo().insert(RecordEntity(DateUtils.formatDate(otherDay, "yyyy-MM-dd"), 0, "mac", 1, 0, "09:00", 380, 0, 4))
        watch = HealthTestSupport.connectWatch()
        val a = open(BodyTemperatureActivity::class.java)
        png(a, "BodyTemperatureActivity")
        // °F = °C × 9/5 + 32: 36.5 gives 97.7, 37.2 gives 98.96 ≈ 99.0, and 36.8 gives 98.24 ≈
        // 98.2.
        val b = a.binding
        // 36.5 and 37.2 °C, their average 36.8 °C, shown in °F
        assertEquals(listOf("97.7~99.0", "99.0", "97.7", "98.2", "99.0", "12:10"), listOf(b.textView12, b.textView6,
            b.textView9, b.textView1, b.textView14, b.textView15).map { it.text.toString() })
        assertEquals("°F", b.textView16.text.toString())
        measure(b.actionButton, { it.measuringTemperature }, { it.temperatureMeasured(12 * 3600 + 30 * 60, 36, 6) }) { b.textView15.text.toString() == "12:30" }
        // The watch sends 36 and 6, shown as 97.9 °F, which is 36.6 °C × 9/5 + 32 = 97.88.
        assertEquals("97.9", b.textView14.text.toString())
        // the week's range, then the other day's bar picked
        b.healthDataHead.tabs.getTabAt(1)!!.select()
        // The week range now spans today's 36.5 °C and the other day's 38.0 °C, which is 100.4 °F.
        assertEquals("97.7~100.4", b.textView12.text.toString())
        drag(b.barChart) { slot(otherWeekDay, it - 60f, 7) }
        // A single reading on that day gives a range whose two ends are equal.
        assertEquals(listOf(weekDayLabel(otherWeekDay), "100.4~100.4"), listOf(b.textView15, b.textView12).map { it.text.toString() })
    }

    @Test
    fun bodyTemperatureDayMinimumSkipsAZeroReading() {
        PrefsStore.getInstance().putObject("key_app_user_info", UserInfo2())
        // a 0 between two readings, as a failed measurement is stored
        store(4, "08:30" to 365, "10:00" to 0, "12:10" to 372)
        val b = open(BodyTemperatureActivity::class.java).binding
        // The day minimum is 36.5, not 0, because the zero reading is left out; values show in °C
        // with the default user info.
        assertEquals(listOf("36.5", "37.2"), listOf(b.textView9, b.textView6).map { it.text.toString() })
    }
}
