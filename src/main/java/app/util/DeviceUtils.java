/*
 * Reads device and app identity from Android system services, checks notification-policy and
 * battery-optimization status, and opens system or manufacturer settings pages. getUniqueId
 * derives its cached id from getDeviceId, so it depends on that method's choice between the
 * telephony id and the secure-settings id. vendorIntent matches the lowercased manufacturer
 * against VENDOR_PAGES, and hasVendorSettings and openVendorSettings share that lookup.
 */
package app.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public abstract class DeviceUtils {
    /**
     * Holds the cached result of getUniqueId; volatile, so a value written on one thread is seen
     * by the unlocked read on others.
     */
    public static volatile String uniqueId;

    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            // Below Android 10 the telephony device id is tried first. From Android 10 on, and
            // when telephony is missing or returns an empty id, ANDROID_ID from secure settings is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    if (!TextUtils.isEmpty(tm.getDeviceId())) {
                        deviceId = tm.getDeviceId();
                    } else {
                        deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    }
                } else {
                    deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                }
            } else {
                deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            // Any exception from the lookups falls back to this fixed string, so every device that
            // reaches this branch shares one id.
            deviceId = "9774d56d682e549c";
            e.printStackTrace();
        }
        return deviceId;
    }

    public static String getAppVersion(Context context) {
        // This value is returned when the package lookup fails.
        String app_ver = "1.0.0";
        try {
            app_ver = context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return app_ver;
    }

    public static String getUniqueId(Context context) {
        if (uniqueId == null) {
            synchronized (DeviceUtils.class) {
                final String devId = getDeviceId(context);
                {
                    // prefix "3" so the length is 33
                    uniqueId = "3" + UUID.nameUUIDFromBytes(devId.getBytes()).toString().replace("-", "");
                }
                return uniqueId;
            }
        }
        return uniqueId;
    }

    /**
     * True when the user has granted this app Do Not Disturb access.
     */
    public static boolean isNotificationPolicyGranted(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Check if the notification policy access has been granted for the app.
        if (mNotificationManager.isNotificationPolicyAccessGranted()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the app is exempt from battery optimizations, which
     * requestIgnoreBatteryOptimizations asks the user for.
     */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isIgnoringBatteryOptimizations(getPackageName(context))) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDeviceModel() {
        String devModel = Build.MODEL;
        if (devModel != null) {
            // Strips every whitespace character, so "Model X 2" becomes "ModelX2".
            devModel = devModel.trim().replaceAll("\\s*", "");
        } else {
            devModel = "";
        }
        return devModel;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void requestIgnoreBatteryOptimizations(Context context) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The system dialog needs the data URI "package:" plus this app's package name to know
        // which app to exempt.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Each row holds a keyword searched for in the lowercased manufacturer, then the package and
     * activity class to launch. Rows are tried in order and the first match wins; two rows point
     * at the same activity.
     */
    private static final String[][] VENDOR_PAGES = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"samsung", "com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"},
    };

    public static String getMobileType() {
        return Build.MANUFACTURER;
    }

    private static Intent vendorIntent() {
        // String.valueOf turns a null manufacturer into "null", which matches no row, instead of
        // throwing.
        String maker = String.valueOf(getMobileType()).toLowerCase();
        for (String[] page : VENDOR_PAGES) {
            if (maker.contains(page[0])) {
                return new Intent().setComponent(new ComponentName(page[1], page[2]))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        // Returns null when the manufacturer matches no row.
        return null;
    }

    public static boolean hasVendorSettings() {
        return vendorIntent() != null;
    }

    public static void openVendorSettings(Activity activity) {
        Intent intent = vendorIntent();
        // resolveActivity covers a row whose activity is absent on this device, in which case
        // nothing is started.
        if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
