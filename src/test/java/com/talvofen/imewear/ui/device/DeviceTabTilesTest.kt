/*
 * Hosts DeviceFragment alone in a bare FragmentActivity, with ServerRule applied around each test,
 * and checks its tiles and power actions against the watch. Tiles are found by their visible
 * title, so the tests do not depend on tile order. The second test checks that the refresh delayed
 * after a reconnect does not fail once the fragment has been removed.
 */
package com.talvofen.imewear.ui.device

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.imewear.ui.main.DeviceFragment
import com.talvofen.request.ServerRule
import com.talvofen.view.looview.LoopView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceTabTilesTest {
    @get:Rule
    val server = ServerRule()
    private val link = WatchLink.connect()

    @After
    fun tearDown() = link.close()

    /**
     * Confirms the latest prompt dialog; the actions below reach the watch only after this
     * confirmation.
     */
    private fun confirmPrompt() {
        (ShadowDialog.getLatestDialog() as PromptDialog).binding.confirmButton.performClick()
        Screens.waitFor { true }
    }

    /** The Device tab on a plain host, as the main screen adds it. */
    private fun showTab(): Pair<FragmentActivity, DeviceFragment> {
        // commitNow attaches the fragment synchronously, so its binding is ready when the pair is
        // returned.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = DeviceFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        Screens.waitFor { true }
        return host to tab
    }

    @Test
    fun timeFormatFindDeviceAndThePowerTilesReachTheWatchAfterTheirDialogs() {
        val (host, tab) = showTab()
        val tiles = tab.binding.rvFunc
        // Scans every adapter position, binding each row, and returns the clickable layout of the
        // first row whose name matches; first throws NoSuchElementException if no tile has that
        // title.
        fun tile(title: Int) = (0 until tiles.adapter!!.itemCount).map { Screens.row(tiles, it) }
            .first { it.findViewById<TextView>(R.id.name_view)!!.text == host.getString(title) }
            .findViewById<android.view.View>(R.id.func_item_layout)!!

        tile(R.string.hint_time_format).performClick()
        val picker = Screens.picker()
        // Wheel position 1 sets the watch's time-format value to 0.
        picker.customView.findViewById<LoopView>(R.id.loop_view)!!.setCurrentPosition(1)
        Screens.confirm(picker)
        Screens.waitFor { link.watch.settings[1]!![0] == 0L }

        tile(R.string.func_find_device).performClick()
        Screens.waitFor { link.watch.finding }

        // Reboot asks first; the watch logs the reboot only after confirmation.
        tab.binding.layoutReboot.performClick()
        confirmPrompt()
        Screens.waitFor { link.watch.powerLog == listOf("reboot") }
        assertEquals(listOf("reboot"), link.watch.powerLog)
        // The time-format change also produced the app's time-format event.
        assertTrue(link.events.contains("event_time_format"))
    }

    @Test
    fun leavingTheTabRightAfterTheWatchConnectsDoesNotCrashWhenTheDelayedRefreshIsDue() {
        val (host, tab) = showTab()

        // The link comes up again; the tab schedules its refresh 2 s later, and the user leaves the tab before then.
        EventBus.getDefault().post("sync_connect_ble_state")
        Screens.waitFor { true }
        host.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        // Idling for three seconds passes the 2 s delay, so the scheduled refresh runs against the
        // detached fragment; reaching the assertion without an exception is the check.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(tab.isAdded)
    }
}
