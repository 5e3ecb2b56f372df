/*
 * Receives dial callbacks from the device. It saves custom and current dial data in SettingsHelper
 * and turns each of the two boolean flags into a need or no-need event on the EventBus. onDialName
 * does nothing.
 */
package app.callback

import com.talvofen.kernel.SettingsHelper
import com.talvofen.protocol.model.DeviceDialBean
import com.talvofen.protocol.model.DiyDialBean
import device.callback.DialListener
import org.greenrobot.eventbus.EventBus

class DialCallback : DialListener {

    override fun onDialName(dialCode: String) {

    }

    override fun onCustomDial(diyDialBean: DiyDialBean) {
        // The custom dial is saved, but this handler posts no event.
        SettingsHelper.setDiyDialInfo(diyDialBean)
    }

    override fun onDialEnabled(enabled: Boolean) {
        // Each flag value posts exactly one of its two keys.
        if (enabled) {
            EventBus.getDefault().post("event_device_request_diy_dial_need")
        } else {
            EventBus.getDefault().post("event_device_request_diy_dial_no_need")
        }
    }

    override fun onDialVisible(visible: Boolean) {
        if (visible) {
            EventBus.getDefault().post("event_device_request_update_dial_need")
        } else {
            EventBus.getDefault().post("event_device_request_update_dial_no_need")
        }
    }

    override fun onDeviceDial(bean: DeviceDialBean) {
        // Stored before the key is posted, so a handler of that event reading SettingsHelper sees
        // this bean.
        SettingsHelper.setDeviceDialInfo(bean)
        EventBus.getDefault().post("event_update_recommend_watch")
    }

}
