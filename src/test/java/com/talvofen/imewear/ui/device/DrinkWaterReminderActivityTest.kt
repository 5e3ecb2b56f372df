/*
 * Checks that the drink-water reminder screen shows the watch's stored reminder, and that saving
 * sends the changed day mask and then shows the watch's reply again.
 */
package com.talvofen.imewear.ui.device

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrinkWaterReminderActivityTest {
    private val link = WatchLink.connect()

    @After
    fun tearDown() = link.close()

    @Test
    fun showsTheWatchsReminderAndSendsTheChangedDays() {
        // On, every 90 min, 09:30-21:00, Monday to Friday.
        link.watch.changeSetting(10, 1, 90, 9, 30, 21, 0, 31)
        // settings[10] is now [1, 90, 9, 30, 21, 0, 31]; index 6 is the day mask, with Monday at
        // bit 0.
        Screens.waitFor { link.events.contains("event_drink_water_reminder") }
        val screen = Screens.open(DrinkWaterReminderActivity::class.java, null)
        val b = screen.binding
        assertTrue(b.enableSwitch.isChecked)
        assertEquals("09:30", b.startTimeTv.text.toString())
        assertEquals("21:00", b.endTimeTv.text.toString())
        assertTrue(b.intervalTv.text.startsWith("90"))
        assertTrue(b.friCb.isChecked && !b.satCb.isChecked)

        b.satCb.performClick()
        b.saveBtn.performClick()
        // Adding Saturday sets bit 5: 31 + 32 = 63.
        Screens.waitFor { link.watch.settings[10]!![6] == 63L }
        // A second reminder event means the watch has answered the save.
        Screens.waitFor { link.events.count { it == "event_drink_water_reminder" } == 2 }
        // The watch's answer is stored and shown again.
        assertEquals(screen.getString(com.talvofen.imewear.R.string.setting_success), Screens.lastToast())
        assertTrue(b.satCb.isChecked && b.sunCb.isChecked.not())
    }
}
