/*
 * Describes the permissions and special settings the app asks for and reports which are granted.
 * getPermissionItems builds a fresh ordered list on each call, adding some items only on matching
 * SDK levels. Each item carries a type that selects its check: 1 runtime permission arrays, 2
 * accessibility, 6 notification policy access, 7 overlay drawing, and 3 battery optimization
 * exemption, though no item built here has type 3. getGrantedItems and getDeniedItems run those
 * checks and return new items flagged true or false.
 */
package app.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.util.AccessibilityChecker;
import app.util.DeviceUtils;
import app.util.PermissionHelper;

import app.chart.data.PermissionItem;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    public static volatile PermissionManager instance;

    /**
     * Double-checked locking on the volatile field; the manager holds no state of its own.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Get the list of permission items used in the app.
     *
     * @param context the context
     * @return the list of permission items
     */
    public List<PermissionItem> getPermissionItems(Context context) {
        // The order of the adds is the order of the returned list.
        List<PermissionItem> permissions = new ArrayList<>();
        // Items of types 2, 6 and 7 pass a null permission array, because their checks read system
        // settings rather than runtime permissions.
        permissions.add(new PermissionItem(context.getString(2131886635),
                context.getString(2131886636),
                null,
                2));

        permissions.add(new PermissionItem(context.getString(2131886623),
                context.getString(2131886624),
                null,
                6));
        // Added on every SDK level, unlike the version-gated items below.
        permissions.add(new PermissionItem(context.getString(2131886633),
                context.getString(2131886634),
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                1));
        permissions.add(new PermissionItem(context.getString(2131886808),
                context.getString(2131886809),
                new String[]{Manifest.permission.READ_PHONE_STATE},
                1));
        // Fine and coarse location share one item and are checked together as one array.
        permissions.add(new PermissionItem(context.getString(2131886454),
                context.getString(2131886456),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                1));
        // Activity recognition is a runtime permission only from API 29, so below that level the
        // item is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(new PermissionItem(context.getString(2131886538),
                    context.getString(2131886539),
                    new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                    1));
        }
        permissions.add(new PermissionItem(context.getString(2131886205),
                context.getString(2131886209),
                new String[]{Manifest.permission.CAMERA},
                1));
        // From API 33 the media-images permission replaces the external storage read and write
        // pair; exactly one of the two items is added.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(new PermissionItem(context.getString(2131886806),
                    context.getString(2131886807),
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    1));
        } else {
            permissions.add(new PermissionItem(context.getString(2131886811),
                    context.getString(2131886812),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1));
        }
        permissions.add(new PermissionItem(context.getString(2131886803),
                context.getString(2131886804),
                new String[]{Manifest.permission.READ_CONTACTS},
                1));
        // Bluetooth scan and connect exist as runtime permissions from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            permissions.add(new PermissionItem(context.getString(2131886180),
                    context.getString(2131886181),
                    new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                    1));
        }
        // Background location gets its own item after the foreground location item, and only from
        // API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            permissions.add(new PermissionItem(context.getString(2131886109),
                    context.getString(2131886110),
                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    1));
        }
        // Overlay item, type 7, checked through Settings.canDrawOverlays.
        permissions.add(new PermissionItem(context.getString(2131886370),
                context.getString(2131886129),
                null,
                7));
        return permissions;
    }

    /**
     * Get the list of granted permission items.
     *
     * @param context the context
     * @return the list of granted permission items
     */
    public List<PermissionItem> getGrantedItems(Context context) {
        List<PermissionItem> list = new ArrayList<>();
        // Rebuilding the list means the SDK gates and strings are re-evaluated on every call.
        List<PermissionItem> permissionItems = getPermissionItems(context);
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem item = permissionItems.get(i);
            // Each branch skips an item with continue when its check fails; a passing item falls
            // through to the single add at the end of the loop.
            if (item.getType() == 1) {
                if (!PermissionHelper.getInstance().hasAllPermissions(context, item.getPermissions())) {
                    continue;
                }
            } else if (item.getType() == 2) {
                if (!AccessibilityChecker.isAccessibilityEnabled(context)) {
                    continue;
                }
            } else if (item.getType() == 3) {
                if (DeviceUtils.isBatteryOptimizationIgnored(context)) {
                    list.add(new PermissionItem(item.getTitle(), item.getSummary(), true, item.getPermissions(), item.getType()));
                }
            } else if (item.getType() == 6) {
                if (!DeviceUtils.isNotificationPolicyGranted(context)) {
                    continue;
                }
            } else if (item.getType() == 7) {
                if (!Settings.canDrawOverlays(context)) {
                    continue;
                }
            }
            // The copy carries the same title, summary, permissions and type, with the granted
            // flag set to true.
            list.add(new PermissionItem(item.getTitle(), item.getSummary(), true, item.getPermissions(), item.getType()));
        }
        return list;
    }

    /**
     * Get the list of denied permission items.
     *
     * @param context the context
     * @return the list of denied permission items
     */
    public List<PermissionItem> getDeniedItems(Context context) {
        List<PermissionItem> list = new ArrayList<>();
        List<PermissionItem> permissionItems = getPermissionItems(context);
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem item = permissionItems.get(i);
            // Unlike getGrantedItems, every check here stores its result first, and one add at the
            // end collects the failures.
            boolean granted;
            if (item.getType() == 1) {
                granted = PermissionHelper.getInstance().hasAllPermissions(context, item.getPermissions());
            } else if (item.getType() == 2) {
                granted = AccessibilityChecker.isAccessibilityEnabled(context);
            } else if (item.getType() == 3) {
                granted = DeviceUtils.isBatteryOptimizationIgnored(context);
            } else if (item.getType() == 6) {
                granted = DeviceUtils.isNotificationPolicyGranted(context);
            } else if (item.getType() == 7) {
                granted = Settings.canDrawOverlays(context);
            } else {
                // A type with no matching check counts as not granted, so it always appears in
                // this list.
                granted = false;
            }
            if (!granted) {
                list.add(new PermissionItem(item.getTitle(), item.getSummary(), false, item.getPermissions(), item.getType()));
            }
        }
        return list;
    }
}
