package util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public abstract class ActivityUtils {

    /** The running app, for helpers that are called without a Context. */
    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether a screen of this class is on top of one of the app's tasks. */
    public static boolean isActivityOpen(Class<?> activityClass) {
        Application app = currentApplication();
        if (app == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.topActivity != null && activityClass.getName().equals(info.topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
