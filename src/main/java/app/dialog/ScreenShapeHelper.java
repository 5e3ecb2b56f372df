/*
 * Chooses resources by whether the device's screen shape code equals 127, the value isRoundScreen
 * tests for. The live checks read device info from the settings helper, the stored check reads the
 * object kept under "key_device_info", and missing info counts as not 127.
 */
package app.dialog;

import app.util.PrefsStore;

import com.talvofen.kernel.SettingsHelper;
import com.talvofen.protocol.model.DeviceInfoBean;

public abstract class  ScreenShapeHelper {

    public static boolean isRoundScreen() {
        DeviceInfoBean deviceInfo = SettingsHelper.getDeviceInfo();
        return deviceInfo != null && deviceInfo.getScreenShape() == 127;
    }

    public static int getShapeIconRes() {
        return !isRoundScreen() ? 2131689528 : 2131689550;
    }

    public static int getRoundScreenTitleRes() {
        isRoundScreen();
        return 2131689530;
    }

    public static int getStoredShapeIconRes() {
        DeviceInfoBean deviceInfo = (DeviceInfoBean) PrefsStore.getInstance().getObject("key_device_info", DeviceInfoBean.class);
        return deviceInfo == null ? 2131689559 :
                deviceInfo.getScreenShape() == 127 ? 2131689557 : 2131689559;
    }
}
