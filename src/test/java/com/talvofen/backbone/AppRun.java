/*
 * Lets app-level tests drive the real start-up against a StandInWatch: fresh() comes first and
 * returns the application after app() has granted permissions and turned Bluetooth on, connect()
 * stores and links the watch, and end() tears the link and WorkManager down. Whatever the app
 * posts on EventBus as a String is collected by one static Events subscriber, and waitFor turns
 * the main looper until a condition, such as a posted connect state, holds. get and swap reach
 * private fields by reflection and turn a missing field into an AssertionError, so the test fails
 * at that point.
 */
package com.talvofen.backbone;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.data.DeviceRepository;

import com.talvofen.bluetooth.BleFacade;
import com.talvofen.bluetooth.BleManager;
import com.talvofen.db.AppDataBase;
import com.talvofen.kernel.DeviceManager;
import com.talvofen.kernel.KernelManager;
import com.talvofen.kernel.mutual.repository.RepositoryManager;
import com.talvofen.watchstub.StandInWatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * The app as Robolectric starts it from the manifest (MyApplication), with the phone's Bluetooth on. The
 * test JVM keeps the singletons of earlier tests, which a new process would not have: fresh() empties the
 * database ones and registers the kernel's callbacks on them again; end() drops WorkManager's.
 */
public final class AppRun {
    /** The events the app posts on its bus. */
    public static class Events {
        /**
         * Synchronised because EventBus calls a default subscriber on the posting thread, which
         * need not be the test thread.
         */
        final List<String> posted = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }
    }

    /**
     * One subscriber for the whole JVM; fresh registers it once and empties it each time.
     */
    static final Events events = new Events();

    static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's Bluetooth and location permission checks pass under
        // Robolectric.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return app;
    }

    static Application fresh() {
        Application app = app();
        // swap returns the old database while clearing the field; closing it lets the next access
        // open a new one.
        AppDataBase old = (AppDataBase) swap(AppDataBase.class, "mAppDataBase", null, null);
        if (old != null) {
            old.close();
        }
        RepositoryManager.sRepositoryManager = null;
        // Clears the device manager's instance and current device so nothing from an earlier test
        // counts as bound.
        DeviceManager.instance = null;
        DeviceManager.currentDevice = null;
        // The BleManager instance's cached adapter is dropped before the Bluetooth API and then
        // the kernel are initialised again.
        swap(BleManager.class, "adapter", BleManager.Companion.getInstance(), null);
        BleFacade.getSharedInstance().getBleApi().init(app);
        KernelManager.getInstance().init();
        // EventBus refuses a second registration of the same subscriber, so it is registered only
        // when absent.
        if (!EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().register(events);
        }
        // Cleared on every fresh start, so waitFor sees only this test's events.
        events.posted.clear();
        return app;
    }

    /** Stores the watch as the device screen does, connects and waits until it has accepted the bind code. */
    static void connect(StandInWatch watch) {
        // Stored first, so the device row exists before the link is made.
        new DeviceRepository().createDevice(watch.name, watch.address, "", "", watch.pid, watch.productType);
        BleFacade.getSharedInstance().getBleApi().connect(watch.address);
        waitFor(() -> events.posted.contains("sync_connect_ble_state"));
    }

    static void end(StandInWatch watch) {
        if (watch != null) {
            // The link is closed before the watch powers off.
            BleFacade.getSharedInstance().getBleApi().disconnect();
            watch.powerOff();
        }
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork();
        // With both cached instances cleared, the next test's WorkManager setup is not handed this
        // one's instance.
        swap(WorkManagerImpl.class, "sDelegatedInstance", null, null);
        swap(WorkManagerImpl.class, "sDefaultInstance", null, null);
    }

    static Object get(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the previous value so callers can close or restore it; owner is null for static
     * fields.
     */
    public static Object swap(Class<?> type, String name, Object owner, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Object old = field.get(owner);
            field.set(owner, value);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the link's and WorkManager's threads work meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        // A 15-second deadline in wall-clock time.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idleFor also moves the looper's clock ahead by 100 ms each turn, so delayed
            // main-thread tasks run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the deadline, so a late success still passes and anything else
        // fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
