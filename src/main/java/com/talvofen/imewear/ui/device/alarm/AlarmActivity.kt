/*
 * Shows the stored alarm list and lets the user add, edit, delete and switch alarms on or off.
 * Adding is blocked once the list reaches maxAlarmCount. Editing hands the row position to
 * AddAlarmActivity. Delete and switch changes rewrite the stored list and send it to the device
 * through ServiceLocator. The activity listens for "event_alarm" only while resumed; it then
 * reloads the list and, after two seconds, shows a result toast and dismisses the loading dialog.
 */
package com.talvofen.imewear.ui.device.alarm

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ConnectionChecker
import app.dialog.LoadingDialogManager
import app.dialog.PromptDialogManager
import app.util.AppUtils
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.AlarmAdapter
import com.talvofen.imewear.databinding.ActivityAlarmBinding
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.SettingsHelper
import com.talvofen.protocol.model.AlarmBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmActivity : BaseActivity<ActivityAlarmBinding>() {

    private lateinit var adapter: AlarmAdapter
    private var alarms: MutableList<AlarmBean> = mutableListOf()
    /**
     * Chooses the failure toast in receiveEvent and is cleared in onResume.
     */
    private var syncFailed = false
    private val handler = Handler(Looper.getMainLooper())
    private var maxAlarmCount = 5
    private var maxRingCount = 3

    override fun createBinding(): ActivityAlarmBinding {
        return ActivityAlarmBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        val config = SettingsHelper.getAlarmConfig()
        if (config != null) {
            maxAlarmCount = config.alarmMaxCount
            maxRingCount = config.ringMaxCount
        }
        alarms = loadAlarms()
        binding.titleBar.setOnFunctionClickListener { v ->
            if (AppUtils.isDoubleClick(v)) return@setOnFunctionClickListener
            // The limit counts the list loaded in initView or at the last refresh.
            if (alarms.size >= maxAlarmCount) {
                showToast(getString(R.string.toast_alarm_max_count))
            } else {
                navigateTo(AddAlarmActivity::class.java)
            }
        }
        adapter = AlarmAdapter(this, alarms)
        val layoutManager = LinearLayoutManagerScrollTop(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.setListener { v, item, position ->
            if (AppUtils.isDoubleClick(v)) return@setListener
            val intent = Intent(this, AddAlarmActivity::class.java)
            // AddAlarmActivity reads this position as the index of the alarm to edit.
            intent.putExtra("default_extra", position)
            startActivity(intent)
        }
        adapter.setDeleteListener { v, item, position ->
            if (AppUtils.isDoubleClick(v)) return@setDeleteListener
            confirmDelete(position)
        }
        adapter.setOnSwitchClickListener { alarm, position ->
            if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.base_bluetooth_disconnect))) {
                // Redraws the list from its data so the switch does not stay in the tapped state
                // when nothing was sent.
                adapter.notifyDataSetChanged()
                return@setOnSwitchClickListener
            }
            LoadingDialogManager.getInstance().showLoadingWithMessage(this, getString(R.string.base_setting_alarm))
            // Flips between 1 and 0, and any value other than 1 becomes 1.
            alarm.enable = if (alarm.enable == 1) 0 else 1
            val list = loadAlarms()
            // The changed alarm is written into a fresh copy of the stored list at the same
            // position before the whole list is saved and sent.
            list[position] = alarm
            SettingsHelper.saveAlarmList(list)
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getSetDeviceService().setAlarm(maxAlarmCount, maxRingCount, SettingsHelper.getAlarmlist())
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingDialogManager.getInstance().dismissLoading()
        // Drops a pending result toast so it does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here and registering in onResume keeps events from arriving while another
        // screen, such as AddAlarmActivity, is in front.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Each return to this screen clears the failure flag and reloads the list, which picks up
        // alarms saved by AddAlarmActivity.
        syncFailed = false
        refreshAlarms()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        if (TextUtils.equals("event_alarm", event)) {
            refreshAlarms()
            // The list is reloaded at once, while the toast and the dismissal of the loading
            // dialog wait 2000 ms.
            handler.postDelayed(
                {
                    if (syncFailed) {
                        showToast(getString(R.string.base_remind_sync_failed))
                    } else {
                        showToast(getString(R.string.base_alarm_set_s))
                    }
                    LoadingDialogManager.getInstance().dismissLoading()
                },
                2000L
            )
        }
    }

    private fun confirmDelete(position: Int) {
        if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.base_bluetooth_disconnect))) {
            return
        }
        PromptDialogManager.getInstance().showMessage(
            this,
            getString(R.string.close),
            getString(R.string.base_alarm_is_del_alarm)
        ) {
            LoadingDialogManager.getInstance().showLoadingWithMessage(this, getString(R.string.base_setting_alarm))
            alarms = loadAlarms()
            // An out-of-range position leaves the list unchanged, but it is still saved and sent.
            if (position < alarms.size) {
                alarms.removeAt(position)
            }
            SettingsHelper.saveAlarmList(alarms)
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getSetDeviceService().setAlarm(maxAlarmCount, maxRingCount, alarms)
            )
            refreshAlarms()
        }
    }

    private fun loadAlarms(): MutableList<AlarmBean> {
        return SettingsHelper.getAlarmlist()
    }

    /**
     * Uses the lateinit adapter, so it must not run before initView has set it.
     */
    private fun refreshAlarms() {
        alarms = loadAlarms()
        adapter.setAlarms(alarms)
    }
}
