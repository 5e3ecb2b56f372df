/*
 * Hosts four tab fragments in one container: one is shown, the others are hidden, and
 * currentFragment records which is visible for tab switching and state saving. While registered on
 * EventBus between initData and onDestroy, it maps plain string events to the camera, OTA,
 * find-phone and media-key actions. The back key and back callback send the task to the background
 * instead of finishing. A popup menu from the logo opens QR or device-scan screens, or an unbind
 * prompt when a device is bound. Permission results lead to dialogs whose buttons branch on a
 * request code.
 */
package com.talvofen.imewear.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import callback.DialogCallback
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.MyApplication
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityMainBinding
import com.talvofen.imewear.dialog.PromptDialog
import com.talvofen.imewear.ui.device.OtaActivity
import com.talvofen.imewear.ui.device.PhotographActivity
import com.talvofen.imewear.ui.device.ScanDeviceActivity
import com.talvofen.imewear.ui.tool.QrActivity
import com.talvofen.kernel.BluetoothConnectionManager
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.kernel.ota.FirmwareUpgradeViewModel
import com.talvofen.view.PopupWindowView
import app.data.DeviceRepository
import app.dialog.LoadingDialogManager
import app.dialog.PromptDialogManager
import util.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.reconnect.ReconnectManager
import service.AppServiceHub
import app.util.AccessibilityChecker
import util.ActivityUtils
import app.util.AppUtils
import app.util.LogUtils
import app.util.PermissionHelper
import app.util.RingtonePlayer

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Null until initFragments or restoreFragments runs; after a restore, a field stays null if
     * the manager holds no fragment with its tag.
     */
    private var healthFragment: HealthFragment? = null
    private var exerciseFragment: ExerciseFragment? = null
    private var deviceFragment: DeviceFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Compared by selectTab to skip repeated taps, and mapped to a tag by onSaveInstanceState.
     */
    private var currentFragment: Fragment? = null
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            SqDataViewModelByFactory()
        )[SqDataViewModel::class.java]
    }
    /**
     * Stops repeated start-find-phone events from stacking dialogs; cleared on dismiss, on stop
     * and in onDestroy.
     */
    private var promptShowing = false
    /**
     * Kept so the menu item handlers can dismiss the popup after acting.
     */
    private var popup: PopupWindowView? = null

    override fun createBinding()= ActivityMainBinding.inflate(layoutInflater)

    override fun initData() {
        // Paired with unregister in onDestroy; receiveEvent only gets events between the two.
        EventBus.getDefault().register(this)
        // No receiver is passed, so this only reads the last sticky time-set broadcast
        registerReceiver(
            null,
            IntentFilter(Intent.ACTION_TIME_CHANGED)
        )
    }

    override fun initView() {
        binding.messageTab.setOnClickListener { onBottomTabClick(it) }
        binding.discoverTab.setOnClickListener { onBottomTabClick(it) }
        binding.homeTab.setOnClickListener { onBottomTabClick(it) }
        binding.profileTab.setOnClickListener { onBottomTabClick(it) }
        binding.logoImage.setOnClickListener { onMoreButtonClick(it) }
    }

    /**
     * restoreFragments reaches binding tabs through selectTab, so binding must already exist when
     * setupFragments runs here.
     */
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // The screen stays on only while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        registerBackPressCallback()
        setupFragments(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops a find-phone ringtone so it does not outlive the activity.
        RingtonePlayer.getInstance().stop()
        promptShowing = false
    }

    /**
     * Returning true consumes the key, so the activity is not finished and its fragments survive
     * in the background.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on the main thread because handlers start activities and show dialogs; strings with no
     * branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        when (event) {
            EVENT_OPEN_CAMERA -> openCameraPhotograph()
            EVENT_OTA_UPGRADE_INCOMPLETE -> openOtaActivity()
            EVENT_START_FIND_PHONE -> startFindPhone()
            EVENT_STOP_FIND_PHONE -> stopFindPhone()
            // Play and pause both send the toggle key, so the result depends on the player's
            // current state.
            EVENT_MUSIC_CONTROL_PLAY -> dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            EVENT_MUSIC_CONTROL_PAUSE -> dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            EVENT_MUSIC_CONTROL_NEXT -> dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT)
            EVENT_MUSIC_CONTROL_PREV -> dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            else -> {
            }
        }
    }

    /**
     * A down event followed by an up event forms one complete press for the receiving media
     * session.
     */
    private fun dispatchMediaKey(keyCode: Int) {
        val am = getSystemService(AUDIO_SERVICE) as AudioManager
        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        am.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, not only the first.
        EventBus.getDefault().post(EVENT_OPEN_FLOATING_VIEW)
        // Sync starts only while the accessibility check passes.
        if (AccessibilityChecker.isServiceEnabled(this)) {
            AppServiceHub.getInstance()
                .getSyncService()
                .startSync()
        }
        // Reconnection is attempted on each resume while no device is connected.
        if (!ConnectionUtil.isDeviceConnected()) {
            ReconnectManager.getInstance().start2()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If nothing is current, no key is saved, and restore then selects no tab.
        val tag = when (currentFragment) {
            is HealthFragment -> TAG_HEALTH_FRAGMENT
            is ExerciseFragment -> TAG_EXERCISE_FRAGMENT
            is DeviceFragment -> TAG_DEVICE_FRAGMENT
            is MineFragment -> TAG_MINE_FRAGMENT
            else -> null
        }
        if (tag != null) outState.putString(KEY_CURRENT_FRAGMENT, tag)
    }

    override fun onRequestPermissionsResult(
        code: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(code, permissions, grantResults)
        // Request codes not listed here get no handling beyond super.
        when (code) {
            REQUEST_REMOTE_PHOTOGRAPH -> onRemotePhotographPermissionResult(grantResults)
            REQUEST_CODE_ACCESS_LOCATION1 -> EventBus.getDefault().post(EVENT_ACCESS_LOCATION1)
            REQUEST_QR_SCAN -> onQrPermissionResult(grantResults)
        }
    }

    /**
     * Only the four tab views reach selectTab.
     */
    private fun onBottomTabClick(view: View) {
        if (view in listOf(
                binding.messageTab,
                binding.discoverTab,
                binding.homeTab,
                binding.profileTab
            )
        ) selectTab(view)
    }

    /**
     * A null state means a fresh launch. Otherwise the fragment manager has already recreated the
     * fragments, and adding them again would put duplicates in the container.
     */
    private fun setupFragments(state: Bundle?) {
        if (state == null) initFragments() else restoreFragments(state)
    }

    private fun registerBackPressCallback() {
        onBackPressedDispatcher.addCallback(this) {
            moveTaskToBack(true)
        }
    }

    /**
     * Fields are rebound by tag. currentFragment is still null at this point, so selectTab cannot
     * short-circuit. For example, a saved "device_fragment_tag" maps to homeTab, which shows
     * deviceFragment and sets the title to app_device_name.
     */
    private fun restoreFragments(state: Bundle) {
        healthFragment =
            supportFragmentManager.findFragmentByTag(TAG_HEALTH_FRAGMENT) as? HealthFragment
        exerciseFragment =
            supportFragmentManager.findFragmentByTag(TAG_EXERCISE_FRAGMENT) as? ExerciseFragment
        deviceFragment =
            supportFragmentManager.findFragmentByTag(TAG_DEVICE_FRAGMENT) as? DeviceFragment
        mineFragment =
            supportFragmentManager.findFragmentByTag(TAG_MINE_FRAGMENT) as? MineFragment
        state.getString(KEY_CURRENT_FRAGMENT)?.let { tag ->
            val tab = when (tag) {
                TAG_HEALTH_FRAGMENT -> binding.messageTab
                TAG_EXERCISE_FRAGMENT -> binding.discoverTab
                TAG_DEVICE_FRAGMENT -> binding.homeTab
                TAG_MINE_FRAGMENT -> binding.profileTab
                else -> null
            }
            tab?.let { selectTab(it) }
        }
    }

    /**
     * All four fragments are added under their tags so a later restore can find them. They are all
     * hidden and then health is shown, in one transaction, so no frame shows several at once.
     */
    private fun initFragments() {
        healthFragment = HealthFragment()
        exerciseFragment = ExerciseFragment()
        deviceFragment = DeviceFragment()
        mineFragment = MineFragment()
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, healthFragment!!, TAG_HEALTH_FRAGMENT)
            add(R.id.fragmentContainer, exerciseFragment!!, TAG_EXERCISE_FRAGMENT)
            add(R.id.fragmentContainer, deviceFragment!!, TAG_DEVICE_FRAGMENT)
            add(R.id.fragmentContainer, mineFragment!!, TAG_MINE_FRAGMENT)
            listOf(
                healthFragment!!,
                exerciseFragment!!,
                deviceFragment!!,
                mineFragment!!
            ).forEach {
                hide(it)
            }
            show(healthFragment!!)
            currentFragment = healthFragment
            // Commits even after state was saved, without throwing. Such a transaction may be
            // missing after a restore.
            commitAllowingStateLoss()
        }
    }

    /**
     * Maps a tab to its fragment and title resource. Tapping discoverTab while health is shown
     * hides all four, shows exercise, sets string_exercise and updates currentFragment.
     */
    private fun selectTab(view: View) {
        val (fragment, resId) = when (view) {
            binding.messageTab -> healthFragment to R.string.string_taixu
            binding.discoverTab -> exerciseFragment to R.string.string_exercise
            binding.homeTab -> deviceFragment to R.string.app_device_name
            binding.profileTab -> mineFragment to R.string.mine
            else -> null to null
        }
        // A null fragment (an unknown view or an unrestored tag) or the current fragment leaves
        // the UI untouched.
        if (fragment == null || fragment == currentFragment) return
        supportFragmentManager.beginTransaction().apply {
            listOfNotNull(
                healthFragment,
                exerciseFragment,
                deviceFragment,
                mineFragment
            ).forEach {
                hide(it)
            }
            show(fragment)
            commitAllowingStateLoss()
        }
        // resId is non-null here, because a non-null fragment comes only from a matched branch.
        binding.titleText.text = resId?.let { getString(it) }
        currentFragment = fragment
    }

    private fun onMoreButtonClick(view: View) {
        // Guards against a rapid second tap opening a second popup.
        if (AppUtils.isDoubleClick(view)) return
        showPopupMenu()
    }

    /**
     * A missing device counts as unbound, as does a stored device whose bindState is 0.
     */
    private fun isDeviceBound() =
        DeviceRepository().findDevice().let { it != null && it.bindState != 0 }

    /**
     * Confirming goes to onDisconnectConfirmed, so with a bound device both menu items lead to the
     * unbind flow instead of their screens.
     */
    private fun showBindPrompt() {
        PromptDialogManager.getInstance()?.showMessage(
            this,
            getString(R.string.string_general_relation),
            getString(R.string.string_health_device_bind)
        ) { onDisconnectConfirmed() }
    }

    /**
     * The unbind command goes through sendWhenConnectedAndNotUpgrading, then the local binding is
     * cleared. The loading dialog stays up until SyncBleStateCallback dismisses it and posts
     * sync_ble_state.
     */
    private fun onDisconnectConfirmed() {
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.getBindService().unbind())
        BluetoothConnectionManager.getInstance().unbindDevice()
        val loading = LoadingDialogManager.getInstance()
        loading.showLoading(this, 2)
        loading.setLoadingListener(SyncBleStateCallback(loading))
    }

    private fun showPopupMenu() {
        // Inflating with a null parent means the root's layout_* attributes are not applied.
        val view = LayoutInflater.from(this).inflate(R.layout.menu_straight, null)
        popup = PopupWindowView(this).apply {
            animationStyle = R.style.Animation
            contentView = view
            isOutsideTouchable = false
            isFocusable = true
            // ColorDrawable(0) is fully transparent, so only the inflated menu is visible.
            setBackgroundDrawable(ColorDrawable(0))
            // The negative x offset shifts the popup left by the logo width plus 30 dp. For
            // example, a 96 px logo at density 3 gives -(96 + 90) = -186 px.
            showAsDropDown(
                binding.logoImage,
                -(binding.logoImage.getWidth()
                        + DensityUtils.dpToPx(this@MainActivity, 30)),
                0
            )
        }
        // The scan item opens QrActivity, and getCode opens ScanDeviceActivity.
        view.findViewById<TextView>(R.id.scan)!!.setOnClickListener { onQrMenuClick(it) }
        view.findViewById<TextView>(R.id.getCode)!!.setOnClickListener { onScanMenuClick(it) }
    }

    /**
     * Ignores the view and returns the last popup created.
     */
    private fun findPopupWindow(view: View): PopupWindowView? = popup

    private fun onQrMenuClick(v: View) {
        // Dismissed in both branches, after the prompt or navigation has started.
        if (isDeviceBound()) showBindPrompt() else navigateTo(QrActivity::class.java)
        findPopupWindow(v)?.dismiss()
    }

    private fun onScanMenuClick(v: View) {
        if (isDeviceBound()) showBindPrompt() else navigateTo(ScanDeviceActivity::class.java)
        findPopupWindow(v)?.dismiss()
    }

    /**
     * If every permission was granted, the remote-photography command is sent. Otherwise the
     * dialog carries REQUEST_PERMISSION_SETTING, so confirming opens the app details settings.
     */
    private fun onRemotePhotographPermissionResult(results: IntArray) {
        if (PermissionHelper.getInstance().allGranted(results))
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getAppPushFunService().remotePhotography(true)
            )
        else
            showErrorDialog(
                R.string.string_global_permission_hint,
                REQUEST_PERMISSION_SETTING
            )
    }

    /**
     * Same pattern as remote photography, but a grant opens QrActivity directly.
     */
    private fun onQrPermissionResult(results: IntArray) {
        if (PermissionHelper.getInstance().allGranted(results))
            startActivity(Intent(this, QrActivity::class.java))
        else
            showErrorDialog(
                R.string.string_global_permission_hint,
                REQUEST_PERMISSION_SETTING
            )
    }

    /**
     * The title and button labels are fixed; only the message and the code passed to the callbacks
     * vary.
     */
    private fun showErrorDialog(messageRes: Int, code: Int) {
        showPermissionDialog(
            getString(R.string.string_photo_warm_tip),
            getString(messageRes),
            getString(R.string.string_global_cancel),
            getString(R.string.string_global_to_setting),
            code
        )
    }

    private fun showPermissionDialog(
        title: String,
        message: String,
        cancelText: String,
        confirmText: String,
        code: Int
    ) {
        // The confirm text is passed before the cancel text, the reverse of this method's
        // parameter order.
        PromptDialogManager.getInstance()?.showCancelableConfirm(
            this,
            title,
            message,
            confirmText,
            cancelText,
            object : DialogCallback {
                // Confirm and cancel both route on the same code the dialog was built with.
                override fun onConfirm() {
                    performPermissionAction(code)
                }

                override fun cancel() {
                    onNotificationPermissionResult(code)
                }
            })
    }

    /**
     * The codes 1001, 1002, 1003 and 1008 all open app details, 1000 opens notification settings,
     * and any other code does nothing.
     */
    private fun performPermissionAction(code: Int) {
        when (code) {
            1001,
            REQUEST_NOTIFICATION_LISTENER_CANCEL,
            REQUEST_PERMISSION_SETTING,
            1008 ->
                openAppSettings()

            REQUEST_NOTIFICATION_LISTENER_SETTING ->
                PermissionHelper.getInstance()
                    .openNotificationSettings(MyApplication.mContext)
        }
    }

    private fun openAppSettings() {
        // Opens the system details page for this app's own package.
        startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /**
     * Acts only for the cancel code while accessibility is off. Dialogs from showErrorDialog carry
     * 1003, so their cancel does nothing further.
     */
    private fun onNotificationPermissionResult(code: Int) {
        if (code == REQUEST_NOTIFICATION_LISTENER_CANCEL &&
            !AccessibilityChecker.isServiceEnabled(MyApplication.mContext)
        ) showNotificationPrompt()
    }

    private fun showNotificationPrompt() {
        PromptDialogManager.getInstance()?.showConfirmDialog(
            this,
            getString(R.string.string_photo_warm_tip),
            getString(R.string.paihao_notification_hint),
            getString(R.string.string_global_to_setting),
            getString(R.string.string_global_cancel)
        ) { AccessibilityChecker.openAccessibilitySettings(this) }
    }

    /**
     * Events arriving while the app is in the background are dropped, not queued.
     */
    private fun startFindPhone() {
        if (AppUtils.isAppInForeground(this)) showFindPhonePrompt()
    }

    private fun showFindPhonePrompt() {
        // Set before showing, so a second event arriving before dismissal returns here.
        if (promptShowing) return
        promptShowing = true
        PromptDialogManager.getInstance()?.showConfirmDialog(
            this,
            getString(R.string.app_video_01),
            getString(R.string.app_alarm_notification),
            getString(R.string.app_iknow),
            PromptDialog.NOT_DISPLAY_FLAG
        ) { onPromptDismissed() }
    }

    private fun stopFindPhone() {
        // Dismisses whatever dialog the manager currently holds, not only the find-phone prompt.
        PromptDialogManager.getInstance()?.dismiss()
        promptShowing = false
        RingtonePlayer.getInstance().stop()
    }

    private fun onPromptDismissed() {
        RingtonePlayer.getInstance().stop()
        promptShowing = false
    }

    private fun openCameraPhotograph() {
        LogUtils.logDebug("handleOpenCameraEvent")
        // The photograph screen opens only when the helper reports that the permission is already
        // available; otherwise nothing more happens here.
        if (PermissionHelper.getInstance()
                .requestCameraPermission(this)
        ) {
            startActivity(
                Intent(this, PhotographActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }
    }

    private fun openOtaActivity() {
        // Skipped while an upgrade is running or OtaActivity is already open, so repeated events
        // do not stack screens.
        if (!FirmwareUpgradeViewModel.isOta
            && !ActivityUtils.isActivityOpen(OtaActivity::class.java)
        ) {
            startActivity(
                Intent(this, OtaActivity::class.java).apply {
                    putExtra(OtaActivity.EXTRA_FROM_MAIN, true)
                }
            )
        }
    }

    companion object {
        /**
         * Used both to add and to look up fragments; changing a tag stops saved instances from
         * restoring that fragment.
         */
        private const val TAG_HEALTH_FRAGMENT = "health_fragment_tag"
        private const val TAG_EXERCISE_FRAGMENT = "exercise_fragment_tag"
        private const val TAG_DEVICE_FRAGMENT = "device_fragment_tag"
        private const val TAG_MINE_FRAGMENT = "mine_fragment_tag"
        private const val KEY_CURRENT_FRAGMENT = "currentFragment"

        /**
         * Events match only on exact string equality with what posters send.
         */
        private const val EVENT_OPEN_CAMERA = "event_open_camera"
        private const val EVENT_OTA_UPGRADE_INCOMPLETE = "event_ota_upgrade_not_complete"
        private const val EVENT_START_FIND_PHONE = "event_start_find_phone"
        private const val EVENT_STOP_FIND_PHONE = "event_stop_find_phone"
        private const val EVENT_MUSIC_CONTROL_PLAY = "event_music_control_play"
        private const val EVENT_MUSIC_CONTROL_PAUSE = "event_music_control_pause"
        private const val EVENT_MUSIC_CONTROL_NEXT = "event_music_control_next"
        private const val EVENT_MUSIC_CONTROL_PREV = "event_music_control_prev"
        private const val EVENT_OPEN_FLOATING_VIEW = "event_open_floating_view"
        private const val EVENT_ACCESS_LOCATION1 = "EVENT_ACCESS_LOCATION1"

        /**
         * Compared against codes delivered to onRequestPermissionsResult.
         */
        private const val REQUEST_REMOTE_PHOTOGRAPH = 1003
        private const val REQUEST_CODE_ACCESS_LOCATION1 = 10021
        private const val REQUEST_QR_SCAN = 10031

        /**
         * Passed through the permission dialogs and read by performPermissionAction and
         * onNotificationPermissionResult.
         */
        private const val REQUEST_NOTIFICATION_LISTENER_SETTING = 1000
        private const val REQUEST_NOTIFICATION_LISTENER_CANCEL = 1002
        private const val REQUEST_PERMISSION_SETTING = 1003
    }

}
