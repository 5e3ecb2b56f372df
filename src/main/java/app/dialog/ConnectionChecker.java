/*
 * Checks the device connection; when it is down, it logs the given message through the app helper
 * and returns false, otherwise it returns true.
 */
package app.dialog;

import app.util.AppHelper;

import com.talvofen.kernel.ConnectionUtil;

public final class ConnectionChecker {
    public static final ConnectionChecker instance = new ConnectionChecker();

    public static final boolean checkNetworkOrLog(String message) {
        if (!ConnectionUtil.isDeviceConnected()) {
            AppHelper.getInstance().log(message);
            return false;
        }
        return true;
    }
}
