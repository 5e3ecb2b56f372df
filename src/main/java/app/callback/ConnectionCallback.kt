package app.callback

import app.util.LogUtils
import ble.ConnectionListener
import com.talvofen.bluetooth.BleFacade
import com.talvofen.kernel.ReadUuidUtil
import va.c_2

class ConnectionCallback : ConnectionListener {

    override fun onConnectResult(code: Int, msg: String?) {
        // State 6 is set for every result code before the code is checked. Codes other than 0 and
        // 1 start no read.
        BleFacade.getInstance()!!.bleApi.setConnectState(6)
        LogUtils.logDebug("连接成功：$code,msg：$msg")
        if (code == 0) {
            ReadUuidUtil.readUuid2A26()
        } else if (code == 1) {
            ReadUuidUtil.readOtaUuid()
        }
    }

    override fun onConnectFailed(errCode: Int, error: String?) {

    }

    override fun onBleStateChanged(state: Int, desc: String?) {
        c_2.c().l("sync_ble_state")
    }

}
