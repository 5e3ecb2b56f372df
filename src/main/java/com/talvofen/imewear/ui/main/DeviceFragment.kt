/*
 * Drives the device tab: a card for the bound watch (name, battery, connection state, picture), a
 * grid of watch functions, and buttons for dial, shutdown, reboot, factory reset and firmware
 * update. Most screen refreshes go through a Handler with two message codes. One rebuilds the card
 * and function grid; the other sets the OTA row and the picture. EventBus strings, the network
 * callback and the delayed reconnect routine all queue these messages. Buttons reach onClick
 * through companion forwarders, and watch commands go out through
 * ServiceLocator.sendWhenConnectedAndNotUpgrading. initData must run before initListener, and
 * onDestroy undoes initData's registrations and drops pending messages.
 */
package com.talvofen.imewear.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import callback.MeasureCallback
import com.talvofen.base.BaseFragment
import com.talvofen.db.entity.DeviceEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.DeviceFuncAdapter
import com.talvofen.imewear.databinding.FragmentDeviceBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.imewear.ui.device.ContactActivity
import com.talvofen.imewear.ui.device.DeviceFunSettingsActivity
import com.talvofen.imewear.ui.device.DeviceInfoActivity
import com.talvofen.imewear.ui.device.DrinkWaterReminderActivity
import com.talvofen.imewear.ui.device.MenstrualSettingActivity
import com.talvofen.imewear.ui.device.NotificationSwitchActivity
import com.talvofen.imewear.ui.device.OtaActivity
import com.talvofen.imewear.ui.device.ScanDeviceActivity
import com.talvofen.imewear.ui.device.SedentaryReminderActivity
import com.talvofen.imewear.ui.device.WalletCardActivity
import com.talvofen.imewear.ui.device.alarm.AlarmActivity
import com.talvofen.imewear.ui.device.dial.DialActivity
import com.talvofen.kernel.BluetoothConnectionManager
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.AppViewModel
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.AppViewModelByFactory
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.kernel.net.bean.DeviceInfoBean
import com.talvofen.request.BaseResponse
import com.talvofen.view.looview.LoopView
import app.data.DeviceRepository
import app.dialog.ConnectionChecker
import app.dialog.LoadingDialogManager
import app.dialog.PromptDialogManager
import app.dialog.RangeIconMapper
import app.dialog.ScreenShapeHelper
import image.ImageLoader
import app.chart.data.TypeResource
import com.talvofen.request.utils.NetworkUtil as NetworkMonitor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AccessibilityChecker
import app.util.AppUtils
import app.util.DeviceDisconnector
import app.util.LogUtils
import app.util.PermissionHelper
import weather.WeatherRequester

class DeviceFragment : BaseFragment<FragmentDeviceBinding>() {

    /**
     * Picker layout inflated again on every time-format request and handed to the dialog as its
     * custom view.
     */
    private var pickerView: View? = null
    /**
     * Kept only to tell whether a time-format dialog is already on screen; a new one is built
     * whenever it is absent or hidden.
     */
    private var selectorDialog: SelectorDialog? = null
    private lateinit var deviceViewModel: DeviceViewModel
    private lateinit var sqDataViewModel: SqDataViewModel
    private lateinit var appViewModel: AppViewModel
    /**
     * Alpha for the card, grid and operation panel while a bound watch is disconnected; 1f
     * restores full opacity.
     */
    private val dimAlpha = 0.6f
    /**
     * Registered in initListener; opens the device info screen and passes its result to the
     * companion onActivityResult.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Picture URL taken from the status response. It is null until one arrives, and while it is
     * null each BLE-state message asks the view model again.
     */
    private var bgImageUrl: String? = null

    /**
     * Shared with funcAdapter by reference. refreshFuncList clears and refills it in place, so the
     * adapter sees the new items after notifyDataSetChanged.
     */
    private val funcList = mutableListOf<TypeResource>()
    private lateinit var funcAdapter: DeviceFuncAdapter

    override fun createBinding() = FragmentDeviceBinding.inflate(layoutInflater)

