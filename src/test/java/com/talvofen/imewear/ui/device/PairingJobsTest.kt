package com.talvofen.imewear.ui.device

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.data.DeviceRepository
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.talvofen.bluetooth.BleFacade
import com.talvofen.bluetooth.BleManager
import com.talvofen.camerastub.StandInCamera
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.ui.tool.QrActivity
import com.talvofen.kernel.DeviceManager
import com.talvofen.request.ServerRule
import com.talvofen.watchstub.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The pairing jobs of issue 11 against the stand-in watch and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairingJobsTest {
    @get:Rule
    val server = ServerRule()
    private val watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:58").apply { protocolVersion = 1 }

    @Before
    fun phone() {
        // a new start of the app on a phone with Bluetooth on and the permissions given
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        BleManager::class.java.getDeclaredField("adapter").apply { isAccessible = true }.set(BleManager.getInstance(), null)
        BleFacade.getSharedInstance()!!.bleApi.init(app)
        DeviceManager.instance = null
        DeviceManager.currentDevice = null
    }

    @After
    fun tearDown() {
        BleFacade.getSharedInstance()!!.bleApi.disconnect()
        watch.powerOff()
    }

    @Test
    fun addDevice() {
        val scan = Robolectric.buildActivity(ScanDeviceActivity::class.java).setup().get()
        val list = scan.binding.deviceList
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("C0:11:22:33:44:58", row.findViewById<TextView>(R.id.item_scan_device_address)!!.text)
        snapshot(scan, "scan")
        row.findViewById<View>(R.id.item_scan_device_container)!!.performClick()

        val connect = pair(shadowOf(scan).nextStartedActivity)
        val device = DeviceRepository().findDevice()!!
        assertEquals(listOf("IMW Watch 7", "C0:11:22:33:44:58", 1001, 1, 1),
            listOf(device.deviceName, device.address, device.pid, device.productType, device.bindState))
        assertNull(shadowOf(connect).nextStartedActivity)
    }

    @Test
    fun qrPairing() {
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.talvofen.imewear.mlkitinitprovider")
        val qr = Robolectric.buildActivity(QrActivity::class.java).setup().get()
        snapshot(qr, "qr")
        val noMac = qrCode("https://devices.example/download?prd=1&pid=1001&name=IMW Watch 7")
        waitFor { StandInCamera.show(noMac) }
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(qr.getString(R.string.qr_code_invalid),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_normal_toast_content)!!.text)
        assertNull(shadowOf(qr).nextStartedActivity)

        StandInCamera.show(qrCode("https://devices.example/download?mac=C0:11:22:33:44:58&prd=1&pid=1001&name=IMW Watch 7"))
        waitFor { qr.isFinishing }
        val next = shadowOf(qr).nextStartedActivity
        assertEquals(listOf("C0:11:22:33:44:58", 1001, "IMW Watch 7", 1),
            listOf(next.getStringExtra("device_address"), next.getIntExtra("device_pid", -1),
                next.getStringExtra("device_name"), next.getIntExtra("product_type", -1)))
        pair(next)
        assertEquals(1, DeviceRepository().findDevice()!!.bindState)
    }

    @Test
    fun pairingRefusedForANewerProtocolOrASilentWatch() {
        watch.protocolVersion = 2
        val refused = Robolectric.buildActivity(DeviceConnectActivity::class.java, pairIntent()).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(refused.getString(R.string.dialog_upgrade_needed),
            (ShadowDialog.getLatestDialog() as SelectorDialog).title)
        assertEquals(View.VISIBLE, refused.binding.panel.visibility)
        waitFor { !watch.isConnected }
        assertNull(DeviceRepository().findDevice())

        watch.powerOff()
        val silent = Robolectric.buildActivity(DeviceConnectActivity::class.java, pairIntent()).setup().get()
        assertEquals(View.GONE, silent.binding.panel.visibility)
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
        val connect = Robolectric.buildActivity(DeviceConnectActivity::class.java, intent).setup().get()
        waitFor { connect.isFinishing }
        return connect
    }

    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360)
        val bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888)
        for (x in 0 until 360) for (y in 0 until 360) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bitmap
    }

    /** The main looper's clock runs with real time while the watch and the link work on their threads. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun snapshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
