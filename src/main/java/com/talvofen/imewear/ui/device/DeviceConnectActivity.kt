/*
 * Drives one connection attempt to a chosen wearable device and shows its progress as a spinning
 * icon and a four-step checklist. Intent extras supply the address, pid, product type and name.
 * connectDevice checks that Bluetooth is on, drops any current link, stores the device details and
 * starts the connect with a 30 second failure timeout. Progress from the Bluetooth manager arrives
 * as EventBus string tags in onDeviceEvent, which become messages on handler, and only handler
 * updates the checklist and ends the screen as success or failure. connectPending and the shared
 * connecting flag tell onDestroy and onKeyDown whether an attempt is still running.
 */
package com.talvofen.imewear.ui.device

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.bluetooth.BluetoothStateReceiver
import app.dialog.ScreenShapeHelper
import app.dialog.SelectorDialogHelper
import image.ImageLoader
import app.util.DeviceDisconnector
import app.util.LogUtils
import app.util.PrefsStore

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityDeviceConnectBinding
import com.talvofen.kernel.BluetoothConnectionManager
import com.talvofen.kernel.CommonUtils
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.kernel.net.bean.ScanDeviceBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceConnectActivity : BaseActivity<ActivityDeviceConnectBinding>() {

    /**
     * Both view models are created in initView and stay null until then, so every use goes through
     * ?. calls.
     */
    private var deviceViewModel: DeviceViewModel? = null
    private var sqDataViewModel: SqDataViewModel? = null
    private var deviceAddress: String? = null
    private var devicePid = 0
    private var productType = 0
    private var deviceName: String? = null
    /**
     * True from the moment the connecting UI is shown until handler delivers success or failure;
     * onDestroy disconnects only while it is true.
     */
    private var connectPending = false
    /**
     * Created on the first startRotation and reused for every retry.
     */
    private var rotateAnimator: ObjectAnimator? = null
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Filled by updateScanDevice and also the source of the name that connectDevice saves.
     */
    private val scanDevice = ScanDeviceBean()
    /**
     * One cycle of the 0 to 1080 degree spin, so 5000 ms gives three full turns, about 216 degrees
     * per second.
     */
    private val animDuration: Long = 5000

    /**
     * Bound to the looper of the thread that builds the activity, so all step updates and
     * finishing run there; its delayed messages are the timeouts that onDeviceEvent cancels and
     * reschedules.
     */
    private val handler = Handler(Looper.myLooper()!!) { msg ->
        when (msg.what) {
            // connectPending is cleared before finish so that onDestroy keeps the new connection
            // open.
            MSG_CONNECT_SUCCESS -> {
                connectPending = false
                finish()
            }
            MSG_CONNECT_FAILED -> {
                connectPending = false
                showConnectFailure()
            }
            // Marks only the first checklist step done; connectPending stays true because device
            // info still has to arrive.
            MSG_BIND_SUCCESS -> {
                connectPending = true
                binding.labelFirst.text = getString(R.string.connect_step_get_info_success)
                binding.iconTwo.visibility = View.VISIBLE
                binding.labelFirst.setTextColor(getColor(R.color.t_second_level_color))
                binding.container.setBackgroundResource(R.drawable.step_completed_bg)
            }
            // Marks the remaining three steps done at once; the screen closes only when the
            // delayed success message arrives.
            MSG_DEVICE_INFO_GOT -> {
                binding.iconFive.visibility = View.VISIBLE
                binding.labelFourth.setTextColor(getColor(R.color.t_second_level_color))
                binding.panelFour.setBackgroundResource(R.drawable.step_completed_bg)
                binding.iconFour.visibility = View.VISIBLE
                binding.labelThird.setTextColor(getColor(R.color.t_second_level_color))
                binding.panelThree.setBackgroundResource(R.drawable.step_completed_bg)
                binding.iconSix.visibility = View.VISIBLE
                binding.labelFifth.setTextColor(getColor(R.color.t_second_level_color))
                binding.panelTwo.setBackgroundResource(R.drawable.step_completed_bg)
            }
        }
        // Returning true tells Handler that the message was handled.
        true
    }

    override fun createBinding(): ActivityDeviceConnectBinding {
        return ActivityDeviceConnectBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Registered before the first connectDevice call so events from that attempt reach
        // onDeviceEvent; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Used only when Bluetooth is off: RESULT_OK retries the whole connect, and any other
        // result closes the screen.
        enableBluetoothLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                connectDevice()
            } else {
                finish()
            }
        }
        observeDeviceImage()
        // Relies on readIntentExtras having filled pid, name and address during initView.
        updateScanDevice()
        connectDevice()
    }

    override fun initView() {
        deviceViewModel = ViewModelProvider(
            this, DeviceDialViewModelByFactory()
        )[DeviceViewModel::class.java]
        sqDataViewModel = ViewModelProvider(
            this, SqDataViewModelByFactory()
        )[SqDataViewModel::class.java]
        binding.button.setOnClickListener(View.OnClickListener { _: View? ->
            BluetoothConnectionManager.getInstance().unbindDevice()
            finish()
        })
        // A retry runs the full sequence again, including the Bluetooth check.
        binding.secondButton.setOnClickListener(View.OnClickListener { _: View? ->
            connectDevice()
        })
        readIntentExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending timeout and success messages so none of them runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        sqDataViewModel?.exerciseViewModel?.pause()
        // Leaving mid-attempt disconnects a link that never completed; after success or failure
        // connectPending is already false, so the link is left alone.
        if (connectPending && ConnectionUtil.isDeviceConnected()) {
            BluetoothConnectionManager.getInstance().disconnect()
        }
    }

    /**
     * Runs on the main thread, so it can touch handler and views directly; tags not listed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceEvent(eventTag: String?) {
        if (eventTag == null) return
        when (eventTag) {
            "event_agreement_version" -> {
                checkProtocolVersion()
            }
            "event_set_get_device_info" -> {
                // Example: info arrives at t=10 s, the failure timeout is cancelled and success
                // fires at t=12 s, which finishes the screen.
                handler.sendEmptyMessage(MSG_DEVICE_INFO_GOT)
                handler.removeMessages(MSG_CONNECT_FAILED)
                handler.removeMessages(MSG_CONNECT_SUCCESS)
                handler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 2000)
            }
            "event_bind_success" -> {
                // Pid and name are saved at bind time, before the attempt is known to succeed.
                val store = PrefsStore.getInstance()
                store.put("key_device_pid", devicePid)
                store.put("key_device_name", deviceName)
                handler.sendEmptyMessage(MSG_BIND_SUCCESS)
                handler.removeMessages(MSG_CONNECT_FAILED)
                // Restarts the failure timer, so a bind at t=8 s moves the deadline from about
                // t=30 s to t=38 s and gives device info 30 s to arrive.
                handler.sendEmptyMessageDelayed(MSG_CONNECT_FAILED, 30000)
            }
            "event_bind_refuse" -> {
                // Replaces any pending timeout with an immediate failure, so failure is not
                // handled twice.
                handler.removeMessages(MSG_CONNECT_FAILED)
                handler.sendEmptyMessage(MSG_CONNECT_FAILED)
            }
            "event_ota_upgrade_not_complete" -> {
                // Cancels a scheduled success so handler does not also act on it; this screen then
                // closes and OtaActivity opens flagged as resuming an unfinished upgrade.
                handler.removeMessages(MSG_CONNECT_SUCCESS)
                finish()
                val ota = Intent(this, OtaActivity::class.java)
                ota.putExtra(OtaActivity.EXTRA_UPGRADE_NOT_COMPLETE, true)
                startActivity(ota)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While connecting is true the back key is not passed to the superclass handler; otherwise
        // default handling applies.
        return if (keyCode == KeyEvent.KEYCODE_BACK && connecting) {
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 将连接请求发给蓝牙管理器
     */
    private fun connectDevice() {
        // With Bluetooth off nothing else runs here; the launcher result decides whether
        // connectDevice is called again.
        if (!BluetoothStateReceiver.obtain().isBluetoothEnabled) {
            enableBluetoothLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return
        }
        showConnectingState()
        // Drops any existing device link before connecting to the new address.
        BluetoothConnectionManager.getInstance().disconnectDevice()
        // Saves the target name from scanDevice, the address, the key from DeviceDisconnector,
        // xorLastByte of the address, the pid and the product type.
        sqDataViewModel?.exerciseViewModel?.save(
            scanDevice.deviceName,
            deviceAddress,
            DeviceDisconnector.getInstance().getDeviceKey(deviceAddress),
            CommonUtils.xorLastByte(deviceAddress),
            devicePid,
            productType
        )
        val address = deviceAddress
        // With a null or empty address no connect call is made and no failure timeout is
        // scheduled.
        if (address != null && address.isNotEmpty()) {
            runOnUiThread {
                Thread.sleep(500)
                // The 30 s timeout is set before the connect call, so a connect that never reports
                // back still ends in showConnectFailure.
                handler.sendEmptyMessageDelayed(MSG_CONNECT_FAILED, 30000)
                BluetoothConnectionManager.getInstance().connectDevice(address)
            }
        }
    }

    /**
     * 检查协议版本
     */
    private fun checkProtocolVersion() {
        // Only versions above 1 are rejected; 0 and 1 fall through with no action.
        val version = SettingsHelper.getDeviceInfo().protocolVersion
        LogUtils.logDebug("Protocol version: $version, Required: 1")
        if (version > 1) {
            BluetoothConnectionManager.getInstance().unbindDevice()
            // Forces the failure screen at once, replacing any pending timeout, before the dialog
            // opens over it.
            handler.removeMessages(MSG_CONNECT_FAILED)
            handler.sendEmptyMessage(MSG_CONNECT_FAILED)
            val message = String.format(
                getString(R.string.dialog_app_need_upgrade),
                getString(me.jessyan.autosize.R.string.app_name)
            )
            // Both buttons close this screen; the confirm button first opens the download page
            // through ACTION_VIEW.
            SelectorDialogHelper.getInstance().showConfirmAndCancelDialog(
                this,
                getString(R.string.dialog_upgrade_needed),
                message,
                getString(R.string.dialog_downloading),
                { _ ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/download"))
                    startActivity(intent)
                    finish()
                },
                { _ ->
                    finish()
                }
            )
        }
    }

    /**
     * 更新扫描设备对象
     */
    private fun updateScanDevice() {
        scanDevice.pid = devicePid
        scanDevice.deviceName = deviceName
        scanDevice.deviceAddress = deviceAddress
        deviceViewModel?.reportScanResult(devicePid, scanDevice)
    }

    /**
     * 观察设备图标
     */
    private fun observeDeviceImage() {
        // The image is reloaded for each scanResult value, and a missing imagePath is passed as an
        // empty string.
        deviceViewModel?.scanResult?.observe(this, Observer { response ->
            ImageLoader.getInstance().loadImage(
                this,
                response.data?.imagePath ?: "",
                binding.iconThree,
                ScreenShapeHelper.getShapeIconRes()
            )
        })
    }

    /**
     * 获取跳转时附带数据
     */
    private fun readIntentExtras() {
        deviceAddress = intent.getStringExtra("device_address")
        // A missing pid or product type reads as -1; a missing address or name stays null.
        devicePid = intent.getIntExtra("device_pid", -1)
        productType = intent.getIntExtra("product_type", -1)
        deviceName = intent.getStringExtra("device_name")
        binding.labelSecond.text = deviceName
    }

    /**
     * 显示连接失败
     */
    private fun showConnectFailure() {
        // Disconnects before the UI changes, so a failed attempt leaves no link behind.
        BluetoothConnectionManager.getInstance().disconnect()
        stopRotation()
        val b = binding
        b.iconThree.setImageResource(ScreenShapeHelper.getRoundScreenTitleRes())
        b.iconOne.setImageResource(R.drawable.device_connect_finish)
        // Clearing the shared flag lets the back key work again.
        connecting = false
        // In the failure state, tapping the title unbinds and exits like the give-up button;
        // showConnectingState removes this listener.
        b.titleView.setOnClickListener(View.OnClickListener { _ ->
            BluetoothConnectionManager.getInstance().unbindDevice()
            finish()
        })
        b.firstBar.visibility = View.GONE
        b.secondBar.visibility = View.VISIBLE
        b.panel.visibility = View.VISIBLE
        // The exercise view model is stopped on failure but only paused in onDestroy.
        sqDataViewModel?.exerciseViewModel?.stop()
    }

    /**
     * 开始旋转动画
     */
    private fun startRotation() {
        val b = binding
        // Reset so that every restart spins from 0 degrees, matching the animator's start value.
        b.iconOne.rotation = 0f
        b.iconThree.setImageResource(ScreenShapeHelper.getShapeIconRes())
        b.iconOne.setImageResource(R.drawable.device_connecting_icon)
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                binding.iconOne, "rotation", 0f, 1080f
            )
            rotateAnimator!!.repeatCount = ValueAnimator.INFINITE
            rotateAnimator!!.interpolator = LinearInterpolator()
            rotateAnimator!!.duration = animDuration
        }
        rotateAnimator?.start()
    }

    /**
     * 显示连接状态
     */
    private fun showConnectingState() {
        // Resets every checklist step to pending, undoing MSG_BIND_SUCCESS and MSG_DEVICE_INFO_GOT
        // from an earlier attempt.
        connecting = true
        val b = binding
        b.titleView.setOnClickListener(null)
        b.firstBar.visibility = View.VISIBLE
        b.secondBar.visibility = View.GONE
        b.panel.visibility = View.GONE
        b.labelFirst.text = getString(R.string.connect_step_get_info)
        b.labelFirst.setTextColor(getColor(R.color.t_color))
        b.iconTwo.visibility = View.GONE
        b.container.setBackgroundResource(R.drawable.step_pending_bg)
        b.iconFive.visibility = View.GONE
        b.labelFourth.setTextColor(getColor(R.color.t_color))
        b.panelFour.setBackgroundResource(R.drawable.step_pending_bg)
        b.iconFour.visibility = View.GONE
        b.labelThird.setTextColor(getColor(R.color.t_color))
        b.panelThree.setBackgroundResource(R.drawable.step_pending_bg)
        b.iconSix.visibility = View.GONE
        b.labelFifth.setTextColor(getColor(R.color.t_color))
        b.panelTwo.setBackgroundResource(R.drawable.step_pending_bg)
        connectPending = true
        startRotation()
    }

    /**
     * 停止旋转动画
     */
    private fun stopRotation() {
        // cancel leaves the icon at its current angle, so rotation is set back to 0 afterwards.
        rotateAnimator?.cancel()
        binding.iconOne.rotation = 0f
    }

    /**
     * The message codes only need to differ from one another inside handler.
     */
    companion object {
        private const val MSG_CONNECT_SUCCESS = 100
        private const val MSG_CONNECT_FAILED = 101
        private const val MSG_BIND_SUCCESS = 102
        private const val MSG_DEVICE_INFO_GOT = 103

        /**
         * Lives in the companion, so one value is shared by all instances in the process; set true
         * in showConnectingState, false in showConnectFailure, and read by onKeyDown.
         */
        var connecting = false
    }
}
