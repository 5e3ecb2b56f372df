/*
 * Edits the sedentary reminder settings of a connected device and sends them to it. bindSettings
 * loads a SedentaryBean into the form, and each time, interval or step field opens a wheel picker
 * in a SelectorDialog whose confirm writes the pick straight into that bean. The save button
 * copies switch and weekday states into the same bean and hands it to the device service, then
 * waits for a string event on the EventBus to confirm and reload. The weekday checkboxes and the
 * main switch feed updateLayoutsEnabled, which turns clicks on or off for the dependent groups.
 */
package com.talvofen.imewear.ui.device

import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.dialog.ConnectionChecker
import app.dialog.LoadingDialogManager
import app.util.AppUtils
import app.util.SedentaryOptions
import app.util.TextFormat
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivitySedentaryReminderBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.protocol.model.SedentaryBean
import com.talvofen.view.looview.LoopView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * sedentaryBean is the one working copy for the whole screen: dialogs mutate it on confirm, the
 * save handler mutates it again, and receiveEvent replaces it from SettingsHelper.
 */
class SedentaryReminderActivity : BaseActivity<ActivitySedentaryReminderBinding>() {
    /**
     * Depth-first walk: the group itself and every non-group descendant get the flag, and nested
     * groups recurse, so one call covers a whole layout subtree however deep.
     */
    private fun setClickableRecursive(group: ViewGroup, isClickable: Boolean) {
        group.isClickable = isClickable
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) {
                setClickableRecursive(child, isClickable)
            } else {
                child.isClickable = isClickable
            }
        }
    }

    interface OnCheckBoxClickListener : CompoundButton.OnCheckedChangeListener
    private var intervalWheel: LoopView? = null
    private var hourWheel: LoopView? = null
    private var minuteWheel: LoopView? = null
    private var sedentaryBean: SedentaryBean? = null
    private var intervalView: View? = null
    private var timeView: View? = null
    /**
     * One dialog slot is shared by the interval, step, work-time and rest-time pickers, so the
     * isShowing check in each show method also blocks opening a different picker while one is up.
     */
    private var dialog: SelectorDialog? = null
    /**
     * Filled by initTimePickerView and read again in the confirm listeners, which map the wheel's
     * selected index back to text through these same lists.
     */
    private var hourItems: MutableList<String> = ArrayList()
    private var minuteItems: MutableList<String> = ArrayList()
    /**
     * Registration here is paired with unregister in onDestroy; without it receiveEvent never runs
     * and the loading dialog from save is only dismissed on destroy.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        bindSettings()
    }

    override fun createBinding(): ActivitySedentaryReminderBinding {
        return ActivitySedentaryReminderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // All seven views route to the single onClick, which dispatches by identity and applies
        // the double-click guard once for all of them.
        binding.startTimeTv.setOnClickListener { view: View -> onClick(view) }
        binding.endTimeTv.setOnClickListener { view: View -> onClick(view) }
        binding.intervalTv.setOnClickListener { view: View -> onClick(view) }
        binding.stepThresholdTv.setOnClickListener { view: View -> onClick(view) }
        binding.restStartTimeTv.setOnClickListener { view: View -> onClick(view) }
        binding.restEndTimeTv.setOnClickListener { view: View -> onClick(view) }
        binding.saveBtn.setOnClickListener { view: View -> onClick(view) }


        // Any change of the main switch re-evaluates whether the reminder, repeat-cycle and
        // lunch-break groups accept clicks.
        binding.sedentarySwitch.setOnCheckedChangeListener { view, isChecked ->
            updateLayoutsEnabled()
        }
        // The weekday boxes also trigger updateLayoutsEnabled, though the result depends only on
        // the main switch state.
        binding.mondayCb.setOnCheckedChangeListener { view, _ -> updateLayoutsEnabled() }
        binding.tuesdayCb.setOnCheckedChangeListener { view, _ -> updateLayoutsEnabled() }
        binding.wednesdayCb.setOnCheckedChangeListener { view, _ -> updateLayoutsEnabled() }
        binding.thursdayCb.setOnCheckedChangeListener { view, _ -> updateLayoutsEnabled() }
        binding.fridayCb.setOnCheckedChangeListener { view, _ -> updateLayoutsEnabled() }
        binding.saturdayCb.setOnCheckedChangeListener { view, _ -> updateLayoutsEnabled() }
        binding.sundayCb.setOnCheckedChangeListener { view, _ -> updateLayoutsEnabled() }
    }

    /**
     * Builds a fresh two-wheel picker each call and stores the view, wheels and item lists in
     * fields, because the confirm listener created afterwards reads them from there.
     */
    private fun initTimePickerView(selectedHour: Int, selectedMinute: Int) {
        timeView = layoutInflater.inflate(R.layout.wheelview_time_picker, null)
        hourItems = SedentaryOptions.getInstance().getHour()
        minuteItems = SedentaryOptions.getInstance().getMinute()
        // The cast is nullable, so a missing id leaves the wheel null and every following step for
        // that wheel is skipped.
        hourWheel = timeView?.findViewById<View?>(R.id.wv_hour) as LoopView?
        if (hourWheel != null) {
            hourWheel!!.setItems(hourItems)
        }
        if (hourWheel != null) {
            hourWheel!!.setDividerColor(Color.TRANSPARENT)
        }
        if (hourWheel != null) {
            hourWheel!!.setInitPosition(0)
        }
        minuteWheel = timeView?.findViewById<View?>(R.id.wv_minute) as LoopView?
        if (minuteWheel != null) {
            minuteWheel!!.setItems(minuteItems)
        }
        if (minuteWheel != null) {
            minuteWheel!!.setDividerColor(Color.TRANSPARENT)
        }
        if (minuteWheel != null) {
            minuteWheel!!.setInitPosition(0)
        }

        // The stored number is formatted with a two-digit pattern and searched in the item list,
        // e.g. hour 7 is looked up as its padded text; List.indexOf gives -1 when that text is
        // absent, and -1 is what the wheel then receives.
        if (hourWheel != null) {
            hourWheel!!.setCurrentPosition(hourItems.indexOf(TextFormat.format2("%02d", selectedHour)))
        }
        if (minuteWheel != null) {
            minuteWheel!!.setCurrentPosition(minuteItems.indexOf(TextFormat.format2("%02d", selectedMinute)))
        }
    }

    /**
     * The bean's current interval is used to preselect the wheel, so sedentaryBean must already be
     * set by bindSettings before this runs.
     */
    private fun showIntervalDialog() {
        val intervalItems = SedentaryOptions.getInstance().getInterval()
        initIntervalWheel(intervalItems, sedentaryBean!!.getInterval())
        // Only a dialog still on screen blocks a new one; a dismissed dialog is simply replaced by
        // a new instance.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        dialog =
            SelectorDialog.Builder(this)
                .setCustomView(intervalView)
                .create()
        dialog!!.setTitle(getString(R.string.edit))
        // The selected item text becomes the interval, e.g. item "30" gives 30, written to the
        // bean and shown as 30 followed by the minute string; toInt throws if an item is not
        // numeric.
        dialog!!.setConfirmClickListener { dialog: Dialog? ->
            val interval =
                intervalItems.get(intervalWheel!!.selectedItem).toInt()
            sedentaryBean!!.setInterval(interval)
            val text = interval.toString() + getString(R.string.minute)
            binding.intervalTv.setText(text)
        }
        dialog!!.show()
    }

    /**
     * Shared by the interval and step dialogs: both reuse intervalView and intervalWheel, so
     * whichever dialog built them last owns those fields.
     */
    private fun initIntervalWheel(items: MutableList<String>, selectedIndex: Int) {
        intervalView =
            getLayoutInflater().inflate(R.layout.wheelview_time_picker_one, null)
        intervalWheel = intervalView?.findViewById<View?>(R.id.wv_interval) as LoopView?
        if (intervalWheel != null) {
            intervalWheel!!.setItems(items)
        }
        if (intervalWheel != null) {
            intervalWheel!!.setInitPosition(
                0
            )
        }
        // The value is matched as padded text against the given items, not used as an index,
        // despite the parameter name.
        if (intervalWheel != null) {
            intervalWheel!!.setCurrentPosition(items.indexOf(TextFormat.format2("%02d", selectedIndex)))
        }
        if (intervalWheel != null) {
            intervalWheel!!.setDividerColor(Color.TRANSPARENT)
        }
    }

    /**
     * The caller passes the current step threshold, not a list position; it is matched as text in
     * initIntervalWheel.
     */
    fun showStepDialog(selectedIndex: Int) {
        val stepItems = SedentaryOptions.getInstance().getStep()
        // Step options reuse the interval wheel layout and fields.
        initIntervalWheel(stepItems, selectedIndex)
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        dialog = SelectorDialog.Builder(this)
            .setCustomView(intervalView)
            .create()
        dialog!!.setTitle(getString(R.string.edit))
        // The raw item text is shown as-is while its integer value goes into the bean, so the
        // label and stored threshold come from the same string.
        dialog!!.setConfirmClickListener { dialog: Dialog? ->
            val step =
                stepItems.get(intervalWheel!!.selectedItem)
            sedentaryBean!!.setStepThreshold(step.toInt())
            binding.stepThresholdTv.setText(step)
        }
        dialog!!.show()
    }

    /**
     * isStart picks both which bean fields preselect the wheels and which fields the confirm
     * writes, so start and end stay symmetrical.
     */
    private fun showWorkTimeDialog(isStart: Boolean) {
        if (isStart) {
            val startWorkHour = sedentaryBean!!.getStartHour()
            val startWorkMinute = sedentaryBean!!.getStartMinute()
            initTimePickerView(startWorkHour, startWorkMinute) // 初始化时间选择器
        } else {
            val endWorkHour = sedentaryBean!!.getEndHour()
            val endWorkMinute = sedentaryBean!!.getEndMinute()
            initTimePickerView(endWorkHour, endWorkMinute)
        }
        // The picker has already been rebuilt above before this check runs.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        dialog = SelectorDialog.Builder(this)
            .setCustomView(timeView)
            .create()
        dialog!!.setTitle(if (isStart) getString(R.string.start_work) else getString(R.string.end_work))
        // Reads the wheels through the shared fields at confirm time, so the values come from the
        // view built by the latest initTimePickerView call.
        dialog!!.setConfirmClickListener { dialog: Dialog? ->
            val selectedHourIndex = hourWheel!!.selectedItem
            val selectedMinuteIndex = minuteWheel!!.selectedItem
            // Items are padded text, so "08" parses to 8 and is formatted back as "08:mm" for the
            // label.
            val hour = hourItems[selectedHourIndex].toInt()
            val minute = minuteItems[selectedMinuteIndex].toInt()
            val selectedTime = TextFormat.format2("%02d:%02d", hour, minute)
            if (isStart) {
                binding.startTimeTv.setText(selectedTime)
                sedentaryBean!!.setStartHour(hour)
                sedentaryBean!!.setStartMinute(minute)
            } else {
                binding.endTimeTv.setText(selectedTime)
                sedentaryBean!!.setEndHour(hour)
                sedentaryBean!!.setEndMinute(minute)
            }
        }
        dialog!!.show()
    }

    /**
     * Same flow as the work-time dialog but against the bean's rest fields; the title strings are
     * shared with the work-time dialog.
     */
    fun showRestTimeDialog(isStart: Boolean) {
        if (isStart) {
            val startRestHour = sedentaryBean!!.getRestStartHour()
            val startRestMinute = sedentaryBean!!.getRestStartMinute()
            initTimePickerView(startRestHour, startRestMinute) // 初始化时间选择器
        } else {
            val endRestHour = sedentaryBean!!.getRestEndHour()
            val endRestMinute = sedentaryBean!!.getRestEndMinute()
            initTimePickerView(endRestHour, endRestMinute)
        }
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        dialog =
            SelectorDialog.Builder(this).setCustomView(timeView).create()
        dialog!!.setTitle(if (isStart) getString(R.string.start_work) else getString(R.string.end_work))
        // Besides writing the bean, confirm forces the tapped rest label clickable again, which
        // overrides a false set by updateLayoutsEnabled until the next call to it.
        dialog!!.setConfirmClickListener { dialog: Dialog? ->
            val selectedHourIndex = hourWheel!!.selectedItem
            val selectedMinuteIndex = minuteWheel!!.selectedItem
            val hour = hourItems[selectedHourIndex].toInt()
            val minute = minuteItems[selectedMinuteIndex].toInt()
            val selectedTime = TextFormat.format2("%02d:%02d", hour, minute)
            if (isStart) {
                binding.restStartTimeTv.setClickable(true)
                binding.restStartTimeTv.setText(selectedTime)
                sedentaryBean!!.setRestStartHour(hour)
                sedentaryBean!!.setRestStartMinute(minute)
            } else {
                binding.restEndTimeTv.setClickable(true)
                binding.restEndTimeTv.setText(selectedTime)
                sedentaryBean!!.setRestEndHour(hour)
                sedentaryBean!!.setRestEndMinute(minute)
            }
        }
        dialog!!.show()
    }


    /**
     * Called on first load and again after a save confirmation, so the form always mirrors
     * whatever SettingsHelper returns at that moment.
     */
    private fun bindSettings() {
        // With no stored settings a new default SedentaryBean is used, so later non-null
        // assertions on the field hold once this has run.
        sedentaryBean = SettingsHelper.getSedentary() ?: SedentaryBean()
        binding.sedentarySwitch.setChecked(sedentaryBean!!.isEnable())

        binding.startTimeTv.setText(
            TextFormat.format2(
                "%02d:%02d",
                sedentaryBean!!.getStartHour(),
                sedentaryBean!!.getStartMinute()
            )
        )
        binding.endTimeTv.setText(
            TextFormat.format2(
                "%02d:%02d",
                sedentaryBean!!.getEndHour(),
                sedentaryBean!!.getEndMinute()
            )
        )
        // The interval label is the number followed by the minute string; the step label is the
        // bare number.
        val interval = sedentaryBean!!.getInterval().toString() + getString(R.string.minute)
        binding.intervalTv.setText(interval)
        binding.stepThresholdTv.setText(sedentaryBean!!.getStepThreshold().toString())

        binding.mondayCb.setChecked(sedentaryBean!!.isMonChecked())
        binding.tuesdayCb.setChecked(sedentaryBean!!.isTuesChecked())
        binding.wednesdayCb.setChecked((sedentaryBean)!!.isWedChecked())
        binding.thursdayCb.setChecked((sedentaryBean)!!.isThursChecked())
        binding.fridayCb.setChecked((sedentaryBean)!!.isFriChecked())
        binding.saturdayCb.setChecked((sedentaryBean)!!.isSatChecked())
        binding.sundayCb.setChecked((sedentaryBean)!!.isSunChecked())
        val restEnabled: Boolean = (sedentaryBean)!!.isRestEnable()
        binding.lunchBreakSwitch.setChecked(restEnabled)
        val restFrom = TextFormat.format2(
            "%02d:%02d",
            (sedentaryBean)!!.getRestStartHour(), (sedentaryBean)!!.getRestStartMinute()
        )
        val restTo = TextFormat.format2(
            "%02d:%02d",
            (sedentaryBean)!!.getRestEndHour(), (sedentaryBean)!!.getRestEndMinute()
        )
        binding.restStartTimeTv.setText(restFrom)
        binding.restEndTimeTv.setText(restTo)
        // Runs last so clickability matches the switch state just loaded.
        updateLayoutsEnabled()
    }


    /**
     * Edits from the dialogs are already in sedentaryBean; only switch and checkbox states are
     * copied into it at save time.
     */
    private fun onClick(view: View) {
        // A repeated tap on the same view is dropped before any dialog or save logic runs.
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        if (view === binding.startTimeTv) {
            showWorkTimeDialog(true)
        } else if (view === binding.endTimeTv) {
            showWorkTimeDialog(false)
        } else if (view === binding.intervalTv) {
            showIntervalDialog()
        } else if (view === binding.stepThresholdTv) {
            showStepDialog((sedentaryBean)!!.getStepThreshold())
        } else if (view === binding.restStartTimeTv) {
            showRestTimeDialog(true)
        } else if (view === binding.restEndTimeTv) {
            showRestTimeDialog(false)
        } else if (view === binding.saveBtn) {
            // Without network the save stops before the loading dialog appears, so nothing is left
            // to dismiss.
            if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.network_fail))) {
                return
            }
            // An enabled reminder needs at least one weekday; when the switch is off, all days may
            // be empty and the save proceeds.
            if (binding.sedentarySwitch.isChecked() && !(binding.mondayCb.isChecked() || binding.tuesdayCb.isChecked() || binding.wednesdayCb.isChecked() || binding.thursdayCb.isChecked() ||
                        binding.fridayCb.isChecked() || binding.saturdayCb.isChecked() || binding.sundayCb.isChecked())
            ) {
                showToast(getString(R.string.reminder_tips))
                return
            }
            // This loading dialog stays up until receiveEvent gets the matching event or the
            // activity is destroyed.
            LoadingDialogManager.getInstance().showLoadingWithMessage(
                this,
                getString(R.string.loading_hint)
            )
            (sedentaryBean)!!.setEnable(binding.sedentarySwitch.isChecked())
            (sedentaryBean)!!.setRestEnable(binding.lunchBreakSwitch.isChecked())
            (sedentaryBean)!!.setMonChecked(binding.mondayCb.isChecked())
            (sedentaryBean)!!.setTuesChecked(binding.tuesdayCb.isChecked())
            (sedentaryBean)!!.setWedChecked(binding.wednesdayCb.isChecked())
            (sedentaryBean)!!.setThursChecked(binding.thursdayCb.isChecked())
            (sedentaryBean)!!.setFriChecked(binding.fridayCb.isChecked())
            (sedentaryBean)!!.setSatChecked(binding.saturdayCb.isChecked())
            (sedentaryBean)!!.setSunChecked(binding.sundayCb.isChecked())
            // The service call builds the command from the bean at this point, after all the
            // setters above have run.
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getSetDeviceService().setSedentaryReminder(sedentaryBean)
            )
        }
    }

    /**
     * Delivered on the main thread, so touching views and the dialog here is on the UI thread;
     * other string events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String?) {
        if (TextUtils.equals("event_long_sitting_reminder", event)) {
            showToast(getString(R.string.save_success_hint))
            LoadingDialogManager.getInstance().dismissLoading()
            // Reloading replaces sedentaryBean and every form field from SettingsHelper.
            bindSettings()
        }
    }

    /**
     * Only the clickable flag is changed; views stay enabled and visible, and child views are
     * toggled along with their groups.
     */
    fun updateLayoutsEnabled() {
        if (binding.sedentarySwitch.isChecked()) {
            setClickableRecursive(binding.sedentaryRemindLl, true)
            setClickableRecursive(binding.repeatCycleLl, true)
            setClickableRecursive(binding.lunchBreak, true)
        } else {
            setClickableRecursive(binding.sedentaryRemindLl, false)
            setClickableRecursive(binding.repeatCycleLl, false)
            setClickableRecursive(binding.lunchBreak, false)
        }
    }

    /**
     * Dismissing first keeps a pending save's loading dialog from outliving the activity, and
     * unregistering stops further events reaching this instance.
     */
    override fun onDestroy() {
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
