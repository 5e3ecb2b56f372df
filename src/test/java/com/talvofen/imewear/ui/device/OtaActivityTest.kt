/*
 * Robolectric tests drive OtaActivity against firmware archives served by ServerRule and a
 * StandInWatch connected over BleFacade. connect powers on a watch with a chosen firmware line,
 * platform and version, stores and connects it, and waits until the database shows it bound at
 * that version. open then replaces any earlier screen and waits for it to settle, and upgrade
 * confirms the dialog. The tests check the watch's power log and compare the bytes it received
 * with the zip entries. tearDown resets the static upgrade flag, the reconnect scheduler and the
 * BLE link, which all outlive each test.
 */
package com.talvofen.imewear.ui.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.data.DeviceRepository
import app.reconnect.ReconnectManager
import com.talvofen.bluetooth.BleFacade
import com.talvofen.bluetooth.BleManager
import com.talvofen.imewear.R
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.KernelManager
import com.talvofen.kernel.ota.FirmwareUpgradeViewModel
import com.talvofen.request.ServerRule
import com.talvofen.watchstub.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.zip.ZipFile

/** The firmware upgrade screen, opened as the Device tab opens it, against the stand-in server and watch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OtaActivityTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * Each connect sets this, so after several connects in one test it holds the last watch; it is
     * null until then, which tearDown's safe call allows for.
     */
    private var watch: StandInWatch? = null
    /**
     * Holds at most one controller, because open destroys and clears the previous one before
     * adding the next.
     */
    private val screens = ArrayList<ActivityController<OtaActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        // These singletons outlive the test in the JVM. isOta goes back to false so the next
        // test's waits for !isOta can pass. The reconnect scheduler is stopped and dropped before
        // reset so no retry from this test runs into the next.
        FirmwareUpgradeViewModel.isOta = false
        ReconnectManager.getInstance().scheduler?.shutdownNow()
        ReconnectManager.getInstance().scheduler = null
        ReconnectManager.getInstance().reset()
        BleFacade.getSharedInstance()!!.bleApi.disconnect()
        watch?.powerOff()
    }

    /** A bound watch that runs [version] of its firmware line [uniqueCode] on [platform]. */
    private fun connect(uniqueCode: String, platform: Int, version: String): StandInWatch {
        val app = RuntimeEnvironment.getApplication()
        // Bluetooth connect, scan and fine location are granted and the adapter is enabled before
        // the BLE layer is initialised.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Clears, through reflection, whatever adapter the BleManager singleton kept from an
        // earlier test in this JVM, before init(app) runs on the enabled adapter.
        BleManager::class.java.getDeclaredField("adapter").apply { isAccessible = true }.set(BleManager.Companion.getInstance(), null)
        BleFacade.getSharedInstance()!!.bleApi.init(app)
        // The static device and current device are cleared so each connect starts with none;
        // latestBusyAndLostWatchesAreRefused calls connect three times in one test.
        DeviceManager.instance = null
        DeviceManager.currentDevice = null
        // the test JVM keeps the kernel's callbacks of earlier runs; a new process registers them on this run's database
        KernelManager.getInstance().init()
        // Reconnect tries one second apart keep a lost watch's tries within the 30-second wait
        // further down.
        ReconnectManager.getInstance().intervalSeconds = 1
        val w = StandInWatch.powerOn("Watch R1", "C0:11:22:33:44:62")
        // In the tests below, RW01 watches receive the parts of RW01-V1.3.0.zip and LW01 watches
        // those of LW01-V2.1.0.zip. Platform 2 goes through "ota mode" and platform 1 restarts
        // once per part, as the asserted power logs show.
        w.uniqueCode = uniqueCode
        w.platform = platform
        w.version = version
        watch = w
        DeviceRepository().createDevice(w.name, w.address, "", "", w.pid, w.productType)
        BleFacade.getSharedInstance()!!.bleApi.connect(w.address)
        // Returns only when the stored device has bindState 1 and the requested version, that is,
        // once the watch's reported firmware has reached the database.
        waitFor { DeviceRepository().findDevice()?.bindState == 1 && DeviceRepository().findDevice()?.version == version }
        return w
    }

    /** Opens the screen once the one before it has closed (one screen listens to the upgrade at a time). */
    private fun open(): OtaActivity {
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        screens.add(Robolectric.buildActivity(OtaActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OtaActivity::class.java)).setup())
        val ota = screens[0].get()
        // The screen has settled once b or g is shown: the up-to-date watch ends with g visible
        // and b gone, while the watches that upgrade have b tapped next.
        waitFor { ota.binding.b.visibility == View.VISIBLE || ota.binding.g.visibility == View.VISIBLE }
        return ota
    }

    /** Confirms the upgrade in the screen's dialog once the screen has heard what the watch wants. */
    private fun upgrade(ota: OtaActivity) {
        // Taps only once the static isOta flag is false; tearDown clears it, so a value left by an
        // earlier test cannot hold this wait until its timeout.
        waitFor { !FirmwareUpgradeViewModel.isOta }
        ota.binding.b.performClick()
        (ShadowDialog.getLatestDialog() as SelectorDialog).binding.secondButton.performClick()
    }

    /**
     * The safe cast yields null while no PromptDialog is the latest dialog, so waitFor keeps
     * polling instead of failing on a cast.
     */
    private fun prompt(): String? = (ShadowDialog.getLatestDialog() as? PromptDialog)?.binding?.messageView?.text?.toString()

    private fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        // Each pass advances the main looper by 100 ms and sleeps 10 ms so the watch and link
        // threads can run. With seconds = 20 the deadline is 20 000 ms of wall time, and the last
        // check after the loop still passes a condition that turned true at the deadline.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun assertPartsArrived(zip: String, vararg names: String) {
        // The name at position i is compared with firmwareParts[i + 1], so app.bin, listed first,
        // must match entry 1 of what the watch received.
        ZipFile(rule.folder("files/firmware/$zip")).use { served ->
            names.forEachIndexed { i, name ->
                assertArrayEquals(name, served.getInputStream(served.getEntry(name)).readBytes(), watch!!.firmwareParts[i + 1])
            }
        }
    }

    @Test
    fun newerFirmwareShowsItsNotesThenReachesTheWatchThroughOtaMode() {
        val w = connect("RW01", 2, "V1.0.3")
        val ota = open()
        waitFor { !FirmwareUpgradeViewModel.isOta }
        // With the watch on V1.0.3, the screen shows the server's 1.3.0 and its notes for the RW01
        // line.
        assertEquals("1.3.0", ota.binding.m.text.toString())
        assertEquals("Longer battery life, new dials", ota.binding.r.text.toString())
        assertEquals(View.VISIBLE, ota.binding.h.visibility)

        upgrade(ota)
        waitFor(20) { prompt() == ota.getString(R.string.ota_success) }
        // Three parts reach a platform-2 watch with one switch into OTA mode and a single restart
        // at the end.
        assertEquals(listOf("ota mode", "upgrade restart"), w.powerLog)
        assertPartsArrived("RW01-V1.3.0.zip", "app.bin", "res.bin", "font.bin")
        // After the upgrade the watch's version is compared without the V it was connected with.
        assertEquals("1.3.0", w.version)
        val root = ota.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The render is only written out for viewing and nothing asserts on it; the write needs a
        // target directory under the working directory.
        File("target/ota-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun legacyWatchTakesEachPartAndIsReconnectedBetweenThem() {
        val w = connect("LW01", 1, "V2.0.0")
        val ota = open()
        upgrade(ota)
        waitFor(20) { prompt() == ota.getString(R.string.ota_success) }
        // The legacy path restarts the watch after each part: two parts give two restarts and no
        // "ota mode".
        assertEquals(listOf("upgrade restart", "upgrade restart"), w.powerLog)
        assertPartsArrived("LW01-V2.1.0.zip", "app.bin", "res.bin")
        assertEquals("2.1.0", w.version)
    }

    @Test
    fun latestBusyAndLostWatchesAreRefused() {
        connect("RW01", 2, "V1.3.0")
        val latest = open()
        assertEquals(View.VISIBLE, latest.binding.g.visibility)
        assertEquals(View.GONE, latest.binding.b.visibility)

        val busy = connect("RW01", 2, "V1.0.3")
        // Setting deviceState to 1 after the watch is bound makes the confirmed upgrade end in the
        // refusal prompt, and no part is sent.
        busy.deviceState = 1
        val charging = open()
        upgrade(charging)
        waitFor { prompt() == charging.getString(R.string.no_upgrade_required_current_sn_doesnt_match) }
        assertTrue(busy.firmwareParts.isEmpty())

        // A legacy watch that never comes back from its restart after the first part: four tries, then the reconnect prompt.
        val gone = connect("LW01", 1, "V2.0.0")
        // diesOnRestart makes the watch vanish after its first restart, so only the reconnect path
        // can end this upgrade.
        gone.diesOnRestart = true
        val lost = open()
        upgrade(lost)
        waitFor(30) { prompt() == lost.getString(R.string.connection_timed_out_carry_on) }
        // After giving up, the reconnect manager holds no scheduler.
        assertEquals(null, ReconnectManager.getInstance().scheduler)
    }

    @Test
    fun aCorruptFirmwareArchiveIsReportedAndTheScreenCanBeLeft() {
        // A corrupt archive on the server: it ends inside its first part.
        val zip = rule.folder("files/firmware/RW01-V1.3.0.zip")
        // copyOf(1000) keeps the first 1000 bytes of the served archive; a file shorter than that
        // would be padded with zeros instead.
        zip.writeBytes(zip.readBytes().copyOf(1000))
        connect("RW01", 2, "V1.0.3")
        val ota = open()
        upgrade(ota)
        waitFor(20) { prompt() == ota.getString(R.string.failed_check_whether_to_switch_the_watch_in_the_background) }
        (ShadowDialog.getLatestDialog() as PromptDialog).binding.confirmButton.performClick()
        // Once the failure prompt is confirmed, b is shown again and q finishes the screen.
        assertEquals(View.VISIBLE, ota.binding.b.visibility)
        ota.binding.q.performClick()
        assertTrue(ota.isFinishing)
    }
}
