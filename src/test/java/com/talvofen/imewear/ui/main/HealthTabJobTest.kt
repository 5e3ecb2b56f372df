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
    private val hosts = ArrayList<ActivityController<AppCompatActivity>>()
    private val watches = ArrayList<StandInWatch>()

    private fun openTab(): Pair<AppCompatActivity, HealthFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { hosts.add(it) }.get()
        val tab = HealthFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    /** The tabs close and the store goes, so the next app start opens its own (its kernel keeps what it opens). */
    /** As HealthTestSupport.waitFor, with time for a loaded machine (the sync is a dozen watch round trips). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition() && System.currentTimeMillis() < end) {
            HealthTestSupport.idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", condition())
    }

    @After
    fun closeTabs() {
        hosts.forEach { it.destroy() }
        watches.forEach { HealthTestSupport.disconnect(it) }
        val field = AppDataBase::class.java.getDeclaredField("mAppDataBase").apply { isAccessible = true }
        (field.get(null) as AppDataBase?)?.close()
        field.set(null, null)
    }

    @Test
    fun withoutAWatchOnlyThePhoneCardsShowAndWithoutLocationAccessTheTabAsksAndDropsAZeroFix() {
        HealthTestSupport.freshStore()
        val app = RuntimeEnvironment.getApplication()
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (host, tab) = openTab()
        HealthTestSupport.idle()
        assertEquals(listOf("Exercise", "Weight", "Heart rate", "Sleep"), (0 until tab.binding.listView.childCount).map {
            texts(tab.binding.listView.getChildAt(it)).first { t -> t.isNotEmpty() } })

        EventBus.getDefault().post("EVENT_ACCESS_LOCATION1")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).any { it.contains(app.getString(R.string.app_name)) })
        dialog.findViewById<View>(R.id.secondButton)!!.performClick()
        assertEquals(10021, shadowOf(host).lastRequestedPermission.requestCode)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val events = HealthTestSupport.Events().also { EventBus.getDefault().register(it) }
        EventBus.getDefault().post("EVENT_ACCESS_LOCATION1")
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER))
        HealthTestSupport.idle()
        EventBus.getDefault().unregister(events)
        assertEquals(null, PrefsStore.getInstance().getObject("key_app_location_info", GeoPoint::class.java))
        assertEquals(listOf("EVENT_ACCESS_LOCATION1"), events.posted)
    }
}
