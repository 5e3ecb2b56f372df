package com.talvofen.imewear

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.util.FileUtils
import com.talvofen.imewear.ui.LaunchPermissionsActivity
import com.talvofen.imewear.ui.device.ScanDeviceActivity
import com.talvofen.imewear.ui.main.DeviceFragment
import com.talvofen.imewear.ui.main.MainActivity
import com.talvofen.imewear.ui.user.UserInfoActivity
import com.talvofen.request.ApiConfig
import com.talvofen.request.RetrofitServiceManager
import com.talvofen.serverstub.ApiServer
import com.talvofen.watchstub.StandInWatch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.PrintStream
import java.time.Duration

/**
 * The start command (README, "Start"): Robolectric starts the app as Android does (the manifest's
 * Application, then its launcher), with the stand-in watch advertising and the stand-in server up.
 * A first-run user goes from the splash through the agreement and the profile to the main tabs,
 * then adds the watch from the Device tab. Each screen is saved to target/start/<n>-<name>.png,
 * the app's log and logcat beside them. Not a test of the suite (its name ends in Run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    /**
     * Emptied and recreated at each run, so only this run's pictures and logs are left.
     */
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }
    /**
     * Counts saved screens; the pre-increment in snap numbers the first file 01.
     */
    private var shots = 0
    /**
     * Holds the last permission request answered, compared by identity, so each request is granted
     * once although waitFor polls many times.
     */
    private var answered: Any? = null

    @Test
    fun run() {
        ShadowLog.stream = PrintStream(File(out, "logcat.txt"))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c1d7e3a4b60")
        val server = ApiServer(File(out, "server"))
        ApiConfig.setBaseUrl(server.start(0), app)
        RetrofitServiceManager.unInstance()
        val watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:70").apply { protocolVersion = 1 }
        try {
            // The launcher intent comes from the manifest, so the first screen opened is whichever
            // activity it names.
            val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, "splash")
            val agreement = next(splash, "agreement") as LaunchPermissionsActivity
            agreement.binding.grantButton.performClick()
            val profile = next(agreement, "profile") as UserInfoActivity
            profile.binding.actionButton.performClick()
            val main = next(profile, "health") as MainActivity
            // Each tab is clicked and snapped in turn, saving 05-exercise, 06-device and 07-mine
            // after the four screens before them.
            for ((tab, name) in listOf(main.binding.discoverTab to "exercise", main.binding.homeTab to "device",
                    main.binding.profileTab to "mine")) {
                tab.performClick()
                snap(main, name)
            }
            // The home tab is shown again before its fragment is looked up by tag, since the loop
            // ended on the profile tab.
            main.binding.homeTab.performClick()
            val device = main.supportFragmentManager.findFragmentByTag("device_fragment_tag") as DeviceFragment
            device.binding.tvAddDevice.performClick()
            val search = next(main, "search-empty") as ScanDeviceActivity
            // Waits until the search list's first row exists before snapping and clicking it.
            waitFor(search) { search.binding.deviceList.findViewHolderForAdapterPosition(0) != null }
            snap(search, "search")
            search.binding.deviceList.findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<View>(R.id.item_scan_device_container)!!.performClick()
            val pairing = next(search, "pairing")
            // The pairing screen finishing and the device tab showing the watch's name are the two
            // signs taken as pairing done.
            waitFor(pairing) { pairing.isFinishing }
            waitFor { device.binding.tvDeviceName.text == watch.name }
            snap(main, "device-paired")
        } finally {
            watch.powerOff()
            server.stop()
            // Uses copyTo with overwrite set and an app- prefix, so the app's files sit beside
            // logcat.txt without clashing.
            File(FileUtils.getLogDir(app)).listFiles()?.forEach { it.copyTo(File(out, "app-" + it.name), true) }
        }
    }

    private fun open(intent: Intent, name: String): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume to visible, and then the
        // screen is snapped.
        return Robolectric.buildActivity(screen, intent).setup().get().also { snap(it, name) }
    }

    /** The screen that [from] started, opened as Android opens it. */
    private fun next(from: Activity, name: String): Activity {
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity then takes it,
        // so a later call sees the following start.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return open(shadowOf(from).nextStartedActivity, name)
    }

    /** The user allows what a screen asks for. */
    private fun allow(screen: Activity) {
        val asked = shadowOf(screen).lastRequestedPermission
        if (asked == null || asked === answered) return
        answered = asked
        shadowOf(screen.application).grantPermissions(*asked.requestedPermissions)
        // A fresh IntArray is all zeros, which is PERMISSION_GRANTED for every permission asked.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    }

    /** Runs the main looper with real time while the watch, the link and the server work on their threads. */
    private fun waitFor(screen: Activity? = null, condition: () -> Boolean) {
        // Each round answers any pending request, advances the looper 50 ms and sleeps 20 ms of
        // real time. After 15 s, check throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end && !condition()) {
            screen?.let { allow(it) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        check(condition()) { "timed out" }
    }

    private fun snap(screen: Activity, name: String) {
        waitFor { true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val view = screen.window.decorView
        // The decor view is laid out at exactly 720 by 1280, so every picture has the same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Files are named by counter then screen, as in 11-device-paired.png for the last shot;
        // PNG ignores the quality of 100.
        File(out, "%02d-%s.png".format(++shots, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] ${screen.javaClass.simpleName} -> target/start/%02d-%s.png".format(shots, name))
    }
}
