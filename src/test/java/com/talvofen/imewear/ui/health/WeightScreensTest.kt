/*
 * Drives the weight screens under Robolectric against the store that setUp resets before each
 * test: the overview with BMI and goal progress, the add screen, the goal screen, and the
 * month-grouped record list with its per-day detail. Records are seeded through the log
 * repository, each screen is opened and snapshotted, and its views are read back or clicked. Two
 * helpers carry the shared steps: pick sets the two wheels of the latest SelectorDialog and
 * confirms it, and finishSaving lets the saving delay pass and checks that the screen closed with
 * RESULT_OK. Saving tests read the result back from the repository, not from the screen.
 */
package com.talvofen.imewear.ui.health

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.util.DateUtils
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.ui.health.HealthTestSupport.day
import com.talvofen.imewear.ui.health.HealthTestSupport.drag
import com.talvofen.imewear.ui.health.HealthTestSupport.otherWeekDay
import com.talvofen.imewear.ui.health.HealthTestSupport.slot
import com.talvofen.imewear.ui.health.HealthTestSupport.weekDayLabel
import com.talvofen.imewear.ui.health.HealthTestSupport.next
import com.talvofen.imewear.ui.health.HealthTestSupport.open
import com.talvofen.imewear.ui.health.HealthTestSupport.png
import com.talvofen.imewear.ui.health.HealthTestSupport.repos
import com.talvofen.imewear.ui.health.HealthTestSupport.today
import com.talvofen.imewear.ui.health.weight.WeightActivity
import com.talvofen.imewear.ui.health.weight.WeightAddActivity
import com.talvofen.imewear.ui.health.weight.WeightDayRecordActivity
import com.talvofen.imewear.ui.health.weight.WeightRecordActivity
import com.talvofen.imewear.ui.health.weight.WeightTargetActivity
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.view.looview.LoopView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeightScreensTest {
    /**
     * Read through a getter on each use, so each access asks repos for its log repository after
     * freshStore has run.
     */
    private val weights get() = repos.getLogRepo()

    @Before
    fun setUp() = HealthTestSupport.freshStore()

    /** Turns the two wheels of the open picker to [whole].[tenths] and confirms it. */
    private fun pick(whole: String, tenths: Int, first: Int, second: Int) {
        // Only the most recently shown dialog is used, so the caller must have opened the picker
        // just before.
        val dialog = ShadowDialog.getLatestDialog() as SelectorDialog
        // The first wheel's position is the whole number minus 10, so "75" lands on position 65
        // and "47" on 37; the tenths wheel's position is the digit itself.
        dialog.findViewById<LoopView>(first)!!.setCurrentPosition(whole.toInt() - 10)
        dialog.findViewById<LoopView>(second)!!.setCurrentPosition(tenths)
        dialog.binding.secondButton.performClick()
    }

    /** Lets the 2 s saving dialog run out, after which the screen reports RESULT_OK. */
    private fun finishSaving(a: Activity) {
        // Three seconds of looper time cover the two-second dialog with some margin, so the
        // delayed finish has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }

    @Test
    fun weightShowsTheDaysRecordBmiAndGoalProgressAndOpensAdd() {
        // Today's weighing is 72.0 with BMI 24.9; the goal starts at 80.0 and aims at 70.0.
        weights.saveWeight(today, "08:00", 72.0, 24.9)
        weights.saveTarget(80.0, 70.0)
        val a = open(WeightActivity::class.java)
        png(a, "WeightActivity")
        val b = a.binding
        // Expected in order: the day's weight, its unit, BMI and its category, the start and goal
        // weights, and the label for a goal below the start.
        assertEquals(listOf("72.0", "kg", "24.9", "Overweight", "80.0", "70.0", "To lose"), listOf(b.textView7, b.textView10,
            b.textView8, b.tvLastWeightBmiResult, b.textView13, b.textView14, b.textView18).map { it.text.toString() })
        assertEquals(1000, b.seekBar.max)
        // Progress is weight lost out of weight to lose: (80.0 − 72.0) / (80.0 − 70.0) = 0.8,
        // which on a 0..1000 bar is 800.
        assertEquals(800, b.seekBar.progress)
        // A date picked again reloads every period; tabs switched before the records arrive wait for them.
        b.healthDataHead.dateText.performClick()
        (shadowOf(a.application).latestPopupWindow as CalendarPopupWindow).dateListener.onDateSelected(Date())
        b.healthDataHead.tabs.getTabAt(2)!!.select()
        b.healthDataHead.tabs.getTabAt(0)!!.select()
        HealthTestSupport.idle()
        assertEquals("72.0", b.textView7.text.toString())
        b.healthDataHead.tabs.getTabAt(1)!!.select()
        // With only one weighing in the week, the lowest and the highest are both 72.0.
        assertEquals("72.0~72.0", b.tvWeightRange.text.toString())
        // Dragging to another weekday's slot moves the chart's selection, and the label above it
        // then ends with that day's name.
        drag(b.weightChartView) { slot(otherWeekDay, it - 120f, 7) }
        assertTrue(b.textView2.text.toString().endsWith(weekDayLabel(otherWeekDay)))
        b.button.performClick()
        // The add button starts WeightAddActivity for a result, not as a plain start.
        assertEquals(WeightAddActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun weightAddSavesThePickedWeightWithItsBmiAndAsksBeforeReplacingTheSameMinute() {
        // Yesterday's 72.0 is the latest weighing, so the add screen starts from it.
        weights.saveWeight(day(-1), "08:00", 72.0, 24.9)
        val a = open(WeightAddActivity::class.java)
        png(a, "WeightAddActivity")
        assertEquals("72.0kg", a.binding.textView3.text.toString())
        a.binding.layout2.performClick()
        // On the add screen the hourWheel and minuteWheel ids hold the whole kilograms and the
        // tenths.
        pick("75", 5, R.id.hourWheel, R.id.minuteWheel)
        assertEquals("75.5kg", a.binding.textView3.text.toString())
        a.binding.button.performClick()
        finishSaving(a)
        val saved = weights.findLastDetail()!!
        assertEquals(today, saved.date)
        assertEquals(75.5, saved.weight, 0.0)
        // 26.1 is 75.5 / 1.70² rounded to one place, the same ratio that turns 72.0 into 24.9.
        assertEquals(26.1, saved.bmi, 0.0)

        val again = open(WeightAddActivity::class.java)
        // Copying the first screen's time text makes the second save land on the minute already
        // stored.
        again.binding.textView2.text = a.binding.textView2.text
        again.binding.button.performClick()
        val conflict = ShadowDialog.getLatestDialog() as SelectorDialog
        // Instead of saving, the screen shows a SelectorDialog whose message is the time-conflict
        // string.
        assertEquals(again.getString(R.string.time_conflict_alert), conflict.findViewById<TextView>(R.id.tvRecord)!!.text.toString())
    }

    @Test
    fun weightTargetRefusesEqualWeightsAndSavesAGoal() {
        val a = open(WeightTargetActivity::class.java)
        png(a, "WeightTargetActivity")
        // With no stored goal the screen starts at 50.0 kg and 60.0 kg.
        assertEquals(listOf("50.0kg", "60.0kg"), listOf(a.binding.textView1.text.toString(), a.binding.textView2.text.toString()))
        a.binding.layout1.performClick()
        // A 50.0 goal equals the 50.0 start, so the save below must be refused.
        pick("50", 0, R.id.firstPicker, R.id.secondPicker)
        a.binding.button.performClick()
        // The refusal is a toast showing the 公斤 string, and no goal reaches the repository.
        assertEquals(listOf(a.getString(R.string.公斤)), HealthTestSupport.texts(ShadowToast.getLatestToast().view!!))
        assertNull(weights.findLastTarget())
        a.binding.layout1.performClick()
        // 47.3 differs from the start, so this save goes through and stores initWeight 50.0 with
        // target 47.3.
        pick("47", 3, R.id.firstPicker, R.id.secondPicker)
        a.binding.button.performClick()
        finishSaving(a)
        val target = weights.findLastTarget()!!
        assertEquals(listOf(50.0, 47.3), listOf(target.initWeight, target.target))
    }

    @Test
    fun weightRecordsGroupDaysByMonthAndOpenADaysWeighings() {
        // A date one month back, in the same yyyy-MM-dd form as the other keys, puts one record in
        // an earlier month group.
        val lastMonth = DateUtils.formatDate(DateUtils.addMonths(Date(), -1), "yyyy-MM-dd")
        weights.saveWeight(lastMonth, "07:00", 70.0, 24.2)
        weights.saveWeight(today, "07:30", 71.0, 24.6)
        weights.saveWeight(today, "20:00", 73.0, 25.3)
        val a = open(WeightRecordActivity::class.java)
        png(a, "WeightRecordActivity")
        val adapter = a.binding.expandableListView.expandableListAdapter
        // One group per month: last month's single weighing and this month's two.
        assertEquals(2, adapter.groupCount)
        val child = adapter.getChildView(0, 0, true, null, FrameLayout(a))
        // The day row shows the average of 71.0 and 73.0, which is 72.0.
        assertEquals("72.0", child.findViewById<TextView>(R.id.tv_avg_weight)!!.text.toString())
        child.findViewById<android.view.View>(R.id.ll_day)!!.performClick()
        // The click starts WeightDayRecordActivity with the day's date in the weight_time_stamp
        // extra.
        val day = next(a, WeightDayRecordActivity::class.java)
        png(day, "WeightDayRecordActivity")
        assertEquals(today, day.intent.getStringExtra("weight_time_stamp"))
        // Both of today's weighings are listed.
        assertEquals(2, day.binding.recyclerView.adapter!!.itemCount)
    }
}
