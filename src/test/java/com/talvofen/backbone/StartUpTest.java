/*
 * Checks the app's own start-up under Robolectric. The manifest's Application wires the service
 * hub, the device manager's bind listener, the database and the file log, posts the status
 * notification, and names MainService as the service to keep alive. The services the app started
 * are then built from the very intents it started them with, and the WorkManager job is checked to
 * start the keep-alive service again. No watch is used, so tearDown ends AppRun with null.
 */
package com.talvofen.backbone;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.util.FileUtils;

import com.elvishew.xlog.XLog;
import com.talvofen.db.AppDataBase;
import com.talvofen.imewear.MyApplication;
import com.talvofen.imewear.R;
import com.talvofen.imewear.service.MainService;
import com.talvofen.keepalive.service.KeepAliveService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.callback.ConnectionListener;
import app.manager.DeviceManager;
import keepalive.KeepAliveConfig;
import service.AppServiceHub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @After
    public void tearDown() {
        AppRun.end(null);
    }

    private static List<Intent> started(Application app, Class<?> service) {
        // Matches by component class name, so every started intent for that service counts, in the
        // order they were started.
        return shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(service.getName())).collect(Collectors.toList());
    }

    private static String log(Application app) {
        // Returns the first file in the log directory, or an empty string when there is none or it
        // cannot be read, so waitFor simply keeps polling.
        File[] files = new File(FileUtils.getLogDir(app)).listFiles();
        try {
            return files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    public void startUpOpensTheStoresShowsTheStatusAndKeepsMainServiceRunning() throws Exception {
        Application app = AppRun.app();
        assertTrue(app instanceof MyApplication);
        assertSame(app, AppServiceHub.getInstance().getContext());
        assertTrue(DeviceManager.getInstance().getBindListener() instanceof ConnectionListener);
        assertNotNull(AppDataBase.getInstance().deviceDao());
        XLog.e("start-up check");
        // The expected line shows the file log's format as level/tag: message.
        AppRun.waitFor(() -> log(app).contains("ERROR/iMeWearLOG: start-up check"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification status = shadowOf(manager).getNotification(593945);
        assertEquals(app.getString(R.string.app_name), status.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainService.class, KeepAliveConfig.getInstance().getServiceClass());

        AppRun.fresh();
        // KeepAliveService is built from the first intent the app started it with, so it runs with
        // the extras start-up gave it. It must go to the foreground under the same id as the
        // status notification.
        KeepAliveService keepAlive = Robolectric.buildService(KeepAliveService.class, started(app, KeepAliveService.class).get(0))
                .create().startCommand(0, 1).get();
        assertEquals(593945, shadowOf(keepAlive).getLastForegroundNotificationId());
        ServiceController<MainService> main = Robolectric.buildService(MainService.class, started(app, MainService.class).get(0))
                .create().startCommand(0, 1);
        // Three seconds of main-looper time let the started MainService post its status text; with
        // no watch linked, that text is the disconnected one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app.getString(R.string.notify_watch_disconnected),
                shadowOf(manager).getNotification(593945).extras.getString(Notification.EXTRA_TEXT));
        main.destroy();
    }

    @Test
    public void backgroundWorkerRunsWhenQueuedAndStartsTheKeepAliveServiceAgain() throws Exception {
        Application app = AppRun.app();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("keep_alive").get();
        // Start-up enqueued the unique keep_alive work. Two starts of KeepAliveService mean the
        // one from start-up plus one from the worker running.
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        AppRun.waitFor(() -> started(app, KeepAliveService.class).size() == 2);
    }
}
