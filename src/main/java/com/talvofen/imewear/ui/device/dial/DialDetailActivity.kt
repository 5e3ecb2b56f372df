/*
 * Shows one dial's details by its code, installs it on the connected device and lists recommended
 * dials that reload the screen with their own code. requestDial sends device settings to the view
 * model, and dialSyncResult fills the views, the recommend list and the .bin file name. Confirm
 * starts BigFileTransfer with progressListener. A ready device state clears the dial folder and
 * calls bindDevice, and stepSyncResult supplies the file location that starts the transfer.
 * Callbacks post messages to a main-looper handler, which alone changes the install views.
 * initView must run before initData, because initData dereferences the view model that initView
 * creates.
 */
package com.talvofen.imewear.ui.device.dial

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.MyApplication
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.ChooseListAdapter
import com.talvofen.imewear.databinding.ActivityDialDetailBinding
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory
import com.talvofen.kernel.net.bean.DialDetailsBean
import com.talvofen.kernel.net.bean.DialRecommendBean
import com.talvofen.protocol.model.DeviceDialBean
import com.talvofen.request.BaseResponse
import com.talvofen.view.dialog.MsgDialog
import app.dialog.ConnectionChecker
import app.dialog.PromptDialogManager
import app.dialog.ScreenShapeHelper
import image.ImageLoader
import app.listener.DeviceStatusListener
import com.talvofen.request.utils.NetworkUtil as NetworkMonitor
import app.device.DeviceState
import app.transfer.BigFileTransfer
import app.util.AppUtils
import app.util.FileUtils
import app.util.LogUtils
import java.io.File

class DialDetailActivity : BaseActivity<ActivityDialDetailBinding>() {

    /**
     * Backs the recommend grid adapter. Each successful detail response clears and refills it in
     * place.
     */
    private val recommendList: MutableList<DialRecommendBean> = ArrayList()

    private var viewModel: DeviceViewModel? = null
    /**
     * True from a passed confirm click until success or failure resets it. While true, back and
     * recommend clicks only show the quit warning.
     */
    private var installing = false
    private var dialCode: String? = null
    /**
     * Written by updateProgress and read later when the handler processes msgProgress, so the view
     * shows the value current at handling time.
     */
    private var progress = 0
    /**
     * Set on confirm to the dial folder, a slash and fileName, and deleted after a successful
     * install.
     */
    private var filePath: String? = null
    /**
     * Derived from the detail code, so code "A12" gives "A12.bin".
     */
    private var fileName: String? = null
    private var details: DialDetailsBean? = null
    private var msgDialog: MsgDialog? = null
    private var adapter: ChooseListAdapter? = null

    /**
     * Values for Message.what that route handler work. Each must be distinct for the when branch
     * to pick the right case.
     */
    private val msgProgress = 1
    private val msgSuccess = 2
    private val msgNone = 3
    private val msgFailed = 4
    private val msgDismiss = 5
    private val msgTimeout = 6

    private var progressListener: DeviceStatusListener? = null

    /**
     * Bound to the main looper, so callbacks post here instead of touching views directly.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                msgProgress -> {
                    binding.fourthTextView.setText("$progress%")
                    binding.progressBar.setProgress(progress)
                }

                msgSuccess -> {
                    FileUtils.deleteFile(filePath)
                    LogUtils.logDebug("安装表盘完成")
                    showToast(getString(R.string.feedback_success))
                    resetUi()
                }

                // Resets the same fields as resetUi, then shows msg.obj as the error text.
                msgFailed -> {
                    LogUtils.logInfo("表盘安装失败")
                    progress = 0
                    binding.btnConfirm.setText(getString(R.string.install_dial))
                    binding.btnConfirm.setEnabled(true)
                    binding.btnConfirm.setVisibility(View.VISIBLE)
                    binding.progressBar.setProgress(progress)
                    binding.progressBar.setVisibility(View.GONE)
                    binding.fourthTextView.setVisibility(View.GONE)
                    binding.fourthTextView.setText(String.format("%d%%", progress))
                    installing = false
                    showErrorDialog("" + msg.obj)
                }

                // Posted 3000 ms after showMsgDialog, so the quit warning closes itself.
                msgDismiss -> if (msgDialog!!.isShowing) {
                    msgDialog!!.dismiss()
                }

                // Reached when the device reports a state that allows install. Any earlier files
                // in the dial folder are deleted, and the folder is created if it is missing,
                // before bindDevice writes there.
                msgTimeout -> {
                    val dir = FileUtils.getDialDir(this@DialDetailActivity)
                    val file = File(dir)
                    if (!file.isDirectory) file.mkdir()
                    FileUtils.deleteFilesIn(file) // 删除目录下存在的文件

                    binding.btnConfirm.setText(getString(R.string.device_syncing))
                    // bindDevice receives the detail's file URL, the cleared folder and the name
                    // built from the dial code.
                    viewModel!!.bindDevice(details!!.getFileUrl(), dir, fileName)
                }
            }
        }
    }

    companion object {
    }

    /**
     * An empty or null code returns early and leaves dialCode unchanged. Otherwise the code is
     * stored for retry, and the query result arrives through dialSyncResult.
     */
    fun requestDial(code: String?) {
        if (TextUtils.isEmpty(code)) {
            return
        }
        dialCode = code

        // 通过配置查询表盘
        val deviceInfo = SettingsHelper.getDeviceInfo()
        val dialConfig = SettingsHelper.getDialConfig()
        val dialFunc = SettingsHelper.getDeviceDialSupportFun()
        val dialType: Int = deviceInfo.getDialType()
        val dialVersion: Int = dialConfig.getDialVersion()
        val screenShape = deviceInfo.getScreenShape()
        val resolution: Int = deviceInfo.getResolution()
        val dialDevice = SettingsHelper.getDeviceDialInfo()
        // With no stored dial info, the remaining size comes from a default DeviceDialBean.
        val dialRemainingSize = (dialDevice ?: DeviceDialBean()).getDialRemainingSize()
        viewModel!!.syncDialFunc(code, dialType, dialVersion, dialConfig.isSupportOldDialVer, screenShape, resolution, dialRemainingSize, dialFunc)
    }

