/*
 * Returns the user info stored under "key_app_user_info"; when nothing is stored, it saves a new
 * empty one first, so later calls read that saved object.
 */
package app.dialog;

import app.chart.data.UserInfo2;

import app.util.PrefsStore;

public final class UserInfoProvider {
    public static final UserInfoProvider instance = new UserInfoProvider();

    public final UserInfo2 getUserInfo() {
        UserInfo2 userInfo = (UserInfo2) PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2.class);
        if (userInfo == null) {
            userInfo = new UserInfo2();
            PrefsStore.getInstance().putObject("key_app_user_info", userInfo);
        }
        return userInfo;
    }
}
