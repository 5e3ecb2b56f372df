/*
 * Shows the current device: an image from the DEVICE_BG_URL extra and, for a bound device, its
 * name, address, version, battery icon and connected or disconnected status. The data is read once
 * from initData. The action button asks the user to confirm unbinding and reports RESULT_OK to the
 * caller rather than unbinding here.
 */
package com.talvofen.imewear.ui.device

import androidx.core.content.ContextCompat

import app.dialog.PromptDialogManager
import app.dialog.RangeIconMapper
import app.dialog.ScreenShapeHelper
import image.ImageLoader

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityDeviceInfoBinding
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.SettingsHelper

class DeviceInfoActivity : BaseActivity<ActivityDeviceInfoBinding>() {

    companion object {}

    override fun createBinding(): ActivityDeviceInfoBinding {
        return ActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        loadDeviceInfo()
    }

    override fun initView() {
        // Does nothing unless a current device exists and isDeviceBound is true, and also does
        // nothing when PromptDialogManager returns null.
        binding.actionButton.setOnClickListener { _ ->
            if (DeviceManager.getInstance().getCurrentDevice() != null &&
                DeviceManager.getInstance().isDeviceBound()
            ) {
                val manager = PromptDialogManager.getInstance()
                if (manager != null) {
                    val title = getString(R.string.dialog_confirm_unbind)
                    val desc = getString(R.string.dialog_confirm_unbind_desc)
                    manager.showMessage(this, title, desc) {
                        // Only the confirm path sets a result; this activity unbinds nothing
                        // itself, so any unbinding is left to whoever handles RESULT_OK.
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadDeviceInfo() {
        // A missing extra passes null to loadImage.
        val imageUrl = intent.getStringExtra("DEVICE_BG_URL")
        ImageLoader.getInstance().loadImage(
            this,
            imageUrl,
            binding.secondImageView,
            ScreenShapeHelper.getShapeIconRes()
        )
        val device = DeviceManager.getInstance().getCurrentDevice()
        // A bindState of 0 counts as unbound, and then the text and status views keep their layout
        // defaults.
        if (device != null && device.bindState != 0) {
            binding.secondTextView.text = device.deviceName
            binding.firstTextView.text = device.address
            binding.thirdTextView.text = device.version
            // The battery icon is picked by RangeIconMapper from the SettingsHelper battery level.
            binding.firstImageView.setImageResource(
                RangeIconMapper.instance.getRangeIcon(SettingsHelper.getBattery())
            )
            // The connection status is read once here and not refreshed, since onResume only calls
            // super.
            if (!ConnectionUtil.isDeviceConnected()) {
                // Dims the whole info block to 60 percent opacity while disconnected.
                binding.infoContainer.alpha = 0.6f
                binding.fourthTextView.text = getString(R.string.main_device_disconnected)
                binding.fourthTextView.setTextColor(
                    ContextCompat.getColor(this, R.color.unfinished_device_to_sync)
                )
                binding.thirdImageView.setImageResource(R.drawable.device_status_icon)
            } else {
                binding.infoContainer.alpha = 1.0f
                binding.fourthTextView.text = getString(R.string.main_device_connected)
                binding.fourthTextView.setTextColor(ContextCompat.getColor(
                    this,
                    R.color.device_availability_color
                ))
                binding.thirdImageView.setImageResource(R.drawable.device_circle_icon)
            }
        }
    }
}