    /**
     * Returns the install views to their idle state and clears installing. It runs after success
     * and when the file location is empty.
     */
    private fun resetUi() {
        progress = 0
        binding.btnConfirm.setText(getString(R.string.install_dial))
        binding.btnConfirm.setEnabled(true)
        binding.btnConfirm.setVisibility(View.VISIBLE)
        binding.progressBar.setProgress(progress)
        binding.progressBar.setVisibility(View.GONE)
        binding.fourthTextView.setVisibility(View.GONE)
        binding.fourthTextView.setText(String.format("%d%%", progress))
        installing = false
    }

    /**
     * The value is stored before the message is posted, so the handler reads it.
     */
    private fun updateProgress(progress: Int) {
        LogUtils.logDebug("安装表盘进度：" + progress + "%")
        this.progress = progress
        handler.sendEmptyMessage(msgProgress)
    }

    private fun showErrorDialog(message: String) {
        PromptDialogManager.getInstance().showConfirm(
            this, getString(R.string.install_dial), message,
            getString(R.string.confirm), PromptDialog.NOT_DISPLAY_FLAG
        )
    }

    /**
     * Returns early while a warning is showing, so repeated back presses never stack dialogs.
     */
    private fun showMsgDialog() {
        if (msgDialog != null && msgDialog!!.isShowing) {
            return
        }
        msgDialog = MsgDialog(this)
        msgDialog!!.setMessage(getString(R.string.warn_quit))
        msgDialog!!.show()
        handler.sendEmptyMessageDelayed(msgDismiss, 3000)
    }

    /**
     * Swaps the install button for the progress views, then passes the location from
     * stepSyncResult to applyDialFile.
     */
    private fun startDownload(fileName: String?) {
        binding.btnConfirm.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.fourthTextView.setVisibility(View.VISIBLE)
        BigFileTransfer.getInstance(this).applyDialFile(fileName)
    }

    /*------------------------------ Event ------------------------------*/

    private fun onBackClicked(v: View) {
        if (installing) {
            showMsgDialog()
        } else {
            finish()
        }
    }

    /**
     * - 可点击推荐表盘
     *
     * @param dialBean 表盘信息
     */
    fun onRecommendClicked(v: View, dialBean: DialRecommendBean) {
        // Rapid repeat taps on a recommendation are dropped, so one tap loads one dial.
        if (AppUtils.isDoubleClick(v)) {
            return
        }
        if (installing) {
            showMsgDialog()
        } else {
            requestDial(dialBean.getCode())
        }
    }

    fun onConfirmClicked(v: View) {
        // Ignores taps within 5000 ms of the last one, which keeps a second transfer from
        // starting.
        if (AppUtils.isDoubleClickWithin(binding.btnConfirm, 5000)) {
            return
        }
        // Needs loaded details with a file URL. A confirm before the detail response does nothing.
        if (details == null || details!!.getFileUrl() == null) {
            return
        }
        // 检测网络状态
        val connected = NetworkMonitor.getInstance().isConnected(
            MyApplication.mContext
        )
        if (!connected) {
            showToast(getString(R.string.check_network))
            return
        }

        // 检测设备是否已连接
        val connectState = ConnectionChecker.checkNetworkOrLog(
            getString(R.string.connect_device_fail)
        )
        if (!connectState) return

        // The button is disabled and installing set before the transfer starts, so back and
        // recommend clicks are already blocked when callbacks arrive.
        binding.btnConfirm.setEnabled(false)
        installing = true
        filePath = FileUtils.getDialDir(this) + "/" + fileName
        BigFileTransfer.getInstance(this).start(progressListener)
    }

