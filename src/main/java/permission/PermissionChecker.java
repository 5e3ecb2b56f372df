package permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app may post notifications; OtaActivity checks it before an upgrade starts. */
public class PermissionChecker {
    private static final PermissionChecker instance = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
