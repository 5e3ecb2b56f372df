/*
 * Keeps one Bluetooth LE GATT connection to a peripheral: it connects and disconnects, turns on
 * notifications, negotiates the MTU and sends queued outgoing messages one at a time. The caller
 * runs init, which stores the context and adapter, and then connect, which clears the send queue,
 * resets mtu to 512 and opens the link with gattCallback. The callbacks then run a chain. Service
 * discovery asks for the MTU. Delayed steps on the main looper enable the main-service
 * notification, then the file-service notification, and finally report onConnected. Outgoing data
 * goes through enqueueData into a blocking queue, which one background writer drains through
 * writeChunk, splitting large messages with writeFragments. Incoming reads and notifications go to
 * dataCallback; mtu and descriptorRetries live in the companion and are shared by the callback,
 * main and writer threads.
 */
package com.talvofen.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.ble.BleUtils
import app.ble.uuid.BleUuids
import app.util.ByteUtils
import app.util.LogUtils
import app.util.TaskExecutor
import bleapi.CharacteristicListener
import bleapi.ConnectionListener
import java.util.UUID
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Process-wide singleton obtained through getInstance; creating it starts the writer loop, so only
 * one writer drains writeQueue.
 */
class BleManager private constructor() {
    /**
     * Set only by init, and only the first time; connect and startScan use it, and connect reports
     * error 1 while it is null.
     */
    private var adapter: BluetoothAdapter? = null
    /**
     * The active connection. connectDevice sets it right after connectGatt, and disconnect closes
     * it and sets it back to null. Every read, write and query method returns early while it is
     * null.
     */
    private var gatt: BluetoothGatt? = null

    /**
     * Receives the characteristic UUID as a string plus the raw bytes, from both notifications and
     * read replies; while it is null the data is only logged.
     */
    private var dataCallback: CharacteristicListener? = null
    fun setDataCallback(callback: CharacteristicListener?) {
        this.dataCallback = callback
    }

    /**
     * Target of notifyConnected, notifyState and notifyError; when it is null, each of these only
     * logs a reminder instead.
     */
    private var connectCallback: ConnectionListener? = null
    fun setConnectCallback(callback: ConnectionListener?) {
        this.connectCallback = callback
    }

    /**
     * Delayed setup steps are posted here, so the notification chain and the final connection
     * check run on the main thread rather than on the GATT callback thread.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Number of leading bytes of each outgoing message that writeFragments copies into every
     * fragment. Indexes 3, 4 and 5 of that copy are overwritten, so the layout assumes a header of
     * at least 6 bytes.
     */
    private var headerSize=6
    var connectState = 0
    /**
     * writeFragments reads the value again for each large message on the writer thread, so a
     * change takes effect from the next fragmented message.
     */
    fun setHeaderSize(size: Int) {
        this.headerSize = size
    }

    // 写指令/文件队列
    private val writeQueue: BlockingQueue<ByteArray> = LinkedBlockingQueue<ByteArray>()

    // 写线程
    private var writeTask: Runnable = Runnable {
        // The loop never ends: exceptions are logged, and the message being handled is dropped
        // before the loop moves on to the next take.
        while (true) {
            try {
                // 从写队列中获取数据，串行依次发送，如果没有就阻塞等待
                val data: ByteArray = writeQueue.take()
                // 根据数据包大小选择发送方式，蓝牙写入服务UUID + 特征值

                val uuids = BleUtils.selectUuids(data)

                // Messages that fit one ATT write (mtu - 3 bytes) go out as one write, and larger
                // ones are split by writeFragments. mtu is the shared companion value and stays 512
                // until onMtuChanged reports another size.
                if (data.size <= mtu - 3) {
                    // With mtu 512, messages of up to 509 bytes take this path. With a granted mtu
                    // of 247, the limit is 244.
                    writeChunk(data, uuids[0]!!, uuids[1])
                    // Only the return value of writeCharacteristic is checked, not
                    // onCharacteristicWrite, so this fixed gap is the only pacing between
                    // whole-message writes.
                    SystemClock.sleep(20L) //每个包之间添加20ms停顿
                    continue
                }

                writeFragments(data, uuids[0]!!, uuids[1])
            } catch (e: InterruptedException) {
                // 恢复中断状态
                Thread.currentThread().interrupt()
                // The interrupt flag is restored before the loop continues to the next take.
                LogUtils.logInfo(TAG, "数据发送被中断：" + e.message)
            } catch (e: Exception) {
                LogUtils.logInfo(TAG, "数据分包异常：" + e.message)
            }
        }
    }