    private fun onRetryClicked(v: View) {
        requestDial(dialCode)
    }

    override fun createBinding(): ActivityDialDetailBinding {
        return ActivityDialDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        progressListener = object : DeviceStatusListener {
            override fun onStateChanged(deviceState: Int) {
                // NONE, LOW_BATTERY and PLAY let the install continue through msgTimeout.
                if (deviceState == DeviceState.NONE.code
                    || deviceState == DeviceState.LOW_BATTERY.code || deviceState == DeviceState.PLAY.code
                ) {
                    handler.sendEmptyMessage(msgTimeout)
                } else {
                    // 传输终止
                    BigFileTransfer.getInstance(this@DialDetailActivity).release()
                    var stateMsg = ""
                    if (deviceState == DeviceState.STATE_CHARGE.code) {
                        stateMsg = getString(R.string.charge_forbid_dial)
                    } else if (deviceState == DeviceState.CALL.code) {
                        stateMsg = getString(R.string.call_forbid_dial)
                    }
                    val msg = Message()
                    msg.what = msgFailed
                    msg.obj = stateMsg
                    handler.sendMessage(msg)
                }
            }

            override fun onFailed() {
                val msg = Message()
                msg.what = msgFailed
                msg.obj = getString(R.string.dial_connect_fail)
                handler.sendMessage(msg)
            }

            override fun onDisconnected() {
                val msg = Message()
                msg.what = msgFailed
                msg.obj = getString(R.string.device_disconnected)
                handler.sendMessage(msg)
            }

            override fun onProgress(curProgress: Double) {
                // The fraction is dropped, so 99.9 shows as 99.
                updateProgress(curProgress.toInt())
            }

            override fun onFinish() {
                handler.sendEmptyMessage(msgSuccess)
            }
        }

        // 获取表盘详情
        viewModel!!
            .dialSyncResult
            .observe(this) { bean: BaseResponse<DialDetailsBean?> ->
                if (bean.data != null) {
                    binding.firstLayout.setVisibility(View.VISIBLE)
                    binding.thirdLayout.setVisibility(View.GONE)
                    details = bean.data
                    // Fills the size and download count, swaps in the recommendations and loads
                    // the preview image. The stored shape icon is the placeholder.
                    binding.thirdTextView.setText(details!!.getFileSizeName().toString())
                    binding.firstTextView.setText("${details!!.getDownloadNumber()} " + getString(R.string.yi_exist))
                    recommendList.clear()
                    recommendList.addAll(details!!.getRecommend())
                    adapter!!.notifyDataSetChanged()
                    ImageLoader.getInstance().loadImage(
                        this, details!!.getImgUrl(),
                        binding.firstImageView, ScreenShapeHelper.getStoredShapeIconRes()
                    )
                    fileName = details!!.getCode() + ".bin"
                } else {
                    // A response without data shows the retry layout, and its button calls
                    // requestDial again with dialCode.
                    binding.firstLayout.setVisibility(View.GONE)
                    binding.thirdLayout.setVisibility(View.VISIBLE)
                }
            }

        viewModel!!
            .stepSyncResult
            .observe(this) { s: BaseResponse<String?> ->
                val fileUrl = s.data
                // A null or empty location resets the views and reports a download failure.
                if (!fileUrl.isNullOrEmpty()) startDownload(fileUrl)
                else {
                    resetUi()
                    showToast(getString(R.string.download_dial_fail))
                }
            }

        // The first load uses the code read from the intent in initView.
        requestDial(dialCode)
    }

    override fun initView() {
        installing = false
        viewModel = ViewModelProvider(this, DeviceDialViewModelByFactory()).get(
            DeviceViewModel::class.java
        )
        // 获取表盘编号
        dialCode = getIntent().getStringExtra("dial_code")
        val dialStyle = getIntent().getStringExtra("dial_style_name")
        binding.titleView.setTitle(dialStyle)

        binding.titleView.setOnClickListener { view: View -> this.onBackClicked(view) }

        // 其他表盘
        adapter = ChooseListAdapter(this, recommendList)
        adapter!!.setItemClickListener { v: View, dialBean: DialRecommendBean ->
            this.onRecommendClicked(
                v,
                dialBean
            )
        }
        // Recommendations are laid out three per row.
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 3))
        binding.recyclerView.setAdapter(adapter)
        binding.btnConfirm.setOnClickListener { view: View -> this.onConfirmClicked(view) }
        binding.secondButton.setOnClickListener { view: View -> this.onRetryClicked(view) }
    }

    /**
     * System back follows the same rule as the title click and warns instead of leaving while
     * installing.
     */
    override fun onBackPressed() {
        if (installing) {
            showMsgDialog()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Pending messages are dropped first, so no queued UI update runs after destruction. The
        // transfer is then released.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()

        // 停止同步
        BigFileTransfer.getInstance(this).release()
    }

    override fun onResume() {
        super.onResume()
    }
}
