package com.talvofen.link;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import app.data.DeviceRepository;
import app.util.PrefsStore;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.talvofen.backbone.AppRun;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * What the app's start does for the link (KernelApplication.onCreate, MyApplication's store), on a
 * fresh process state, and waiting on the link's threads.
 */
final class LinkTestSupport {
    private static boolean loggerReady;

    /** The events the app posts on its bus, in order. */
    public static class Events {
        final List<String> posted = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }

        Events register() {
            EventBus.getDefault().register(this);
            return this;
        }

        void unregister() {
            EventBus.getDefault().unregister(this);
        }
    }

    static Application startLink() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (!loggerReady) {
            XLog.init(LogLevel.ALL);
            loggerReady = true;
        }
        // Each test is a new start of the app with the phone's Bluetooth on; the process-wide
        // singletons the test JVM keeps are emptied as a new process would have them.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppRun.swap(BleManager.class, "adapter", BleManager.Companion.getInstance(), null);
        BleFacade.getSharedInstance().getBleApi().init(app);
        return app;
    }

    static Application startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppDataBase old = (AppDataBase) AppRun.swap(AppDataBase.class, "mAppDataBase", null, null);
        if (old != null) {
            old.close();
        }
        RepositoryManager.sRepositoryManager = null;
        DeviceManager.instance = null;
        DeviceManager.currentDevice = null;
        AppDataBase.setContext(app);
        AppDataBase.getInstance();
        PrefsStore.getInstance().init(app);
        startLink();
        KernelManager.getInstance().init();
        return app;
    }

    /**
     * Starts the app, stores the watch as the device screen does before it connects, connects and
     * waits until the watch has accepted the bind code and told its dial info.
     */
    static Events connectAndBind(StandInWatch watch) {
        startApp();
        Events events = new Events().register();
        new DeviceRepository().createDevice(watch.name, watch.address, "", "", watch.pid, watch.productType);
        BleFacade.getSharedInstance().getBleApi().connect(watch.address);
        waitFor(() -> events.posted.contains("sync_connect_ble_state") && events.posted.contains("event_update_recommend_watch"));
        return events;
    }

    /** Runs the main looper until the condition holds (the writer thread and the watch work meanwhile). */
    static void waitFor(BooleanSupplier condition) {
        AppRun.waitFor(condition);
    }
}
