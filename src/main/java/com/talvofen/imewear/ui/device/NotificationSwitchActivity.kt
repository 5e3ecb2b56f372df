/*
 * Shows the message sources the watch supports as a list of toggles, with a separate call switch
 * and a master switch, and sends the edited choices to the device. loadSettings rebuilds the
 * shared items list from two stored NotificationSwitchBean records: one decides which sources
 * appear, and the other, kept in switchBean, gives their on/off values. initData uses the adapter
 * with !!, so initView must already have created it. Saving copies each row's state back into
 * switchBean and passes it to the device service. The activity then waits for an EventBus string
 * before it hides the spinner and reloads from storage.
 */
package com.talvofen.imewear.ui.device

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.LinearLayoutManager

import callback.DialogCallback

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.NotificationListAdapter
import com.talvofen.imewear.databinding.ActivityMessagePushBinding
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.protocol.model.NotificationSwitchBean

import app.chart.data.SelectableItem

import app.dialog.ConnectionChecker
import app.dialog.LoadingDialogManager
import app.dialog.PromptDialogManager

import java.util.stream.Collectors

import model.ItemEntry

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.AppUtils
import app.util.LogUtils
import app.util.PermissionHelper

/**
 * 消息推送开关页面
 */
class NotificationSwitchActivity : BaseActivity<ActivityMessagePushBinding>() {

    /**
     * Holds the on/off values. loadSettings replaces it on every call, and saveSettings writes
     * into it before sending. Every later use applies !!, so loadSettings must run first.
     */
    private var switchBean: NotificationSwitchBean? = null
    /**
     * Created in initView. Every use applies !!, so initView has to run before initData or
     * loadSettings.
     */
    private var adapter: NotificationListAdapter? = null
    /**
     * This same list object is given to the adapter in initView and again by setItems.
     * loadSettings clears and refills it in place.
     */
    private val items: MutableList<SelectableItem> = ArrayList()
    /**
     * Set just before opening the system app-details screen, so that onResume re-checks the phone
     * permission. It is cleared on every resume.
     */
    private var pendingSettingsReturn = false

    override fun createBinding(): ActivityMessagePushBinding {
        return ActivityMessagePushBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // Any single toggle recomputes the master switch, which turns on only when every listed
        // row is selected.
        adapter!!.setNotificationStateListener(
            NotificationListAdapter.NotificationStateListener { item: SelectableItem?, position: Int ->
                setAllChecked(allTypesEnabled(items))
            })
        // The first load shows the saved values. The checked argument is ignored when byUser is
        // false.
        loadSettings(byUser = false, checked = false)
    }

