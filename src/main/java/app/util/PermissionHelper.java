/*
 * Checks and requests runtime permissions in named groups. Each request method goes through
 * request(), which first calls hasAllPermissions and asks the system only when something is
 * missing. Each group has its own request code, so the screen's onRequestPermissionsResult can
 * tell the answers apart. allGranted then reads the results that arrive there. The class can also
 * build the Bluetooth permission list for the running Android version and open the
 * notification-listener and overlay settings pages.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Each request method returns true when everything is already granted and
 * otherwise asks with its fixed request code (the screens' onRequestPermissionsResult switch on
 * these codes) and returns false.
 */
public class PermissionHelper {
    /**
     * Public as well as returned by getInstance, so callers reach the same object both ways.
     */
    public static final PermissionHelper instance = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return instance;
    }

    /**
     * A null array passes as granted, and so does an empty one, because the loop never runs. The
     * loop stops at the first permission that is not granted.
     */
    public boolean hasAllPermissions(Context context, String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike hasAllPermissions, an empty result array counts as not granted, so an answer with no
     * results never reads as success.
     */
    public boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean requestAll(Activity activity, String[] permissions) {
        return request(activity, permissions, 1008);
    }

    /**
     * A true return means nothing needs asking. A false return means the answer arrives later
     * through onRequestPermissionsResult with requestCode. The whole array is requested, including
     * any permissions that are already granted.
     */
    private boolean request(Activity activity, String[] permissions, int requestCode) {
        if (hasAllPermissions(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    /**
     * From API 33, image access is requested as READ_MEDIA_IMAGES. Before that it is
     * READ_EXTERNAL_STORAGE.
     */
    private static String[] storagePermissions() {
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public boolean hasStorageAccess(Context context) {
        return hasAllPermissions(context, storagePermissions());
    }

    public boolean requestStoragePermissions(Activity activity) {
        return request(activity, storagePermissions(), 1004);
    }

    public boolean hasCamera(Context context) {
        return hasAllPermissions(context, new String[]{Manifest.permission.CAMERA});
    }

    public boolean requestCameraPermission(Activity activity) {
        return request(activity, new String[]{Manifest.permission.CAMERA}, 1003);
    }

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public boolean hasFineAndCoarseLocation(Context context) {
        return hasAllPermissions(context, LOCATION);
    }

    public boolean requestLocationPermissions(Activity activity) {
        return request(activity, LOCATION, 1002);
    }

    /**
     * Asks for the same permissions as requestLocationPermissions, but with code 10021, so a
     * screen can tell which of its two flows the answer belongs to.
     */
    public boolean requestLocationPermissionsAlt(Activity activity) {
        return request(activity, LOCATION, 10021);
    }

    private static String[] locationAndActivity() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION};
    }

    public boolean hasLocationAndActivity(Context context) {
        return hasAllPermissions(context, locationAndActivity());
    }

    public boolean requestActivityPermissions(Activity activity) {
        return request(activity, locationAndActivity(), 1007);
    }

    public boolean hasBackgroundLocation(Context context) {
        return hasAllPermissions(context, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION});
    }

    /**
     * Background location is asked alone, with code 1009, rather than together with the other
     * location permissions.
     */
    public boolean requestBackgroundLocation(Activity activity) {
        return request(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1009);
    }

    public boolean hasContacts(Context context) {
        return hasAllPermissions(context, new String[]{Manifest.permission.READ_CONTACTS});
    }

    /** Incoming-call alerts need the phone state, the caller's number (call log) and the contact name. */
    public boolean hasPhoneAndContacts(Context context) {
        return hasAllPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS});
    }

    /** Bluetooth scan/connect (location before Android 12) plus the camera for QR pairing. */
    public String[] getBlePermissionsWithCamera(boolean needScan) {
        // On API 31 and later, BLUETOOTH_CONNECT is always included and BLUETOOTH_SCAN only when
        // scanning. Before that, scanning needs fine and coarse location instead. CAMERA is always
        // last. For example, needScan false on API 30 gives just {CAMERA}.
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
            if (needScan) {
                list.add(Manifest.permission.BLUETOOTH_SCAN);
            }
        } else if (needScan) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        list.add(Manifest.permission.CAMERA);
        return list.toArray(new String[0]);
    }

    public void openNotificationSettings(Context context) {
        // NEW_TASK lets this start from a non-activity context.
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openOverlaySettings(Context context) {
        // The package: URI opens the overlay page for this app alone.
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
