/*
 * Listens for status bar notifications and forwards each posted one to the notification callback
 * held by AppServiceHub, when one is registered. Below Android O it puts itself in the foreground
 * with an empty notification, both on creation and on each start command. From O on, a start
 * command only creates a high-importance notification channel. When the listener is disconnected,
 * it asks the system to rebind it on Android N and later.
 */
package com.talvofen.keepalive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.util.LogUtils;

import service.AppServiceHub;

import channel.NotificationChannelHelper;

import compat.NotificationChannelFactory;

public class SystemNotificationListenerService extends NotificationListenerService {

    public static String TAG = SystemNotificationListenerService.class.getCanonicalName();
    /**
     * Channel id and name are used when onStartCommand registers the channel on O and later.
     * notificationId is used only by the pre-O startForeground call there, while onCreate passes
     * the literal 1.
     */
    public String channelId = "com.demowatch";
    public String channelName = "demowatch";
    public int notificationId = 1;

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(1, new Notification());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

    }
    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // requestRebind exists from API 24, hence the N check. It asks the system to reconnect
            // this listener component.
            NotificationListenerService.requestRebind(new ComponentName(this,
                    SystemNotificationListenerService.class));
        }
    }
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        super.onNotificationPosted(sbn);

        // Without a registered callback, posted notifications are simply dropped.
        if (AppServiceHub.getInstance().getNotificationCallback()!=null)AppServiceHub.getInstance().getNotificationCallback().onNotificationPosted(sbn);

    }
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtils.logDebug(TAG, "\u901a\u77e5\u670d\u52a1 onStartCommand");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(notificationId, new Notification());
        } else {
            NotificationChannelHelper.prepare();
            NotificationChannel chan = NotificationChannelFactory.create(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            chan.enableLights(true);
            chan.setLightColor(Color.RED);
            chan.setShowBadge(true);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