    override fun initView() {
        adapter = NotificationListAdapter(items)
        val layoutManager: LinearLayoutManager = LinearLayoutManagerScrollTop(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        // A click listener is used rather than a checked-change listener, so calling setChecked
        // from code in setAllChecked does not start a reload. A real tap rebuilds every row with
        // the switch's new state.
        binding.allSwitch.setOnClickListener(View.OnClickListener { v: View? ->
            loadSettings(true, binding.allSwitch.isChecked)
        })
        // Only turning the switch on is checked; turning it off passes straight through. Without
        // phone and contacts permission, a dialog offers the app's settings page, and cancelling
        // puts the switch back to off.
        binding.callSwitch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (!isChecked) {
                return@OnCheckedChangeListener
            }
            if (PermissionHelper.getInstance().hasPhoneAndContacts(this)) {
                binding.callSwitch.setChecked(true)
            } else {
                val instance = PromptDialogManager.getInstance()
                if (instance != null) {
                    instance.showCancelableConfirm(
                        this,
                        getString(R.string.user_permission),
                        String.format(
                            getString(R.string.permission_call_remind),
                            getString(R.string.app_name)
                        ),
                        getString(R.string.permission_jump_to_settings),
                        getString(R.string.cancel),
                        object : DialogCallback {
                            override fun onConfirm() {
                                // Marks the trip so that onResume corrects the switch from the
                                // real permission state when the user comes back.
                                pendingSettingsReturn = true
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // A package URI built from this app's own name opens its detail
                                // page in system settings.
                                intent.setData(Uri.fromParts("package", packageName, null))
                                startActivity(intent)
                            }

                            override fun cancel() {
                                binding.callSwitch.setChecked(false)
                            }
                        })
                }
            }
        })
        // Taps that isDoubleClick reports as repeats are dropped, so they do not start a second
        // save.
        binding.saveButton.setOnClickListener(View.OnClickListener { v: View? ->
            if (AppUtils.isDoubleClick(v)) {
                return@OnClickListener
            }
            saveSettings()
        })
    }

    /**
     * Hides any saving spinner still on screen and unregisters from EventBus, pairing the register
     * call in initData.
     */
    override fun onDestroy() {
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 1001 touch the call switch. It ends up on only if
        // allGranted accepts the grant results.
        if (requestCode == 1001) {
            binding.callSwitch.setChecked(PermissionHelper.getInstance().allGranted(grantResults))
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingSettingsReturn) {
            binding.callSwitch.setChecked(PermissionHelper.getInstance().hasPhoneAndContacts(this))
        }
        // Because the flag is cleared on every resume, only the first resume after the settings
        // trip re-reads the permission.
        pendingSettingsReturn = false
    }

    /**
     * Receives plain String events on the main thread, and any other string is ignored. This one
     * ends the save started in saveSettings. It then reloads with byUser false, so the rows show
     * the stored values rather than the master switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(message: String?) {
        if (TextUtils.equals("event_notification_switch", message)) {
            showToast(getString(R.string.save_success))
            LoadingDialogManager.getInstance().dismissLoading()
            loadSettings(false, false)
        }
    }

    /**
     * Appends one row wrapper to the shared list. The order of calls in loadSettings sets the
     * display order.
     */
    private fun addItem(item: ItemEntry, isSelected: Boolean) {
        val entry = SelectableItem()
        entry.setItem(item)
        entry.setSelected(isSelected)
        items.add(entry)
    }

    /**
     * Returns true when no item is unselected, so an empty list counts as all enabled. Example:
     * [on, off] gives false and [] gives true. Both branches give the same result; the stream path
     * runs only on API level N and above.
     */
    private fun allTypesEnabled(items: List<SelectableItem>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val unchecked = items.stream()
                .filter { item: SelectableItem ->
                    !item.isSelected
                }
                .collect(Collectors.toList())
            return unchecked.size == 0
        } else {
            for (item in items) {
                if (!item.isSelected) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Copies one row's state into the matching switchBean field. TWITTER maps to the bean's X
     * field, and any entry not listed is left out.
     */
    private fun setTypeEnabled(type: ItemEntry, isEnabled: Boolean) {
        when (type) {
            ItemEntry.SMS -> switchBean!!.setSms(isEnabled)
            ItemEntry.WECHAT -> switchBean!!.setWechat(isEnabled)
            ItemEntry.QQ -> switchBean!!.setQq(isEnabled)
            ItemEntry.DINGDING -> switchBean!!.setDingding(isEnabled)
            ItemEntry.WEIBO -> switchBean!!.setWeibo(isEnabled)
            ItemEntry.ALIPAY -> switchBean!!.setAlipay(isEnabled)
            ItemEntry.WHATS_APP -> switchBean!!.setWhatsApp(isEnabled)
            ItemEntry.TWITTER -> switchBean!!.setX(isEnabled)
            ItemEntry.FACEBOOK -> switchBean!!.setFacebook(isEnabled)
            ItemEntry.LINE -> switchBean!!.setLine(isEnabled)
            ItemEntry.TIM -> switchBean!!.setTim(isEnabled)
            ItemEntry.SNAPCHAT -> switchBean!!.setSnapchat(isEnabled)
            ItemEntry.VIBER -> switchBean!!.setViber(isEnabled)
            ItemEntry.PAY_PAL -> switchBean!!.setPayPal(isEnabled)
            ItemEntry.INSTAGRAM -> switchBean!!.setInstagram(isEnabled)
            ItemEntry.LINKED_IN -> switchBean!!.setLinkedIn(isEnabled)
            ItemEntry.SKYPE -> switchBean!!.setSkype(isEnabled)
            ItemEntry.KAKAO_TALK -> switchBean!!.setKakaoTalk(isEnabled)
            ItemEntry.ZALO -> switchBean!!.setZalo(isEnabled)
            ItemEntry.OTHER -> switchBean!!.setOther(isEnabled)
            else -> {}
        }
    }

    /**
     * Sets the master switch without firing its click listener. The label uses all_closed when
     * isEnable is true and all_open otherwise.
     */
    private fun setAllChecked(isEnable: Boolean) {
        binding.allSwitch.setChecked(isEnable)
        binding.allSwitchText.setText(getText(if (isEnable) R.string.all_closed else R.string.all_open))
    }

    private fun saveSettings() {
        // If checkNetworkOrLog returns false, no spinner is shown and nothing is sent.
        if (ConnectionChecker.checkNetworkOrLog(getString(R.string.no_network))) {
            LoadingDialogManager.getInstance()
                .showLoadingWithMessage(this, getString(R.string.saving))
            // Logs only the first row's state, or null when the list is empty.
            LogUtils.logDebug("消息开关：" + items.firstOrNull()?.isSelected)

            // Only types present in items are written. Fields for sources with no row keep the
            // values loadSettings read from storage.
            for (item in items) {
                val type = item.getItem()
                setTypeEnabled(type, item.isSelected)
            }
            // The call flag comes from its own switch, not from the list.
            switchBean!!.setCall(binding.callSwitch.isChecked)
            // The spinner stays up until receiveEvent gets the confirmation string or the activity
            // is destroyed.
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getSetDeviceService()
                    .setMessageNotificationsSwitch(switchBean)
            )
        }
    }

    /**
     * byUser picks where row values come from. When false, each row takes its saved flag from
     * switchBean; when true, every row takes checked. Example: tapping the master switch on with
     * SMS and QQ supported adds both rows selected, and then setAllChecked(true) runs.
     */
    private fun loadSettings(byUser: Boolean, checked: Boolean) {
        // Clearing first stops repeated loads from duplicating rows, and any unsaved row changes
        // are dropped.
        items.clear()
        var notificationSupport = SettingsHelper.getNotificationSupport()
        // If no support record is stored, a fresh bean is used, and its flags decide which rows
        // appear.
        if (notificationSupport == null) {
            notificationSupport = NotificationSwitchBean()
        }
        switchBean = SettingsHelper.getNotificationSupportApp()
        if (switchBean == null) {
            switchBean = NotificationSwitchBean()
        }
        // The call switch is forced off without phone and contacts permission. On a user-driven
        // reload it keeps its current state; otherwise it shows the saved value.
        if (notificationSupport.isCall()) {
            binding.callLayout.setVisibility(View.VISIBLE)
            if (!PermissionHelper.getInstance().hasPhoneAndContacts(this)) {
                binding.callSwitch.setChecked(false)
            } else if (!byUser) {
                binding.callSwitch.setChecked(switchBean!!.isCall())
            }
        } else {
            binding.callLayout.setVisibility(View.GONE)
        }
        // Each supported source adds one row, in this fixed order. Unsupported sources get no row.
        if (notificationSupport.isSms()) {
            addItem(
                ItemEntry.SMS,
                if (byUser) checked else switchBean!!.isSms()
            )
        }
        if (notificationSupport.isWechat()) {
            addItem(
                ItemEntry.WECHAT,
                if (byUser) checked else switchBean!!.isWechat()
            )
        }
        if (notificationSupport.isQq()) {
            addItem(
                ItemEntry.QQ,
                if (byUser) checked else switchBean!!.isQq()
            )
        }
        if (notificationSupport.isDingding()) {
            addItem(
                ItemEntry.DINGDING,
                if (byUser) checked else switchBean!!.isDingding()
            )
        }
        if (notificationSupport.isWeibo()) {
            addItem(
                ItemEntry.WEIBO,
                if (byUser) checked else switchBean!!.isWeibo()
            )
        }
        if (notificationSupport.isAlipay()) {
            addItem(
                ItemEntry.ALIPAY,
                if (byUser) checked else switchBean!!.isAlipay()
            )
        }
        if (notificationSupport.isWhatsApp()) {
            addItem(
                ItemEntry.WHATS_APP,
                if (byUser) checked else switchBean!!.isWhatsApp()
            )
        }
        // The bean's X flags are listed under ItemEntry.TWITTER, matching setTypeEnabled.
        if (notificationSupport.isX()) {
            addItem(
                ItemEntry.TWITTER,
                if (byUser) checked else switchBean!!.isX()
            )
        }
        if (notificationSupport.isFacebook()) {
            addItem(
                ItemEntry.FACEBOOK,
                if (byUser) checked else switchBean!!.isFacebook()
            )
        }
        if (notificationSupport.isLine()) {
            addItem(
                ItemEntry.LINE,
                if (byUser) checked else switchBean!!.isLine()
            )
        }
        if (notificationSupport.isTim()) {
            addItem(
                ItemEntry.TIM,
                if (byUser) checked else switchBean!!.isTim()
            )
        }
        if (notificationSupport.isSnapchat()) {
            addItem(
                ItemEntry.SNAPCHAT,
                if (byUser) checked else switchBean!!.isSnapchat()
            )
        }
        if (notificationSupport.isViber()) {
            addItem(
                ItemEntry.VIBER,
                if (byUser) checked else switchBean!!.isViber()
            )
        }
        if (notificationSupport.isPayPal()) {
            addItem(
                ItemEntry.PAY_PAL,
                if (byUser) checked else switchBean!!.isPayPal()
            )
        }
        if (notificationSupport.isInstagram()) {
            addItem(
                ItemEntry.INSTAGRAM,
                if (byUser) checked else switchBean!!.isInstagram()
            )
        }
        if (notificationSupport.isLinkedIn()) {
            addItem(
                ItemEntry.LINKED_IN,
                if (byUser) checked else switchBean!!.isLinkedIn()
            )
        }
        if (notificationSupport.isSkype()) {
            addItem(
                ItemEntry.SKYPE,
                if (byUser) checked else switchBean!!.isSkype()
            )
        }
        if (notificationSupport.isKakaoTalk()) {
            addItem(
                ItemEntry.KAKAO_TALK,
                if (byUser) checked else switchBean!!.isKakaoTalk()
            )
        }
        if (notificationSupport.isZalo()) {
            addItem(
                ItemEntry.ZALO,
                if (byUser) checked else switchBean!!.isZalo()
            )
        }
        if (notificationSupport.isOther()) {
            addItem(
                ItemEntry.OTHER,
                if (byUser) checked else switchBean!!.isOther()
            )
        }
        // Hands the refilled list to the adapter, then sets the master switch from it, so an empty
        // list turns it on.
        adapter!!.setItems(items)
        setAllChecked(allTypesEnabled(items))
    }
}
