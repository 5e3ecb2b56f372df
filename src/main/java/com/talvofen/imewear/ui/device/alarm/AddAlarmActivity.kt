/*
 * Lets the user create a new alarm or edit a stored one, then stores the alarm list and sends it
 * to the connected device. initView loads the stored list and limits, picks the alarm to edit, and
 * copies its repeat bits, remind type, ring type, snooze flag and time into the views. The three
 * picker dialogs change only the views or the shared alarm object until saveAlarm reads them back.
 * saveAlarm shows a loading dialog and sends the whole list, and the screen closes only when an
 * "event_alarm" string arrives on the EventBus.
 */
package com.talvofen.imewear.ui.device.alarm

import android.text.TextUtils
import android.view.View
import app.dialog.ConnectionChecker
import app.dialog.LoadingDialogManager
import app.util.AppUtils
import app.util.ByteUtils
import app.util.DateUtils
import app.util.TextFormat
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityAddAlarmBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.SettingsHelper
import com.talvofen.protocol.model.AlarmBean
import com.talvofen.view.looview.LoopView
import java.util.ArrayList
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddAlarmActivity : BaseActivity<ActivityAddAlarmBinding>() {

    /**
     * Shared by the remind and ring pickers and replaced each time one opens; their confirm
     * listeners read wheelView, so they use the wheel inflated most recently.
     */
    private var dialogView: View? = null
    private var wheelView: LoopView? = null
    private var remindTypes: List<String> = emptyList()
    private var ringTypes: List<String> = emptyList()
    /**
     * Holds both the remind picker and the ring picker, so while either one is showing, a click
     * that would open the other does nothing.
     */
    private var remindDialog: SelectorDialog? = null
    /**
     * -1 means a new alarm; any other value is a position in the stored alarm list, taken from the
     * launching intent.
     */
    private var editIndex = -1
    var alarms: MutableList<AlarmBean> = ArrayList()
    var alarm: AlarmBean = AlarmBean()
    /**
     * These defaults of 5 alarms and 3 rings apply when SettingsHelper has no alarm config;
     * saveAlarm checks against maxAlarmCount and sends both values to the device.
     */
    var maxAlarmCount = 5
    var maxRingCount = 3
    private var timeDialog: SelectorDialog? = null

    override fun createBinding(): ActivityAddAlarmBinding {
        return ActivityAddAlarmBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        remindTypes = resources.getStringArray(R.array.array_remind_type).toList()
        ringTypes = resources.getStringArray(R.array.array_ring_type).toList()
        binding.repeatLayout.setOnClickListener { onClick(it) }
        binding.timeLayout.setOnClickListener { onClick(it) }
        binding.labelLayout.setOnClickListener { onClick(it) }
        binding.saveButton.setOnClickListener { onClick(it) }
        // AlarmActivity puts the tapped row position here, while the add button sends no extra, so
        // the value stays -1.
        editIndex = intent.getIntExtra("default_extra", -1)
        alarms = SettingsHelper.getAlarmlist()
        val config = SettingsHelper.getAlarmConfig()
        if (config != null) {
            maxAlarmCount = config.alarmMaxCount
            maxRingCount = config.ringMaxCount
        }
        // An index at or beyond the list size keeps the default AlarmBean, which saveAlarm then
        // appends rather than replaces.
        if (editIndex != -1 && editIndex < alarms.size) {
            alarm = alarms[editIndex]
        }
        // Each weekday checkbox maps to one bit of the repeat byte, and saveAlarm must use the
        // same bit for the same checkbox or edited alarms will show the wrong days.
        val repeatVal = alarm.repeat.toByte()
        binding.tuesdayCheck.isChecked = ByteUtils.testBit(repeatVal, 0)
        binding.saturdayCheck.isChecked = ByteUtils.testBit(repeatVal, 1)
        binding.sundayCheck.isChecked = ByteUtils.testBit(repeatVal, 2)
        binding.fridayCheck.isChecked = ByteUtils.testBit(repeatVal, 3)
        binding.mondayCheck.isChecked = ByteUtils.testBit(repeatVal, 4)
        binding.wednesdayCheck.isChecked = ByteUtils.testBit(repeatVal, 5)
        binding.thursdayCheck.isChecked = ByteUtils.testBit(repeatVal, 6)
        // alarm.remindType and alarm.ringType must be valid indexes into the string arrays loaded
        // above.
        binding.timeText.text = remindTypes[alarm.remindType]
        binding.labelText.text = ringTypes[alarm.ringType]
        // A remindLater of 1 checks the box, and any other value leaves it unchecked.
        binding.enableCheck.isChecked = alarm.remindLater == 1
        binding.soundLayout.visibility = View.VISIBLE
        updateTimeDisplay()
    }

    private fun onClick(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        when (view) {
            // The repeat row opens the hour and minute picker, and the time row opens the remind
            // type picker.
            binding.repeatLayout -> {
                showTimeDialog()
            }
            binding.timeLayout -> {
                showRemindDialog()
            }
            binding.labelLayout -> {
                showRingDialog()
            }
            binding.saveButton -> {
                // Saving stops here without a loading dialog when the check fails.
                if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.base_bluetooth_disconnect))) {
                    return
                }
                saveAlarm()
            }
        }
    }

    fun saveAlarm() {
        // The loading dialog stays open until receiveEvent gets "event_alarm", or until the limit
        // branch below dismisses it.
        LoadingDialogManager.getInstance().showLoadingWithMessage(this, getString(R.string.base_setting_alarm))
        // Build the repeat mask, one bit per day checkbox
        var repeatVal = 1.toByte()
        // Each step sets or clears exactly one bit, so the starting value only matters for bit 7,
        // which stays 0. For example, with only Tuesday and Friday checked, bits 0 and 3 are set
        // and the mask is 9.
        if (binding.tuesdayCheck.isChecked) {
            repeatVal = ByteUtils.setBit(repeatVal, 0).toByte()
        } else {
            repeatVal = ByteUtils.clearBit(repeatVal, 0).toByte()
        }
        if (binding.saturdayCheck.isChecked) {
            repeatVal = ByteUtils.setBit(repeatVal, 1).toByte()
        } else {
            repeatVal = ByteUtils.clearBit(repeatVal, 1).toByte()
        }
        if (binding.sundayCheck.isChecked) {
            repeatVal = ByteUtils.setBit(repeatVal, 2).toByte()
        } else {
            repeatVal = ByteUtils.clearBit(repeatVal, 2).toByte()
        }
        if (binding.fridayCheck.isChecked) {
            repeatVal = ByteUtils.setBit(repeatVal, 3).toByte()
        } else {
            repeatVal = ByteUtils.clearBit(repeatVal, 3).toByte()
        }
        if (binding.mondayCheck.isChecked) {
            repeatVal = ByteUtils.setBit(repeatVal, 4).toByte()
        } else {
            repeatVal = ByteUtils.clearBit(repeatVal, 4).toByte()
        }
        if (binding.wednesdayCheck.isChecked) {
            repeatVal = ByteUtils.setBit(repeatVal, 5).toByte()
        } else {
            repeatVal = ByteUtils.clearBit(repeatVal, 5).toByte()
        }
        if (binding.thursdayCheck.isChecked) {
            repeatVal = ByteUtils.setBit(repeatVal, 6).toByte()
        } else {
            repeatVal = ByteUtils.clearBit(repeatVal, 6).toByte()
        }
        // hintText holds "HH:mm", so "07:30" gives hour 7 and minute 30.
        val split = binding.hintText.text.toString().split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
        alarm.hour = split[0].toInt()
        alarm.min = split[1].toInt()
        alarm.repeat = repeatVal.toInt()
        if (binding.enableCheck.isChecked) {
            alarm.remindLater = 1
        } else {
            alarm.remindLater = 0
        }
        // The list is read again so the limit check counts what is stored now, not what was loaded
        // in initView.
        alarms = SettingsHelper.getAlarmlist()
        if (editIndex == -1) {
            // When the list is full, the alarm is not stored and nothing is sent; the activity
            // closes after the toast.
            if (alarms.size < maxAlarmCount) {
                SettingsHelper.addAlarm(alarm)
            } else {
                showToast(getString(R.string.toast_alarm_max_count))
                LoadingDialogManager.getInstance().dismissLoading()
                finish()
                return
            }
        } else {
            val list = SettingsHelper.getAlarmlist()
            // Editing replaces the stored entry in place, or appends it if the list has shrunk
            // since the screen opened.
            if (editIndex < list.size) {
                list[editIndex] = alarm
            } else {
                list.add(alarm)
            }
            SettingsHelper.saveAlarmList(list)
        }
        alarms = SettingsHelper.getAlarmlist()
        // The whole stored list is sent, not just this alarm, together with both limits.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(
            ServiceLocator.getSetDeviceService().setAlarm(maxAlarmCount, maxRingCount, SettingsHelper.getAlarmlist())
        )
    }

    private fun showRemindDialog() {
        dialogView = layoutInflater.inflate(R.layout.dial_loop_item, null)
        wheelView = dialogView?.findViewById(R.id.loop_view)
        wheelView?.setItems(remindTypes)
        wheelView?.setInitPosition(0)
        wheelView?.setCurrentPosition(alarm.remindType)
        wheelView?.setDividerColor(0)
        // The wheel is rebuilt before this check, but an already showing dialog keeps its own
        // wheel and is not replaced.
        if (remindDialog?.isShowing == true) {
            return
        }
        remindDialog = SelectorDialog.Builder(this).setCustomView(dialogView).create()
        remindDialog?.setTitle(getString(R.string.base_store_title_history_data))
        // Confirming only updates the label and alarm.remindType; nothing is stored until
        // saveAlarm runs.
        remindDialog?.setConfirmClickListener { dialog ->
            val pos = wheelView!!.selectedItem
            val value = remindTypes[pos]
            binding.timeText.text = value
            alarm.remindType = pos
        }
        remindDialog?.show()
    }

    private fun showRingDialog() {
        dialogView = layoutInflater.inflate(R.layout.dial_loop_item, null)
        wheelView = dialogView?.findViewById(R.id.loop_view)
        wheelView?.setItems(ringTypes)
        wheelView?.setInitPosition(0)
        wheelView?.setCurrentPosition(alarm.ringType)
        wheelView?.setDividerColor(0)
        if (remindDialog?.isShowing == true) {
            return
        }
        remindDialog = SelectorDialog.Builder(this).setCustomView(dialogView).create()
        remindDialog?.setTitle(getString(R.string.base_setting_alarm_ring))
        // Confirming updates the ring label and alarm.ringType; nothing is stored until saveAlarm
        // runs.
        remindDialog?.setConfirmClickListener { dialog ->
            val pos = wheelView!!.selectedItem
            val value = ringTypes[pos]
            binding.labelText.text = value
            alarm.ringType = pos
        }
        remindDialog?.show()
    }

    private fun showTimeDialog() {
        // The wheels start on the time shown in hintText, so "07:05" selects index 7 in the hour
        // list and index 5 in the minute list.
        val split = binding.hintText.text.toString().split(":")
        val hours = ArrayList<String>()
        val minutes = ArrayList<String>()
        for (i in 0..23) {
            val valStr = TextFormat.format("%02d", i)
            hours.add(valStr)
        }
        for (i in 0..59) {
            val valStr = TextFormat.format("%02d", i)
            minutes.add(valStr)
        }
        val itemView = layoutInflater.inflate(R.layout.schedule_item, null)
        val hourLoopView: LoopView = itemView.findViewById<LoopView>(R.id.date_wheel_view)!!
        hourLoopView.setItems(hours)
        hourLoopView.setDividerColor(0)
        hourLoopView.setInitPosition(0)
        hourLoopView.setCurrentPosition(hours.indexOf(TextFormat.format("%02d", split[0].toInt())))
        val minuteLoopView: LoopView = itemView.findViewById<LoopView>(R.id.time_wheel_view)!!
        minuteLoopView.setItems(minutes)
        minuteLoopView.setDividerColor(0)
        minuteLoopView.setInitPosition(0)
        minuteLoopView.setCurrentPosition(minutes.indexOf(TextFormat.format("%02d", split[1].toInt())))
        if (timeDialog?.isShowing == true) {
            return
        }
        timeDialog = SelectorDialog.Builder(this).setCustomView(itemView).create()
        timeDialog?.setTitle(getString(R.string.base_mybase_device_alarm_firth1))
        timeDialog?.setConfirmClickListener { dialog ->
            val hourPos = hourLoopView.selectedItem
            val minutePos = minuteLoopView.selectedItem
            val hour = hours[hourPos]
            val minute = minutes[minutePos]
            // The picked values are written back as "HH:mm", the form saveAlarm and this dialog
            // both parse.
            val hStr = TextFormat.format("%02d:%02d", hour.toInt(), minute.toInt())
            binding.hintText.text = hStr
        }
        timeDialog?.show()
    }

    private fun updateTimeDisplay() {
        // When editing, the stored time is shown, or the default alarm's time if the index was out
        // of range; a new alarm starts at the current clock time.
        if (editIndex != -1) {
            binding.hintText.text = String.format("%02d:%02d", alarm.hour, alarm.min)
        } else {
            val dateString = DateUtils.formatDate(Date(), "HH:mm")
            binding.hintText.text = dateString
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        // Any other string event is ignored, and this one closes the screen after a successful
        // send.
        if (TextUtils.equals("event_alarm", event)) {
            showToast(getString(R.string.base_alarm_set_s))
            LoadingDialogManager.getInstance().dismissLoading()
            finish()
        }
    }

    override fun onDestroy() {
        // Dismisses a loading dialog left open by saveAlarm and stops receiving events.
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object
}
