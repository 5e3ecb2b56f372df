/*
 * Shows and edits one watch setting. initView picks the title and the visible rows from the
 * function code in the intent, and initData registers for events and fills the controls through
 * loadSettings. Pickers change the bean held in hrBean or windowBean, and save copies the
 * checkboxes into that bean and hands a frame built from it to ServiceLocator for sending. When
 * the matching event string arrives, receiveEvent closes the loading dialog and reloads from
 * SettingsHelper.
 */
package com.talvofen.imewear.ui.device

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import app.dialog.ConnectionChecker
import app.dialog.LoadingDialogManager
import app.util.AppUtils
import app.util.SedentaryOptions
import app.util.TextFormat
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityDeviceFunSettingsBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.SettingsHelper
import com.talvofen.protocol.model.CommonSettingBean
import com.talvofen.protocol.model.HrMonitoringBean
import com.talvofen.protocol.model.NotDisturbCommonSettingBean
import com.talvofen.view.looview.LoopView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One watch function by the "funTypeName" code DeviceFragment passes: 9 heart-rate monitoring
 * (switch, interval, alerts), 13 do not disturb, 14 raise to wake, 15 sleep monitoring (switch and
 * a time window, all day = 00:00-23:59). Save sends the setting; the watch's answer stores it.
 */
class DeviceFunSettingsActivity : BaseActivity<ActivityDeviceFunSettingsBinding>() {

    /**
     * funType decides which bean is live: hrBean for heart rate, windowBean for the other codes.
     * Each is replaced by loadSettings and edited in place by the pickers and save.
     */
    private var funType = FUN_HEART_RATE
    private var hrBean = HrMonitoringBean()
    private var windowBean: CommonSettingBean = CommonSettingBean()
    /**
     * One field shared by the time and interval pickers, so the guard in each picker stops a
     * second dialog from opening over one that is showing.
     */
    private var dialog: SelectorDialog? = null

    override fun createBinding() = ActivityDeviceFunSettingsBinding.inflate(layoutInflater)

    override fun initView() {
        // An absent extra gives heart rate. An unknown code, for example 20, gets the heart-rate
        // title but the window rows, and loadSettings and save treat it as sleep monitoring.
        funType = intent.getIntExtra("funTypeName", FUN_HEART_RATE)
        val name = getString(
            when (funType) {
                FUN_NOT_DISTURB -> R.string.hint_do_not_disturb
                FUN_RAISE_TO_WAKE -> R.string.raise_to_wakeup
                FUN_SLEEP -> R.string.func_sleep
                else -> R.string.hint_detect_heart_rate
            }
        )
        binding.titleView.setTitle(name)
        binding.fourthTextView.text = name
        binding.firstTextView.text = getString(R.string.fun_all_day)
        // The two row groups are exclusive. Heart rate shows fifthLayout, secondLayout and two
        // dividers; every other code shows thirdLayout, thirdDivider, fourthLayout and firstLayout
        // instead.
        val isHeartRate = funType == FUN_HEART_RATE
        for (view in listOf(binding.thirdLayout, binding.thirdDivider, binding.fourthLayout, binding.firstLayout)) {
            view.visibility = if (isHeartRate) View.GONE else View.VISIBLE
        }
        for (view in listOf(binding.fifthLayout, binding.secondDivider, binding.secondLayout, binding.firstDivider)) {
            view.visibility = if (isHeartRate) View.VISIBLE else View.GONE
        }
        binding.thirdCheckBox.setOnCheckedChangeListener { _, checked -> setChildrenClickable(binding.linearContainer, checked) }
        // The listener also fires when loadSettings sets the box to a different state, so these
        // rows follow the stored window on load.
        binding.firstCheckBox.setOnCheckedChangeListener { _, checked ->
            val visibility = if (checked) View.GONE else View.VISIBLE
            binding.fourthLayout.visibility = visibility
            binding.firstLayout.visibility = visibility
        }
        binding.sixthTextView.setOnClickListener { onClick(it) }
        binding.thirdTextView.setOnClickListener { onClick(it) }
        binding.eighthTextView.setOnClickListener { onClick(it) }
        binding.actionButton.setOnClickListener { onClick(it) }
    }

