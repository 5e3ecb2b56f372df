package startup;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.reconnect.ReconnectManager;
import app.util.LogUtils;

import com.talvofen.keepalive.service.KeepAliveService;
import com.talvofen.keepalive.worker.BackgroundWorker;

import java.util.concurrent.TimeUnit;

import keepalive.KeepAliveConfig;
import service.AppServiceHub;

/**
 * Starts the keep-alive parts that the hub's config asks for, and is the hub's app callback: each
 * background run starts them again in case the system stopped the service, and the watch's reconnect
 * follows its bind state.
 */
public class StartupManager implements AppServiceHub.AppCallback {
    private static final StartupManager instance = new StartupManager();

    public static StartupManager getInstance() {
        return instance;
    }

    public void start() {
        AppServiceHub hub = AppServiceHub.getInstance();
        Context context = hub.getContext();
        KeepAliveConfig config = hub.getServiceConfig();
        hub.setAppCallback(this);
        startService(context, config);
        if (config.isBackgroundWork()) {
            // WorkManager's own start-up provider is not in the manifest, so it is started here.
            try {
                WorkManager.getInstance(context);
            } catch (IllegalStateException e) {
                WorkManager.initialize(context, new Configuration.Builder().build());
            }
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("keep_alive", ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(BackgroundWorker.class, 15, TimeUnit.MINUTES).build());
        }
        if (config.isNotificationSync()) {
            hub.getSyncService().startSync();
        }
    }

    private void startService(Context context, KeepAliveConfig config) {
        if (config.isForegroundService()) {
            ContextCompat.startForegroundService(context, new Intent(context, KeepAliveService.class));
        } else if (config.getServiceClass() != null) {
            context.startService(new Intent(context, config.getServiceClass()));
        }
    }

    /** An unbound watch is no longer reconnected to; a bound one is. */
    @Override
    public void onBindStateChanged(boolean bound) {
        if (bound) {
            ReconnectManager.getInstance().start2();
        } else {
            ReconnectManager.getInstance().reset();
        }
    }

    @Override
    public void onBackgroundWork() {
        AppServiceHub hub = AppServiceHub.getInstance();
        try {
            startService(hub.getContext(), hub.getServiceConfig());
        } catch (IllegalStateException e) {
            // Android refuses service starts from the background; the service then waits for the app.
            LogUtils.logWarning("keep-alive service not restarted: " + e.getMessage());
        }
    }
}
