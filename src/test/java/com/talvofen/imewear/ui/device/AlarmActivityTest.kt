/*
 * Drives the alarm list and alarm editor screens under Robolectric against the watch reached
 * through WatchLink, and checks both what the screens show and the alarm arrays the watch ends up
 * holding. The assertions read each alarm as seven ints: index 0 is the hour, index 1 the minute,
 * index 2 a day mask with Monday at bit 0, and index 3 the on flag. Each test first changes the
 * watch's alarms and waits for the app's alarm event, then opens the screens and works them
 * through the Screens helpers for rows, pickers and prompts.
 */
package com.talvofen.imewear.ui.device

import android.view.View
import android.widget.TextView
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.imewear.ui.device.alarm.AddAlarmActivity
import com.talvofen.imewear.ui.device.alarm.AlarmActivity
import com.talvofen.view.looview.LoopView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {
    /**
     * Each test instance gets its own link, and tearDown closes it.
     */
    private val link = WatchLink.connect()

    @After
    fun tearDown() = link.close()

    @Test
    fun listsTheWatchsAlarmsAddsOneWithItsDaysAndStopsAtTheWatchsMaximum() {
        // With a cap of two, one new alarm fits beside the 07:30 one and a third add is refused.
        link.watch.maxAlarms = 2
        // 07:30 on weekdays, on.
        link.watch.changeAlarms(listOf(intArrayOf(7, 30, 31, 1, 0, 0, 0)))
        // Waits until the app has logged the watch's alarm event, so the list opened next holds
        // the changed alarms.
        Screens.waitFor { link.events.contains("event_alarm") }
        val alarms = Screens.open(AlarmActivity::class.java, null)
        val list = alarms.binding.recyclerView
        assertEquals("07:30", Screens.row(list, 0).findViewById<TextView>(R.id.timeText)!!.text.toString())

        alarms.findViewById<View>(R.id.title_add_img)!!.performClick()
        // The add icon only records an intent; Screens.open launches the editor from the intent
        // the shadow captured.
        val add = Screens.open(AddAlarmActivity::class.java, shadowOf(alarms).nextStartedActivity)
        add.binding.repeatLayout.performClick()
        // The repeat row's picker has two wheels for hour and minute: positions 6 and 45 become
        // 06:45, as the saved array below shows.
        val picker = Screens.picker()
        picker.customView.findViewById<LoopView>(R.id.date_wheel_view)!!.setCurrentPosition(6)
        picker.customView.findViewById<LoopView>(R.id.time_wheel_view)!!.setCurrentPosition(45)
        Screens.confirm(picker)
        // week_mon_cb (bound as tuesdayCheck) is Monday, bit 0.
        add.binding.tuesdayCheck.performClick()
        // The test waits for both the watch write and the editor closing before it reads the
        // watch's list.
        add.binding.saveButton.performClick()
        Screens.waitFor { link.watch.alarms.size == 2 && add.isFinishing }
        // Sorting by hour puts 06:45 ahead of 07:30; mask 1 is Monday alone, and index 3 is 1, so
        // the new alarm is saved switched on.
        assertArrayEquals(intArrayOf(6, 45, 1, 1, 0, 0, 0), link.watch.alarms.sortedBy { it[0] }[0])

        // With two alarms at the cap, the add icon starts no activity and shows the limit toast
        // instead.
        alarms.findViewById<View>(R.id.title_add_img)!!.performClick()
        assertNull(shadowOf(alarms).nextStartedActivity)
        assertEquals("The watch's alarm limit is reached", Screens.lastToast())
    }

    @Test
    fun editsAnAlarmsTimeSwitchesAnotherOffAndDeletesTheFirst() {
        // The second alarm is 22:00 on all seven days (mask 127 = 0b1111111), switched on.
        link.watch.changeAlarms(listOf(intArrayOf(7, 30, 31, 1, 0, 0, 0), intArrayOf(22, 0, 127, 1, 0, 0, 0)))
        Screens.waitFor { link.events.contains("event_alarm") }
        val alarms = Screens.open(AlarmActivity::class.java, null)
        val list = alarms.binding.recyclerView
        // Tapping a row opens the editor for that alarm, prefilled with its time.
        Screens.row(list, 0).findViewById<View>(R.id.itemLayout)!!.performClick()
        val edit = Screens.open(AddAlarmActivity::class.java, shadowOf(alarms).nextStartedActivity)
        assertEquals("07:30", edit.binding.hintText.text.toString())
        edit.binding.repeatLayout.performClick()
        // Only the minute wheel moves, to 50; the hour and day mask 31 are kept, which gives 07:50
        // on weekdays.
        Screens.picker().customView.findViewById<LoopView>(R.id.time_wheel_view)!!.setCurrentPosition(50)
        Screens.confirm(Screens.picker())
        edit.binding.saveButton.performClick()
        Screens.waitFor { edit.isFinishing }
        assertArrayEquals(intArrayOf(7, 50, 31, 1, 0, 0, 0), link.watch.alarms[0])

        // The switch on the 22:00 row clears index 3 of that alarm on the watch.
        Screens.row(list, 1).findViewById<View>(R.id.enableSwitch)!!.performClick()
        Screens.waitFor { link.watch.alarms[1][3] == 0 }
        // Deleting row 0 asks first; the 07:50 alarm is removed only after the prompt is
        // confirmed.
        Screens.row(list, 0).findViewById<View>(R.id.deleteLayout)!!.performClick()
        (ShadowDialog.getLatestDialog() as PromptDialog).binding.confirmButton.performClick()
        Screens.waitFor { link.watch.alarms.size == 1 }
        // The remaining alarm still has index 3 at 0, so its switch-off survived the delete, and
        // it now heads the list.
        assertArrayEquals(intArrayOf(22, 0, 127, 0, 0, 0, 0), link.watch.alarms[0])
        assertEquals("22:00", Screens.row(list, 0).findViewById<TextView>(R.id.timeText)!!.text.toString())
    }
}