    companion object {
        // Set once this screen sends a time format, so the later event_time_format reply raises a
        // success toast. It lives in the companion, so every instance of the fragment shares it.
        private var timeFormatChanged = false

        // -1 is Activity.RESULT_OK. When the device info screen finishes with it, the watch is
        // unbound; any other code, such as a cancel from a back press, leaves it bound.
        private fun onActivityResult(device: DeviceFragment, result: ActivityResult) {
            if (result.resultCode == -1) {
                device.unbindDevice()
            }
        }

        // Runs 2 s after a sync_connect_ble_state event and needs both the supported-function
        // settings and a current device, else it stops. It then asks for permissions over
        // EventBus, queues a card refresh and rebuilds the grid at once. It also requests weather,
        // starts a one-click Bluetooth connect when the settings allow it, and queues the
        // OTA/picture update.
        private fun onBleConnectDelayed(device: DeviceFragment) {
            val bean = SettingsHelper.getDeviceSupportFun() ?: return
            val deviceEntity = DeviceManager.getInstance().currentDevice
            if (deviceEntity == null) {
                LogUtils.logInfo("从数据库没有找到设备信息")
                return
            }
            EventBus.getDefault().post("event_device_need_permission")
            device.handler.sendEmptyMessage(device.batteryMsgWhat)
            device.refreshFuncList()
            WeatherRequester.getInstance().requestWeather(device.appViewModel)
            if (bean.isBluetoothOneClickConnect) {
                LogUtils.logDebug("开始一键连接蓝牙...")
                DeviceDisconnector.getInstance()
                    .connect(deviceEntity.address, deviceEntity.platform)
            }
            device.requestBleSync()
        }

        // Picker row 0 means 24-hour: confirming row 0 sends setTimeFormat(true), row 1 sends
        // false. The flag is raised before sending so that the reply is acknowledged with a toast.
        private fun applyTimeFormat(
            loopView: LoopView,
            dialog: Dialog,
        ) {
            timeFormatChanged = true
            val choice = loopView.selectedItem
            val isTimeFormat24Hour = choice == 0

            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getSetDeviceService().setTimeFormat(isTimeFormat24Hour)
            )
        }

        private fun openNotificationSettings(device: DeviceFragment) {
            AccessibilityChecker.openNotificationListenerSettings(device.requireContext())
        }

        // Each forwarder only hands the view to onClick, which picks the action by comparing the
        // view itself, so which forwarder a listener uses does not change the outcome.
        private fun forwardScanClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        private fun forwardInfoClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        private fun forwardDialClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        private fun forwardPowerClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        private fun forwardEditClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        private fun forwardDeviceClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        private fun forwardRebootClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        private fun forwardOtaClick(device: DeviceFragment, view: View) {
            device.onClick(view)
        }

        // Passes the grid tap, with the position the adapter supplies, to onFuncItemClick.
        private fun forwardFuncClick(device: DeviceFragment, view: View, position: Int) {
            device.onFuncItemClick(view, position)
        }

