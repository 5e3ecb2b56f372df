package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/**
 * The phone maker and its own "auto start / background" settings page, where the app must be
 * allowed to keep running for the watch link.
 */
public abstract class DeviceUtils2 {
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
        String maker = String.valueOf(getMobileType()).toLowerCase();
        for (String[] page : VENDOR_PAGES) {
            if (maker.contains(page[0])) {
                return new Intent().setComponent(new ComponentName(page[1], page[2]))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return null;
    }

    public static boolean hasVendorSettings() {
        return vendorIntent() != null;
    }

    public static void openVendorSettings(Activity activity) {
        Intent intent = vendorIntent();
        if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
