package app.notification;

import android.service.notification.StatusBarNotification;

/**
 * Gets the notifications that SystemNotificationListenerService sees posted.
 */
public interface StatusBarListener {
    void onNotificationPosted(StatusBarNotification sbn);
}
