/*
 * Keeps a foreground service running: it enters the foreground with the notification id and
 * builder held by KeepAliveConfig, and each start command launches the service class configured
 * there, when one is set.
 */
package com.talvofen.keepalive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import keepalive.KeepAliveConfig;

import app.util.LogUtils;

public class KeepAliveService extends Service {

    public static String TAG = KeepAliveService.class.getCanonicalName();

    @Override
    public void onCreate() {
        super.onCreate();

        startForeground(KeepAliveConfig.getInstance().getNotificationId(), KeepAliveConfig.getInstance().getNotificationBuilder().build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (KeepAliveConfig.getInstance().getServiceClass()!=null){
            LogUtils.logDebug(TAG,"onStartCommand: \u542f\u52a8\u524d\u7aef\u670d\u52a1");
            startService(new Intent(this, KeepAliveConfig.getInstance().getServiceClass()));
        }else {
            LogUtils.logDebug(TAG,"onStartCommand: \u6ca1\u6709\u83b7\u53d6\u5230\u670d\u52a1\u5bf9\u8c61");
        }
        // START_STICKY asks the system to recreate the service after the process is killed.
        return START_STICKY;
    }
}
