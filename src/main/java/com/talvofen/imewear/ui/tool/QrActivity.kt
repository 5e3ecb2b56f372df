/*
 * Runs a QR scanner that only opens once Bluetooth and camera permissions are held and Bluetooth
 * is on. initData starts the chain with checkPermissions, then ensureBluetoothReady. That call
 * re-enters itself after the permission result (request code 1008) or the enable-Bluetooth result,
 * and ends in startScan. onResume and onPause start and stop the shared ScannerController around
 * each foreground period. A decoded string goes to parseQrResult, which reads the device address,
 * product type, pid and name from a download link and opens DeviceConnectActivity with them.
 * Denied permissions lead to a dialog that opens the app's system settings.
 */
package com.talvofen.imewear.ui.tool

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import app.bluetooth.BluetoothStateReceiver
import app.dialog.PromptDialogManager
import callback.DialogCallback
import app.scanner.ScanResultListener
import app.scanner.ScannerController
import app.util.PermissionHelper

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityQrBinding
import com.talvofen.imewear.ui.device.DeviceConnectActivity

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 扫码页面。
 * <p>
 * 负责检查扫码前置条件（蓝牙权限、蓝牙状态），
 * 条件满足后启动扫码组件显示实时预览，
 * 扫到二维码后解析链接，跳转到设备连接页面。
 */
class QrActivity : BaseActivity<ActivityQrBinding>() {

    /**
     * 开启蓝牙页面的结果回调
     */
    private lateinit var enableBluetoothLauncher: ActivityResultLauncher<Intent>

    override fun createBinding(): ActivityQrBinding {
        return ActivityQrBinding.inflate(layoutInflater)
    }

    /**
     * Runs the permission and Bluetooth checks once when data is initialised. onResume separately
     * starts the camera each time the page comes to the foreground.
     */
    override fun initData() {
        checkPermissions()
    }

