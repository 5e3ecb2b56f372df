/*
 * Loads the stored drink-water reminder into a form, lets the user edit it, and sends it to the
 * device. loadReminderSettings reads the stored bean into reminderBean and fills the views from
 * it. The time and interval pickers write into reminderBean as soon as they are confirmed, but the
 * switch and the day checkboxes are copied into it only when Save is pressed. Save shows a loading
 * dialog and hands the bean to the device service. The dialog is dismissed and the form reloaded
 * only when the matching EventBus string arrives, so initData must register before any save.
 */
package com.talvofen.imewear.ui.device

import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.util.AppUtils
import app.util.SedentaryOptions
import app.util.TextFormat
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityDrinkWaterReminderBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.protocol.model.DrinkWaterReminderBean
import com.talvofen.view.looview.LoopView
import app.dialog.ConnectionChecker
import app.dialog.LoadingDialogManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DrinkWaterReminderActivity : BaseActivity<ActivityDrinkWaterReminderBinding>() {

  private var intervalView: View? = null
  private var timeView: View? = null
  private var intervalLoop: LoopView? = null
  private var hourLoop: LoopView? = null
  private var minuteLoop: LoopView? = null
  /**
   * Working copy edited by the pickers and the save step; each load replaces it with the stored
   * value, which drops picker edits that were not saved.
   */
  private var reminderBean: DrinkWaterReminderBean? = null
  /**
   * Shared by the time and interval pickers; a new dialog is built only when no dialog is
   * currently showing.
   */
  private var dialog: SelectorDialog? = null
  private var hourItems: List<String> = ArrayList<String>()
  private var minuteItems: List<String> = ArrayList<String>()


  /**
   * Walks the whole view tree under the group, so nested groups are reached as well; only the
   * clickable flag changes, not the enabled state.
   */
  private fun setChildrenClickable(group: ViewGroup, isClickable: Boolean) {
    // 设置父视图本身是否可点击
    group.isClickable = isClickable
    // 遍历所有子视图
    for (i in 0 until group.childCount) {
      val child = group.getChildAt(i)

      // 如果子视图也是ViewGroup，继续递归
      if (child is ViewGroup) {
        setChildrenClickable(child, isClickable)
      } else {
        // 如果不是ViewGroup，直接设置是否可点击
        child.isClickable = isClickable
      }
    }
  }

  private fun loadReminderSettings() {
    // Uses a default bean when nothing is stored, so reminderBean is non-null after any load.
    reminderBean = SettingsHelper.getSleepDrinkWaterReminder() ?: DrinkWaterReminderBean()
    binding.enableSwitch!!.isChecked = reminderBean!!.isEnable
    binding.startTimeTv!!.text = TextFormat.format2(
      "%02d:%02d",
      reminderBean!!.startHour, reminderBean!!.startMinute
    )
    binding.endTimeTv!!.text = TextFormat.format2(
      "%02d:%02d",
      reminderBean!!.endHour, reminderBean!!.endMinute
    )
    // The interval is shown as a bare number plus the unit string, for example 30 followed by the
    // min text.
    val info = "${reminderBean!!.interval}${getString(R.string.min)}"
    binding.intervalTv!!.text = info
    binding.monCb!!.isChecked = reminderBean!!.isMonChecked
    binding.tuesCb!!.isChecked = reminderBean!!.isTuesChecked
    binding.wedCb!!.isChecked = reminderBean!!.isWedChecked
    binding.thursCb!!.isChecked = reminderBean!!.isThursChecked
    binding.friCb!!.isChecked = reminderBean!!.isFriChecked
    binding.satCb!!.isChecked = reminderBean!!.isSatChecked
    binding.sunCb!!.isChecked = reminderBean!!.isSunChecked
    updateRepeatViews()
  }

  private fun onClick(v: View) {
    // Ignores rapid repeat taps on the same view.
    if (AppUtils.isDoubleClick(v)) return
    if (v == binding.startTimeTv) {
      showTimeDialog(true)
    } else if (v == binding.endTimeTv) {
      showTimeDialog(false)
    } else if (v == binding.intervalTv) {
      showIntervalPicker()
    } else if (v == binding.saveBtn) {
      // Stops here when the check fails, so neither the loading dialog nor the request happens.
      if (!ConnectionChecker.checkNetworkOrLog(
          getString(R.string.not_connected_tip)
        )
      ) {
        return
      }
      // 确保至少选择一个重复日期
      if (binding.enableSwitch!!.isChecked && !binding.monCb!!.isChecked && !binding.tuesCb!!.isChecked && !binding.wedCb!!.isChecked && !binding.thursCb!!.isChecked && !binding.friCb!!.isChecked && !binding.satCb!!.isChecked && !binding.sunCb!!.isChecked) {
        showToast(
          getString(R.string.select_repeat_day)
        )
        return
      }
      // The loading dialog stays up until receiveEvent or onDestroy dismisses it.
      LoadingDialogManager.getInstance()
        .showLoadingWithMessage(this, getString(R.string.loading))
      // Only the switch and the days are copied here; the times and the interval were already
      // written into the bean by the picker confirm handlers.
      reminderBean!!.isEnable = binding.enableSwitch!!.isChecked
      reminderBean!!.isMonChecked = binding.monCb!!.isChecked
      reminderBean!!.isTuesChecked = binding.tuesCb!!.isChecked
      reminderBean!!.isWedChecked = binding.wedCb!!.isChecked
      reminderBean!!.isThursChecked = binding.thursCb!!.isChecked
      reminderBean!!.isFriChecked = binding.friCb!!.isChecked
      reminderBean!!.isSatChecked = binding.satCb!!.isChecked
      reminderBean!!.isSunChecked = binding.sunCb!!.isChecked
      // The request built from the bean is queued through sendWhenConnected; the result comes back
      // as an EventBus event.
      ServiceLocator.sendWhenConnected(ServiceLocator.getSetDeviceService().setDrinkWaterRemind(reminderBean))
    }
  }

  fun updateRepeatViews() {
    val isAnyDaySelected = binding.monCb!!.isChecked || binding.tuesCb!!.isChecked || binding.wedCb!!.isChecked || binding.thursCb!!.isChecked || binding.friCb!!.isChecked || binding.satCb!!.isChecked || binding.sunCb!!.isChecked
    // Clickability of both groups follows the switch alone, not which days are checked.
    if (binding.enableSwitch!!.isChecked) {
      setChildrenClickable(binding.drinkWaterReminderLl, true)
      setChildrenClickable(binding.repeatCycleLl, true)
    } else {
      setChildrenClickable(binding.drinkWaterReminderLl, false)
      setChildrenClickable(binding.repeatCycleLl, false)
    }
  }

  override fun createBinding(): ActivityDrinkWaterReminderBinding {
    return ActivityDrinkWaterReminderBinding.inflate(layoutInflater)
  }

  override fun initData() {
    // Paired with unregister in onDestroy; the subscriber must be registered before Save can be
    // acknowledged.
    EventBus.getDefault().register(this)
    loadReminderSettings()
  }

  override fun initView() {
    binding.titleBar.setTitle(getString(R.string.drink_water_reminder))
    binding.startTimeTv!!.setOnClickListener { v: View -> onClick(v) }
    binding.endTimeTv!!.setOnClickListener { v: View -> onClick(v) }
    binding.intervalTv!!.setOnClickListener { v: View -> onClick(v) }
    binding.saveBtn!!.setOnClickListener { v: View -> onClick(v) }
    binding.enableSwitch!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
    binding.monCb!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
    binding.tuesCb!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
    binding.wedCb!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
    binding.thursCb!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
    binding.friCb!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
    binding.satCb!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
    binding.sunCb!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
      updateRepeatViews()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dismisses a loading dialog that is still showing if the screen closes before the event
    // arrives.
    LoadingDialogManager.getInstance().dismissLoading()
    EventBus.getDefault().unregister(this)
  }

  /**
   * Delivered on the main thread, so the handler can update views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun receiveEvent(event: String) {
    // Only this exact string is handled; the reload shows what was stored, not the fields still
    // being edited.
    if (TextUtils.equals("event_drink_water_reminder", event)) {
      showToast(getString(R.string.setting_success))
      LoadingDialogManager.getInstance().dismissLoading()
      loadReminderSettings()
    }
  }

  fun setupIntervalLoop(list: List<String?>, currentInterval: Int) {
    intervalView = this.layoutInflater.inflate(R.layout.dialog_drink_water_reminder_interval, null)
    intervalLoop = intervalView?.findViewById(R.id.looper_interval)
    intervalLoop!!.setItems(list)
    // Position 0 is a default; the next line moves it to the current value.
    intervalLoop!!.setInitPosition(0)
    // Entries are matched as two-digit strings, so an interval of 5 looks up "05". If the list has
    // no such entry, indexOf returns -1.
    intervalLoop!!.currentPosition = list.indexOf(TextFormat.format2("%02d", currentInterval))
    intervalLoop!!.setDividerColor(Color.TRANSPARENT)
  }

  /**
   * Only inflates and prepares the wheels; showTimeDialog creates and shows the dialog.
   */
  fun showTimePicker(hour: Int, minute: Int) {
    timeView = this.layoutInflater.inflate(R.layout.dialog_drink_water_reminder_time, null)
    hourItems = SedentaryOptions.getInstance().getHour()
    minuteItems = SedentaryOptions.getInstance().getMinute()
    hourLoop = timeView?.findViewById(R.id.looper_hour)
    hourLoop!!.setItems(hourItems)
    hourLoop!!.setDividerColor(Color.TRANSPARENT)
    hourLoop!!.setInitPosition(0)
    minuteLoop = timeView?.findViewById(R.id.looper_minute)
    minuteLoop!!.setItems(minuteItems)
    minuteLoop!!.setDividerColor(Color.TRANSPARENT)
    minuteLoop!!.setInitPosition(0)
    // For example, hour 7 is looked up as "07" and minute 5 as "05"; a value missing from the
    // lists gives -1.
    hourLoop!!.currentPosition = hourItems.indexOf(TextFormat.format2("%02d", hour))
    minuteLoop!!.currentPosition = minuteItems.indexOf(TextFormat.format2("%02d", minute))
  }

  fun showIntervalPicker() {
    val list = SedentaryOptions.getInstance().getIntervals()
    val currentInterval = reminderBean!!.interval
    setupIntervalLoop(list, currentInterval)
    // When a dialog is already showing, the loop view is still rebuilt but no new dialog appears.
    if (this.dialog == null || !dialog!!.isShowing) {
      dialog = SelectorDialog.Builder(this).setCustomView(intervalView).create()
      dialog!!.setTitle(getString(R.string.interval_hour))
      dialog!!.setConfirmClickListener { d: Dialog? ->
        val index = intervalLoop!!.selectedItem
        // Parsing removes the padding, so "05" is stored and shown as 5.
        val interval = list[index]!!.toInt()
        reminderBean!!.interval = interval
        val info = "$interval${getString(R.string.min)}"
        binding.intervalTv!!.text = info
      }
      dialog!!.show()
    }
  }

  fun showTimeDialog(isStartTime: Boolean) {
    if (isStartTime) {
      showTimePicker(reminderBean!!.startHour, reminderBean!!.startMinute)
    } else {
      showTimePicker(reminderBean!!.endHour, reminderBean!!.endMinute)
    }
    // Same guard as the interval picker, because both pickers share the dialog field.
    if (this.dialog == null || !dialog!!.isShowing) {
      dialog = SelectorDialog.Builder(this).setCustomView(timeView).create()
      dialog!!.setTitle(if (isStartTime) getString(R.string.start_time) else getString(R.string.end_time))
      dialog!!.setConfirmClickListener { d: Dialog? ->
        val hourIndex = hourLoop!!.selectedItem
        val minuteIndex = minuteLoop!!.selectedItem
        // The hour and minute lists are the ones captured in showTimePicker, so the indices line
        // up with the wheels.
        val hour = hourItems[hourIndex].toInt()
        val minute = minuteItems[minuteIndex].toInt()
        // For example, hour 7 and minute 5 are shown as "07:05".
        val selectedTime = TextFormat.format2("%02d:%02d", hour, minute)
        // isStartTime is captured by the lambda and decides which pair of fields is updated; start
        // and end are not checked against each other.
        if (isStartTime) {
          binding.startTimeTv!!.text = selectedTime
          reminderBean!!.startHour = hour
          reminderBean!!.startMinute = minute
        } else {
          binding.endTimeTv!!.text = selectedTime
          reminderBean!!.endHour = hour
          reminderBean!!.endMinute = minute
        }
      }
      dialog!!.show()
    }
  }
}
