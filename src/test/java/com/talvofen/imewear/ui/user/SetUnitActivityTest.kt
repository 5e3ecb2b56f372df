/*
 * Tests the units settings screen, starting from a stored user that has only a nickname, so the
 * screen shows metric and Celsius. Each row opens a SelectorDialog, and pick turns its wheel and
 * confirms. The distance choice is written to the stored user at once. The temperature choice
 * changes the shown unit but reaches the store, in its activityLevel field, only when the button
 * is pressed. That press keeps the nickname and returns RESULT_OK.
 */
package com.talvofen.imewear.ui.user

import android.app.Activity
import app.chart.data.UserInfo2
import app.util.PrefsStore
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.ui.my.snap
import com.talvofen.view.looview.LoopView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetUnitActivityTest {
    /**
     * Acts on whichever dialog was shown last, so it must follow the click that opens the row's
     * dialog.
     */
    private fun pick(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as SelectorDialog
        dialog.findViewById<LoopView>(R.id.layout_barrel)!!.setCurrentPosition(position)
        dialog.binding.secondButton.performClick()
    }

    @Test
    fun imperialDistanceIsStoredAtOnceAndFahrenheitOnSave() {
        // A stored user for the screen to edit; the nickname is checked at the end to show the
        // save keeps fields the screen does not set.
        PrefsStore.getInstance().putObject("key_app_user_info", UserInfo2().apply { nickname = "Ada" })
        val units = Robolectric.buildActivity(SetUnitActivity::class.java).setup().get()
        assertEquals(units.getString(R.string.string_metric), units.binding.textView.text.toString())
        assertEquals("Celsius (°C)", units.binding.textView3.text.toString())

        units.binding.constraintLayout.performClick()
        pick(1)
        assertEquals(1, PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java).unitSystem)
        units.binding.constraintLayout2.performClick()
        pick(1)
        // Still 0 after picking, since this choice is not stored until the button is pressed.
        assertEquals(0, PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java).activityLevel)
        assertEquals("°F", units.binding.textView3.text.toString())
        snap(units, "units")

        units.binding.button.performClick()
        val stored = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
        assertEquals(1, stored.activityLevel)
        assertEquals("Ada", stored.nickname)
        assertEquals(Activity.RESULT_OK, shadowOf(units).resultCode)
    }
}