    override fun initView() {
        // 设置底部导航栏的颜色
        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        //初始化扫码布局
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.scancode_line);
        binding.scanningView.setScanLineBitmap(bitmap)
        //注册开启蓝牙页面的结果回调
        enableBluetoothLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleBluetoothResult(result)
            }
        // 关闭按钮
        binding.backButton.setOnClickListener { v: View ->
            this.handleCloseClick(v)
        }
    }

    /**
     * Each pause clears the result listener before releasing the camera, so no scan result reaches
     * this page while it is in the background. onResume rebuilds both through startScan.
     */
    override fun onPause() {
        super.onPause()
        binding.scanContainer.visibility = View.VISIBLE
        //清除扫码结果回调
        ScannerController.getInstance().clearResultListener()
        //关闭相机
        ScannerController.getInstance().release()

    }

    override fun onResume() {
        super.onResume()
        //启动相机
        startScan()
    }

    /**
     * 检查蓝牙权限
     */
    fun checkPermissions() {
        // When all Bluetooth and camera permissions are already held, the dialog is skipped.
        // Otherwise the user sees an explanation first and must confirm before the system request
        // is made; cancelling closes the page.
        if (!PermissionHelper.instance.hasAllPermissions(
                this,
                PermissionHelper.instance.getBlePermissionsWithCamera(true)
            )
        ) {
            PromptDialogManager.getInstance().showCancelableConfirm(
                this,
                getString(R.string.info_tips),
                String.format(this.getString(R.string.bluetooth_not_allow), getString(R.string.app_name)),
                getString(R.string.confirm),
                getString(R.string.cancel),
                object : DialogCallback {
                    override fun onConfirm() {
                        //申请权限
                        ensureBluetoothReady()
                    }

                    override fun cancel() {
                        //关闭扫码页面
                        finish()
                    }
                })
        } else {
            //检查蓝牙状态
            ensureBluetoothReady()
        }
    }

    /**
     * 关闭按钮。
     */
    private fun handleCloseClick(view: View) {
        finish()
    }

    /**
     * 处理蓝牙开启结果。
     */
    private fun handleBluetoothResult(result: ActivityResult) {
        // RESULT_OK means Bluetooth was turned on. Re-entering ensureBluetoothReady rechecks
        // permissions and state before scanning, and any other result closes the page.
        if (result.resultCode == RESULT_OK) {
            //蓝牙已开启，再次检查权限
            ensureBluetoothReady()
        } else {
            //关闭扫码页面
            finish()
        }
    }

    /**
     * 确保蓝牙有权限并已开启。
     */
    fun ensureBluetoothReady() {
        val needScan = true
        // When requestAll reports false, the method stops here without scanning.
        // onRequestPermissionsResult calls it again once a result with request code 1008 comes
        // back fully granted.
        if (!PermissionHelper.instance
                .requestAll(this, PermissionHelper.instance.getBlePermissionsWithCamera(needScan))
        ) {
            return
        }
        // If Bluetooth is off, the system enable request is shown and handleBluetoothResult
        // continues the flow; otherwise scanning starts at once.
        if (!BluetoothStateReceiver.obtain()
                .isBluetoothEnabled
        ) {
            // 蓝牙未开启，请求用户开启
            enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            // 蓝牙已开启，启动扫码
            startScan()
        }
    }

    /**
     * 启动扫码组件。
     */
    fun startScan() {
        // 启动扫码组件，设置预览视图和生命周期
        ScannerController.getInstance().startCamera(binding.scanContainer, binding.scanPreviewView, this)
        // 设置扫码结果监听器，处理扫码结果或错误
        ScannerController.getInstance().setResultListener(object : ScanResultListener {
            // Every decoded string goes to parseQrResult, which either opens the connect page or
            // shows the invalid-code toast.
            override fun onResult(result: String) {
                this@QrActivity.parseQrResult(result)
            }

            override fun onError() {
                // The toast is posted through runOnUiThread, so it runs on the main thread
                // whichever thread reports the error.
                runOnUiThread {
                    this@QrActivity.showInvalidCodeToast()
                }
            }
        })

    }

    /**
     * 解析二维码结果。
     */
    fun parseQrResult(qrResult: String) {
        // Results that arrive while any required permission is missing are dropped without any
        // message.
        if (!PermissionHelper.instance.hasAllPermissions(
                this,
                PermissionHelper.instance.getBlePermissionsWithCamera(true)
            )
        ) {
            return
        }
        // 正则表达式匹配链接中的参数
        val pattern =
            "https://devices.example/download\\?mac=(\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2}:\\w{2})&prd=(\\d+)&pid=(\\d+)&name=(.*)"
        // The pattern needs the fixed link prefix, then mac as six colon-separated pairs of word
        // characters, then prd and pid as digit runs, and finally name, which takes everything to
        // the end. Because find() is used, the link may appear anywhere in the scanned text. For
        // example, ...mac=AA:BB:CC:DD:EE:FF&prd=3&pid=12&name=Band yields address
        // AA:BB:CC:DD:EE:FF, product type 3, pid 12 and name Band.
        val r = Pattern.compile(pattern)

        val m: Matcher = r.matcher(qrResult)
        if (m.find()) {
            // 提取参数
            val bleAddress = m.group(1)
            val productType = m.group(2)
            val propertyId = m.group(3)
            val deviceName = m.group(4)
            var logStr = "扫码q结果，ble mac：$bleAddress，pid：$propertyId,"
            logStr += "name=$deviceName productType=$productType"
            println(logStr)

            // 跳转到设备连接页面，并传递参数
            val intent = Intent(this, DeviceConnectActivity::class.java)
            // These extra keys are what the connect page receives. pid becomes device_pid and prd
            // becomes product_type, both converted to Int from digit-only groups, while the
            // address and name stay strings.
            intent.putExtra("device_address", bleAddress)
            intent.putExtra("device_pid", propertyId.toInt())
            intent.putExtra("device_name", deviceName)
            intent.putExtra("product_type", productType.toInt())
            // Calling finish right after startActivity removes the scanner from the back stack, so
            // going back from the connect page skips it.
            startActivity(intent)
            // 关闭扫码页面
            finish()
        } else {
            // 格式无效，显示提示
            runOnUiThread {
                // runOnUiThread keeps the toast on the main thread even when parseQrResult is
                // called from another thread.
                showInvalidCodeToast()
            }
        }
    }

    /**
     * 显示无效二维码提示。
     */
    fun showInvalidCodeToast() {
        showToast(getString(R.string.qr_code_invalid))
    }

    /**
     * 提示前往应用设置页面。
     */
    private fun showSettingsDialog(
        title: String,
        message: String,
        positive: String,
        negative: String
    ) {
        // Confirm opens this app's own system details page, built from a package URI, where
        // permissions can be granted by hand; cancel closes the scanner.
        PromptDialogManager.getInstance().showCancelableConfirm(
            this,
            title,
            message,
            positive,
            negative,
            object : DialogCallback {
                override fun onConfirm() {
                    val intent = Intent()
                    // The settings screen is started with FLAG_ACTIVITY_NEW_TASK, so it opens in a
                    // separate task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }

                override fun cancel() {
                    finish()
                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results with request code 1008 are handled. Full grants resume
        // ensureBluetoothReady, and any denial shows the settings dialog instead of asking again.
        if (requestCode == 1008) {
            if (PermissionHelper.instance.allGranted(grantResults)) {
                ensureBluetoothReady()
            } else {
                showSettingsDialog(
                    getString(R.string.permission_denied),
                    getString(R.string.permission_denied_msg),
                    getString(R.string.go_settings),
                    getString(R.string.cancel)
                )
            }
        }
    }
}
