/*
 * Runs Bluetooth LE scans for one stored BluetoothScanCallback, using either the adapter's legacy
 * LeScanCallback or the BluetoothLeScanner. startScan validates the context, adapter, enabled
 * state and permissions, reports the first failure through reportScanError, and saves the adapter
 * that stopScan later relies on. Legacy results pass through handleLeScanResult, which reports
 * each address once per scan and only when there is enough advertisement data; scanner results go
 * straight to onScanResult. Events that arrive while no listener is set are only logged.
 */
package com.talvofen.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ble.BleUtils
import bleapi.BluetoothScanCallback
import app.util.ByteUtils
import app.util.LogUtils

class ScanDeviceManager private constructor() {

    /**
     * Addresses already passed to onDeviceFound; cleared when a legacy scan starts, so each device
     * is reported once per scan.
     */
    private val scannedAddresses = ArrayList<String>()
    /**
     * Set only after startScan passes every check; stopScan reports code 2 while it is null.
     */
    private var adapter: BluetoothAdapter? = null
    private var listener: BluetoothScanCallback? = null

    fun setScanCallback(listener: BluetoothScanCallback?) {
        this.listener = listener
    }

    companion object {
        private val TAG: String = ScanDeviceManager::class.java.name

        @Volatile
        private var instance: ScanDeviceManager? = null

        fun getInstance(): ScanDeviceManager? {
            return instance ?: synchronized(ScanDeviceManager::class.java) {
                instance ?: ScanDeviceManager().also { instance = it }
            }
        }
    }

    /**
     * Held as a field so stopLeScan gets the same instance that startLeScan registered.
     */
    private val leScanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        handleLeScanResult(device, rssi, scanRecord)
    }
    /**
     * Also held as a field so stopScan can pass the same instance; every result is forwarded,
     * repeats included, because this path does no address filtering.
     */
    val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            listener?.onScanResult(device, result) ?: LogUtils.logInfo(TAG,"onScanFail: 请初始化扫描回调")
        }

        override fun onScanFailed(errorCode: Int) {
            reportScanError(1, "scan failed: $errorCode")
        }
    }

    /**
     * Ignores null devices and known addresses, then shortens the scan record with
     * BleUtils.trimTrailingZeros; only a result longer than 4 bytes is recorded and reported, so a
     * record cut to 3 bytes is dropped and that address may still be reported later. With no
     * listener set, nothing is recorded.
     */
    private fun handleLeScanResult(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        if (device == null) return
        val deviceName = device.name
        val address = device.address
        LogUtils.logDebug(TAG, "搜索 : name = $deviceName\t\taddress = $address \n" + ByteUtils.bytesToHex(scanRecord))
        if (scannedAddresses.contains(address)) return
        val callback = listener
        if (callback != null) {
            val list = BleUtils.trimTrailingZeros(scanRecord!!)
            LogUtils.logDebug(TAG, "搜索 bleEffectiveData : " + BleUtils.toHexString(list))
            if (list.size > 4) {
                scannedAddresses.add(address!!)
                callback.onDeviceFound(deviceName, address, list)
            }
        }
    }

    private fun reportScanError(code: Int, message: String?) {
        LogUtils.logDebug(TAG, "onScanFail: $message")
        listener?.onScanError(code, message) ?: LogUtils.logInfo(TAG,"onScanFail: 请初始化扫描回调")
    }

    /**
     * The first failing check wins: code 1 for a null context, 2 for no adapter, 3 when Bluetooth
     * is off, 4 for a missing permission. BLUETOOTH_CONNECT and BLUETOOTH_SCAN are checked from
     * API 31, and ACCESS_FINE_LOCATION on every version. enable true starts a legacy scan; false
     * starts a low-latency, aggressive-match scanner scan with an empty filter list.
     */
    fun startScan(context: Context?, enable: Boolean, bluetoothAdapter: BluetoothAdapter?) {
        if (context == null) {
            reportScanError(1, "context is null")
            return
        }
        if (bluetoothAdapter == null) {
            reportScanError(2, "not support bluetooth")
            return
        }
        if (!bluetoothAdapter.isEnabled) {
            reportScanError(3, "not open bluetooth")
            return
        }

        // Vérification des permissions
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                reportScanError(4, "not have BLUETOOTH_CONNECT permission")
                return
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                reportScanError(4, "not have BLUETOOTH_SCAN permission")
                return
            }
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            reportScanError(4, "not have ACCESS_FINE_LOCATION permission")
            return
        }

        this.adapter = bluetoothAdapter
        if (enable) {
            // startScan
            this.scannedAddresses.clear()
            // The address set is cleared before this check, so a code-5 return still forgets
            // earlier devices.
            if (bluetoothAdapter.isDiscovering) {
                reportScanError(5, "scanning")
                return
            }
            bluetoothAdapter.startLeScan(leScanCallback)
        } else {
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .build()

            val scanFilters = arrayListOf<ScanFilter>()
            val scanner = bluetoothAdapter.bluetoothLeScanner
            scanner?.startScan(scanFilters, scanSettings, scanCallback)
        }
        // Also reached when bluetoothLeScanner is null and no scan began, so this callback does
        // not confirm that scanning is running.
        listener?.onScanStarted() ?: LogUtils.logDebug(TAG,"请初始化扫描回调")
    }

    /**
     * Stops both scan paths, whichever one startScan used, through the saved adapter; exceptions
     * thrown inside are logged and swallowed, and onScanStopped is skipped when one occurs.
     */
    fun stopScan(context: Context?) {
        try {
            if (context == null) {
                reportScanError(1, "context is null")
                return
            }
            if (adapter == null) {
                reportScanError(2, "not support bluetooth")
                return
            }
            // Vérification des permissions
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    reportScanError(4, "not have BLUETOOTH_CONNECT permission")
                    return
                }
            }

            leScanCallback.let {
                adapter!!.stopLeScan(it)
            }
            val scanner = adapter!!.bluetoothLeScanner
            scanCallback.let {
                scanner?.stopScan(it)
            }
            listener?.onScanStopped()
        } catch (e: Exception) {
            LogUtils.logInfo(e.message)
        }

    }
}
