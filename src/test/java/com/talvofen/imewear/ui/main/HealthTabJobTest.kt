/*
 * Runs the health tab, HealthFragment, inside a bare AppCompatActivity against a fresh store, with
 * and without a connected watch. With a watch, records queued on it before the tab opens are
 * fetched when the tab appears and fill the step header and the cards; a pull to refresh fetches
 * again, each card and the step header open their screens, and a location fix is stored and asks
 * for a weather sync. Without a watch only the phone's cards appear, a location request first
 * shows the app's dialog, and a fix at zero coordinates is neither stored nor followed by any
 * event. Hosts and watches are recorded so closeTabs can tear them down, and the database
 * singleton is closed and cleared after each test.
 */
package com.talvofen.imewear.ui.main

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.PermissionManager
import app.geo.GeoPoint
import app.util.PrefsStore
import com.talvofen.imewear.view.HealthSleepChartView
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.KernelManager
import com.talvofen.db.AppDataBase
import com.talvofen.imewear.MyApplication
import com.talvofen.imewear.R
import com.talvofen.imewear.ui.exercise.ExerciseRecordActivity
import com.talvofen.imewear.ui.health.BloodOxygenActivity
import com.talvofen.imewear.ui.health.BloodPressureActivity
import com.talvofen.imewear.ui.health.BodyTemperatureActivity
import com.talvofen.imewear.ui.health.CloverActivity
import com.talvofen.imewear.ui.health.HealthTestSupport
import com.talvofen.imewear.ui.health.HealthTestSupport.texts
import com.talvofen.imewear.ui.health.HeartRateActivity
import com.talvofen.imewear.ui.health.SleepActivity
import com.talvofen.imewear.ui.health.weight.WeightActivity
import com.talvofen.watchstub.StandInWatch
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HealthTabJobTest {
    /**
     * Every host built by openTab, destroyed in closeTabs.
     */
    private val hosts = ArrayList<ActivityController<AppCompatActivity>>()
    /**
     * Every watch a test connects, disconnected in closeTabs.
     */
    private val watches = ArrayList<StandInWatch>()

    private fun openTab(): Pair<AppCompatActivity, HealthFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts.add(it) }.get()
        val tab = HealthFragment()
        // commitNow attaches the fragment at once, so its binding is usable as soon as openTab
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    /** The tabs close and the store goes, so the next app start opens its own (its kernel keeps what it opens). */
    /** As HealthTestSupport.waitFor, with time for a loaded machine (the sync is a dozen watch round trips). */
    private fun waitFor(condition: () -> Boolean) {
        // Thirty seconds of wall time; between checks the loop idles the app and sleeps 5 ms so
        // work on other threads can answer.
        val end = System.currentTimeMillis() + 30000
        while (!condition() && System.currentTimeMillis() < end) {
            HealthTestSupport.idle()
            Thread.sleep(5)
        }
        // Checked once more so a condition that never held fails with "timed out".
        assertTrue("timed out", condition())
    }

    @After
    fun closeTabs() {
        // Hosts go first, then the watches, then the database.
        hosts.forEach { it.destroy() }
        watches.forEach { HealthTestSupport.disconnect(it) }
        // The database singleton sits in the static mAppDataBase field, so it is read with null as
        // the receiver.
        val field = AppDataBase::class.java.getDeclaredField("mAppDataBase").apply { isAccessible = true }
        (field.get(null) as AppDataBase?)?.close()
        // Clearing the field after closing makes the next test's first access open a new database.
        field.set(null, null)
    }

    @Test
    fun todayFromTheWatchOnTheCardsAPullFetchesMoreAndOneFixGoesToTheWeather() {
        HealthTestSupport.freshStore()
        KernelManager.getInstance().init() // the app start's callbacks, on this fresh store
        val app = RuntimeEnvironment.getApplication()
        // The step target of 8000 is what the header shows after the slash.
        PrefsStore.getInstance().put("key_user_step_target", 8000)
        val watch = HealthTestSupport.connectWatch().also { watches.add(it) }
        DeviceManager.getInstance().refreshCurrentDevice() // the Device tab's part on event_bind_success
        val c = Calendar.getInstance()
        val (y, m, d) = Triple(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        // One step hour for today: 1620 steps, and 68000 for calories, which the header shows
        // divided by 1000 as "68kcal"; the 25 and 3 come back as "00:25" and "3".
        watch.stepHour(y, m, d, 0, 1620, 1190, 68000, 25, 3)
        // The last three sleep numbers are read back below as deep, light and awake minutes.
        watch.sleep(y, m, d, 60, 410, 150, 170, 30)
        // Four readings a minute apart from 09:00; the cards expected below show 72, 121/79, 97
        // and 36.5, the last built from 36 and 5.
        watch.reading(7, y, m, d, 9 * 3600, 0, 0, 0, 72)
        watch.reading(8, y, m, d, 9 * 3600 + 60, 0, 0, 121, 79)
        watch.reading(9, y, m, d, 9 * 3600 + 120, 0, 0, 0, 97)
        watch.reading(10, y, m, d, 9 * 3600 + 180, 0, 0, 36, 5)

        val (host, tab) = openTab()
        val b = tab.binding
        // Opening the tab asks the watch for its records; the cards follow what comes back.
        waitFor { texts(b.listView).containsAll(listOf("72", "97", "121/79", "36.5", "5", "50")) }
        assertEquals(listOf("1620", "/8000", "68kcal", "00:25", "3"),
            listOf(b.textView10, b.textView11, b.textView12, b.textView2, b.textView8).map { it.text.toString() })
        val sleepChart = (0 until b.listView.childCount).mapNotNull {
            b.listView.getChildAt(it).findViewById<HealthSleepChartView>(R.id.sleep_chart) }.single()
        assertEquals(listOf(150, 170, 30), listOf(sleepChart.deepSleepMinutes, sleepChart.lightSleepMinutes, sleepChart.awakeMinutes))
        // The info banner names the first item the permission manager lists as denied.
        val denied = PermissionManager.getInstance().getDeniedItems(app)[0]
        assertEquals(listOf(View.VISIBLE, denied.name), listOf(b.layoutInfo.visibility, b.textView7.text.toString()))
        HealthTestSupport.png(host, "health_tab")

        // Pull to refresh: a reading taken since then shows on the heart-rate card.
        watch.reading(7, y, m, d, 11 * 3600, 0, 0, 0, 80)
        // The pull itself is the widget's; it hands the gesture to the listener the tab set.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(b.viewRefresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { texts(b.listView).contains("80") }

        // Each click starts one activity, and taking it right away keeps each card paired with its
        // screen.
        val opened = (0 until b.listView.childCount).map {
            b.listView.getChildAt(it).performClick()
            shadowOf(host).nextStartedActivity.component!!.className
        }.toSet()
        assertEquals(setOf(ExerciseRecordActivity::class, WeightActivity::class, BloodOxygenActivity::class, HeartRateActivity::class,
            SleepActivity::class, BloodPressureActivity::class, BodyTemperatureActivity::class).map { it.java.name }.toSet(), opened)
        b.layoutStep.performClick()
        assertEquals(CloverActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        b.textView5.performClick()
        // Closing the banner hides it and stores permission_ingore as true.
        assertEquals(listOf(View.GONE, true), listOf(b.layoutInfo.visibility, PrefsStore.getInstance().get("permission_ingore", false)))

        // With location allowed, one fix is stored and the weather sync is asked for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Events collects what is posted while it is registered; it is unregistered before the
        // checks.
        val events = HealthTestSupport.Events().also { EventBus.getDefault().register(it) }
        // Posting this string is what starts the tab's location request.
        EventBus.getDefault().post("EVENT_ACCESS_LOCATION1")
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47 }
        // The shadow location manager delivers this fix to the listeners registered with it.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        HealthTestSupport.idle()
        EventBus.getDefault().unregister(events)
        val stored = PrefsStore.getInstance().getObject("key_app_location_info", GeoPoint::class.java) as GeoPoint
        assertEquals(listOf(31.23, 121.47), listOf(stored.latitude, stored.longitude))
        // The stored coordinates match the fix, and the weather sync event follows.
        assertTrue(events.posted.contains("event_sync_weather"))
    }

    @Test
    fun withoutAWatchOnlyThePhoneCardsShowAndWithoutLocationAccessTheTabAsksAndDropsAZeroFix() {
        HealthTestSupport.freshStore()
        val app = RuntimeEnvironment.getApplication()
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is on but permission is not yet granted, so the first request goes through the
        // dialog.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (host, tab) = openTab()
        HealthTestSupport.idle()
        // Only four cards, each read by its first non-empty text, appear without any watch.
        assertEquals(listOf("Exercise", "Weight", "Heart rate", "Sleep"), (0 until tab.binding.listView.childCount).map {
            texts(tab.binding.listView.getChildAt(it)).first { t -> t.isNotEmpty() } })

        EventBus.getDefault().post("EVENT_ACCESS_LOCATION1")
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's text mentions the app's name.
        assertTrue(texts(dialog.window!!.decorView).any { it.contains(app.getString(R.string.app_name)) })
        dialog.findViewById<View>(R.id.secondButton)!!.performClick()
        // Pressing the dialog's second button asks the system for the permission, with request
        // code 10021.
        assertEquals(10021, shadowOf(host).lastRequestedPermission.requestCode)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val events = HealthTestSupport.Events().also { EventBus.getDefault().register(it) }
        EventBus.getDefault().post("EVENT_ACCESS_LOCATION1")
        // A Location with nothing set has latitude and longitude 0.0.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER))
        HealthTestSupport.idle()
        EventBus.getDefault().unregister(events)
        // The zero fix is not stored, and the only event seen is the one this test posted, so no
        // weather sync is asked for.
        assertEquals(null, PrefsStore.getInstance().getObject("key_app_location_info", GeoPoint::class.java))
        assertEquals(listOf("EVENT_ACCESS_LOCATION1"), events.posted)
    }
}