    /**
     * Drives the connection setup: state change, then service discovery, then MTU request and
     * notification chain, then the delayed connected report. It also relays incoming data.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {  // 连接成功
                    LogUtils.logDebug(TAG, "设备Address：" + gatt.device.address + ",已连接")
                    // Uses the manager's field, not the parameter. The one-second sleep blocks
                    // this callback thread before service discovery starts.
                    this@BleManager.gatt!!.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                    SystemClock.sleep(1000L)
                    gatt.discoverServices() //如果开始与远程设备进行服务发现成功，则返回true。这是一个异步操作服务发现完成时将调用onServicesDiscovered回调
                }

                BluetoothProfile.STATE_DISCONNECTED -> {  // 断开连接
                    LogUtils.logDebug(
                        TAG,
                        "设备Address：" + gatt.device.address + ",连接状态: " + newState + ",已断开"
                    )
                    // Any drop of the link goes through here, so the queue is cleared, the gatt is
                    // closed and nulled, and the listener gets onState(0).
                    this@BleManager.disconnect(true)
                }

                else -> LogUtils.logDebug(
                    TAG,
                    "设备Address：" + gatt.device.address + ",连接状态: " + newState + "其他情况"
                )
            }
        }
        // When discovery fails, only a log line is written: no connected or error callback
        // follows, and the connection stays open.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {  //有效的GATT服务
            super.onServicesDiscovered(gatt, status)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The answer arrives in onPhyRead, which asks for 2M PHY when both directions are
                // on 1M.
                gatt.readPhy()
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtils.logInfo(TAG, "发现服务失败: $status")
                return
            }
            // Requests the mtu value, which connectDevice resets to 512 for each connection; the
            // granted size arrives in onMtuChanged.
            this@BleManager.requestMtu(BleManager.mtu)

            // Shared retry budget for the two descriptor writes. It is reset here, and reset again
            // between the main and file stages by enableNotificationService.
            descriptorRetries = 5
            discoverMainService(gatt)
        }

        /**
         *  发现主服务和子服务
         *  @param gatt
         */
        fun discoverMainService(gatt:BluetoothGatt){
            // Each branch leads on to discoverFileService, either directly or after enabling
            // notifications. The file-service stage therefore runs whether or not the main service
            // exists.
            val mainService= BleUuids.vendorServiceA
            val service = gatt.getService(mainService)
            if (service != null) {
                val secondService= BleUuids.vendorServiceB
                val characteristic= service.getCharacteristic(secondService);
                if(characteristic != null){
                    // The 200 ms delay and main-thread post separate this step from the MTU
                    // request issued just before it.
                    BleUtils.postDelayed(
                        mainHandler,
                        object :Runnable{
                            override fun run() {
                                enableNotificationService(gatt,characteristic);
                            }

                        },
                        200L
                    );
                }else{
                    LogUtils.logInfo(TAG, "主服务下子服务不存在: $secondService")
                    discoverFileService(gatt)
                }
            }else{
                LogUtils.logInfo(TAG, "主服务不存在: $mainService")
                discoverFileService(gatt)
            }
        }

