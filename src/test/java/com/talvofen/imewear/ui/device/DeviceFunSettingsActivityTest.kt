/*
 * Opens DeviceFunSettingsActivity for two function types chosen by the funTypeName extra, 9 for
 * heart rate and 13 for do not disturb. Each test checks that the screen shows the watch's stored
 * setting and sends back its own changed values. settings[n] holds the values that follow the
 * setting id in changeSetting, as the five-value do-not-disturb assertion shows.
 */
package com.talvofen.imewear.ui.device

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceFunSettingsActivityTest {
    private val link = WatchLink.connect()

    @After
    fun tearDown() = link.close()

    private fun open(funType: Int) =
        Screens.open(DeviceFunSettingsActivity::class.java, Intent().putExtra("funTypeName", funType))

    @Test
    fun heartRateAndDoNotDisturbShowAndSendTheirOwnSetting() {
        // The stored heart-rate values are 1, 10, 0, 160, 40; the screen ticks its third check box
        // and its eighth text starts with 10.
        link.watch.changeSetting(8, 1, 10, 0, 160, 40)
        Screens.waitFor { link.events.contains("event_heart_rate_monitoring") }
        val heart = open(9)
        assertTrue(heart.binding.thirdCheckBox.isChecked)
        assertTrue(heart.binding.eighthTextView.text.startsWith("10"))
        heart.binding.secondCheckBox.performClick()
        heart.binding.actionButton.performClick()
        // The second check box turns the value at index 2 from 0 to 1.
        Screens.waitFor { link.watch.settings[8]!![2] == 1L }

        // Do not disturb off, 22:00-07:00; turned on for the whole day.
        link.watch.changeSetting(7, 0, 22, 0, 7, 0)
        Screens.waitFor { link.events.contains("event_common_setting") }
        val dnd = open(13)
        assertEquals("22:00", dnd.binding.sixthTextView.text.toString())
        assertEquals("07:00", dnd.binding.thirdTextView.text.toString())
        dnd.binding.thirdCheckBox.performClick()
        dnd.binding.firstCheckBox.performClick()
        dnd.binding.actionButton.performClick()
        Screens.waitFor { link.watch.settings[7]!![0] == 1L }
        // Whole-day on is sent as on with 00:00 to 23:59, which replaces the 22:00-07:00 window.
        assertArrayEquals(longArrayOf(1, 0, 0, 23, 59), link.watch.settings[7])
        assertTrue(dnd.binding.firstCheckBox.isChecked)
    }
}
