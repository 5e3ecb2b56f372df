package app.callback

import app.data.DeviceRepository
import app.util.LogUtils
import com.talvofen.kernel.SettingsHelper
import org.greenrobot.eventbus.EventBus

/**
 * The watch's answer to the bind code (BindCommandHandler). A bind accepted ends the connection
 * set-up: the device is stored as bound and the screens waiting for the link are told.
 */
class ConnectionListener {
    private val deviceRepository = DeviceRepository()

    fun onBindSuccess() {
        deviceRepository.bind()
        SettingsHelper.setConnectProcessFinish(true)
        EventBus.getDefault().post("event_bind_success")
        EventBus.getDefault().post("event_set_get_device_info")
        EventBus.getDefault().post("sync_connect_ble_state")
    }

    /** The watch is bound to another phone's code and refused this one. */
    fun onBindFailed() {
        EventBus.getDefault().post("event_bind_refuse")
    }

    /** The watch asks its wearer to confirm; its final answer follows. */
    fun onBinding() {
        LogUtils.logDebug("等待手表确认绑定")
    }

    fun onUnbind() {
        EventBus.getDefault().post("event_unbind_success")
    }
}
