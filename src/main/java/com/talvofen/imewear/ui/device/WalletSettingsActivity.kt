/*
 * Edits the QR code stored for the single wallet type passed in the intent. initView reads the
 * type and wires the buttons, and initData shows the cached text as a title, a label and a QR
 * image. The user picks a gallery image after the storage permission check, and parseQrImage
 * decodes it into qrText. Saving pushes qrText with a type byte to the device and writes it into
 * the cached ProfileFields; reset sends a reset command and stores an empty string. Both paths set
 * RESULT_OK and finish, which makes the calling list reload.
 */
package com.talvofen.imewear.ui.device

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import app.chart.data.ProfileFields
import callback.DialogCallback
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityWalletSettingsBinding
import com.talvofen.kernel.ServiceLocator
import app.dialog.ConnectionChecker
import app.dialog.PromptDialogManager
import app.dialog.QrCodeChecker
import app.dialog.WalletQrCodeCache
import image.ImageLoader
import model.WalletType
import app.util.AppUtils
import app.util.LogUtils
import app.util.PermissionHelper
import app.util.QrCodes
import java.io.IOException

class WalletSettingsActivity : BaseActivity<ActivityWalletSettingsBinding>() {
    /**
     * Decides both the ProfileFields field that holds the code and the byte sent to the device.
     */
    var walletType: WalletType? = null
    /**
     * Holds the stored text for this type, or null when none is stored or it is empty; pushQrCode2
     * uses it to choose which toast to show.
     */
    var existingQrText: String? = null
    /**
     * Cache object loaded in showWalletInfo; saveWalletInfo writes the new text into it before
     * saving it back.
     */
    var walletInfo: ProfileFields? = null
    /**
     * Matched in onActivityResult to recognise the gallery pick.
     */
    val requestCode = 1001
    /**
     * Stays empty until parseQrImage decodes a code that matches walletType.
     */
    var qrText: String = ""

    override fun createBinding(): ActivityWalletSettingsBinding {
        return ActivityWalletSettingsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Nothing is shown while walletType is null; it is only set in initView.
        if (null != walletType) {
            showWalletInfo(walletType!!)
        }
    }

    override fun initView() {
        // The !! throws if the intent has no extras; a missing key gives a null type.
        walletType = intent.extras!!.getSerializable("walletTypeName") as WalletType?
        binding.settingsGroup.setOnClickListener { view -> this.onClick(view) }
        binding.secondButton.setOnClickListener { view -> this.onClick(view) }
        binding.firstButton.setOnClickListener { view -> this.onClick(view) }
    }

    private fun pickImage() {
        // 调用系统图库
        val getAlbum = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        getAlbum.setType("image/*")
        startActivityForResult(getAlbum, requestCode)
    }

