/*
 * Lazily created singleton, without locking, that reads and writes one object in the preference
 * store under a single fixed key; saving replaces what was stored, and reading supplies no default
 * when nothing is there.
 */
package app.dialog;

import app.chart.data.ProfileFields;

import app.util.PrefsStore;

public class WalletQrCodeCache {

    public static WalletQrCodeCache instance;

    public static WalletQrCodeCache getInstance() {
        if (instance == null) {
            instance = new WalletQrCodeCache();
        }
        return instance;
    }

    public ProfileFields getQrCodeInfo() {
        return (ProfileFields) PrefsStore.getInstance().getObject("key_device_setting_wallet_qr_code_info", ProfileFields.class);
    }

    public void saveQrCodeInfo(ProfileFields qrCodeInfo) {
        PrefsStore.getInstance().putObject("key_device_setting_wallet_qr_code_info", qrCodeInfo);
    }
}
