/*
 * Runs a Bluetooth LE scan through BluetoothConnectionManager, with this activity as the
 * ResultCallback, once permissions are granted and Bluetooth is on. Each advertisement is parsed
 * in onDataReceived. Watches with the expected manufacturer data become ScanDeviceBean rows, added
 * on the UI thread, kept once per address and reported to DeviceViewModel. The view model's
 * scanResult observer supplies image paths to the adapter. onScanStart and onScanFinish (also
 * reached from onScanError) switch the search animation and the scan button, and a long press
 * hands the chosen watch on and closes this screen.
 */
package com.talvofen.imewear.ui.device

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bluetooth.BluetoothStateReceiver
import app.util.PermissionHelper
import callback.ResultCallback
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.ScanDeviceAdapter
import com.talvofen.imewear.databinding.ActivityScanDeviceBinding
import com.talvofen.imewear.ui.tool.QrActivity
import com.talvofen.kernel.BluetoothConnectionManager
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory
import com.talvofen.kernel.net.bean.ScanDeviceBean

/**
 * Searches for watches (30 s, BluetoothConnectionManager), lists each one once with its name,
 * address and product picture, and hands the one picked to DeviceConnectActivity.
 */
class ScanDeviceActivity : BaseActivity<ActivityScanDeviceBinding>(), ResultCallback {
    /**
     * Found watches in first-seen order; given to the adapter in initView, and every change here
     * is followed by a notify call on the adapter.
     */
    private val devices = ArrayList<ScanDeviceBean>()
    /**
     * Image path per device, keyed by name followed by pid, e.g. name "W1" with pid 258 gives
     * "W1258"; the whole map is passed to the adapter again after each update.
     */
    private val iconUrls = HashMap<String, String?>()
    private lateinit var adapter: ScanDeviceAdapter
    private lateinit var deviceViewModel: DeviceViewModel
    private lateinit var enableBluetoothLauncher: ActivityResultLauncher<Intent>
    /**
     * Created on the first onScanStart and reused by later scans.
     */
    private var searchAnimator: ObjectAnimator? = null

    override fun createBinding(): ActivityScanDeviceBinding {
        return ActivityScanDeviceBinding.inflate(layoutInflater)
    }

