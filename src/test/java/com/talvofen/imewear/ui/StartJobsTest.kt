/*
 * Drives the splash, the agreement page and the main screen along the app's launch flow and checks
 * where each one leads. It checks which activity each starts next, with which extras, and what the
 * main screen does with permission results, popups and commands from a linked watch. Activities
 * are built directly with Robolectric and the main looper is advanced by hand, so delays are
 * measured in looper time. After each test, closeScreens tears down the main screens opened
 * through openMain, the shown dialogs, the reconnect manager's state and EventBus's main-thread
 * poster flag.
 */
package com.talvofen.imewear.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.widget.TextView
import app.data.DeviceRepository
import app.reconnect.ReconnectManager
import app.util.PrefsStore
import org.robolectric.android.controller.ActivityController
import com.talvofen.imewear.R
import com.talvofen.imewear.ui.device.OtaActivity
import com.talvofen.imewear.ui.device.PhotographActivity
import com.talvofen.imewear.ui.device.ScanDeviceActivity
import com.talvofen.imewear.ui.device.Screens.waitFor
import com.talvofen.imewear.ui.device.WatchLink
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.imewear.ui.my.snap
import com.talvofen.imewear.ui.main.MainActivity
import com.talvofen.imewear.ui.tool.QrActivity
import com.talvofen.imewear.ui.tool.WebViewActivity
import com.talvofen.imewear.ui.user.UserInfoActivity
import com.talvofen.request.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The start jobs: the splash, the agreement page and the main screen, as Android starts them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJobsTest {
    @get:Rule
    val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every main screen built through openMain, so closeScreens can take each one through pause,
     * stop and destroy.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** The main screen as its opener starts it; closed after the test as the process would end. */
    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()

    @Before
    fun bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @After
    fun closeScreens() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        opened.forEach { it.pause().stop().destroy() }
        // The reconnect manager is a singleton, so its state is reset here rather than carried
        // into the next test.
        ReconnectManager.getInstance().reset()
        // Robolectric drops the main looper's messages between tests: a bus message left there would
        // keep EventBus's main-thread poster busy, and no MAIN subscriber of the next test would hear.
        val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault())
        // With handlerActive back at false, the poster's next post starts a new handler run.
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
    }

    /**
     * With 0 ms only tasks already due run; a larger value moves the looper clock forward that
     * far.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun splashOpensTheAgreementOnAFirstRunAndTheMainScreenOnceAgreed() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        assertNotSame(Typeface.DEFAULT, splash.binding.messageText.typeface)
        // The splash's delay lies between 400 and 500 ms: nothing is started at 400 ms, the
        // agreement page is started by 500 ms, and the splash is finishing.
        idle(400)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(100)
        assertEquals(LaunchPermissionsActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // Once the flag is set, the same launcher intent leads to the main screen instead of the
        // agreement page.
        PrefsStore.getInstance().put("agreed_user_agreement_and_privacy_policy_20251122", true)
        val again = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
        idle(500)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreeingStoresTheFlagAndOpensTheProfileOnAFirstRunAndItsLinksOpenTheirPages() {
        // Builds a new agreement page and finds where the label's text starts in the title. It
        // clicks the single ClickableSpan covering that first character and returns the intent it
        // started.
        fun linkPage(label: Int): Intent {
            val page = Robolectric.buildActivity(LaunchPermissionsActivity::class.java).setup().get()
            val text = page.binding.titleText.text as Spanned
            val at = text.indexOf(page.getString(label))
            text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(page.binding.titleText)
            return shadowOf(page).nextStartedActivity
        }
        val privacy = linkPage(R.string.privacy_policy)
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals(app.getString(R.string.privacy_policy_title), privacy.getStringExtra("titleName"))
        assertTrue(privacy.getStringExtra("URL_NAME")!!.contains("PrivacyPolicy"))
        // The privacy policy and the terms of use are told apart by the page each URL names.
        assertTrue(linkPage(R.string.terms_of_use).getStringExtra("URL_NAME")!!.contains("UserAgreement"))

        val page = Robolectric.buildActivity(LaunchPermissionsActivity::class.java).setup().get()
        page.binding.grantButton.performClick()
        // Agreeing stores the same flag the splash test sets and, on a first run, opens the
        // profile with the init extra set.
        assertTrue(PrefsStore.getInstance().get("agreed_user_agreement_and_privacy_policy_20251122", false) as Boolean)
        val profile = shadowOf(page).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, profile.component!!.className)
        assertTrue(profile.getBooleanExtra(LaunchPermissionsActivity.initAppExtraKey, false))
        assertTrue(page.isFinishing)

        PrefsStore.getInstance().put("key_user_info_init", true)
        // With the profile flag already set, agreeing goes straight to the main screen.
        val later = Robolectric.buildActivity(LaunchPermissionsActivity::class.java).setup().get()
        later.binding.grantButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoWatchTheMorePopupOpensQrPairingAndADeniedCameraOffersTheSettings() {
        val main = openMain()
        main.binding.logoImage.performClick()
        // The logo opens a popup window; with no watch bound, its scan item starts the QR screen.
        shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.scan)!!.performClick()
        assertEquals(QrActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // -1 is PERMISSION_DENIED, so this plays a refused camera request under request code 1003.
        // The prompt that follows offers the settings, and its button opens the app's details
        // page.
        main.onRequestPermissionsResult(1003, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        val prompt = ShadowDialog.getLatestDialog() as PromptDialog
        assertEquals(app.getString(R.string.string_global_to_setting), prompt.binding.confirmButton.text.toString())
        prompt.binding.confirmButton.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun mainScreenSwitchesTabsAndAnswersTheWatch() {
        val link = WatchLink.connect()
        try {
            DeviceRepository().bind() // as the link does once the watch accepts the bind code
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val main = openMain()
            val fm = main.supportFragmentManager
            // The health tab is visible at first; the mine tab then replaces both it and the
            // title.
            assertTrue(fm.findFragmentByTag("health_fragment_tag")!!.isVisible)
            main.binding.profileTab.performClick()
            idle()
            assertEquals(app.getString(R.string.mine), main.binding.titleText.text)
            assertTrue(fm.findFragmentByTag("mine_fragment_tag")!!.isVisible)
            assertFalse(fm.findFragmentByTag("health_fragment_tag")!!.isVisible)

            // "more" -> device search: a bound watch is to be unbound first
            main.binding.logoImage.performClick()
            val popup = shadowOf(app).latestPopupWindow
            popup.contentView.findViewById<TextView>(R.id.getCode)!!.performClick()
            idle()
            // The popup closes before the prompt appears, and the prompt is only dismissed, which
            // leaves the binding as it was.
            assertFalse(popup.isShowing)
            val prompt = ShadowDialog.getLatestDialog() as PromptDialog
            assertEquals("A watch is paired. Unbind it to pair another?", prompt.binding.messageView.text.toString())
            prompt.dismiss()

            link.watch.camera(true)
            waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == PhotographActivity::class.java.name }
            // The started intent is taken here, so later checks of nextStartedActivity do not see
            // it again.
            shadowOf(main).nextStartedActivity
            val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            link.watch.music(7)
            waitFor { audio.dispatchedMediaKeyEvents.size == 2 }
            // music(7) from the watch must reach the audio manager as one media key press: a down
            // event, then an up event.
            assertEquals(listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), audio.dispatchedMediaKeyEvents.map { it.action })

            link.watch.findPhone(true)
            waitFor { (ShadowDialog.getLatestDialog() as? PromptDialog)?.binding?.messageView?.text == app.getString(R.string.app_alarm_notification) }

            // While isOta is true the unfinished-upgrade event starts nothing. The second post,
            // with it false, must open the OTA screen with the force flag set.
            com.talvofen.kernel.ota.FirmwareUpgradeViewModel.isOta = true
            EventBus.getDefault().post("event_ota_upgrade_not_complete")
            idle()
            assertNull(shadowOf(main).nextStartedActivity)
            com.talvofen.kernel.ota.FirmwareUpgradeViewModel.isOta = false
            EventBus.getDefault().post("event_ota_upgrade_not_complete")
            idle()
            val ota = shadowOf(main).nextStartedActivity
            assertEquals(OtaActivity::class.java.name, ota.component!!.className)
            assertTrue(ota.getBooleanExtra(OtaActivity.forceUpgradeKey, false))

            // 0 is PERMISSION_GRANTED; a granted location result for request 10021 must reach the
            // link as the EVENT_ACCESS_LOCATION1 event.
            main.onRequestPermissionsResult(10021, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(0))
            idle()
            assertTrue(link.events.contains("EVENT_ACCESS_LOCATION1"))
            main.onBackPressedDispatcher.onBackPressed()
            // Back on the main screen moves the task to the background and keeps the activity
            // alive.
            assertTrue(shadowOf(main).isTaskMovedToBack)
            assertFalse(main.isFinishing)
            snap(main, "main")
        } finally {
            // The link is closed even when a check fails, so the watch connection does not outlive
            // the test.
            link.close()
        }
    }
}