        // The reboot, factory-reset and shutdown commands are handed to
        // sendWhenConnectedAndNotUpgrading and are reached only from the callbacks of the matching
        // confirm dialogs.
        private fun rebootDevice() {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getAppPushFunService().deviceReboot()
            )
        }

        private fun factoryResetDevice() {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getAppPushFunService().deviceFactoryReset()
            )
        }

        private fun shutdownDevice() {
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getAppPushFunService().deviceShutdown()
            )
        }
    }

    /**
     * Message codes for the handler: batteryMsgWhat rebuilds the card and grid, bleStateMsgWhat
     * updates the OTA row and picture. Repeated sends just rerun the same refresh.
     */
    private val batteryMsgWhat = 4097
    private val bleStateMsgWhat = 4098
    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws at
     * construction if that thread has none.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The device is read from a new repository on every message, so each refresh reflects
            // what is stored when it runs.
            val repository = DeviceRepository()
            val bindDevice = repository.findDevice()
            when (msg.what) {
                batteryMsgWhat -> {
                    updateBindState(bindDevice)
                }

                bleStateMsgWhat -> {
                    // With no stored device or bindState 0, the OTA row is hidden and the picture
                    // is left untouched.
                    if (repository.findDevice() == null || bindDevice?.bindState == 0) {
                        binding.layoutOta.visibility = View.GONE
                        return
                    }
                    // Only while no picture URL has arrived is the view model asked again with
                    // pid, product type and name. The image is still loaded with the current URL,
                    // possibly null.
                    if (bgImageUrl == null) bindDevice?.let { deviceViewModel.setMode(it.pid, it.productType, it.deviceName) }
                    ImageLoader.getInstance()
                        .loadDeviceImage(
                            requireActivity(),
                            bgImageUrl,
                            binding.ivDevice,
                            ScreenShapeHelper.getShapeIconRes()
                        )

                    // Without supported-function settings the OTA row keeps its previous
                    // visibility; otherwise isOta alone decides it.
                    val bean = SettingsHelper.getDeviceSupportFun() ?: return
                    if (bean.isOta) {
                        binding.layoutOta.visibility = View.VISIBLE
                    } else {
                        binding.layoutOta.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Queues the OTA/picture update instead of running it inline, so it runs after the current
     * callback returns.
     */
    private fun requestBleSync() {
        handler.sendEmptyMessage(bleStateMsgWhat)
    }

    override fun initView() {
        requestBleSync()
    }

    /**
     * Gate used before device actions. It returns the checker's verdict and passes the disconnect
     * prompt text; callers return early on false.
     */
    private fun checkPermission(): Boolean {
        return ConnectionChecker.checkNetworkOrLog(getString(R.string.hint_ble_disconnect_prompt))
    }

    /**
     * Reads the three lateinit view models set in initData, and touching them earlier throws
     * UninitializedPropertyAccessException. AndroidX accepts registerForActivityResult only while
     * the fragment is still being created.
     */
    override fun initListener() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResult(this, it)
            }

        // When a status response carries data, its image URL replaces bgImageUrl; a response
        // without data keeps the old URL. The picture is reloaded in both cases.
        deviceViewModel.getStatusResult()
            .observe(this, ObserverAdapter<BaseResponse<DeviceInfoBean?>> { result ->
                result.data?.let { bgImageUrl = it.imageUrl }
                ImageLoader.getInstance()
                    .loadDeviceImage(
                        requireActivity(),
                        bgImageUrl,
                        binding.ivDevice,
                        ScreenShapeHelper.getShapeIconRes()
                    )
            })

        // The value from getLoginResult goes to WeatherSyncCallback (today's weather), and the
        // value from getLogoutResult goes to ForecastSyncCallback (forecast list).
        appViewModel.getLoginResult().observe(this, ObserverAdapter(WeatherSyncCallback))

        appViewModel.getLogoutResult().observe(this, ObserverAdapter(ForecastSyncCallback))

        // Any answer to the bind report marks the stored device activated, so the report goes out once.
        deviceViewModel.getPushResult()
            .observe(this, ObserverAdapter<BaseResponse<String?>> { it ->
                sqDataViewModel.getExerciseViewModel().start()
            })
    }

    /**
     * A grid tap first passes the connection check and the double-click guard. The number then
     * picks the action. 0 opens notification switches, or a dialog leading to system settings when
     * notification-listener access is off. 1 opens the time-format picker. 3 sends find-device,
     * and 4 sends remote photography only when requestCameraPermission returns true. 9, 13, 14 and
     * 15 share DeviceFunSettingsActivity. Numbers without a branch do nothing.
     */
    private fun onFuncItemClick(view: View, position: Int){
        if (!checkPermission()) return

        if (AppUtils.isDoubleClick(view)) return

        when(position){
            0 -> {
                if (AccessibilityChecker.isNotificationListenerEnabled(requireContext())) {
                    navigateTo(NotificationSwitchActivity::class.java)
                } else {
                    showOpenSettingsDialog(getString(R.string.hint_notification_permission), getString(R.string.hint_to_open_notification_permission), getString(R.string.feedback_cancel), getString(R.string.hint_go_to_open))
                }
            }
            1 -> showTimeFormatDialog()

            3 -> ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService()
                .findDevice(true))

            4 -> {
                if (PermissionHelper.getInstance().requestCameraPermission(requireActivity())) {
                    ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getAppPushFunService().remotePhotography(true))
                }
            }

            5 -> navigateTo(AlarmActivity::class.java)

            6 -> navigateTo(ContactActivity::class.java)

            8 -> navigateTo(WalletCardActivity::class.java)

            9 -> openFunSettings(9)

            10 -> navigateTo(DrinkWaterReminderActivity::class.java)

            11 -> navigateTo(SedentaryReminderActivity::class.java)

            12 -> navigateTo(MenstrualSettingActivity::class.java)

            13 -> openFunSettings(13)

            14 -> openFunSettings(14)

            15 -> openFunSettings(15)

        }
    }

    /**
     * Registers for EventBus strings and network changes, builds the view models from their
     * factories, wires the buttons and the two-column grid, then queues a card refresh. EventBus
     * rejects a second register of the same subscriber, so this must run once per instance;
     * onDestroy undoes both registrations.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        NetworkMonitor.getInstance().registerNetworkCallback(context, networkCallback)
        deviceViewModel = ViewModelProvider(this, DeviceDialViewModelByFactory()).get(
            DeviceViewModel::class.java
        )
        appViewModel = ViewModelProvider(
            this, AppViewModelByFactory()
        ).get(AppViewModel::class.java)
        sqDataViewModel = ViewModelProvider(this, SqDataViewModelByFactory())
            .get(SqDataViewModel::class.java)

        binding.tvAddDevice.setOnClickListener {
            forwardScanClick(this, it)
        }

        binding.layoutDeviceInfo.setOnClickListener {
            forwardInfoClick(this, it)
        }

        binding.tvDialMore.setOnClickListener {
            forwardDialClick(this, it)
        }

        binding.layoutDial.setOnClickListener {
            forwardPowerClick(this, it)
        }

        binding.layoutShutdown.setOnClickListener {
            forwardEditClick(this, it)
        }

        binding.layoutReboot.setOnClickListener {
            forwardDeviceClick(this, it)
        }

        binding.layoutReset.setOnClickListener {
            forwardRebootClick(this, it)
        }

        binding.layoutOta.setOnClickListener {
            forwardOtaClick(this, it)
        }

        funcAdapter = DeviceFuncAdapter(funcList).apply {
            setOnItemListener { view, position -> forwardFuncClick(this@DeviceFragment, view, position) }
        }
        binding.rvFunc.layoutManager = GridLayoutManager(appContext, 2)
        binding.rvFunc.adapter = funcAdapter

        // Queued only after the adapter is attached, because the refresh reaches refreshFuncList,
        // which dereferences rvFunc.adapter with !!.
        handler.sendEmptyMessage(batteryMsgWhat)
    }

    /**
     * Re-renders the card when a network becomes available, so the shown connection state is
     * checked again; a lost network changes nothing here. It is initialised with the fragment,
     * before initData registers it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        private fun sendBatteryRefresh(device: DeviceFragment) {
            device.handler.sendEmptyMessage(device.batteryMsgWhat)
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The callback may arrive off the main thread, so the message is sent from the UI
            // thread. requireActivity throws if the fragment is no longer attached.
            requireActivity().runOnUiThread { sendBatteryRefresh(this@DeviceFragment) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }

    /**
     * Adds one tile for each capability the watch reports, and this fixed order is the grid order.
     * With no settings stored the list stays empty, and types 2 and 7 are never added.
     */
    private fun buildFuncListFromBean() {
        val bean = SettingsHelper.getDeviceSupportFun() ?: return
        if (bean.isMessageNotification) addFunc(0)
        if (bean.isTimeFormat) addFunc(1)
        if (bean.isFindDevice) addFunc(3)
        if (bean.isTakePhoto) addFunc(4)
        if (bean.isAlarmClock) addFunc(5)
        if (bean.isRaiseToWake) addFunc(14)
        if (bean.isSleep) addFunc(15)
        if (bean.isDisturbMode) addFunc(13)
        if (bean.isSedentaryRemind) addFunc(11)
        if (bean.isDrinkWaterRemind) addFunc(10)
        if (bean.isContact) addFunc(6)
        if (bean.isHr) addFunc(9)
        if (bean.isWallet) addFunc(8)
        if (bean.isMenstrualPeriod) addFunc(12)
    }

    /**
     * Ten tiles shown when no watch is bound, in the same order the bound list uses for these
     * capabilities.
     */
    private fun buildDefaultFuncList() {
        addFunc(0)
        addFunc(1)
        addFunc(3)
        addFunc(4)
        addFunc(5)
        addFunc(14)
        addFunc(15)
        addFunc(13)
        addFunc(11)
        addFunc(10)
    }

    /**
     * Pairs a type number with its localized title; for example, type 5 becomes TypeResource(5,
     * alarm clock title).
     */
    private fun addFunc(type: Int) {
        funcList.add(TypeResource(type, getFuncTitle(type)))
    }

    /**
     * Types without a mapping get an empty title.
     */
    private fun getFuncTitle(type: Int): String =
        when (type) {
            0 -> getString(R.string.func_message_notification)
            1 -> getString(R.string.hint_time_format)
            3 -> getString(R.string.func_find_device)
            4 -> getString(R.string.func_take_photo)
            5 -> getString(R.string.func_alarm_clock)
            12 -> getString(R.string.func_menstrual_period)
            15 -> getString(R.string.func_sleep)
            9 -> getString(R.string.hint_detect_heart_rate)
            6 -> getString(R.string.str_contacts)
            8 -> getString(R.string.hint_stored_cards)
            11 -> getString(R.string.hint_sedentary_reminders)
            10 -> getString(R.string.hint_drink_water_reminder)
            13 -> getString(R.string.hint_do_not_disturb)
            14 -> getString(R.string.raise_to_wakeup)
            else -> ""
        }

    /**
     * Called from the card refresh and from the delayed reconnect routine. An unbound state gives
     * the default ten tiles; a bound watch gives its reported capabilities, or nothing if no
     * settings are stored.
     */
    private fun refreshFuncList() {
        funcList.clear()
        if (!DeviceManager.getInstance().isDeviceBound()) {
            buildDefaultFuncList()
        } else {
            buildFuncListFromBean()
        }
        binding.rvFunc.adapter!!.notifyDataSetChanged()
    }

    /**
     * Rebuilds the grid, then shows either the add-device prompt at full opacity with a null
     * picture URL, or the bound card. The prompt appears with no device or bindState 0. For
     * example, battery 75 shows "75%" with the icon RangeIconMapper returns for 75. A disconnected
     * watch drops the card, grid and operations to 0.6 alpha, with the disconnected icon and
     * hint_grey text.
     */
    private fun updateBindState(bindDevice: DeviceEntity?) {
        refreshFuncList()
        if (bindDevice == null || bindDevice.bindState == 0) {
            binding.layoutDeviceCard.alpha = 1f
            binding.rvFunc.alpha = 1f
            binding.layoutOperation.alpha = 1f
            binding.tvAddDevice.visibility = View.VISIBLE
            binding.layoutBoundDevice.visibility = View.GONE
            ImageLoader.getInstance()
                .loadDeviceImage(requireActivity(), null, binding.ivDevice, ScreenShapeHelper.getShapeIconRes())
            return
        }
        binding.tvAddDevice.visibility = View.GONE
        binding.layoutBoundDevice.visibility = View.VISIBLE
        binding.tvDeviceName.setText(bindDevice.deviceName)
        val battery = SettingsHelper.getBattery()
        binding.tvBattery.text = "$battery%"
        binding.ivBattery.setImageResource(RangeIconMapper.instance.getRangeIcon(battery))

        if (!ConnectionUtil.isDeviceConnected()) {
            binding.layoutDeviceCard.alpha = dimAlpha
            binding.rvFunc.alpha = dimAlpha
            binding.layoutOperation.alpha = dimAlpha
            binding.ivConnectState.setImageResource(R.mipmap.icon_disconnection)
            binding.tvConnectState.text = requireContext().getString(R.string.hint_disconnect)
            binding.tvConnectState.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.hint_grey)
            )
        } else {
            binding.layoutDeviceCard.alpha = 1f
            binding.rvFunc.alpha = 1f
            binding.layoutOperation.alpha = 1f
            binding.ivConnectState.setImageResource(R.mipmap.icon_connection)
            binding.tvConnectState.text = getString(R.string.str_connect)
            binding.tvConnectState.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.connected_grey)
            )
        }
    }

    /**
     * Undoes both registrations from initData, and removeCallbacksAndMessages(null) also cancels a
     * pending 2 s reconnect runnable, so it cannot touch a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        NetworkMonitor.getInstance().unregisterNetworkCallback(context, networkCallback)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs on the main thread for each String posted on the default EventBus; strings without a
     * branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        when (event) {
            "event_unbind_success" -> {
                LoadingDialogManager.getInstance().dismissLoading()
                // resetBleSync posts sync_ble_state, which comes back into this method and queues
                // a card refresh.
                resetBleSync()
            }

            "event_unbind_device_result" -> DeviceManager.getInstance().loadDevice()
            "sync_ble_state", "event_update_device_battery" -> handler.sendEmptyMessage(
                batteryMsgWhat
            )

            "event_sync_weather" -> {
                // Weather is requested only with a current device and a live connection.
                if (DeviceManager.getInstance().currentDevice == null) {
                    LogUtils.logInfo("从数据库没有找到设备信息")
                    return
                }
                if (!ConnectionUtil.isDeviceConnected()) return
                WeatherRequester.getInstance().requestWeather(appViewModel)
            }

            "event_time_format" -> if (timeFormatChanged) {
                // Until this screen has sent a format, the reply raises no toast.
                showToast(getString(R.string.msg_set_success))
            }

            "sync_connect_ble_state" -> handler.postDelayed({ onBleConnectDelayed(this) }, 2000L)

            "event_bind_success" -> {
                // A null from refreshCurrentDevice sends nothing. The config goes out only for a
                // positive pid with activate 0, so pid 0 or activate 1 skips it.
                val device = DeviceManager.getInstance().refreshCurrentDevice() ?: return
                val pid = device.pid
                if (pid > 0 && device.activate == 0) {
                    deviceViewModel.sendConfig(device.address, pid)
                }
            }
        }
    }

    /**
     * Drops the local Bluetooth binding, then broadcasts sync_ble_state so every subscriber, this
     * fragment included, refreshes.
     */
    private fun resetBleSync() {
        BluetoothConnectionManager.getInstance().unbindDevice()
        EventBus.getDefault().post("sync_ble_state")
    }

    /**
     * Sends unbind to the watch, hides OTA, drops the local binding and shows the loading dialog.
     * resetBleSync is reached either when the loading listener finishes or through an
     * event_unbind_success event.
     */
    private fun unbindDevice() {
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getBindService().unbind())
        binding.layoutOta.visibility = View.GONE
        BluetoothConnectionManager.getInstance().unbindDevice()
        LoadingDialogManager.getInstance().showLoading(requireActivity(), 2)
        LoadingDialogManager.getInstance().setLoadingListener(object : MeasureCallback {
            override fun onFinish() {
                resetBleSync()
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun showTimeFormatDialog() {
        val time = listOf(*resources.getStringArray(R.array.time_format))
        // Maps the stored flag to a picker row: 24-hour gives 1, and xor 1 turns it into row 0;
        // 12-hour gives 0, which becomes row 1. This matches applyTimeFormat, where row 0 means
        // 24-hour.
        val timeFormatPosition = if (SettingsHelper.is24HourFormat()) 1 else 0
        pickerView = layoutInflater.inflate(R.layout.dialog_loop_view, null)
        val loopView = pickerView!!.findViewById<LoopView>(R.id.loop_view)!!
        loopView.setDividerColor(Color.TRANSPARENT)
        loopView.disableLoop()
        loopView.setItems(time)
        loopView.setInitPosition(0)
        loopView.setCurrentPosition(timeFormatPosition xor 1) // 0 到 1 ,1 到 0

        // A dialog is built only when none is showing, so repeated taps do not stack dialogs.
        if (selectorDialog == null || !selectorDialog!!.isShowing) {
            selectorDialog = SelectorDialog.Builder(requireActivity()).setCustomView(pickerView!!).create()
            selectorDialog!!.setTitle(getString(R.string.hint_time_format))
            selectorDialog!!.setConfirmClickListener { d ->
                applyTimeFormat(loopView, d)
            }
            selectorDialog!!.show()
        }
    }

    /**
     * Arguments reach showConfirmDialog as title, tips, confirm, cancel, and its callback opens
     * the system notification-listener settings. If getInstance returns null, nothing is shown.
     */
    private fun showOpenSettingsDialog(
        title: String,
        tips: String,
        cancel: String,
        confirm: String,
    ) {
        PromptDialogManager.getInstance()
            ?.showConfirmDialog(requireContext(), title, tips, confirm, cancel) {
                openNotificationSettings(this)
            }
    }

    /**
     * Passes the function number as the Int extra funTypeName, so one settings screen can serve
     * several functions.
     */
    private fun openFunSettings(funTypeName: Int) {
        val intent = Intent(requireActivity(), DeviceFunSettingsActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("funTypeName", funTypeName)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Matches the tapped view by identity against the binding views; a view matching none is
     * ignored. The info screen goes through the result launcher with the current picture URL,
     * possibly null. Dial and OTA need the connection check, and the three power actions run it
     * inside their confirm methods.
     */
    private fun onClick(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        if (binding.tvAddDevice === view) {
            navigateTo(ScanDeviceActivity::class.java)
        } else if (binding.layoutDeviceInfo === view) {
            val intent =
                Intent(requireContext(), DeviceInfoActivity::class.java)
            intent.putExtra("DEVICE_BG_URL", bgImageUrl)
            activityResultLauncher.launch(intent)
        } else if (binding.layoutDial === view || binding.tvDialMore === view) {
            if (!checkPermission()) return
            navigateTo(DialActivity::class.java)
        } else if (binding.layoutShutdown === view) {
            confirmShutdown()
        } else if (binding.layoutReboot === view) {
            confirmReboot()
        } else if (binding.layoutReset === view) {
            confirmFactoryReset()
        } else if (binding.layoutOta === view) {
            if (!checkPermission()) return
            navigateTo(OtaActivity::class.java)
        }
    }

    /**
     * Same shape as the other two confirm methods: connection check, a prompt, and the command
     * sent only from the prompt's callback. A null PromptDialogManager shows nothing and sends
     * nothing.
     */
    private fun confirmReboot() {
        if (!checkPermission()) return
        PromptDialogManager.getInstance()?.showMessage(
            requireContext(),
            getString(R.string.hint_device_is_reboot_confirm_title),
            getString(R.string.hint_device_is_reboot_confirm_tips)
        ) { rebootDevice() }
    }

    private fun confirmFactoryReset() {
        if (!checkPermission()) return
        PromptDialogManager.getInstance()?.showMessage(
            requireContext(),
            getString(R.string.hint_device_is_reset_confirm_title),
            getString(R.string.hint_device_is_reset_confirm_tips)
        ) { factoryResetDevice() }
    }

    private fun confirmShutdown() {
        if (!checkPermission()) return
        PromptDialogManager.getInstance()?.showMessage(
            requireContext(),
            getString(R.string.hint_device_is_shutdown_confirm_title),
            getString(R.string.hint_device_is_shutdown_confirm_tips)
        ) { shutdownDevice() }
    }
}
