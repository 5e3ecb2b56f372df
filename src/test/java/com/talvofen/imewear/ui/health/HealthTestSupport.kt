package com.talvofen.imewear.ui.health

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import app.data.DeviceRepository
import com.talvofen.bluetooth.BleFacade
import com.talvofen.bluetooth.BleManager
import com.talvofen.watchstub.StandInWatch
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.util.DateUtils
import com.talvofen.db.AppDataBase
import com.talvofen.kernel.mutual.repository.RepositoryManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

/** A fresh app store for each test, the screens opened by the Intent the app uses, and their pictures. */
object HealthTestSupport {
    val today: String get() = DateUtils.formatDate(Date(), "yyyy-MM-dd")
    val repos: RepositoryManager get() = RepositoryManager.getInstance()

    fun day(offset: Int): String = DateUtils.formatDate(DateUtils.addDays(Date(), offset), "yyyy-MM-dd")

    /** The app has started (MyApplication); its database is emptied as a new install has it. */
    fun freshStore() {
        assertTrue(RuntimeEnvironment.getApplication() is com.talvofen.imewear.MyApplication)
        val field = AppDataBase::class.java.getDeclaredField("mAppDataBase").apply { isAccessible = true }
        (field.get(null) as AppDataBase?)?.close()
        field.set(null, null)
        RepositoryManager.sRepositoryManager = null
        com.talvofen.kernel.DeviceManager.instance = null
        com.talvofen.kernel.DeviceManager.currentDevice = null
        AppDataBase.setContext(RuntimeEnvironment.getApplication())
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    /** Opens the screen that [from] started last, by the Intent it started it with. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertTrue("started ${intent?.component}", intent?.component?.className == cls.name)
        return open(cls, intent)
    }

    /** Runs the main looper until [condition] holds; the database's own threads work meanwhile. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    /** Every text shown under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    class Events {
        val posted: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

        @org.greenrobot.eventbus.Subscribe
        fun on(event: String) {
            posted.add(event)
        }
    }

    /** Powers on a stand-in watch, stores it as the device screen does, connects and waits until it is bound. */
    fun connectWatch(): StandInWatch {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        BleManager::class.java.getDeclaredField("adapter").apply { isAccessible = true }.set(BleManager.getInstance(), null)
        val ble = BleFacade.getSharedInstance()!!.bleApi
        ble.init(app)
        val watch = StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:5A")
        val events = Events().also { EventBus.getDefault().register(it) }
        DeviceRepository().createDevice(watch.name, watch.address, "", "", watch.pid, watch.productType)
        ble.connect(watch.address)
        waitFor { events.posted.contains("sync_connect_ble_state") }
        EventBus.getDefault().unregister(events)
        return watch
    }

    fun disconnect(watch: StandInWatch) {
        BleFacade.getSharedInstance()!!.bleApi.disconnect()
        watch.powerOff()
    }

    /** Drags a finger to [x] on [view], as a user picks a bar or dot of a chart. */
    @JvmStatic
    fun drag(view: View, x: (Int) -> Float) {
        idle()
        val x = x(view.width)
        val t = android.os.SystemClock.uptimeMillis()
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, view.height / 2f, 0))
        }
        idle()
    }

    /** Slot [j] of a chart that starts at x 60 and splits [width] into [slots]. */
    fun slot(j: Int, width: Float, slots: Int) = 60 + (j + 0.5f) * width / slots

    /** Index of another day than today in today's week, and its MM/dd. */
    val otherWeekDay: Int get() = DateUtils.getDayOfWeek(Date()) % 7
    fun weekDayLabel(j: Int): String = DateUtils.formatDate(DateUtils.addDays(DateUtils.parseDate(DateUtils.getWeekStart(today), "yyyy-MM-dd"), j), "MM/dd")

    /** Runs the main looper, a frame included, so views just made visible are laid out. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    fun png(activity: Activity, name: String) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
        val bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target", "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
