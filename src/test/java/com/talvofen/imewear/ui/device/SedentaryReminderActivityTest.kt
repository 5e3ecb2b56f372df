/*
 * A Robolectric test of SedentaryReminderActivity over a WatchLink. The watch first reports its
 * sedentary setting, the screen must show that setting, and an interval picked in the wheel dialog
 * must reach the watch when saved.
 */
package com.talvofen.imewear.ui.device

import com.talvofen.view.looview.LoopView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SedentaryReminderActivityTest {
    private val link = WatchLink.connect()

    @After
    fun tearDown() = link.close()

    @Test
    fun showsTheWatchsReminderAndSendsAPickedInterval() {
        // On with a lunch break, 15 steps, every 45 min, 09:00-18:00, rest 12:00-13:30, weekdays.
        link.watch.changeSetting(4, 1, 1, 15, 45, 9, 0, 18, 0, 12, 0, 13, 30, 31)
        // The screen opens only after the app has received the watch's reminder event, so it
        // starts with those values.
        Screens.waitFor { link.events.contains("event_long_sitting_reminder") }
        val screen = Screens.open(SedentaryReminderActivity::class.java, null)
        val b = screen.binding
        assertEquals("09:00", b.startTimeTv.text.toString())
        assertEquals("13:30", b.restEndTimeTv.text.toString())
        assertEquals("15", b.stepThresholdTv.text.toString())
        assertTrue(b.sedentarySwitch.isChecked && b.lunchBreakSwitch.isChecked && b.fridayCb.isChecked && !b.sundayCb.isChecked)

        b.intervalTv.performClick()
        val picker = Screens.picker()
        assertEquals(screen.getString(com.talvofen.imewear.R.string.edit), picker.title)
        // Wheel position 11 is the one expected to end as 60 minutes.
        picker.customView.findViewById<LoopView>(com.talvofen.imewear.R.id.wv_interval)!!.setCurrentPosition(11)
        Screens.confirm(picker)
        b.saveBtn.performClick()
        // Index 3 of setting 4 is the interval, given as 45 in changeSetting, and saving changes
        // it to 60.
        Screens.waitFor { link.watch.settings[4]!![3] == 60L }
        assertTrue(b.intervalTv.text.startsWith("60"))
    }
}
