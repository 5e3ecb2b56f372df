/*
 * Reacts to link events. On connect it sets connect state 6 on the shared BLE API and starts a
 * follow-up read chosen by the result code. On any state change it posts "sync_ble_state" to
 * EventBus subscribers.
 */
package app.callback

import app.util.LogUtils
import bleapi.ConnectionListener
import com.talvofen.bluetooth.BleFacade
import com.talvofen.kernel.ReadUuidUtil
import org.greenrobot.eventbus.EventBus

class ConnectionCallback : ConnectionListener {

    override fun onConnected(code: Int, msg: String?) {
        BleFacade.getSharedInstance()!!.bleApi.setConnectState(6)
        LogUtils.logDebug("连接成功：$code,msg：$msg")
        // Codes other than 0 and 1 start no read.
        if (code == 0) {
            ReadUuidUtil.readUuid2A26()
        } else if (code == 1) {
            ReadUuidUtil.readOtaUuid()
        }
    }

    override fun onError(errCode: Int, error: String?) {

    }

    override fun onState(state: Int, desc: String?) {
        EventBus.getDefault().post("sync_ble_state")
    }

}
