/*
 * Turns Bluetooth adapter state-change intents and app lifecycle intents into device actions, and
 * caches the last adapter state it saw. Construction passes the instance to
 * AppServiceHub.register, and the companion keeps one shared instance built by get(). handleSync
 * reads the adapter state from the intent, records it, and tells ReconnectManager and BleFacade
 * when Bluetooth turns on or off. handleAlarm runs after a language switch: it resets
 * RetrofitServiceManager, sends the detected language to a connected device, and posts a refresh
 * to the main thread. isBluetoothEnabled reads the cached state and queries the system adapter
 * only while that state is unknown.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.devices.LanguageDetector
import app.notification.IntentHandler
import app.reconnect.ReconnectManager
import util.LanguageRefresher
import app.util.LogUtils
import com.talvofen.bluetooth.BleFacade
import com.talvofen.kernel.CommonUtils
import com.talvofen.kernel.ServiceLocator
import com.talvofen.request.RetrofitServiceManager
import service.AppServiceHub

class BluetoothStateReceiver : IntentHandler {
    /**
     * Holds a BluetoothAdapter state constant, BluetoothAdapter.ERROR, or UNKNOWN_STATE (-1). It
     * starts as UNKNOWN_STATE until the first intent arrives or isBluetoothEnabled is first read.
     */
    private var state = UNKNOWN_STATE

    init {
        // Registration happens in the constructor, so each new instance registers itself,
        // including each one built by get() after setInstance(null).
        AppServiceHub.getInstance().register(this)
    }

    override fun handleStart(intent: Intent) {
    }

    override fun handleStop(intent: Intent) {

    }

    override fun handleRestart(intent: Intent) {
        // On restart, the device time setting is handed to sendWhenConnectedAndNotUpgrading rather
        // than sent directly.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppInitSetService().setDeviceTime())
    }

    override fun handleBoot(intent: Intent) {

    }

    /**
     * 语言切换后，重新配置编译环境
     */
    override fun handleAlarm(intent: Intent) {
        LogUtils.logDebug("切换语言后，重新配置编译环境Debug：" + CommonUtils.isDebug())
        RetrofitServiceManager.unInstance()
        // The language is sent only when bleApi.deviceState is true. The !! throws if BleFacade
        // has no shared instance.
        if (BleFacade.getSharedInstance()!!.bleApi.deviceState) {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getAppInitSetService().setLanguage(LanguageDetector.detectLanguageType())
            )
        }
        // The refresh is posted to the main looper, so it runs on the UI thread after this method
        // returns, whichever thread called handleAlarm.
        Handler(Looper.getMainLooper()).post { refreshAfterLanguageChange() }
    }

    override fun handleUpdate(intent: Intent) {
    }

    override fun handleCancel(intent: Intent) {
    }

    override fun handleSync(intent: Intent) {
        // A missing extra defaults to ERROR, so it takes the same branch as an explicit ERROR.
        // This local shadows the field, which is why the assignments use this.state.
        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
        if (state == BluetoothAdapter.ERROR) {
            LogUtils.logDebug(TAG, "actionStateChanged: 异常")
            this.state = BluetoothAdapter.ERROR
        } else {
            // Only STATE_OFF and STATE_ON notify other components; the two transitional states
            // only record the value. Any other value resets the cache to UNKNOWN_STATE, so the
            // next isBluetoothEnabled read queries the adapter again.
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    LogUtils.logDebug(TAG, "actionStateChanged: 蓝牙已关闭")
                    // ReconnectManager is told before the cached state changes and before
                    // bleApi.onBluetoothDisabled is called.
                    ReconnectManager.getInstance().onBluetoothClosed()
                    this.state = BluetoothAdapter.STATE_OFF
                    BleFacade.getSharedInstance()!!.bleApi.onBluetoothDisabled()
                }

                BluetoothAdapter.STATE_TURNING_OFF -> {
                    LogUtils.logDebug(TAG, "actionStateChanged: 正在关闭蓝牙")
                    this.state = BluetoothAdapter.STATE_TURNING_OFF
                }

                BluetoothAdapter.STATE_ON -> {
                    LogUtils.logDebug(TAG, "actionStateChanged: 蓝牙已打开")
                    ReconnectManager.getInstance().onBluetoothOpened()
                    this.state = BluetoothAdapter.STATE_ON
                }

                BluetoothAdapter.STATE_TURNING_ON -> {
                    LogUtils.logDebug(TAG, "actionStateChanged: 正在打开蓝牙")
                    this.state = BluetoothAdapter.STATE_TURNING_ON
                }

                else -> {
                    LogUtils.logDebug(TAG, "actionStateChanged:  其他状态 = $state")
                    this.state = UNKNOWN_STATE
                }
            }
        }
    }

    /**
     * 蓝牙是否已打开；状态未知时从系统蓝牙适配器读取
     */
    val isBluetoothEnabled: Boolean
        get() {
            // Only UNKNOWN_STATE triggers a lookup. A cached ERROR stays until the next intent and
            // reads as false. A null default adapter leaves the state unknown, so the getter
            // returns false and queries again on the next read.
            if (state == UNKNOWN_STATE) {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                if (bluetoothAdapter != null) {
                    state = bluetoothAdapter.state
                }
            }
            // Transitional states count as not enabled; for example, a cached STATE_TURNING_ON
            // returns false.
            return state == BluetoothAdapter.STATE_ON
        }

    companion object {
        private val TAG: String = BluetoothStateReceiver::class.java.name
        private const val UNKNOWN_STATE = -1


        /**
         * Volatile lets the unsynchronized first check in get() see an instance that another
         * thread has set.
         */
        @Volatile
        private var instance: BluetoothStateReceiver? = null


        fun getInstance(): BluetoothStateReceiver? {
            return instance
        }

        /**
         * Callers can replace or clear the shared instance; after setInstance(null), the next
         * get() constructs and registers a new one.
         */
        fun setInstance(instance: BluetoothStateReceiver?) {
            this.instance = instance
        }


        fun refreshAfterLanguageChange() {
            LanguageRefresher.refresh()
        }

        @JvmStatic
        fun obtain(): BluetoothStateReceiver {
            // obtain is a @JvmStatic entry point that delegates to get.
            return BluetoothStateReceiver.get()
        }

        fun get(): BluetoothStateReceiver {
            // Double-checked locking: the second check inside the lock stops two threads that both
            // saw null from each creating an instance.
            if (BluetoothStateReceiver.getInstance() == null) {
                synchronized(BluetoothStateReceiver::class.java) {
                    if (BluetoothStateReceiver.getInstance() == null) {
                        BluetoothStateReceiver.setInstance(BluetoothStateReceiver())
                    }
                }
            }
            // Non-null here unless another thread calls setInstance(null) between the creation and
            // this read.
            return BluetoothStateReceiver.getInstance()!!
        }
    }
}
