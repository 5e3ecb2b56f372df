/*
 * Checks and requests Android runtime permissions for the camera screen. requestPermission wraps
 * one array into a list for requestPermissions. requestPermissions collects the permissions not
 * yet granted, stores the callback on the PictureCameraActivity and asks the system for them, or
 * reports success at once when none are missing. onRequestResult then turns a grantResults array
 * into one onGranted or onDenied call.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.lib.camerax.PictureCameraActivity;
import com.luck.lib.camerax.permissions.PermissionResultCallback;
import com.luck.lib.camerax.permissions.PermissionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionHelper {

    public static PermissionHelper instance;

    /**
     * 检查指定的权限组是否已全部授予
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Starts true, so an empty array counts as granted. The loop stops at the first permission
        // not granted, and that last check decides the result.
        boolean granted = true;
        for (String s : permissions) {
            granted = ContextCompat.checkSelfPermission(context.getApplicationContext(), s) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                break;
            }
        }
        return granted;
    }

    /**
     * 单例API
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 权限回调转接到用户那边权限回调接口
     */
    public void onRequestResult(int[] grantResults, PermissionResultCallback callback) {
        // All-or-nothing: a single denied entry in grantResults leads to onDenied. callback must
        // be non-null here.
        if (PermissionUtil.isAllGranted(grantResults)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * 发起权限申请，内部自动做了过滤，用户不用每次使用前先判断权限，只需要在onRequestResult做回调处理就好
     */
    public final void requestPermissions(Activity activity, List permissions, int requestCode, PermissionResultCallback callback) {

        // For any other Activity the method does nothing, and the callback is never invoked.
        if (activity instanceof PictureCameraActivity) {
            List unauthorizedList = new ArrayList<>();
            Iterator iterator = permissions.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String[] permissionGroup = (String[]) iterator.next();
                // A permission listed in two groups is added twice and passed on that way.
                for (String permission : permissionGroup) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        unauthorizedList.add(permission);
                    }
                }
            }

            if (unauthorizedList.size() > 0) {
                ((PictureCameraActivity) activity).setPermissionsResultAction(callback);

                String[] unauthorized = new String[unauthorizedList.size()];
                unauthorizedList.toArray(unauthorized);
                ActivityCompat.requestPermissions(activity, unauthorized, requestCode);
            } else {
                // When every permission is already granted, no system dialog appears and onGranted
                // runs at once; a null callback is simply skipped.
                if (callback != null) {
                    callback.onGranted();
                }
            }
        }
    }

    /**
     * 发起权限申请，内部自动做了过滤，用户不用每次使用前先判断权限，只需要在onRequestResult做回调处理就好
     */
    public void requestPermission(Activity activity, String[] permission, PermissionResultCallback callback) {
        List permissions = new ArrayList<String[]>();
        permissions.add(permission);
        // Always uses request code 10086, so the results for this call arrive under that code.
        requestPermissions(activity, permissions, 10086, callback);
    }

}