    override fun initData() {
        // Registration comes before loadSettings and is undone in onDestroy. An event posted while
        // the screen exists reaches receiveEvent on the main thread.
        EventBus.getDefault().register(this)
        loadSettings()
    }

    override fun onDestroy() {
        // The loading dialog may still be up if no answer arrived, so it is closed before the
        // screen goes away.
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The watch's answer to a save (or a change made on the watch) has been stored: show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        // Heart rate waits for its own event name. The three window functions share one, so any
        // common-setting answer reloads whichever window type is open.
        val mine = if (funType == FUN_HEART_RATE) "event_heart_rate_monitoring" else "event_common_setting"
        if (TextUtils.equals(mine, event)) {
            LoadingDialogManager.getInstance().dismissLoading()
            showToast(getString(R.string.setting_success))
            loadSettings()
        }
    }

    private fun loadSettings() {
        if (funType == FUN_HEART_RATE) {
            // A missing stored value gives a fresh bean, so a first visit shows that bean's
            // defaults.
            hrBean = SettingsHelper.getHrMonitoring() ?: HrMonitoringBean()
            binding.thirdCheckBox.isChecked = hrBean.isEnable
            binding.secondCheckBox.isChecked = hrBean.isAlarmEnable
            binding.eighthTextView.text = "${hrBean.interval}${getString(R.string.minute)}"
        } else {
            windowBean = when (funType) {
                FUN_NOT_DISTURB -> SettingsHelper.getNotDisturb() ?: NotDisturbCommonSettingBean()
                FUN_RAISE_TO_WAKE -> SettingsHelper.getRaiseToWake() ?: CommonSettingBean()
                else -> SettingsHelper.getSleepMonitor() ?: CommonSettingBean()
            }
            binding.thirdCheckBox.isChecked = windowBean.isEnable
            // The all-day box is derived, not stored: it is checked only when the window is
            // exactly 00:00 to 23:59. For example, 00:00 to 23:00 leaves it clear.
            binding.firstCheckBox.isChecked = windowBean.startHour == 0 && windowBean.startMinute == 0 &&
                windowBean.endHour == 23 && windowBean.endMinute == 59
            binding.sixthTextView.text = TextFormat.format2("%02d:%02d", windowBean.startHour, windowBean.startMinute)
            binding.thirdTextView.text = TextFormat.format2("%02d:%02d", windowBean.endHour, windowBean.endMinute)
        }
        // Called directly because setting isChecked to the state it already has doesn't fire the
        // listener. Without this call, the clickable state would not follow a switch that loads
        // unchanged.
        setChildrenClickable(binding.linearContainer, binding.thirdCheckBox.isChecked)
    }

    private fun onClick(view: View) {
        // Taps flagged by AppUtils.isDoubleClick are dropped before dispatch.
        if (AppUtils.isDoubleClick(view)) return
        when (view) {
            binding.sixthTextView -> showTimeDialog(true)
            binding.thirdTextView -> showTimeDialog(false)
            binding.eighthTextView -> showIntervalDialog()
            binding.actionButton -> save()
        }
    }

