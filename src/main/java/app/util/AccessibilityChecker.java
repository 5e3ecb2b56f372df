package app.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Whether the user has switched on this app's accessibility service or its notification
 * listener, read from the secure settings, and the system pages where they are switched on.
 */
public abstract class AccessibilityChecker {

    private static boolean listed(Context context, String key) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), key);
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
                && listed(context, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }

    public static boolean isServiceEnabled(Context context) {
        return isAccessibilityEnabled(context);
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        return listed(context, "enabled_notification_listeners");
    }

    public static void openAccessibilitySettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openNotificationListenerSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
