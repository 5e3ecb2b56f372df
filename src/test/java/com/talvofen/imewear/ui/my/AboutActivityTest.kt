/*
 * Opens AboutActivity under Robolectric, checks the version line and snapshots it, then taps the
 * filing text and checks that WebViewActivity is started with the filing title, JavaScript turned
 * on and the filing page address.
 */
package com.talvofen.imewear.ui.my

import com.talvofen.imewear.R
import com.talvofen.imewear.ui.tool.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutActivityTest {
    @Test
    fun aboutShowsTheInstalledVersionAndOpensTheFilingPage() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The separator between label and version is a full-width colon.
        assertEquals(about.getString(R.string.versions) + "：1.3.3", about.binding.nameText.text.toString())
        snap(about, "about")
        about.binding.descText.performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(about.getString(R.string.about_beian), web.getStringExtra("titleName"))
        // The default passed here is false, so only an explicit true extra passes.
        assertTrue(web.getBooleanExtra("javaScript", false))
        assertEquals("https://beian.miit.gov.cn/", web.getStringExtra("URL_NAME"))
    }
}
