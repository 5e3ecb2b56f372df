package com.talvofen.bluetooth

import android.content.Context
import bleapi.BleApi
import bleapi.BluetoothScanCallback
import bleapi.CharacteristicListener
import bleapi.ConnectionListener
import java.util.UUID
import app.util.LogUtils

/**
 * This is a lazily created singleton, and protocolProcessor always returns its single
 * BleFacadeImpl.
 */
class BleFacade private constructor() {

    fun protocolProcessor(): BleApi {
        return bleApi
    }

    /**
     * Calls go to BleManager.instance. Most of them do nothing when it is null, but getPacketLimit
     * and getDeviceState use !! and throw instead.
     */
    class BleFacadeImpl internal constructor() : BleApi {
        override fun getPacketLimit(): Int {
            val manager = BleManager.instance
            return manager!!.getPacketLimit()
        }

        override fun initialize(context: Context) {
            BleManager.instance?.init(context)
        }

        override fun disconnect() {
            BleManager.instance?.disconnect(true)
        }

        override fun connect(address: String) {
            BleManager.instance?.connect(address)
        }

        override fun getConnectedAddress(): String? {
            return BleManager.instance?.getConnectedAddress()
        }

        override fun readCharacteristic(service: UUID?, characteristic: UUID?) {
            BleManager.instance?.readCharacteristic(service, characteristic)
        }

        override fun stopScan(context: Context?) {
            ScanDeviceManager.getInstance()!!.stopScan( context)
        }

        override fun getDeviceState(): Boolean {
            return BleManager.instance!!.isConnected()
        }

        override fun getDeviceName(): String? {
            return BleManager.instance?.getDeviceName()
        }

        override fun sendData(data: ByteArray) {
            BleManager.instance?.enqueueData(data = data)
        }

        override fun setHeaderSize(size: Int) {
            BleManager.instance?.setHeaderSize(size)
        }

        override fun setCharacteristicListener(listener: CharacteristicListener?) {
            BleManager.instance?.setDataCallback(listener)
        }

        override fun setConnectionListener(listener: ConnectionListener?) {
            BleManager.instance?.setConnectCallback(listener)
        }

        /**
         * There is one listener on the shared singleton, and setting it replaces any earlier one
         * for every caller.
         */
        override fun setScanListener(callback: BluetoothScanCallback?) {
            ScanDeviceManager.getInstance()!!.setScanCallback(callback)
        }

        /**
         * Starting goes through BleManager, while stopping and the scan listener go straight to
         * the ScanDeviceManager singleton.
         */
        override fun startScan(context: Context?, enable: Boolean) {
            LogUtils.logDebug("BleUtils onStartScan")
            BleManager.instance?.startScan(context, enable)
        }
    }

    companion object {
        @Volatile
        private var instance: BleFacade? = null

        @JvmStatic
        fun getInstance(): BleFacade? {
            if (instance == null) {
                synchronized(BleFacade::class.java) {
                    if (instance == null) {
                        instance = BleFacade()
                    }
                }
            }
            return instance
        }
    }

    private val bleApi: BleApi
    init {
        bleApi = BleFacadeImpl()
    }

}