        /**
         * 发现文件主服务和子服务
         * @param gatt
         */
        fun discoverFileService(gatt:BluetoothGatt){
            // Same pattern as discoverMainService. Every branch ends in scheduleServiceCheck,
            // which is the only place that reports a successful connection.
            val fileService= BleUuids.secondServiceA
            val service = gatt.getService(fileService)
            if (service != null) {
                val secondService= BleUuids.secondServiceB
                val characteristic= service.getCharacteristic(secondService);
                if(characteristic != null){
                    BleUtils.postDelayed(
                        mainHandler,
                        object :Runnable{
                            override fun run() {
                                enableNotification(gatt,characteristic);
                            }

                        },
                        200L
                    );
                }else{
                    LogUtils.logInfo(TAG, "文件主服务的子服务不存在: $secondService")
                    scheduleServiceCheck(gatt)
                }
            }else{
                LogUtils.logInfo(TAG, "文件主服务不存在: $fileService")
                scheduleServiceCheck(gatt)
            }
        }

        /**
         * 延时检查是否处于OTA状态，并回调连接结果
         */
        fun scheduleServiceCheck(gatt: BluetoothGatt) {
            // After 500 ms, the file service is checked again. If it has the secondServiceD
            // characteristic, onConnected gets status 1 with the OTA-state message; in every other
            // case it gets status 0.
            BleUtils.postDelayed(
                mainHandler,
                object :Runnable{
                    override fun run() {
                        val serviceId = BleUuids.secondServiceA
                        val bluetoothService: BluetoothGattService? = gatt.getService(serviceId)
                        if (bluetoothService != null) {
                            val characteristic = bluetoothService.getCharacteristic(BleUuids.secondServiceD)
                            if (characteristic != null) {
                                this@BleManager.notifyConnected(1, "AB56XX OTA status, the connection is successful")
                                return
                            }
                            this@BleManager.notifyConnected(0, "connection successful")
                        } else {
                            this@BleManager.notifyConnected(0, "connection successful")
                        }
                    }

                },
                500L
            )
        }
        /**
         * 使能节点通知
         */
        fun enableNotificationService(gatt:BluetoothGatt,characteristic:BluetoothGattCharacteristic){
            // Turns on local delivery and then writes the client configuration descriptor. A false
            // return from writeDescriptor is retried every 200 ms while descriptorRetries lasts,
            // so with a budget of 5 there are at most 6 attempts. Either way, the chain then moves
            // to the file service, whose own step is posted 200 ms later. The chain does not wait
            // for onDescriptorWrite.
            gatt.setCharacteristicNotification(characteristic, true)
            val descriptor = characteristic.getDescriptor(BleUuids.clientConfigDescriptor)
            if (descriptor != null) {
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                val success = gatt.writeDescriptor(descriptor)
                LogUtils.logDebug(TAG, "主服务使能结果：writeDescriptor: $success")
                if (!success && descriptorRetries > 0) {
                    descriptorRetries--
                    BleUtils.postDelayed(
                        mainHandler,
                        object :Runnable{
                            override fun run() {
                                enableNotificationService(gatt,characteristic)
                            }

                        },
                        200L
                    );
                } else {
                    // Restores the full budget before the file-service stage, so that stage does
                    // not inherit retries the main stage used up.
                    descriptorRetries=5;
                    discoverFileService(gatt)
                }
            } else {
                LogUtils.logInfo(TAG, "Descriptor not found for characteristic: " + characteristic.uuid)
                discoverFileService(gatt)
            }
        }
        // Same retry scheme as enableNotificationService, but the counter is not reset here; the
        // next reset happens in onServicesDiscovered on a later connection. The chain ends in the
        // 500 ms scheduleServiceCheck.
        fun enableNotification(gatt:BluetoothGatt,characteristic:BluetoothGattCharacteristic){
            gatt.setCharacteristicNotification(characteristic, true);

            val descriptor = characteristic.getDescriptor(BleUuids.clientConfigDescriptor)
            if (descriptor != null) {
                descriptor.value =BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

                val success = gatt.writeDescriptor(descriptor)
                LogUtils.logDebug(TAG, "文件主服务使能结果：writeDescriptor: $success")
                if (!success && descriptorRetries > 0) {
                    // 重试
                    descriptorRetries--
                    BleUtils.postDelayed(
                        mainHandler,
                        object :Runnable{
                            override fun run() {
                                enableNotification(gatt,characteristic)
                            }

                        },
                        200L
                    );
                } else {
                    scheduleServiceCheck(gatt)
                }
            } else {
                LogUtils.logInfo(TAG, "Descriptor not found for characteristic: " + characteristic.uuid)
                scheduleServiceCheck(gatt)
            }
        }
        /**
         * 读取的Characteristic的回调方法。
         */
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int){
            // Answers readCharacteristic. On success, the bytes go to dataCallback in the same
            // form as notifications; a failure is only logged.
            if(status==BluetoothGatt.GATT_SUCCESS){
                val data = characteristic.value  //获取特征值的值
                LogUtils.logDebug(TAG, "UUID APP接收数据:${BleUtils.toHexString(data)}")
                if (dataCallback != null) {
                    dataCallback!!.onData(characteristic.uuid.toString(), data)
                }
            }else{
                LogUtils.logInfo(TAG, "读UUID特征值数据失败")
            }
        }
        /**
         * 写特征结果回调
         */
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {


            // The writer thread does not wait for this callback, so a failed write is logged here
            // but never retried or reported.
            val data = characteristic.value
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtils.logInfo(TAG, "写数据失败" + BleUtils.toHexString(data))
            }
        }

        /**
         * 订阅服务成功通知回调
         * @param gatt   BluetoothGatt 连接
         * @param characteristic  Characteristic
         */
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Notifications from both enabled characteristics arrive here, and the listener tells
            // them apart only by the UUID string.
            val data = characteristic.value
            LogUtils.logDebug(TAG, "APP接收数据:${BleUtils.toHexString(data)}")

            if (dataCallback != null) {
                dataCallback!!.onData(characteristic.uuid.toString(), data)
            }
        }

        /**
         * 订阅通知回调方法
         * @param gatt BluetoothGatt
         * @param descriptor Descriptor
         * @param status status
         */
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int){
            // Only logs; the notification chain moves on by timers, not by this result.
            val uuid = descriptor.uuid
            LogUtils.logDebug(TAG, "onDescriptorWrite 得到uuid:$uuid status=$status")

        }
        /**
         * 读取描述符回调方法
         * @param gatt
         * @param descriptor
         * @param status
         */
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val uuid = descriptor.uuid
            LogUtils.logDebug(TAG, "onDescriptorRead 得到uuid:$uuid")
        }

        /**
         * 跟新MTU数据回调方法
         * @param gatt
         * @param mtu
         * @param status
         */
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int){
            // On success the granted size replaces the shared mtu, and the writer thread uses it
            // from its next message. On failure, mtu keeps the 512 set by connectDevice.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.logDebug(TAG, "设置成功，MTU：$mtu")
                BleManager.mtu=mtu
            } else {
                LogUtils.logInfo(TAG, "设置失败，MTU：$mtu")
            }

        }

        // After the permission checks, a link that runs 1M in both directions is asked to move to
        // 2M. The outcome is only logged in onPhyUpdate.
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyRead(gatt, txPhy, rxPhy, status)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // appContext is non-null here because connectDevice refuses to connect without it.
                if (ContextCompat.checkSelfPermission(
                        BleManager.appContext!!,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                    return
                }
            }
            if (ContextCompat.checkSelfPermission(
                    BleManager.appContext!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtils.logInfo(TAG, "缺少权限ACCESS_FINE_LOCATION")
                this@BleManager.notifyError(3, "not have ACCESS_FINE_LOCATION permission")
                return
            }
            if (txPhy == BluetoothDevice.PHY_LE_1M_MASK && rxPhy == BluetoothDevice.PHY_LE_1M_MASK) {
                //这里尝试2M
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED)
                }
            }
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status)
            LogUtils.logDebug(TAG, "onPhyUpdate: txPhy: $txPhy rxPhy: $rxPhy")
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            LogUtils.logDebug(TAG, "onReadRemoteRssi")
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
            LogUtils.logDebug(TAG, "onReliableWriteCompleted")
        }
    }

    /**
     * Starts the single writer loop on TaskExecutor as soon as the singleton is built, before any
     * connection exists; it then blocks on the empty queue.
     */
    init {
        // 启动写线程
        TaskExecutor.execute(writeTask)
    }


    companion object Companion {
        /**
         * Volatile so that the double-checked locking in getInstance sees a fully built instance.
         */
        @Volatile
        private var instance: BleManager? = null
        /**
         * Set by init; while it is null, most methods log and return without touching Bluetooth.
         */
        private var appContext: Context? = null
        private val TAG: String = BleManager::class.java.name
        /**
         * Written on the callback thread (onMtuChanged) and on the caller's thread
         * (connectDevice), and read by the writer thread to size writes.
         */
        private var mtu = 512
        /**
         * Descriptor-write retry budget shared by both notification stages.
         */
        private var descriptorRetries = 5
        /**
         * Only the first call creates the instance; every later call returns the same one.
         */
        fun getInstance(): BleManager? {
            if (instance == null) { // first check
                synchronized(BleManager::class.java) {
                    if (instance == null) { // second check
                        instance = BleManager()
                    }
                }
            }
            return instance
        }
    }
    /**
     * State codes sent by disconnect: 0 disconnected, 1 not initialized or no gatt, 2 missing
     * BLUETOOTH_CONNECT.
     */
    fun notifyState(state: Int, msg: String?) {
        if (null == connectCallback) {
            LogUtils.logInfo(TAG, "请设置ConnectResultCallback回调")
        } else {
            connectCallback!!.onState(state, msg)
        }
    }
    /**
     * Error codes used in this class: 1 not initialized, 2 malformed address, 3 missing
     * permission.
     */
    private fun notifyError(state: Int, msg: String?) {
        if (null == connectCallback) {
            LogUtils.logInfo(TAG, "请设置ConnectResultCallback回调")
        } else {
            connectCallback!!.onError(state, msg)
        }
    }
    /**
     * 设置数据传输长度
     */
    private fun requestMtu(mtu: Int) {
        // Sends the MTU request only when the context, permissions and gatt are all present; the
        // granted size arrives later in onMtuChanged.
        if (appContext == null) {
            LogUtils.logInfo(TAG, "未初始化，请进行初始化操作")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    appContext!!,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                return
            }
        }
        if (ContextCompat.checkSelfPermission(
                appContext!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtils.logInfo(TAG, "缺少权限ACCESS_FINE_LOCATION")
            this@BleManager.notifyError(3, "not have ACCESS_FINE_LOCATION permission")
            return
        }
        if (gatt == null) {
            return
        }
        LogUtils.logDebug(TAG, "设置MTU = $mtu")
        gatt!!.requestMtu(mtu)
    }

    /**
     * 回调连接结果
     *
     * @param status 结果
     * @param msg    信息
     */
    private fun notifyConnected(status: Int, msg: String?) {
        // Status 0 is a normal connection and 1 is the OTA state, as decided by
        // scheduleServiceCheck.
        if (null == connectCallback) {
            LogUtils.logInfo(
                TAG,
                "请设置ConnectResultCallback回调"
            )
        } else {
            connectCallback!!.onConnected(status, msg)
        }
    }


    /**
     * 开始扫描
     */
    fun startScan(context: Context?, need: Boolean) {
        // Passes the current adapter, which is still null if init has not run.
        val manager = ScanDeviceManager.getInstance()
        manager!!.startScan(context, need, adapter)
    }


    /**
     * 将要发送的数据加入队列
     * @param data
     */
    fun enqueueData(data: ByteArray) {
        // The queue is unbounded, so offer returns at once without blocking. connectDevice and
        // disconnect both clear the queue, so data queued before a connection exists, or across a
        // reconnect, is thrown away.
        writeQueue.offer(data)
    }

    /**
     * 写入一条数据
     *
     * @param bytes
     * @param mainHandler
     * @param secondHandler
     */
    private fun writeChunk(bytes: ByteArray, mainHandler: UUID, secondHandler: UUID?) {
        // Runs on the writer thread and blocks it. The service and characteristic are looked up
        // again on every call, so a message sent before discovery has finished is logged as not
        // found and dropped.
        if (appContext == null) {
            LogUtils.logInfo(TAG, "未初始化，请进行初始化操作")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    appContext!!,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                return
            }
        }
        if (ContextCompat.checkSelfPermission(
                appContext!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtils.logInfo(TAG, "缺少权限ACCESS_FINE_LOCATION")
            this@BleManager.notifyError(3, "not have ACCESS_FINE_LOCATION permission")
            return
        }
        if (gatt == null) return
        try {
            // 获取指定的BluetoothGattService
            val service:BluetoothGattService? = gatt!!.getService(mainHandler)
            if (service == null) {
                LogUtils.logInfo(TAG, "无法找到指定的BluetoothGattService：$mainHandler")
                return
            }
            val characteristic:BluetoothGattCharacteristic? = service.getCharacteristic(secondHandler)
            if (characteristic == null) {
                LogUtils.logInfo(TAG, "无法找到指定的BluetoothGattCharacteristic")
                return
            }
            val hexString = BleUtils.toHexString(bytes)
            val hexLength = bytes.size
            val dataInfo = """
     APP写入数据，长度：$hexLength
     $hexString
     """
            LogUtils.logDebug("", dataInfo.trimIndent())

            // The value is set once, and the write is retried up to 30 times with a 200 ms sleep
            // after each failed attempt. If all 30 fail, that is 6 s of blocking before the
            // message is dropped with only a log line.
            characteristic.setValue(bytes)
            var requestSuccess = false
            var tryCount = 0
            while (!requestSuccess && tryCount < 30) {
                requestSuccess = gatt!!.writeCharacteristic(characteristic)
                tryCount++
                if (!requestSuccess) {
                    SystemClock.sleep(200)
                }
            }
            LogUtils.logDebug(TAG, "发送状态：$requestSuccess ,发送次数：$tryCount")
        } catch (e: Exception) {
            LogUtils.logInfo(TAG, "写入失败，错误信息：" + e.message)
        }
    }
    /**
     * 连接
     *
     */
    fun connect(address: String) {
        // checkBluetoothAddress accepts only the upper-case, colon-separated form, and
        // getRemoteDevice returns a device for any valid address. Error 2 therefore means a
        // malformed address, not an absent device.
        if (adapter == null) {
            LogUtils.logInfo(TAG, "未初始化，请进行蓝牙适配器初始化操作")
            notifyError(1, "not initialized")
            return
        }
        val device = if (BluetoothAdapter.checkBluetoothAddress(address)) adapter!!.getRemoteDevice(address) else null
        if (device == null) {
            LogUtils.logInfo(TAG, "提供的蓝牙设备地址不存在")
            notifyError(2, "device not found！ address：$address")
            return
        }
        connectDevice(device)
    }
    /**
     * 连接
     *
     */
    private fun connectDevice(device: BluetoothDevice) {
        // The queue is cleared before any check, so stale writes never reach the new device, even
        // when the connection attempt is then refused.
        writeQueue.clear()

        if (appContext == null) {
            LogUtils.logInfo(TAG, "未初始化，请进行初始化操作")
            notifyError(1, "not initialized")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    appContext!!,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                notifyError(3, "missing permission BLUETOOTH_CONNECT")
                return
            }
        }
        if (ContextCompat.checkSelfPermission(
                appContext!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtils.logInfo(TAG, "缺少权限ACCESS_FINE_LOCATION")
            this@BleManager.notifyError(3, "not have ACCESS_FINE_LOCATION permission")
            return
        }
        // An existing link is torn down with callback false, so a reconnect does not send the
        // listener a disconnected state.
        if (gatt != null) {
            disconnect(false)
        }


        // Each connection starts from 512 until onMtuChanged reports the granted size.
        mtu = 512
        // autoConnect is false and the transport is forced to LE. The call returns before the link
        // is up, and the outcome arrives in onConnectionStateChange.
        gatt = device.connectGatt(appContext, false, this.gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /**
     * 断开连接
     *
     * @param callback 是否触发回调API
     */
    fun disconnect(callback: Boolean) {
        // Exceptions thrown during teardown are caught without any log or callback.
        try {
            if (appContext == null) {
                LogUtils.logInfo(TAG, "未初始化，请进行初始化操作")
                notifyState(1, "not initialized")
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        appContext!!,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                    notifyState(2, "missing permission BLUETOOTH_CONNECT")
                    return
                }
            }
            if (ContextCompat.checkSelfPermission(
                    appContext!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtils.logInfo(TAG, "缺少权限ACCESS_FINE_LOCATION")
                this@BleManager.notifyError(3, "not have ACCESS_FINE_LOCATION permission")
                return
            }
            if (gatt == null) {
                // Reported even when callback is false; connectDevice avoids this by calling only
                // while gatt is non-null.
                notifyState(1, "initialized error")
                return
            }

            writeQueue.clear()
            gatt!!.disconnect()
            gatt!!.close()
            // With the field null, isConnected returns false and later writes and reads return
            // early.
            gatt = null //下次连接时重新查找服务
            if (callback) {
                notifyState(0, "disconnected")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 获取连接的设备地址
     *
     * @return 连接的设备地址
     */
    fun getConnectedAddress(): String? {
        // Returns the address as soon as connectDevice has stored the gatt, even before the link
        // is established.
        if (gatt == null) return null
        try {
            val device = gatt!!.device
            return device.address
        } catch (e: Exception) {
            LogUtils.logInfo(e.message)
        }
        return null
    }

    /**
     * 获取连接的设备名称
     *
     * @return 连接的设备名称
     */
    fun getDeviceName(): String? {
        // Missing context, missing gatt, missing permission and exceptions all give null.
        if (appContext == null) {
            LogUtils.logInfo(TAG, "未初始化，请进行初始化操作")
            return null
        }
        if (gatt == null) return null
        try {
            val device = gatt!!.device
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        appContext!!,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                    return null
                }
            }
            return device.name
        } catch (e: Exception) {
            LogUtils.logInfo(e.message)
        }
        return null
    }


    /**
     * 当前是否连接
     *
     * @return 当前状态
     */
    fun isConnected(): Boolean {
        // Asks the system for the live GATT state instead of tracking callbacks. It can therefore
        // report true before the notification chain and onConnected have finished.
        if (appContext == null) {
            LogUtils.logInfo(TAG, "未初始化，请进行初始化操作")
            return false
        }
        if (gatt == null) return false
        val manager = appContext!!.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        try {
            val device = gatt!!.device
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        appContext!!,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                    return false
                }
            }
            return manager.getConnectionState(
                device,
                BluetoothProfile.GATT
            ) == BluetoothProfile.STATE_CONNECTED
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 获取当前MTU
     */
    fun getMtu(): Int {
        // Returns 512 until onMtuChanged reports a granted size for the current connection.
        return mtu
    }

    /**
     * 初始化
     *
     * @param context
     */
    fun init(context: Context) {
        // The context is replaced on every call, while the adapter is fetched only the first time.
        appContext = context
        if (adapter == null) {
            val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            adapter = bluetoothManager.getAdapter()
        }
    }

    /**
     * 读取数据
     * @param mainHandler
     * @param secondHandler
     */
    fun readCharacteristic(mainHandler:UUID?,secondHandler:UUID?){
        // Only starts the read; the bytes arrive through onCharacteristicRead and go to
        // dataCallback.
        if (appContext == null) {
            LogUtils.logInfo(TAG, "未初始化，请进行初始化操作")
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    appContext!!,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LogUtils.logInfo(TAG, "缺少权限BLUETOOTH_CONNECT")
                return
            }
        }
        if (ContextCompat.checkSelfPermission(
                appContext!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtils.logInfo(TAG, "缺少权限ACCESS_FINE_LOCATION")
            this@BleManager.notifyError(3, "not have ACCESS_FINE_LOCATION permission")
            return
        }
        if (gatt == null) {
            LogUtils.logInfo(TAG, "BluetoothGatt未初始化")
            return
        }
        val service = gatt!!.getService(mainHandler);
        if (service != null) {
            val characteristic = service.getCharacteristic(secondHandler);
            if (characteristic != null) {
                val result = gatt!!.readCharacteristic(characteristic);
                LogUtils.logDebug(TAG, "readCharacteristic result : $result")
            } else {
                LogUtils.logInfo(TAG, "未找到指定的特征值")
            }
        } else {
            LogUtils.logInfo(TAG, "未找到指定的服务")
        }
    }
    /**
     * 数据分片包发送
     * @param data
     * @param mainHandler
     * @param secondHandler
     */
    private fun writeFragments(data: ByteArray,mainHandler:UUID,secondHandler:UUID?){
        // Example with mtu 512 and headerSize 6: maxAvailableSize is 509 and maxDataSize is 503. A
        // 1200-byte message has 1194 payload bytes, and fullPacketCount is 1193 / 503 = 2, giving
        // three fragments of 503, 503 and 188 payload bytes.
        val maxAvailableSize = mtu - 3 // 减去3字节的ATT Header
        //maxAvailableSize - headerSize（中间包）、maxAvailableSize - headerSize头（尾包），shuju.size < maxAvailableSize - headerSize - 1（尾包）
        val maxDataSize = maxAvailableSize - headerSize
        val remainingSize = data.size - headerSize
        // The -1 stops an exact multiple from producing an empty last fragment: 1006 payload bytes
        // give 1005 / 503 = 1, so two fragments.
        val fullPacketCount = (remainingSize - 1) / maxDataSize

        var i=0;
        while (i<fullPacketCount+1) {
            // Fragments cut the payload, meaning everything after the header, into consecutive
            // ranges; the last range is shortened by the min to end at data.size.
            val startIndex = headerSize + i * maxDataSize
            val endIndex = Math.min(
                headerSize + (i + 1) * maxDataSize,
                data.size
            ) // 起始下标是startIndex，结束下标是Math.min(startIndex + maxDataSize, shuju.size),前闭后开
            val packetData = data.copyOfRange(startIndex,endIndex)

            // Each fragment is the original header followed by its slice, so the 1200-byte example
            // goes out as 509, 509 and 194 bytes, each within mtu - 3.
            val newData = ByteArray(packetData.size + headerSize)
            // 复制包头
            System.arraycopy(data, 0, newData, 0, headerSize)
            // 写入分包总数与分包序号
            var temp=(fullPacketCount shl 4)
            var index=(i and 0x0F)
            temp+=index
            // The high nibble holds fullPacketCount, which is the fragment count minus one, and
            // the low nibble holds the fragment index. The three-fragment example writes 0x20,
            // 0x21 and 0x22.
            newData[3]=temp.toByte()

            // Bytes 4 and 5 carry this fragment's payload length, in the two-byte form produced by
            // ByteUtils.toBytes.
            val dataLength=ByteUtils.toBytes(packetData.size,2)
            newData[4]=dataLength[0]
            newData[5]=dataLength[1]
            // 追加分包数据到包头之后
            System.arraycopy(packetData, 0, newData, headerSize, packetData.size)

            // Each fragment goes through the same permission checks and 30-attempt retry as a
            // whole message. A fragment that fails is dropped, and the loop still sends the rest.
            writeChunk(newData,mainHandler,secondHandler)

            // Same 20 ms pacing as single writes, applied between fragments.
            SystemClock.sleep(20L) //每个包之间添加20ms停顿
            i++
        }
    }
}
