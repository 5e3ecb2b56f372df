/*
 * Checks NotificationSwitchActivity against the watch's notification bit mask. Its rows come from
 * the apps the watch supports, and saving sends the mask with the switched-off apps cleared. The
 * second test installs an empty NotificationSwitchBean, so the list is empty and saving sends 0.
 */
package com.talvofen.imewear.ui.device

import android.widget.CheckBox
import com.talvofen.imewear.R
import com.talvofen.kernel.SettingsHelper
import com.talvofen.protocol.model.NotificationSwitchBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationSwitchActivityTest {
    private val link = WatchLink.connect()

    @After
    fun tearDown() = link.close()

    @Test
    fun listsTheAppsTheWatchSupportsAndSendsASwitchedOffApp() {
        // The watch's switches: every app on.
        link.watch.changeSetting(9, (1L shl 21) - 1)
        // (1 shl 21) - 1 sets bits 0 to 20, which is 2097151.
        Screens.waitFor { link.events.contains("event_notification_switch") }
        val screen = Screens.open(NotificationSwitchActivity::class.java, null)
        val list = screen.binding.recyclerView
        assertEquals(20, list.adapter!!.itemCount)

        // Row 1 is WeChat (bit 2 after call and SMS).
        Screens.row(list, 1).findViewById<CheckBox>(R.id.item_notification_check_box)!!.performClick()
        // Turning one app off unticks the all switch.
        assertFalse(screen.binding.allSwitch.isChecked)
        // The cleared bits 0 and 2 make 0b101 = 5, so the expected mask is 2097146.
        screen.binding.saveButton.performClick()
        // Calls (bit 0) go off too: the phone permission is not granted.
        Screens.waitFor { link.watch.settings[9]!![0] == (1L shl 21) - 1 - 0b101 }
    }

    @Test
    fun savesWhenTheWatchSupportsNoApp() {
        // With an empty support object there are no rows, and saving must still send a mask of 0.
        SettingsHelper.setNotificationSupport(NotificationSwitchBean())
        val screen = Screens.open(NotificationSwitchActivity::class.java, null)
        assertEquals(0, screen.binding.recyclerView.adapter!!.itemCount)
        screen.binding.saveButton.performClick()
        Screens.waitFor { link.watch.settings[9]!![0] == 0L }
    }
}
