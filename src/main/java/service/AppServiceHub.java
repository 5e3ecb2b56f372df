/*
 * A single process-wide instance collects IntentHandlers and, once init has stored the context and
 * registered its receiver, routes each matching system broadcast to every handler according to its
 * action. dispatch checks the shared KeepAliveConfig's systemEvents flag on each call, so turning
 * it off stops delivery without unregistering anything. SyncService uses the context stored by
 * init, so init must run before startSync. The notification and app callbacks are single slots:
 * setting one replaces the previous one.
 */
package service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;

import app.notification.IntentHandler;
import app.notification.StatusBarListener;

import com.talvofen.keepalive.service.SystemNotificationListenerService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import keepalive.KeepAliveConfig;

/**
 * The keep-alive hub: holds the keep-alive config and the app's callbacks, and hands the system
 * broadcasts it listens to (Bluetooth on/off, clock and time-zone changes, language changes) to the
 * registered IntentHandlers.
 */
public class AppServiceHub {
    private static final AppServiceHub instance = new AppServiceHub();
    /**
     * Copy-on-write, so register may run while dispatch iterates; a handler added mid-dispatch
     * misses that broadcast, and one registered twice gets each broadcast twice.
     */
    private final List<IntentHandler> handlers = new CopyOnWriteArrayList<>();
    private final SyncService syncService = new SyncService();
    private Context context;
    private StatusBarListener notificationCallback;
    private AppCallback appCallback;

    /** What the app does when the bound watch is dropped or taken, and on each background run. */
    public interface AppCallback {
        void onBindStateChanged(boolean bound);

        void onBackgroundWork();
    }

    /** Keeps the notification listener bound, so posted notifications keep reaching the watch. */
    public class SyncService {
        public void startSync() {
            // Builds the component from the context saved by init, so calling this before init
            // fails.
            NotificationListenerService.requestRebind(new ComponentName(context, SystemNotificationListenerService.class));
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dispatch(intent);
        }
    };

    public static AppServiceHub getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Only these four actions reach the receiver; dispatch, which is also public, drops any
        // other action through its default branch.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public void dispatch(Intent intent) {
        if (!KeepAliveConfig.getInstance().isSystemEvents()) {
            return;
        }
        for (IntentHandler handler : handlers) {
            // The action is looked up once per handler: a Bluetooth state change goes to
            // handleSync, time and time-zone changes share handleRestart, and a locale change goes
            // to handleAlarm.
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    handler.handleSync(intent);
                    break;
                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_TIMEZONE_CHANGED:
                    handler.handleRestart(intent);
                    break;
                case Intent.ACTION_LOCALE_CHANGED:
                    handler.handleAlarm(intent);
                    break;
                default:
                    break;
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public void register(IntentHandler handler) {
        handlers.add(handler);
    }

    public KeepAliveConfig getServiceConfig() {
        return KeepAliveConfig.getInstance();
    }

    public SyncService getSyncService() {
        return syncService;
    }

    public void addListener(StatusBarListener listener) {
        // Replaces any earlier listener rather than adding a second one.
        notificationCallback = listener;
    }

    public StatusBarListener getNotificationCallback() {
        return notificationCallback;
    }

    public void setAppCallback(AppCallback callback) {
        appCallback = callback;
    }

    public AppCallback getAppCallback() {
        return appCallback;
    }
}
