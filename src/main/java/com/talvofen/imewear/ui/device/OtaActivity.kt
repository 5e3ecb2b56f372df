/*
 * Drives a firmware upgrade of the current watch from one screen. initData clears the OTA
 * directory, registers observers and reads the force flag. Firmware data from DeviceViewModel
 * leads to beginUpgrade. In forced mode a zip is downloaded and unzipped, then startUpgradeFlow
 * takes over; otherwise FirmwareUpgradeViewModel's numeric states decide the next step. Observers
 * only post codes to a main-looper handler, which updates views and calls checkFirmwareFile,
 * showErrorDialog and the others, so UI work runs in posting order. The shared fields upgrading
 * and forceUpgrade gate errors, exit and reconnect, and progress, currentFile and totalFiles feed
 * the progress text.
 */
package com.talvofen.imewear.ui.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.DeviceEntity
import com.talvofen.imewear.MyApplication
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityOtaBinding
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.kernel.net.bean.DeviceInfoBean
import com.talvofen.kernel.net.bean.FirmwareVersionBean
import com.talvofen.kernel.ota.FirmwareUpgradeViewModel
import com.talvofen.kernel.ota.OtaState
import com.talvofen.request.BaseResponse
import app.data.DeviceRepository
import app.dialog.ConnectionChecker
import app.dialog.PromptDialogManager
import app.dialog.ScreenShapeHelper
import image.ImageLoader
import permission.PermissionChecker
import app.reconnect.ReconnectManager
import app.transfer.DialHelper
import app.util.AppUtils
import app.util.FileUtils
import app.util.LogUtils
import java.io.File

/**
 * Screen state lives in plain fields, not in a view model, so it is lost if the activity is
 * recreated.
 */
class OtaActivity : BaseActivity<ActivityOtaBinding>() {
    /**
     * Read from the intent in initData and cleared only when the success message is handled; while
     * true, onKeyDown refuses to let the page close.
     */
    private var forceUpgrade = false
    /**
     * Set when the user confirms an upgrade or when forceUpgrade is set, and cleared on failure,
     * success or a failed download; reportError and showReconnectPrompt do nothing while it is
     * false.
     */
    private var upgrading = false
    private var progress = 0
    private lateinit var zipFilePath: String
    /**
     * Stays null until unzipFirmware succeeds, then holds the zip path with ".zip" removed.
     */
    private var unzipDir: String? = null
    private lateinit var otaDir: String

    private lateinit var deviceViewModel: DeviceViewModel

    private var firmwareVersion: FirmwareVersionBean? = null
    /**
     * Denominator of the "(current/total)" text; taken from the firmware bean's size list, then
     * from the files reported by state 6.
     */
    private var totalFiles = 0
    private var currentFile = 0
    private var dialog: SelectorDialog? = null
    /**
     * Read only in startUpgradeFlow, where the stored device's platform picks the transfer route.
     */
    private val deviceRepository: DeviceRepository = DeviceRepository()


    public override fun createBinding(): ActivityOtaBinding {
        return ActivityOtaBinding.inflate(layoutInflater)
    }

    /**
     * Calls observeViewModels, which reads the view models assigned in initView, so initView must
     * run first or the lateinit access throws.
     */
    override fun initData() {
        prepareOtaDir()
        observeViewModels()
        forceUpgrade = intent.getBooleanExtra(forceUpgradeKey, false)
        // In forced mode upgrading is true from the start, so errors reported before any user
        // confirmation still reach showErrorDialog.
        if (forceUpgrade) {
            upgrading = true
            upgradeViewModel.setUpgrading(false)
        } else {
            upgradeViewModel.setUpgrading(true)
        }
        // setMode receives the current device's pid, product type and name, and the exercise view
        // model is refreshed so its dataEvent observer sees the stored device.
        val entity = DeviceManager.getInstance().currentDevice
        deviceViewModel.setMode(entity.pid, entity.productType, entity.deviceName)
        sqDataViewModel.exerciseViewModel.refresh()
    }