    private fun showPermissionDialog(
        title: String,
        message: String,
        content: String,
        cancel: String
    ) {
        // Confirm opens this app's system details page so the permission can be granted there;
        // cancel closes the activity.
        PromptDialogManager.getInstance()!!.showCancelableConfirm(
            this, title, message, content, cancel,
            object : DialogCallback {
                override fun onConfirm() {
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.fromParts("package", packageName, null))
                    startActivity(intent)
                }

                override fun cancel() {
                    finish()
                }
            })
    }


    private fun onClick(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        // Opens the gallery at once only when requestStoragePermissions returns true; otherwise
        // picking can resume from onRequestPermissionsResult.
        if (view == binding.settingsGroup) {
            if (PermissionHelper.getInstance().requestStoragePermissions(this)) {
                pickImage()
            }
        } else if (view == binding.secondButton) {
            // 恢复默认
            if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.network_no_error))) {
                return
            }

            val typeByte = getWalletTypeCode()

            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getPushQrCodeService().resetQrCode(
                    typeByte
                )
            )

            // Saving an empty string clears this type's stored text; the call also sets RESULT_OK
            // and finishes.
            saveWalletInfo("")
        } else if (view == binding.firstButton) {
            // 保存
            pushQrCode2()
        }
    }

    fun showWalletInfo(walletType: WalletType?) {
        // On a cache miss an empty ProfileFields is used, so a later save still has an object to
        // write into.
        val cachedInfo = WalletQrCodeCache.getInstance().getQrCodeInfo() ?: ProfileFields()
        this.walletInfo = cachedInfo
        // Each type lives in a different ProfileFields field, for example LINE text in school;
        // this mapping must match the one in saveWalletInfo.
        val infos = mapOf(
            WalletType.WECHAT to WalletTypeInfo(R.string.wallet_wechat, cachedInfo.name),
            WalletType.QQ to WalletTypeInfo(R.string.wallet_qq, walletInfo?.phone),
            WalletType.ALI_PAY to WalletTypeInfo(R.string.wallet_alipay, walletInfo?.email),
            WalletType.MEI_TUAN to WalletTypeInfo(R.string.wallet_mt, walletInfo?.address),
            WalletType.TWITTER to WalletTypeInfo(R.string.wallet_x, walletInfo?.idCard),
            WalletType.FACEBOOK to WalletTypeInfo(R.string.wallet_facebook, walletInfo?.company),
            WalletType.WHATS_APP to WalletTypeInfo(R.string.wallet_whatsApp, walletInfo?.position),
            WalletType.LINE to WalletTypeInfo(R.string.wallet_line, walletInfo?.school),
            WalletType.TIM to WalletTypeInfo(R.string.wallet_tim, walletInfo?.nation),
            WalletType.SNAPCHAT to WalletTypeInfo(R.string.wallet_snapchat, walletInfo?.marital),
            WalletType.VIBER to WalletTypeInfo(R.string.wallet_viber, walletInfo?.birthplace),
            WalletType.PAY_PAL to WalletTypeInfo(R.string.wallet_paypal, walletInfo?.hobby),
            WalletType.INSTAGRAM to WalletTypeInfo(R.string.wallet_ins, walletInfo?.remark),
            WalletType.LINKED_IN to WalletTypeInfo(R.string.wallet_linkedIn, walletInfo?.job),
            WalletType.OTHER to WalletTypeInfo(R.string.wallet_other, walletInfo?.website, "App")
        )

        // A null or unmapped type falls back to the OTHER entry.
        val info = infos[walletType] ?: infos[WalletType.OTHER]!!

        val title = getString(info.titleResId)
        // The wallet_tip format is filled with displayName when set, else the title; for OTHER
        // that gives "App".
        val format = String.format(
            getString(R.string.wallet_tip), info.displayName ?: getString(info.titleResId)
        )
        var currentContent = info.qrCodeText

        binding.titleView.setTitle(title)
        binding.labelText.setText(format)
        // The placeholder is set first and replaced below only when stored text exists.
        binding.iconImage.setImageResource(R.drawable.icon_no_data_qr_code)

        // 处理二维码显示
        if (currentContent != null && currentContent.isEmpty()) {
            currentContent = null
        }
        existingQrText = currentContent
        if (currentContent != null) {
            val bitmap = QrCodes.createQrCode(currentContent)
            ImageLoader.getInstance().display(this, bitmap, binding.iconImage)
        }
    }

    /**
     * A null walletType returns without saving or finishing. A null walletInfo is only logged, and
     * the cache save, result and finish still run.
     */
    fun saveWalletInfo(content: String?) {
        val info = walletInfo
        if (info != null) {
            when (walletType) {
                WalletType.WECHAT -> info.name = content
                WalletType.QQ -> info.phone = content
                WalletType.ALI_PAY -> info.email = content
                WalletType.MEI_TUAN -> info.address = content
                WalletType.TWITTER -> info.idCard = content
                WalletType.FACEBOOK -> info.company = content
                WalletType.WHATS_APP -> info.position = content
                WalletType.LINE -> info.school = content
                WalletType.TIM -> info.nation = content
                WalletType.SNAPCHAT -> info.marital = content
                WalletType.VIBER -> info.birthplace = content
                WalletType.PAY_PAL -> info.hobby = content
                WalletType.INSTAGRAM -> info.remark = content
                WalletType.LINKED_IN -> info.job = content
                WalletType.OTHER -> info.website = content
                null -> return
            }
        } else {
            LogUtils.logInfo("钱包信息为空")
        }
        WalletQrCodeCache.getInstance().saveQrCodeInfo(walletInfo)
        // RESULT_OK is what makes WalletCardActivity show its toast and reload the list.
        setResult(RESULT_OK)
        finish()
    }

    fun pushQrCode2() {
        if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.network_no_error))) {
            return
        }

        // When a code is already stored but no new image was decoded, a different prompt is shown
        // from the one for a screen with no code at all.
        if (!TextUtils.isEmpty(existingQrText) && TextUtils.isEmpty(qrText)) {
            showToast(getString(R.string.please_select_qr_code_wallet))
            return
        }

        if (TextUtils.isEmpty(qrText)) {
            showToast(getString(R.string.qr_code_size_tip))
            return
        }

        val typeByte = getWalletTypeCode()

        ServiceLocator.sendWhenConnectedAndNotUpgrading(
            ServiceLocator.getPushQrCodeService().pushQrCode(
                typeByte,
                qrText
            )
        )

        // Runs after the push is queued; it stores the same text locally and closes the screen.
        saveWalletInfo(qrText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled pick leaves qrText and the image unchanged.
        if (resultCode != RESULT_OK) return
        if (requestCode == this.requestCode) {
            parseQrImage(intent!!.data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1004 is handled here.
        if (requestCode == 1004) {
            if (PermissionHelper.getInstance().allGranted(grantResults)) {
                pickImage()
            } else {
                showPermissionDialog(
                    this@WalletSettingsActivity.getString(if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) == true) R.string.need_storage_permission else R.string.storage_permission_title_tip),
                    this@WalletSettingsActivity.getString(if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) == true) R.string.need_storage_permission_tip else R.string.storage_permission_tip),
                    this@WalletSettingsActivity.getString(R.string.open_in_settings),
                    this@WalletSettingsActivity.getString(R.string.quit)
                )
            }
        }
    }

    /**
     * Sets qrText only to a decoded code that matches walletType; otherwise it is reset to "". An
     * IOException while loading the bitmap also resets qrText to "" and shows a toast.
     */
    fun parseQrImage(uri: Uri?) {
        try {
            // 将URI转换为Bitmap
            val bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri)
            qrText = QrCodes.decodeQRCode(bitmap) ?: ""

            LogUtils.logDebug("解析二维码内容：$qrText")
            // 更新UI
            val isMatch = QrCodeChecker.isValidQrCode(walletType!!, qrText)
            // A null bitmap from createQrCode leaves the current image in place, but qrText still
            // keeps the decoded text.
            if (!TextUtils.isEmpty(qrText) && isMatch) {
                val newBitmap = QrCodes.createQrCode(qrText)
                if (newBitmap != null) {
                    ImageLoader.getInstance().display(this, newBitmap, binding.iconImage)
                }
            } else {
                // An image already shown for a stored code stays; only a screen with no stored
                // code goes back to the placeholder.
                if (TextUtils.isEmpty(existingQrText)) {
                    binding.iconImage.setImageResource(R.drawable.icon_no_data_qr_code)
                }
                qrText = ""
                showToast(getString(R.string.please_select_qrcode_wallet))
            }
        } catch (e: IOException) {
            qrText = ""
            showToast(getString(R.string.please_select_qrcode_wallet))
        }
    }

    /**
     * Maps each type to the fixed byte sent in push and reset commands, for example PAY_PAL to 12
     * and OTHER to 15; a null type gives 0.
     */
    fun getWalletTypeCode(): Byte {
        return (when (walletType) {
            WalletType.WECHAT -> 1
            WalletType.QQ -> 2
            WalletType.ALI_PAY -> 3
            WalletType.MEI_TUAN -> 4
            WalletType.TWITTER -> 5
            WalletType.FACEBOOK -> 6
            WalletType.WHATS_APP -> 7
            WalletType.LINE -> 8
            WalletType.TIM -> 9
            WalletType.SNAPCHAT -> 10
            WalletType.VIBER -> 11
            WalletType.PAY_PAL -> 12
            WalletType.INSTAGRAM -> 13
            WalletType.LINKED_IN -> 14
            WalletType.OTHER -> 15
            else -> 0
        }).toByte()
    }

    /**
     * Holds one row of the showWalletInfo table: the title string resource, the stored QR text and
     * an optional name used in the tip instead of the title.
     */
    data class WalletTypeInfo(
        val titleResId: Int,
        val qrCodeText: String?,
        val displayName: String? = null
    )

    companion object
}
