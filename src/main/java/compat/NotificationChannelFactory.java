/*
 * Builds a NotificationChannel from an id, a visible name and an importance level.
 */
package compat;

import android.app.NotificationChannel;

public class NotificationChannelFactory {
    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