    /**
     * Declared here but assigned in initView; any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var upgradeViewModel: FirmwareUpgradeViewModel
    private lateinit var sqDataViewModel: SqDataViewModel
    override fun initView() {
        // Keeps the display on so the screen does not turn off during a long transfer.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        deviceViewModel = ViewModelProvider(this, DeviceDialViewModelByFactory()).get(
            DeviceViewModel::class.java
        )
        upgradeViewModel = ViewModelProvider(this).get(
            FirmwareUpgradeViewModel::class.java
        )
        sqDataViewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get(
            SqDataViewModel::class.java
        )
        // Clicks on q close the page only when no upgrade is running; while one runs a toast is
        // shown instead.
        binding.q.setOnClickListener {
            //强制升级且未开始升级时不可返回
            if (forceUpgrade && !upgrading) {
                return@setOnClickListener
            }
            if (!upgrading) {
                finish()
            } else {
                showToast(getString(R.string.upgrading_do_not_exit_the_current_page))
            }
        }
        // A click passes the double-click, network and firmware-present checks in that order; only
        // then does the confirmation dialog open.
        binding.b.setOnClickListener { v: View? ->
            if (AppUtils.isDoubleClick(v)) return@setOnClickListener
            if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.no_network_please_check_network))) return@setOnClickListener
            if (null == firmwareVersion) {
                return@setOnClickListener
            }
            showUpgradeDialog()
        }
        // Progress values are percentages, so with a maximum of 100 the value from state 6 is used
        // unscaled.
        binding.i.setMax(100)
        // Returning true consumes every touch event, so the user cannot move the value by hand.
        binding.i.setOnTouchListener { _: View?, _: MotionEvent? -> true }
    }

    /**
     * Each observer turns view-model output into a field change or a handler message; none of them
     * draws progress directly.
     */
    private fun observeViewModels() {
        //观察本地设备状态
        val data = sqDataViewModel.exerciseViewModel.dataEvent
        data.observe(
            this,
            Observer<Any?> { value ->
                val entity = value as DeviceEntity?
                if (entity == null) {
                    finish()
                    return@Observer
                }
                //更新界面固件版本
                val version = entity.version
                binding.k.text = getString(R.string.current_version) + version
                val platform = entity.platform
                val uniqueCode = entity.uniqueCode
                // setReminder is called only when both version and uniqueCode are non-empty; the
                // platform may still be null.
                if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(uniqueCode)) {
                    deviceViewModel.setReminder(uniqueCode, platform, version)
                }
            }
        )
        // 展示设备图片
        deviceViewModel.statusResult.observe(
            this,
            Observer<BaseResponse<DeviceInfoBean?>> { response: BaseResponse<DeviceInfoBean?> ->
                var url: String? = ""
                // With no data the URL stays empty and the loader gets the shape icon resource
                // passed as its last argument.
                val data1 = response.data
                if (data1 != null) {
                    url = data1.imageUrl
                }
                ImageLoader.getInstance().load(
                    this, url, binding.f,
                    ScreenShapeHelper.getShapeIconRes()
                )
            }
        )
        //观察固件推送结果
        deviceViewModel.pushLiveResult.observe(
            this,
            Observer<BaseResponse<FirmwareVersionBean?>> { response: BaseResponse<FirmwareVersionBean?> ->
                val versionBean = response.data
                // A non-null bean is stored, its size list length becomes totalFiles, any "V" or
                // "v" is stripped for display (for example "V1.2.3" shows as "1.2.3"), and
                // beginUpgrade starts at once.
                if (null != versionBean) {
                    firmwareVersion = versionBean
                    totalFiles = versionBean.size.size
                    val version = versionBean.version.replace("V", "").replace("v", "")
                    binding.m.text = version
                    binding.r.text = versionBean.remark
                    binding.b.visibility = View.VISIBLE
                    beginUpgrade()
                } else {
                    // With no bean, h and b are hidden and g is shown, leaving nothing to start.
                    binding.h.visibility = View.GONE
                    binding.g.visibility = View.VISIBLE
                    binding.b.visibility = View.GONE
                }
            }
        )
        //观察固件下载结果
        deviceViewModel.stepSyncResult.observe(
            this,
            Observer<BaseResponse<String?>> { response: BaseResponse<String?> ->
                if (TextUtils.isEmpty(response.data)) {
                    // reportError returns early when upgrading is false, so it must run before the
                    // flag is cleared here, or the error would never be shown.
                    reportError(getString(R.string.failed_check_whether_to_switch_the_watch_in_the_background))
                    upgrading = false
                } else {
                    // A successful download is ignored if the upgrade was stopped meanwhile, so no
                    // unzip starts after a failure.
                    if (!upgrading) return@Observer
                    unzipFirmware()
                }
            }
        )
        //观察是否显示升级界面
        upgradeViewModel.resultLiveData.observe(
            this,
            Observer<Boolean> { result: Boolean ->
                FirmwareUpgradeViewModel.isOta = false
                // isOta is cleared on every result before the handler shows or hides the upgrade
                // views.
                if (result) {
                    handler.sendEmptyMessage(HANDLE_CODE_MSG_SHOW_VIEWS)
                } else {
                    handler.sendEmptyMessage(HANDLE_CODE_MSG_HIDE_VIEWS)
                }
            }
        )
        //观察固件状态和进度
        upgradeViewModel.stateLiveData.observe(
            this,
            Observer<OtaState?> { state: OtaState? ->
                if (state == null) return@Observer
                val context = this
                // Codes 1 to 4 all go through DialHelper.needsUpdate: when it returns true the
                // firmware check is posted, otherwise each code reports its own error text.
                when (state.state) {
                    0 -> handler.sendEmptyMessage(
                        HANDLE_CODE_MSG_FETCH_FIRMWARE
                    )

                    1 -> {
                        if (DialHelper.needsUpdate(
                                forceUpgrade,
                                state
                            )
                        ) handler.sendEmptyMessage(HANDLE_CODE_MSG_FETCH_FIRMWARE) else reportError(
                                context.getString(R.string.no_upgrade_required_current_sn_doesnt_match)
                            )
                    }

                    2 -> {
                        if (DialHelper.needsUpdate(
                                forceUpgrade,
                                state
                            )
                        ) {
                            // Order matters: the fetch message clears p first and the battery
                            // message then writes the level; swapping them would wipe the battery
                            // text.
                            handler.sendEmptyMessage(HANDLE_CODE_MSG_FETCH_FIRMWARE)
                            handler.sendEmptyMessage(HANDLE_CODE_MSG_UPDATE_BATTERY)
                        } else {
                            reportError(getString(R.string.battery_is_less_than_or_equal_to_10_and_cannot_be_upgraded))
                        }
                    }

                    3 -> {
                        if (DialHelper.needsUpdate(forceUpgrade, state)) handler.sendEmptyMessage(
                            HANDLE_CODE_MSG_FETCH_FIRMWARE
                        )
                        else reportError(getString(R.string.no_upgrade_required))
                    }

                    4 -> if (DialHelper.needsUpdate(forceUpgrade, state)) {
                        handler.sendEmptyMessage(HANDLE_CODE_MSG_FETCH_FIRMWARE)
                    } else {
                        reportError(getString(R.string.no_upgrade_required_update_progress))
                    }

                    // partType becomes the current file number, so with partType 2 and three files
                    // the text reads "(2/3)".
                    6 -> {
                        currentFile = state.partType
                        totalFiles = state.files.size
                        progress = state.progress
                        handler.sendEmptyMessage(HANDLE_CODE_MSG_UPDATE_PROGRESS)
                    }

                    7 -> {
                        handler.sendEmptyMessage(HANDLE_CODE_MSG_OTA_BATTERY_TOO_LOW)
                        handler.sendEmptyMessage(HANDLE_CODE_MSG_OTA_BATTERY_TOO_LOW)
                    }

                    9 -> {
                        // Unpauses the exercise view model that transferFirmware paused before the
                        // transfer.
                        handler.sendEmptyMessage(HANDLE_CODE_MSG_SHOW_SUCCESS)
                        sqDataViewModel.exerciseViewModel.setPaused(false)
                    }

                    // Here the sub-code sits in detail.progress: 2 opens the reconnect prompt, 1,
                    // 3 and 4 report errors, and any other value is ignored.
                    11 -> when (state.detail.progress) {
                        1 -> reportError(getString(R.string.the_ota_version_is_lower_than_the_current_firmware_version_please_switch_the_current_version_to_watch))
                        2 -> handler.sendEmptyMessage(HANDLE_CODE_MSG_RECONNECT_INTERRUPTED)
                        3 -> reportError(getString(R.string.connection_timeouts_the_watch_is_upgrading_please_do_not_exit_this_page_and_keep_the_page_open))
                        4 -> reportError(getString(R.string.flash_has_insufficient_resources_for_this_upgrade_please_try_again_after_restarting_your_watch))
                        else -> {}
                    }

                    12 -> handler.sendEmptyMessage(
                        HANDLE_CODE_MSG_HIDE_VIEWS
                    )

                    // The views are shown again only when no upgrade is running, so a transfer in
                    // progress keeps its layout.
                    13 -> if (!upgrading) handler.sendEmptyMessage(
                        HANDLE_CODE_MSG_SHOW_VIEWS
                    )

                    14 -> handler.sendEmptyMessage(
                        HANDLE_CODE_MSG_CLEAR_TEXT
                    )

                    16 -> handler.sendEmptyMessage(
                        HANDLE_CODE_MSG_RECONNECT_INTERRUPTED
                    )

                    17 -> handler.sendEmptyMessage(
                        HANDLE_CODE_MSG_REBOOTING
                    )

                    else -> {}
                }
            }
        )
    }

    /**
     * Reuses an unzipped folder when one exists, skipping the download; in that case progress
     * restarts at 0 and the display is redrawn.
     */
    private fun checkFirmwareFile() {
        if (!FileUtils.fileExists(unzipDir)) {
            downloadFirmware()
        } else {
            transferFirmware()
            progress = 0
            handler.sendEmptyMessage(HANDLE_CODE_MSG_UPDATE_PROGRESS)
        }
    }

    /**
     * The notification permission is checked before the dialog is built, so without it only a
     * toast appears.
     */
    private fun showUpgradeDialog() {
        if (!PermissionChecker.getInstance().hasPermission(MyApplication.mContext)) {
            showToast(getString(R.string.accept_watch_fit_the_notification_permission_and_try_again))
            return
        }
        val view = layoutInflater.inflate(R.layout.dialog_content_text_center, null)
        val tvTips: TextView = view.findViewById(R.id.tv_tips)!!
        tvTips.text = getString(R.string.ota_update_tips)
        // Returns if a dialog is already showing, so repeated clicks cannot stack dialogs.
        if (dialog != null && dialog!!.isShowing) return
        dialog = SelectorDialog.Builder(this)
            .setCustomView(view)
            .create()
        dialog!!.setTitle(getString(R.string.upgrade_center))
        dialog!!.setConfirmClickListener {
            // Network is checked again on confirm, since it may have dropped while the dialog was
            // open.
            if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.no_network_please_check_network))) return@setConfirmClickListener
            //开始下载固件
            upgrading = true
            binding.b.isClickable = false
            currentFile = 0
            upgradeViewModel.setUpgrading(false)
            beginUpgrade()
        }
        dialog!!.show()
    }

    /**
     * The two branches mirror each other: g is always in the opposite state to e, h and b.
     */
    private fun setUpgradeViewsVisible(visible: Boolean) {
        if (visible) {
            binding.e.visibility = View.VISIBLE
            binding.g.visibility = View.GONE
            binding.h.visibility = View.VISIBLE
            binding.b.visibility = View.VISIBLE
        } else {
            binding.e.visibility = View.GONE
            binding.g.visibility = View.VISIBLE
            binding.h.visibility = View.GONE
            binding.b.visibility = View.GONE
        }
    }

    private fun unzipFirmware() {
        // For "…/upgrade.zip" the target folder is "…/upgrade"; replace removes every ".zip" in
        // the path, not just the suffix.
        val unzipDir = zipFilePath.replace(".zip", "")
        try {
            FileUtils.unzip(zipFilePath, unzipDir)
            // The field is set only after unzip returns. If unzip throws, the error is printed
            // and reported, unzipDir keeps its old value and the flow stops here.
            this.unzipDir = unzipDir
            startUpgradeFlow()
        } catch (e: Exception) {
            e.printStackTrace()
            reportError(getString(R.string.failed_check_whether_to_switch_the_watch_in_the_background))
        }
    }

    private fun downloadFirmware() {
        // The download result arrives later through stepSyncResult, which unzips on success or
        // reports an error.
        deviceViewModel.bindDevice(firmwareVersion!!.filePath, otaDir, "upgrade.zip")
        binding.d.visibility = View.VISIBLE
        binding.b.visibility = View.GONE
    }

    /**
     * Runs once from initData; the folder is created if missing and any earlier contents are
     * deleted.
     */
    private fun prepareOtaDir() {
        otaDir = FileUtils.getOtaDir(this)
        val file = File(otaDir)
        if (!file.isDirectory) file.mkdir()
        FileUtils.deleteFilesIn(file)
        // No separator is added here, so the zip lands inside otaDir only if getOtaDir returns a
        // path ending in one.
        zipFilePath = otaDir + "upgrade.zip"
    }

    /**
     * Called only after a successful unzip. In forced mode it marks the upgrade as running and
     * sends platforms 0 and 1 to startFirmwareUpgrade; any other value, including no stored
     * device, goes to transferFirmware.
     */
    private fun startUpgradeFlow() {
        if (forceUpgrade) {
            val device = deviceRepository.findDevice()
            val platform = device?.platform
            upgrading = true
            FirmwareUpgradeViewModel.isOta = true
            if (platform == 0 || platform == 1) {
                startFirmwareUpgrade()
            } else {
                transferFirmware()
            }
        } else {
            transferFirmware()
        }
    }

    /**
     * Confirming the dialog resets the progress views and makes b clickable again, so the user can
     * retry.
     */
    private fun showErrorDialog(message: String) {
        val dialogManager = PromptDialogManager.getInstance()
        dialogManager?.showConfirmDialog(
            this,
            getString(R.string.upgrade_center),
            message,
            getString(R.string.understand),
            PromptDialog.NOT_DISPLAY_FLAG
        ) {
            resetProgressViews()
        }
    }

    private fun showExitDialog() {
        // upgrading is cleared before the dialog so the page may close; confirming finishes the
        // activity.
        upgrading = false
        PromptDialogManager.getInstance()?.showCheckableDialog(
            this,
            getString(R.string.upgrade_center),
            getString(R.string.ota_success),
            getString(R.string.understand),
            PromptDialog.NOT_DISPLAY_FLAG,
            false
        ) { finish() }
    }

    /**
     * 开始升级流程
     */
    private fun beginUpgrade() {
        // isOta copies upgrading, so it is true after a confirmed or forced start and false when
        // called from pushLiveResult before any confirmation.
        FirmwareUpgradeViewModel.isOta = upgrading
        LogUtils.logDebug("是否强制升级：$forceUpgrade")
        // Forced mode downloads before anything else; otherwise the upgrade view model is started
        // with the firmware bean and its states drive the rest.
        if (forceUpgrade) {
            //强制下载固件
            downloadFirmware()
        } else {
            FirmwareUpgradeViewModel.isOta = upgrading
            startFirmwareUpgrade()
        }
    }

    /**
     * 开始升级
     */
    private fun startFirmwareUpgrade() {
        // firmwareVersion may be null here; it is passed unchanged to the upgrade view model.
        upgradeViewModel.startUpgrade(firmwareVersion)
    }

    //<editor-fold desc="Handler消息处理">
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so every case runs on the UI thread whatever thread posted it,
        // one message at a time in posting order.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                //检查固件传输状态
                HANDLE_CODE_MSG_FETCH_FIRMWARE -> {
                    LogUtils.logDebug("检查升级文件是否下载")
                    // Clears any earlier status text before deciding between download and
                    // transfer.
                    binding.p.text = ""
                    checkFirmwareFile()
                }

                //更新升级进度
                HANDLE_CODE_MSG_UPDATE_PROGRESS -> {
                    updateProgressViews()
                }

                //升级成功
                HANDLE_CODE_MSG_SHOW_SUCCESS -> {
                    // Clearing forceUpgrade lets onKeyDown close the page after success.
                    forceUpgrade = false
                    upgradeViewModel.release()
                    showExitDialog()
                }

                //升级失败
                HANDLE_CODE_MSG_SHOW_FAIL -> {
                    upgrading = false
                    // reportError is the only sender of this code and always puts errMsg in the
                    // bundle, so the value is present here.
                    val errMsg = msg.data.getString("errMsg")
                    LogUtils.logInfo("OTA升级失败，原因：$errMsg")
                    showErrorDialog(errMsg!!)
                }

                //隐藏升级视图
                HANDLE_CODE_MSG_HIDE_VIEWS -> {
                    setUpgradeViewsVisible(false)
                }

                //显示升级视图
                HANDLE_CODE_MSG_SHOW_VIEWS -> {
                    setUpgradeViewsVisible(true)
                }

                HANDLE_CODE_MSG_OTA_BATTERY_TOO_LOW -> {
                    binding.p.text =
                        getString(R.string.battery_level_is_below_20_percent_go_charge_and_upgrade_later)
                }

                //界面展示电量
                HANDLE_CODE_MSG_UPDATE_BATTERY -> {
                    // With a battery level of 45 this shows the text followed by "（45%）", using
                    // full-width brackets.
                    binding.p.text = getString(
                        R.string.connection_timed_out_battery1
                    ) + "（" + SettingsHelper.getBattery() + "%）"
                }

                HANDLE_CODE_MSG_REBOOTING -> {
                    binding.p.text = getString(R.string.server_rebooting_do_not_exit_the_current_page)
                }

                HANDLE_CODE_MSG_SHOW_UPJADE_PROGRESS -> {
                    showUpgradeProgress()
                }

                //重连中断
                HANDLE_CODE_MSG_RECONNECT_INTERRUPTED -> {
                    showReconnectPrompt()
                }

                HANDLE_CODE_MSG_CLEAR_TEXT -> {
                    binding.p.text = ""
                }

            }
        }
    }

    /**
     * Does nothing unless an upgrade is running, so errors arriving before a start or after
     * success are dropped; otherwise the upgrade view model is released before the failure message
     * is posted.
     */
    private fun reportError(errorMessage: String) {
        if (!upgrading) return
        upgradeViewModel.release()
        val msg = Message()
        msg.what = HANDLE_CODE_MSG_SHOW_FAIL
        val bundle = Bundle()
        bundle.putString("errMsg", errorMessage)
        msg.data = bundle
        handler.sendMessage(msg)
    }

    /**
     * Runs only during an upgrade; it resets the display to "0%", clears j and clears isOta while
     * the user decides.
     */
    private fun showReconnectPrompt() {
        if (!upgrading) return
        binding.i.setProgress(3)
        binding.o.setText("0%")
        binding.j.setText("")
        FirmwareUpgradeViewModel.isOta = false
        PromptDialogManager.getInstance()?.showCheckableDialog(
            this,
            getString(R.string.tips),
            getString(R.string.connection_timed_out_carry_on),
            getString(R.string.reconnect_watch),
            PromptDialog.NOT_DISPLAY_FLAG,
            false
        ) {
            // When the watch is still connected the transfer resumes directly; otherwise isOta is
            // set again, the rebooting text is shown and a reconnect task starts.
            if (ConnectionUtil.isDeviceConnected()) {
                transferFirmware()
            } else {
                FirmwareUpgradeViewModel.isOta = true
                handler.sendEmptyMessage(HANDLE_CODE_MSG_REBOOTING)
                //重连设备
                ReconnectManager.getInstance()
                    .startReconnectTask()
            }
        }
    }

    /**
     * Same visibility as the visible branch of setUpgradeViewsVisible, except that d is also shown
     * and b hidden.
     */
    private fun showUpgradeProgress() {
        binding.e.visibility = View.VISIBLE
        binding.g.visibility = View.GONE
        binding.h.visibility = View.VISIBLE
        binding.d.visibility = View.VISIBLE
        binding.b.visibility = View.GONE
    }

    private fun transferFirmware() {
        // The exercise view model stays paused until state 9 unpauses it.
        sqDataViewModel.exerciseViewModel.setPaused(true)
        upgradeViewModel.prepareUpgrade(forceUpgrade, unzipDir, firmwareVersion)
    }

    private fun updateProgressViews() {
        binding.o.text = "$progress%"
        // Values of 3 or less are drawn as 3, so a progress of 0 still shows a small part; 57 is
        // drawn as 57, while the text keeps the exact value.
        binding.i.progress = if (progress <= 3) 3 else progress
        // For currentFile 2 and totalFiles 5 this shows "(2/5)".
        binding.j.text = "(%d/%d)".format(currentFile, totalFiles)
    }

    /**
     * Puts every progress view back to its start value and shows b again, so an upgrade can be
     * started anew.
     */
    private fun resetProgressViews() {
        binding.b.isClickable = true
        binding.b.visibility = View.VISIBLE
        binding.d.visibility = View.GONE
        binding.i.progress = 3
        binding.o.text = "0%"
        binding.j.text = ""
    }
    //</editor-fold>
    //<editor-fold desc="生命周期">
    override fun onDestroy() {
        // The upgrade view model's own onDestroy runs after the activity's.
        super.onDestroy()
        upgradeViewModel.onDestroy()
    }

    /**
     * While upgrading, or in forced mode, every key is swallowed without calling super, so the
     * default handling, back included, is skipped; the toast appears only in the upgrading case.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (upgrading) {
            showToast(getString(R.string.upgrading_do_not_exit_the_current_page))
            return false
        }
        if (forceUpgrade) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }
    //</editor-fold>
    companion object {
        /**
         * The key callers use to put the force flag in the intent; EXTRA_UPGRADE_NOT_COMPLETE and
         * EXTRA_FROM_MAIN hold this same string.
         */
        @JvmField
        var forceUpgradeKey = "force_upgrade"
        val EXTRA_UPGRADE_NOT_COMPLETE = forceUpgradeKey
        val EXTRA_FROM_MAIN = forceUpgradeKey
        // Handler消息处理码
        private const val HANDLE_CODE_MSG_FETCH_FIRMWARE = 0x01 // 检查固件传输状态
        /**
         * These codes only need to be distinct within this handler; 0x10 to 0x12 are 16 to 18, so
         * they do not clash with 0x01 to 0x09.
         */
        private const val HANDLE_CODE_MSG_UPDATE_PROGRESS = 0x02 // 更新升级进度
        private const val HANDLE_CODE_MSG_SHOW_SUCCESS = 0x03 //升级成功
        private const val HANDLE_CODE_MSG_SHOW_FAIL = 0x04 //升级失败
        private const val HANDLE_CODE_MSG_HIDE_VIEWS = 0x05 //隐藏升级视图
        private const val HANDLE_CODE_MSG_SHOW_VIEWS = 0x06 //显示升级视图
        private const val HANDLE_CODE_MSG_OTA_BATTERY_TOO_LOW = 0x07
        private const val HANDLE_CODE_MSG_UPDATE_BATTERY = 0x08 //界面展示电量
        private const val HANDLE_CODE_MSG_REBOOTING = 0x09
        private const val HANDLE_CODE_MSG_SHOW_UPJADE_PROGRESS = 0x10 //界面展示升级流程
        private const val HANDLE_CODE_MSG_RECONNECT_INTERRUPTED = 0x11 // 重连中断
        private const val HANDLE_CODE_MSG_CLEAR_TEXT = 0x12 //清除界面文字
    }
}
