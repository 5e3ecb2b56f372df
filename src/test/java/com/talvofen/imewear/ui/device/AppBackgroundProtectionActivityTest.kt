/*
 * Checks the background-protection guide screen: it starts on the generic brand and loads that
 * brand's page in its WebView, and picking another brand from the wheel dialog updates both the
 * label and the loaded page.
 */
package com.talvofen.imewear.ui.device

import com.talvofen.imewear.R
import com.talvofen.view.looview.LoopView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppBackgroundProtectionActivityTest {
    @Test
    fun showsThePhonesBrandGuideAndThePickedBrandsGuide() {
        val screen = Screens.open(AppBackgroundProtectionActivity::class.java, null)
        val b = screen.binding
        assertEquals(screen.getString(R.string.other), b.tvPhoneBrand.text.toString())
        assertEquals("https://files.example/open/OtherPhones_en.html", shadowOf(b.webView).lastLoadedUrl)

        b.layoutSelectBrand.performClick()
        val picker = Screens.picker()
        // The picker's title is the brand currently shown.
        assertEquals(screen.getString(R.string.other), picker.title)
        // Wheel position 1 selects the second entry of ProtectionAppList.
        picker.customView.findViewById<LoopView>(R.id.loopView)!!.setCurrentPosition(1)
        Screens.confirm(picker)
        assertEquals(screen.resources.getStringArray(R.array.ProtectionAppList)[1], b.tvPhoneBrand.text.toString())
        assertEquals("https://files.example/open/XiaomiMIUI_en.html", shadowOf(b.webView).lastLoadedUrl)
    }
}
