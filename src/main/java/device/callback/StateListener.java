/*
 * Callbacks for device state: battery level, token and account updates, supported features and a
 * loaded configuration. onConfigLoaded delivers the whole configuration in one call, from status
 * and language info through wallet, alarm count and dial functions, and onSupportFeatures pairs
 * seven ints with a DeviceSupportFunBean.
 */
package device.callback;

import com.talvofen.protocol.model.AppCardBean;
import com.talvofen.protocol.model.DeviceSupportFunBean;
import com.talvofen.protocol.model.DialFuncBean;
import com.talvofen.protocol.model.HabitState;
import com.talvofen.protocol.model.NotificationSwitchBean;
import com.talvofen.protocol.model.WalletBean;

public interface StateListener {

    void onBatteryChanged(int battery);

    void onConfigLoaded(int status, model.LanguageInfo languageInfo, NotificationSwitchBean notificationSwitch, AppCardBean appCard, WalletBean wallet, HabitState habitState, int alarmCount, boolean arg8, int arg9, DialFuncBean dialFunction);

    void onTokenUpdate(String token, String refreshToken);

    void onSupportFeatures(int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, DeviceSupportFunBean deviceSupportFunction);

    void onAccountUpdate(int memberId, String memberNo, String memberName, int memberRole);

}
