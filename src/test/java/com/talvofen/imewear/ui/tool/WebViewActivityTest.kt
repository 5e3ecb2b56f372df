/*
 * Tests the in-app web screen. It is built from an intent that carries its title, a JavaScript
 * flag and the URL, and is checked to load that URL, show the title and apply the flag. Its
 * WebViewClient is then called directly with fake requests: an https link stays in the view, while
 * a mailto link starts a chooser around a send intent addressed to that mail address. Last, the
 * title's back button steps back through the history before it finishes the screen.
 */
package com.talvofen.imewear.ui.tool

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.talvofen.imewear.R
import com.talvofen.imewear.ui.my.snap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewActivityTest {
    /**
     * A minimal request for the URL-based shouldOverrideUrlLoading, reported as a main-frame GET
     * made by a gesture with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun pageLoadsWithItsTitleBackWalksHistoryAndMailtoOpensMail() {
        val intent = Intent(Intent.ACTION_VIEW).putExtra("titleName", "User agreement").putExtra("javaScript", false)
            .putExtra("URL_NAME", "https://files.example/open/UserAgreement_en.html")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val view = web.binding.webView
        assertEquals("https://files.example/open/UserAgreement_en.html", shadowOf(view).lastLoadedUrl)
        assertEquals("User agreement", web.binding.titleView.findViewById<TextView>(R.id.title_name_tv)!!.text.toString())
        assertFalse(view.settings.javaScriptEnabled)
        snap(web, "web_view")

        val client = shadowOf(view).webViewClient
        // False leaves the WebView to load the page itself.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://files.example/open/contact.html")))
        // Two history entries let the first back press go back a page rather than close the
        // screen.
        shadowOf(view).pushEntryToHistory("https://files.example/open/UserAgreement_en.html")
        shadowOf(view).pushEntryToHistory("https://files.example/open/contact.html")
        assertTrue(client.shouldOverrideUrlLoading(view, request("mailto:help@talvofen.example")))
        // The chooser carries the real send intent in its EXTRA_INTENT extra.
        val chooser = shadowOf(web).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("help@talvofen.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // Back goes back in the page history first: one goBack call, and the screen stays open.
        web.binding.titleView.findViewById<View>(R.id.title_back_img)!!.performClick()
        assertEquals(1, shadowOf(view).goBackInvocations)
        assertFalse(web.isFinishing)
        web.binding.titleView.findViewById<View>(R.id.title_back_img)!!.performClick()
        assertTrue(web.isFinishing)
    }
}
