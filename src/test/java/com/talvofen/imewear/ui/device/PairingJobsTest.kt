/*
 * Robolectric tests run the pairing screens against a StandInWatch and the ServerRule. They cover
 * scanning and tapping a row, pairing from a QR code, unbinding from the device-info screen, and
 * the refusals for a newer protocol or a watch that never answers. Each test instance powers on
 * its own watch at protocol version 1. open builds an activity to its resumed state and records
 * it, so tearDown can destroy every screen before disconnecting, powering the watch off and
 * dropping the database. deviceTab hosts a DeviceFragment whose binding shows the tab going from
 * unpaired to paired and back, and pair runs DeviceConnectActivity until it finishes.
 */
package com.talvofen.imewear.ui.device

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import app.data.DeviceRepository
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.talvofen.bluetooth.BleFacade
import com.talvofen.camerastub.StandInCamera
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.ui.device.dial.DialActivity
import com.talvofen.imewear.ui.main.DeviceFragment
import com.talvofen.imewear.ui.tool.QrActivity
import com.talvofen.kernel.SettingsHelper
import com.talvofen.request.ServerRule
import com.talvofen.watchstub.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The pairing jobs against the stand-in watch and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairingJobsTest {
    @get:Rule
    val server = ServerRule()
    /**
     * JUnit builds a new instance per test, so every test gets a freshly powered-on watch that
     * speaks protocol version 1 unless the test changes it.
     */
    private val watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:58").apply { protocolVersion = 1 }

    @Before
    fun phone() {
        // Runs before each test, so every test starts from freshApp with the camera permission
        // already granted.
        WatchLink.freshApp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Every activity opened through open is kept here so tearDown can take it through pause, stop
     * and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** A screen created and shown; closed with the test as a new start of the app would find it. */
    private fun <T : Activity> open(screen: ActivityController<T>): T = screen.setup().also { screens += it }.get()

    @After
    fun tearDown() {
        // Screens are closed before the link is dropped and the watch powered off, and the
        // database goes last.
        screens.forEach { it.pause().stop().destroy() }
        BleFacade.getSharedInstance()!!.bleApi.disconnect()
        watch.powerOff()
        WatchLink.dropDatabase()
    }

    @Test
    fun addDevice() {
        val tab = deviceTab()
        val card = tab.binding
        // Unpaired, the tab shows the add-device entry, hides the bound-device layout and lists 10
        // functions; after pairing, 14 are expected.
        assertEquals(listOf(View.VISIBLE, View.GONE, 10), listOf(card.tvAddDevice.visibility,
            card.layoutBoundDevice.visibility, card.rvFunc.adapter!!.itemCount))
        val scan = open(Robolectric.buildActivity(ScanDeviceActivity::class.java))
        val list = scan.binding.deviceList
        // The scan result arrives asynchronously, so the test waits until row 0 has a view holder.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("C0:11:22:33:44:58", row.findViewById<TextView>(R.id.item_scan_device_address)!!.text)
        snapshot(scan, "scan")
        row.findViewById<View>(R.id.item_scan_device_container)!!.performClick()

        // Tapping the row starts DeviceConnectActivity, and pair runs that started intent until
        // the screen finishes.
        val connect = pair(shadowOf(scan).nextStartedActivity) as DeviceConnectActivity
        // a completed step's grey text stays readable on a background that is not the pending step's
        fun color(background: Drawable) = (background as GradientDrawable).color!!.defaultColor
        val completed = color(connect.binding.container.background)
        // A contrast ratio above 2.5 between labelFirst's text colour and the completed step's
        // background keeps the grey text readable.
        assertTrue(ColorUtils.calculateContrast(connect.binding.labelFirst.currentTextColor, completed) > 2.5)
        assertNotEquals(color(connect.getDrawable(R.drawable.step_pending_bg)!!), completed)
        val device = DeviceRepository().findDevice()!!
        // The stored row takes pid 1001 and product type 1 from the watch and has bindState 1 once
        // pairing has finished.
        assertEquals(listOf("IMW Watch 7", "C0:11:22:33:44:58", 1001, 1, 1),
            listOf(device.deviceName, device.address, device.pid, device.productType, device.bindState))
        // DeviceConnectActivity only finishes after pairing and starts no further screen.
        assertNull(shadowOf(connect).nextStartedActivity)

        // The tab fills in after the bind, so the test waits until there are 14 function rows and
        // the OTA row is shown.
        waitFor { card.rvFunc.adapter!!.itemCount == 14 && card.layoutOta.visibility == View.VISIBLE }
        assertEquals(listOf("IMW Watch 7", "85%", scan.getString(R.string.str_connect), View.GONE),
            listOf(card.tvDeviceName.text, card.tvBattery.text, card.tvConnectState.text, card.tvAddDevice.visibility))
        snapshot(tab.requireActivity(), "device-tab")
        // nextStartedActivity takes each intent off the host's queue, so each click is checked
        // against the activity it started.
        for ((row, screen) in listOf(card.layoutDial to DialActivity::class.java, card.layoutOta to OtaActivity::class.java)) {
            row.performClick()
            assertEquals(screen.name, shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun deviceInfoAndUnbind() {
        val tab = deviceTab()
        // Pairs straight from an intent built from the watch's own fields, skipping the scan
        // screen.
        pair(pairIntent())
        val host = tab.requireActivity()
        tab.binding.layoutDeviceInfo.performClick()
        // The tab opens device info for a result, and the same intent is used to build
        // DeviceInfoActivity.
        val started = shadowOf(host).nextStartedActivityForResult
        val info = open(Robolectric.buildActivity(DeviceInfoActivity::class.java, started.intent))
        // The 85% battery that the watch reports on the tab shows here as the 80 battery icon.
        assertEquals(listOf("IMW Watch 7", "C0:11:22:33:44:58", "V1.0.3", info.getString(R.string.main_device_connected),
            R.mipmap.icon_battery_80), with(info.binding) { listOf(secondTextView.text, firstTextView.text,
                thirdTextView.text, fourthTextView.text, firstImageView.drawable?.let { shadowOf(it).createdFromResId }) })
        snapshot(info, "device-info")

        info.binding.actionButton.performClick()
        (ShadowDialog.getLatestDialog() as PromptDialog).binding.confirmButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
        // Robolectric does not pass the finished screen's result back to the host, so
        // receiveResult delivers RESULT_OK to the tab.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Unbinding reaches the watch asynchronously: it clears its bind code and drops the link,
        // and only then does the tab show add-device again.
        waitFor { watch.bindCode == null && !watch.isConnected && tab.binding.tvAddDevice.visibility == View.VISIBLE }
        assertNull(DeviceRepository().findDevice())
        // the custom dial, notification apps and languages the watch reported go with it
        assertEquals(listOf(null, null, null), listOf(SettingsHelper.getDiyDialInfo(),
            SettingsHelper.getNotificationSupport(), SettingsHelper.getDeviceSupportLanguage()))
        // The tab goes back to the unpaired state: no bound-device or OTA layout, and 10 function
        // rows.
        assertEquals(listOf(View.GONE, View.GONE, 10), listOf(tab.binding.layoutBoundDevice.visibility,
            tab.binding.layoutOta.visibility, tab.binding.rvFunc.adapter!!.itemCount))
        tab.binding.tvAddDevice.performClick()
        assertEquals(ScanDeviceActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /** The Device tab as the main screen shows it. */
    private fun deviceTab(): DeviceFragment {
        val host = open(Robolectric.buildActivity(FragmentActivity::class.java))
        val tab = DeviceFragment()
        // commitNow attaches the fragment synchronously, and idle then runs the work it posted so
        // the first binding state can be read.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return tab
    }

    @Test
    fun qrPairing() {
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.talvofen.imewear.mlkitinitprovider")
        val qr = open(Robolectric.buildActivity(QrActivity::class.java))
        snapshot(qr, "qr")
        // A code without a mac parameter is refused with the invalid-code toast and starts no
        // screen.
        val noMac = qrCode("https://devices.example/download?prd=1&pid=1001&name=IMW Watch 7")
        // show is retried until it returns true, since the camera may not yet be taking frames.
        waitFor { StandInCamera.show(noMac) }
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(qr.getString(R.string.qr_code_invalid),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_normal_toast_content)!!.text)
        assertNull(shadowOf(qr).nextStartedActivity)

        StandInCamera.show(qrCode("https://devices.example/download?mac=C0:11:22:33:44:58&prd=1&pid=1001&name=IMW Watch 7"))
        waitFor { qr.isFinishing }
        val next = shadowOf(qr).nextStartedActivity
        // The query fields become the extras: mac becomes device_address, pid=1001 becomes
        // device_pid 1001, name becomes device_name, and prd=1 becomes product_type 1. The -1
        // defaults make a missing integer extra fail.
        assertEquals(listOf("C0:11:22:33:44:58", 1001, "IMW Watch 7", 1),
            listOf(next.getStringExtra("device_address"), next.getIntExtra("device_pid", -1),
                next.getStringExtra("device_name"), next.getIntExtra("product_type", -1)))
        pair(next)
        assertEquals(1, DeviceRepository().findDevice()!!.bindState)
    }

    @Test
    fun pairingRefusedForANewerProtocolOrASilentWatch() {
        // A watch one protocol version above the default is refused with the upgrade-needed
        // dialog, dropped, and not stored.
        watch.protocolVersion = 2
        val refused = open(Robolectric.buildActivity(DeviceConnectActivity::class.java, pairIntent()))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(refused.getString(R.string.dialog_upgrade_needed),
            (ShadowDialog.getLatestDialog() as SelectorDialog).title)
        assertEquals(View.VISIBLE, refused.binding.panel.visibility)
        waitFor { !watch.isConnected }
        assertNull(DeviceRepository().findDevice())

        watch.powerOff()
        val silent = open(Robolectric.buildActivity(DeviceConnectActivity::class.java, pairIntent()))
        assertEquals(View.GONE, silent.binding.panel.visibility)
        // With the watch powered off nothing answers; moving the main looper's clock forward 31
        // seconds, without real waiting, is enough for the screen to give up and show its panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(View.VISIBLE, silent.binding.panel.visibility)
        silent.binding.button.performClick()
        assertTrue(silent.isFinishing)
        assertNull(DeviceRepository().findDevice())
    }

    private fun pairIntent() = Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity::class.java)
        .putExtra("device_address", watch.address).putExtra("device_pid", watch.pid)
        .putExtra("device_name", watch.name).putExtra("product_type", watch.productType)

    /** Runs DeviceConnectActivity from the intent until it closes on a finished pairing. */
    private fun pair(intent: Intent): Activity {
        val connect = open(Robolectric.buildActivity(DeviceConnectActivity::class.java, intent))
        waitFor { connect.isFinishing }
        return connect
    }

    private fun qrCode(text: String): Bitmap {
        // Renders the text as a 360 by 360 module matrix and paints each pixel black where the
        // matrix bit is set and white elsewhere.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360)
        val bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888)
        for (x in 0 until 360) for (y in 0 until 360) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bitmap
    }

    /** The main looper's clock runs with real time while the watch and the link work on their threads. */
    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 10 seconds of wall time, advancing the looper 20 ms and sleeping 20 ms
        // per pass; the final assert checks the condition once more.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun snapshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // createBitmap refuses a zero width or height, so a decor view not yet laid out is drawn
        // into a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