    override fun initView() {
        deviceViewModel = ViewModelProvider(this, DeviceDialViewModelByFactory())[DeviceViewModel::class.java]
        adapter = ScanDeviceAdapter(this, devices)
        adapter.setItemLongClickListener { device -> connect(device) }
        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = adapter
        binding.confirmButton.setOnClickListener { startScan() }
        binding.backButton.setOnClickListener {
            navigateTo(QrActivity::class.java)
            finish()
        }
        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is created here and only launched from startScan. Bluetooth switched on retries
        // the scan; a refusal closes the screen.
        enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) startScan() else finish()
        }
    }

    override fun initData() {
        deviceViewModel.scanResult.observe(this) { response ->
            val device = response.data ?: return@observe
            iconUrls[device.deviceName + device.pid] = device.imagePath
            adapter.setIconUrls(iconUrls)
        }
        startScan()
    }

    private fun startScan() {
        // The BLE permissions (with camera) plus fine location must all be held; when requestAll
        // returns false, the scan is left to onRequestPermissionsResult.
        val permissions = PermissionHelper.getInstance().getBlePermissionsWithCamera(true) +
                Manifest.permission.ACCESS_FINE_LOCATION
        if (!PermissionHelper.getInstance().requestAll(this, permissions)) return
        // With Bluetooth off, the system enable dialog is shown and the launcher's result decides
        // whether to scan.
        if (!BluetoothStateReceiver.obtain().isBluetoothEnabled) {
            enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return
        }
        // Each scan starts from an empty list, so the duplicate check only covers the current
        // scan.
        devices.clear()
        adapter.notifyDataSetChanged()
        binding.statusText.text = ""
        binding.emptyText.visibility = View.GONE
        BluetoothConnectionManager.getInstance().startScan(this)
    }

    /** The watch's manufacturer data (company 0x0A5D) carries its pid and product type; other devices are skipped. */
    override fun onDataReceived(name: String?, mac: String, data: ByteArray) {
        // Walks the advertisement as length-prefixed structures: data[i] counts the type byte plus
        // payload, so the next one starts at i + length + 1. A zero length, or a length byte of
        // 0x80 or more (negative as a Kotlin Byte), ends the walk.
        var i = 0
        while (i + 1 < data.size && data[i] > 0) {
            val length = data[i].toInt()
            // Type 0xFF is manufacturer-specific data. A length of at least 6 covers type, two
            // company bytes (low byte first), two pid bytes and one product-type byte, and i + 6 <
            // size keeps the last of them inside the array.
            if (data[i + 1] == 0xFF.toByte() && length >= 6 && i + 6 < data.size &&
                data[i + 2] == 0x5D.toByte() && data[i + 3] == 0x0A.toByte()
            ) {
                val device = ScanDeviceBean()
                device.deviceName = name
                device.deviceAddress = mac
                // The pid is big-endian: bytes 0x01 0x02 give 0x0102 = 258. Masking with 0xFF
                // keeps a byte such as 0x90 from being sign-extended.
                device.pid = (data[i + 4].toInt() and 0xFF shl 8) or (data[i + 5].toInt() and 0xFF)
                device.productType = data[i + 6].toInt() and 0xFF
                // addDevice changes the list and views, so it is posted to the UI thread; only the
                // first matching structure is used.
                runOnUiThread { addDevice(device) }
                return
            }
            i += length + 1
        }
    }

    override fun onDeviceFound(device: BluetoothDevice, result: ScanResult) {
        // Results without a scan record are skipped; the raw record bytes go through the same
        // parser as onDataReceived.
        val record = result.scanRecord ?: return
        onDataReceived(device.name, device.address, record.bytes)
    }

    private fun addDevice(device: ScanDeviceBean) {
        // Duplicates are found by address only, so the first advertisement seen for a watch fixes
        // its name, pid and product type.
        if (devices.any { it.deviceAddress == device.deviceAddress }) return
        devices.add(device)
        adapter.notifyItemInserted(devices.size - 1)
        binding.statusText.text = getString(R.string.scan_found, devices.size)
        // Image paths come back through the scanResult observer set up in initData.
        deviceViewModel.reportScanResult(device.pid, device)
    }

    override fun onScanStart() {
        runOnUiThread {
            binding.tipText.text = getString(R.string.scan_searching)
            // Disabled while scanning so the button cannot start a second scan; onScanFinish
            // enables it again.
            binding.confirmButton.isEnabled = false
            if (searchAnimator == null) {
                // One full turn of the back icon every 1500 ms, repeated until cancelled.
                searchAnimator = ObjectAnimator.ofFloat(binding.backIcon, "rotation", 0f, 360f).apply {
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 1500
                }
            }
            searchAnimator?.start()
        }
    }

    /**
     * After the message, the screen is reset through onScanFinish, as at the end of a normal scan.
     */
    override fun onScanError(code: Int, message: String?) {
        showToast(message)
        onScanFinish()
    }

    override fun onScanFinish() {
        runOnUiThread {
            searchAnimator?.cancel()
            // cancel() leaves the icon at whatever angle it had reached, so the rotation is set
            // back to 0 here.
            binding.backIcon.rotation = 0f
            binding.tipText.text = getString(R.string.scan_finished)
            binding.confirmButton.isEnabled = true
            // The empty hint appears only when the finished scan found nothing.
            binding.emptyText.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun connect(device: ScanDeviceBean) {
        // The scan is stopped before leaving, and finish() keeps Back on the connect screen from
        // returning here.
        BluetoothConnectionManager.getInstance().stopScan()
        val intent = Intent(this, DeviceConnectActivity::class.java)
        intent.putExtra("device_address", device.deviceAddress)
        intent.putExtra("device_pid", device.pid)
        intent.putExtra("device_name", device.deviceName)
        intent.putExtra("product_type", device.productType)
        startActivity(intent)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1008 with every permission granted restarts the scan; other results
        // are ignored.
        if (requestCode == 1008 && PermissionHelper.getInstance().allGranted(grantResults)) startScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        searchAnimator?.cancel()
        BluetoothConnectionManager.getInstance().stopScan()
    }
}
