package com.talvofen.link;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.talvofen.bluetooth.BleFacade;
import com.talvofen.bluetooth.BleManager;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What the app's start does for the link (KernelApplication.onCreate), and waiting on the link's threads. */
final class LinkTestSupport {
    private static boolean loggerReady;

    static Application startLink() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (!loggerReady) {
            XLog.init(LogLevel.ALL);
            loggerReady = true;
        }
        // Each test is a new start of the app: the phone's Bluetooth is on, and the link fetches the
        // adapter of this run (a real process keeps one adapter; the test JVM keeps BleManager).
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        try {
            Field adapter = BleManager.class.getDeclaredField("adapter");
            adapter.setAccessible(true);
            adapter.set(BleManager.Companion.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BleFacade.getSharedInstance().getBleApi().init(app);
        return app;
    }

    /** Runs the main looper until the condition holds (the writer thread and the watch work meanwhile). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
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
        assertTrue("timed out", condition.getAsBoolean());
    }
}
