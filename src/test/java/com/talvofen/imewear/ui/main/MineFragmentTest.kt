/*
 * Exercises MineFragment hosted in a plain AppCompatActivity, with AppHelper initialised on the
 * host and API calls answered through ServerRule. One test connects a watch over the BLE stack and
 * checks that the stored nickname and the unit chosen on SetUnitActivity reach it; another checks
 * the header texts and which screen each row opens. The last checks that the update check lights a
 * dot and opens a download page while the server offers a newer version, and reports the installed
 * one as the latest once the server's version is lowered. Waiting is done by polling, with the
 * main looper advanced between checks.
 */
package com.talvofen.imewear.ui.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import app.chart.data.UserInfo2
import app.data.DeviceRepository
import app.util.PrefsStore
import com.talvofen.bluetooth.BleFacade
import com.talvofen.bluetooth.BleManager
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.ui.user.SetUnitActivity
import com.talvofen.view.looview.LoopView
import com.talvofen.watchstub.StandInWatch
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.AppHelper
import com.talvofen.imewear.R
import com.talvofen.imewear.ui.my.snap
import com.talvofen.request.ServerRule
import com.talvofen.serverstub.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineFragmentTest {
    @get:Rule
    val server = ServerRule()

    private fun mineTab(): Pair<AppCompatActivity, MineFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppHelper.getInstance().init(host) // as the tabs' host, a BaseActivity, does
        val mine = MineFragment()
        // commitNow runs the fragment's creation before returning, so its binding is ready for the
        // caller.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        return host to mine
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to eight seconds, advancing the main looper 100 ms at a time and sleeping 5 ms so
        // work on other threads can progress.
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun confirmedUnitsAndTheProfileReachTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // the app's start met Bluetooth off here; the BLE stack takes the adapter again as it does when Bluetooth comes on
        BleManager::class.java.getDeclaredField("adapter").apply { isAccessible = true }.set(BleManager.getInstance(), null)
        BleFacade.getSharedInstance()!!.bleApi.init(app)
        val watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:5A")
        try {
            PrefsStore.getInstance().putObject("key_app_user_info", UserInfo2().apply { nickname = "Ada" })
            val (host, mine) = mineTab()
            DeviceRepository().createDevice(watch.name, watch.address, "", "", watch.pid, watch.productType)
            BleFacade.getSharedInstance()!!.bleApi.connect(watch.address)
            // Once connected, the stored nickname Ada and unit system 0 are read back from the
            // watch.
            waitFor { watch.nickName == "Ada" && watch.unitSystem == 0 }


            mine.binding.balanceLayout.performClick()
            // The balance row starts SetUnitActivity for a result; its intent is reused to build
            // that screen.
            val open = shadowOf(host).nextStartedActivityForResult
            val units = Robolectric.buildActivity(SetUnitActivity::class.java, open.intent).setup().get()
            units.binding.constraintLayout.performClick()
            val dialog = ShadowDialog.getLatestDialog() as SelectorDialog
            // Position 1 on the layout_barrel wheel is the choice that later shows on the watch as
            // unitSystem 1.
            dialog.findViewById<LoopView>(R.id.layout_barrel)!!.setCurrentPosition(1)
            dialog.binding.secondButton.performClick()
            units.binding.button.performClick()
            // The unit screen's result code and intent are handed to the host by hand, since
            // nothing links the two activities.
            shadowOf(host).receiveResult(open.intent, shadowOf(units).resultCode, shadowOf(units).resultIntent)
            waitFor { watch.unitSystem == 1 }
        } finally {
            // Disconnecting and powering off run even when a check fails, so no connected watch
            // carries into the next test.
            BleFacade.getSharedInstance()!!.bleApi.disconnect()
            watch.powerOff()
        }
    }

    @Test
    fun headerShowsNicknameAndVersionAndEachRowOpensItsScreen() {
        PrefsStore.getInstance().putObject("key_app_user_info", UserInfo2().apply { nickname = "Ada" })
        val (host, mine) = mineTab()
        assertEquals("Ada", mine.binding.nameText.text.toString())
        // couponCountText holds the installed app version.
        assertEquals("1.3.3", mine.binding.couponCountText.text.toString())
        snap(host, "mine")
        val opened = with(mine.binding) {
            // Each row is clicked in turn; a row that starts nothing yields null, as vipLayout
            // does in the expected list.
            listOf(menuLayout, headerLayout, balanceLayout, settingsLayout, couponLayout, orderLayout, profileLayout, vipLayout, serviceLayout, infoLayout)
        }.map { it.performClick(); shadowOf(host).nextStartedActivity?.let { i -> i.component!!.shortClassName + " " + (i.getStringExtra("URL_NAME") ?: "") } }
        assertEquals(listOf(".ui.user.UserInfoActivity ", ".ui.health.SetTargetActivity ", ".ui.user.SetUnitActivity ",
            ".ui.device.PermissionActivity ", ".ui.device.AppBackgroundProtectionActivity ", ".ui.my.CommonProblemActivity ",
            ".ui.my.FeedbackActivity ", null, ".ui.tool.WebViewActivity https://files.example/open/UserAgreement_en.html",
            ".ui.tool.WebViewActivity https://files.example/open/PrivacyPolicy_en.html"), opened)
    }

    @Test
    fun updateCheckOffersTheNewerAppOrSaysTheInstalledOneIsTheLatest() {
        val (host, mine) = mineTab()
        // settle lets the update request made while the tab starts get its answer.
        ServerRule.settle()
        // the check at start only lights the dot (the server has 1.4.0, code 40; this is code 33)
        assertEquals(View.VISIBLE, mine.binding.dividerBottom.visibility)
        // The check at start opens nothing by itself.
        assertNull(shadowOf(host).nextStartedActivity)
        mine.binding.logoutLayout.performClick()
        ServerRule.settle()
        // Tapping the row while a newer version is offered opens the download page with
        // ACTION_VIEW.
        val page = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://app.example/download", page.dataString)

        val latest = server.newFolder("latest")
        // Rewriting the served data.json with versionCode 33 makes the server's version equal the
        // installed one.
        latest.resolve("data.json").writeText(server.folder("data.json").readText().replace("versionCode\":40", "versionCode\":33"))
        val current = ApiServer(latest)
        // A second server on that folder takes the requests from here on.
        server.pointAt(current.start(0))
        try {
            Thread.sleep(1300) // a second tap on the same row within 1.3 s is dropped
            mine.binding.logoutLayout.performClick()
            ServerRule.settle()
            // With no newer version the dot is hidden and a toast shows the already_latest text.
            assertEquals(View.GONE, mine.binding.dividerBottom.visibility)
            assertEquals(host.getString(R.string.already_latest),
                ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_normal_toast_content)!!.text.toString())
        } finally {
            // The extra server is stopped even if the checks fail.
            current.stop()
        }
    }
}