    private fun save() {
        // If the check fails, the method returns before showing the loading dialog, so nothing is
        // left waiting for an answer.
        if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.not_connected_tip))) return
        LoadingDialogManager.getInstance().showLoadingWithMessage(this, getString(R.string.setting_ing))
        val service = ServiceLocator.getSetDeviceService()
        val frame = if (funType == FUN_HEART_RATE) {
            hrBean.isEnable = binding.thirdCheckBox.isChecked
            hrBean.isAlarmEnable = binding.secondCheckBox.isChecked
            service.setHrMonitoring(hrBean)
        } else {
            windowBean.isEnable = binding.thirdCheckBox.isChecked
            // All day overrides any picked times: the window is forced to 00:00-23:59, the same
            // values loadSettings tests, so the box reloads checked after the answer.
            if (binding.firstCheckBox.isChecked) {
                windowBean.startHour = 0
                windowBean.startMinute = 0
                windowBean.endHour = 23
                windowBean.endMinute = 59
            }
            when (funType) {
                // The cast needs windowBean to have been loaded for this type by loadSettings,
                // which runs in initData before any save.
                FUN_NOT_DISTURB -> service.setNotDisturb(windowBean as NotDisturbCommonSettingBean)
                FUN_RAISE_TO_WAKE -> service.setRaiseToWake(windowBean)
                else -> service.setSleepMonitor(windowBean)
            }
        }
        ServiceLocator.sendWhenConnectedAndNotUpgrading(frame)
    }

    private fun showTimeDialog(isStart: Boolean) {
        if (dialog?.isShowing == true) return
        val view = layoutInflater.inflate(R.layout.wheelview_time_picker, null)
        val hours = SedentaryOptions.getInstance().getHour()
        val minutes = SedentaryOptions.getInstance().getMinute()
        val hourWheel = wheel(view, R.id.wv_hour, hours, if (isStart) windowBean.startHour else windowBean.endHour)
        val minuteWheel = wheel(view, R.id.wv_minute, minutes, if (isStart) windowBean.startMinute else windowBean.endMinute)
        dialog = SelectorDialog.Builder(this).setCustomView(view).create()
        dialog!!.setTitle(getString(if (isStart) R.string.start_time else R.string.end_time))
        dialog!!.setConfirmClickListener {
            // Selections are read back from the same lists the wheels show, so an entry such as 07
            // parses to 7. Only windowBean and the label change here; nothing is sent until save.
            val hour = hours[hourWheel.selectedItem].toInt()
            val minute = minutes[minuteWheel.selectedItem].toInt()
            if (isStart) {
                windowBean.startHour = hour
                windowBean.startMinute = minute
            } else {
                windowBean.endHour = hour
                windowBean.endMinute = minute
            }
            (if (isStart) binding.sixthTextView else binding.thirdTextView).text = TextFormat.format2("%02d:%02d", hour, minute)
        }
        dialog!!.show()
    }

    private fun showIntervalDialog() {
        if (dialog?.isShowing == true) return
        val view = layoutInflater.inflate(R.layout.wheelview_time_picker_one, null)
        val intervals = SedentaryOptions.getInstance().getInterval()
        val intervalWheel = wheel(view, R.id.wv_interval, intervals, hrBean.interval)
        dialog = SelectorDialog.Builder(this).setCustomView(view).create()
        dialog!!.setTitle(getString(R.string.interval_hour))
        dialog!!.setConfirmClickListener {
            // Stored in hrBean only; the watch receives the new interval when save runs.
            hrBean.interval = intervals[intervalWheel.selectedItem].toInt()
            binding.eighthTextView.text = "${hrBean.interval}${getString(R.string.minute)}"
        }
        dialog!!.show()
    }

    private fun wheel(view: View, id: Int, items: List<String>, value: Int): LoopView {
        val loop = view.findViewById<LoopView>(id)!!
        loop.setItems(items)
        loop.setDividerColor(Color.TRANSPARENT)
        loop.setInitPosition(0)
        // The value is matched in two-digit form, for example 7 as 07. When the list has no such
        // entry, indexOf gives -1 and maxOf falls back to the first item.
        loop.setCurrentPosition(maxOf(0, items.indexOf(TextFormat.format2("%02d", value))))
        return loop
    }

    private fun setChildrenClickable(view: View, clickable: Boolean) {
        // Sets the flag on the view itself and, for a group, on each descendant, depth first.
        view.isClickable = clickable
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) setChildrenClickable(view.getChildAt(i), clickable)
        }
    }

    companion object {
        const val FUN_HEART_RATE = 9
        const val FUN_NOT_DISTURB = 13
        const val FUN_RAISE_TO_WAKE = 14
        const val FUN_SLEEP = 15
    }
}
