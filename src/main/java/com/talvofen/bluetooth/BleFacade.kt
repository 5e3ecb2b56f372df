/*
 * Exposes one BleApi implementation through a lazily created, process-wide BleFacade, and each of
 * its methods forwards to the BleManager or ScanDeviceManager singleton. Callers get the facade
 * from getSharedInstance, then the BleApi from protocolProcessor or bleApi; both return the same
 * object, created in the init block. BleManager calls made with ?. are skipped when its
 * getInstance() yields null, while getPacketLimit and getDeviceState use !! and throw in that
 * case.
 */
package com.talvofen.bluetooth

import android.content.Context
import bleapi.BleApi
import bleapi.BluetoothScanCallback
import bleapi.CharacteristicListener
import bleapi.ConnectionListener
import java.util.UUID
import app.util.LogUtils

class BleFacade private constructor() {

    /**
     * Returns the field set once in init, so repeated calls yield the same BleFacadeImpl.
     */
    fun protocolProcessor(): BleApi {
        return bleApi
    }

    /**
     * Calls go to the BleManager singleton.
     */
    class BleFacadeImpl internal constructor() : BleApi {
        /**
         * Reports the manager's getMtu() value as the packet limit; throws NullPointerException if
         * BleManager.getInstance() returns null.
         */
        override fun getPacketLimit(): Int {
            val manager = BleManager.getInstance()
            return manager!!.getMtu()
        }

        override fun init(context: Context) {
            BleManager.getInstance()?.init(context)
        }

        override fun disconnect() {
            BleManager.getInstance()?.disconnect(true)
        }

        override fun connect(address: String) {
            BleManager.getInstance()?.connect(address)
        }

        override fun getMacAddress(): String? {
            return BleManager.getInstance()?.getConnectedAddress()
        }

        override fun readCharacteristic(service: UUID?, characteristic: UUID?) {
            BleManager.getInstance()?.readCharacteristic(service, characteristic)
        }

        /**
         * Stopping a scan goes to ScanDeviceManager, whereas startScan below forwards to
         * BleManager.
         */
        override fun stopScan(context: Context?) {
            ScanDeviceManager.getInstance()!!.stopScan( context)
        }

        override fun getDeviceState(): Boolean {
            return BleManager.getInstance()!!.isConnected()
        }

        override fun getDeviceName(): String? {
            return BleManager.getInstance()?.getDeviceName()
        }

        override fun write(data: ByteArray) {
            BleManager.getInstance()?.enqueueData(data = data)
        }

        override fun setHeaderSize(size: Int) {
            BleManager.getInstance()?.setHeaderSize(size)
        }

        /**
         * Writes the value straight into BleManager's connectState property, with no range check
         * at this layer.
         */
        override fun setConnectState(state: Int) {
            BleManager.getInstance()?.connectState = state
        }

        override fun onBluetoothDisabled() {
            BleManager.getInstance()?.disconnect(true)
        }

        override fun setCharacteristicCallback(listener: CharacteristicListener?) {
            BleManager.getInstance()?.setDataCallback(listener)
        }

        override fun setConnectionCallback(listener: ConnectionListener?) {
            BleManager.getInstance()?.setConnectCallback(listener)
        }

        override fun setScanCallback(callback: BluetoothScanCallback?) {
            ScanDeviceManager.getInstance()!!.setScanCallback(callback)
        }

        override fun startScan(context: Context?, enable: Boolean) {
            LogUtils.logDebug("BleUtils onStartScan")
            BleManager.getInstance()?.startScan(context, enable)
        }
    }

    companion object {
        @Volatile
        private var instance: BleFacade? = null

        @JvmStatic
        fun getSharedInstance(): BleFacade? {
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

    val bleApi: BleApi
    init {
        bleApi = BleFacadeImpl()
    }

}
