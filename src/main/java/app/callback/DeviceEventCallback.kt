/*
 * Turns device settings callbacks into values saved in SettingsHelper and string events on the
 * EventBus. onLevel compares the level with DeviceState codes and posts one matching key. onLabel,
 * onSlot and onCount save what the device reports, and onPair and onToggle do nothing.
 */
package app.callback

import app.device.DeviceState
import com.talvofen.kernel.SettingsHelper
import device.callback.SettingsListener
import org.greenrobot.eventbus.EventBus

class DeviceEventCallback : SettingsListener {

    override fun onPair(address: String, deviceName: String) {

    }

    override fun onToggle(on: Boolean) {
    }

    override fun onLevel(level: Int) {
        // A level that matches no DeviceState code posts nothing.
        if (level == DeviceState.NONE.code) {
            EventBus.getDefault().post("event_none")
        } else if (level == DeviceState.STATE_CHARGE.code) {
            EventBus.getDefault().post("event_state_charge")
        } else if (level == DeviceState.LOW_BATTERY.code) {
            EventBus.getDefault().post("event_low_battery")
        } else if (level == DeviceState.CALL.code) {
            EventBus.getDefault().post("event_call")
        } else if (level == DeviceState.PLAY.code) {
            EventBus.getDefault().post("event_play")
        }
    }

    override fun onLabel(md5: String) {
        // The MD5 is saved before the finish event is posted.
        SettingsHelper.setDeviceContactMd5(md5)
        EventBus.getDefault().post("event_read_md5_finish")
    }

    override fun onSlot(slot: Int) {
        SettingsHelper.setMessageMaxLen(slot)
    }

    override fun onCount(count: Int) {
        SettingsHelper.setDeviceContactMaxCount(count)
    }

}
