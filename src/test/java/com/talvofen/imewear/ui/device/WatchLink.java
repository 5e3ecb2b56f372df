package com.talvofen.imewear.ui.device;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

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

/**
 * The app started on a fresh process state with the stand-in watch bound and connected, as a user
 * reaches the device screens from the Device tab.
 */
public final class WatchLink {
    public final StandInWatch watch;
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private WatchLink(StandInWatch watch) {
        this.watch = watch;
    }

    @Subscribe
    public void on(String event) {
        events.add(event);
    }

    /** The app on a new process start, with Bluetooth on and its permissions given. */
    public static void freshApp() {
        // The app has started as Android starts it (MyApplication). The test JVM keeps the process
        // singletons of earlier tests: this run gets the fresh database and link a new process has.
        Application application = RuntimeEnvironment.getApplication();
        dropDatabase();
        AppDataBase.setContext(application);
        freeMainThreadPoster();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        swap(BleManager.class, "adapter", BleManager.Companion.getInstance());
        BleFacade.getSharedInstance().getBleApi().init(application);
        // The listeners the app's start built hold the earlier database: built again on the new one.
        KernelManager.getInstance().init();
    }

    /**
     * Closes the database the app has open and drops the singletons that hold it. Robolectric
     * closes its connections after each test, so statements compiled on it would fail in the next.
     */
    public static void dropDatabase() {
        AppDataBase old = (AppDataBase) swap(AppDataBase.class, "mAppDataBase", null);
        if (old != null) {
            old.close();
        }
        RepositoryManager.sRepositoryManager = null;
        DeviceManager.instance = null;
        DeviceManager.currentDevice = null;
    }

    public static WatchLink connect() {
        freshApp();
        WatchLink link = new WatchLink(StandInWatch.powerOn("IMW Watch 7", "C0:11:22:33:44:60"));
        EventBus.getDefault().register(link);
        new DeviceRepository().createDevice(link.watch.name, link.watch.address, "", "", link.watch.pid, link.watch.productType);
        BleFacade.getSharedInstance().getBleApi().connect(link.watch.address);
        Screens.waitFor(() -> link.events.contains("sync_connect_ble_state"));
        return link;
    }

    public void close() {
        EventBus.getDefault().unregister(this);
        BleFacade.getSharedInstance().getBleApi().disconnect();
        watch.powerOff();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        freeMainThreadPoster();
    }

    /**
     * Robolectric empties the main looper between tests; a bus message left there would keep
     * EventBus's main-thread poster marked busy, and no MAIN subscriber of a later test would hear again.
     */
    private static void freeMainThreadPoster() {
        Object poster = get(EventBus.class, "mainThreadPoster", EventBus.getDefault());
        set(poster.getClass(), "handlerActive", poster, false);
    }

    private static Object swap(Class<?> type, String name, Object owner) {
        Object old = get(type, name, owner);
        set(type, name, owner, null);
        return old;
    }

    private static Object get(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, String name, Object owner, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
