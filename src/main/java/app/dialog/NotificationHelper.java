/*
 * Posts a single silent app notification whose text is picked by a numeric type. setAppContext
 * must run first, because showNotification reads the static context for strings, the builder and
 * the system service. The builder is created once and reused, so each call rewrites its fields and
 * reposts under one fixed id, replacing the previous notification.
 */
package app.dialog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.util.DeviceUtils;

import me.jessyan.autosize.R;

public class NotificationHelper {

    public static NotificationHelper instance;
    public static Context appContext;
    public static String channelId = "com.device.iMeWear.service";
    public static String channelName = "com.device.iMeWear.service";
    public NotificationCompat.Builder builder;
    public String contentText = "";

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                instance = new NotificationHelper();
            }
        }
        return instance;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public void showNotification(int type) {
        int smallIRes;
        // Types 0 to 2 choose the text; any other type keeps the text from the previous call,
        // which starts empty.
        if (type == 0) {
            contentText = appContext.getString(2131886176);
        } else if (type == 1) {
            contentText = appContext.getString(2131886177);
        } else if (type == 2) {
            contentText = appContext.getString(2131886625);
        }
        if (builder == null) {
            builder = new NotificationCompat.Builder(appContext, channelId);
        }
        boolean isPixel = DeviceUtils.getDeviceModel().toLowerCase().contains("pixel");
        // The small icon is one of two resources, chosen by a substring test on the lowercased
        // device model.
        smallIRes = isPixel ? 2131689478 : 2131689477;

        NotificationManager manager = (NotificationManager) appContext.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is constructed with importance 2 and raised to IMPORTANCE_HIGH before it
            // is registered; registration runs on every call from API 26 on.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, 2);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        builder.setContentTitle(appContext.getString(R.string.app_name))
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIRes)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .setNotificationSilent();
        Notification notification = builder.build();
        manager.notify(getNotificationId(), notification);
    }

    public int getNotificationId() {
        return 593945;
    }
}
