/*
 * Lets the user edit four daily goals (consumption, standing hours, exercise minutes and steps) in
 * wheel-picker dialogs, then stores them in PrefsStore, records them through the view model and
 * sends them to the device. initView loads the stored goals into text views. Each picker reads its
 * starting value back by stripping the unit string from its text view, and writes the confirmed
 * value back there. The exception is exercise, which lives in the exerciseTarget field. The
 * thousands, hundreds and tens fields are shared between the consumption wheels and
 * updateTensPicker. The dialog field keeps a second picker from opening while one is still
 * showing.
 */
package com.talvofen.imewear.ui.health

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivitySetTargetBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.view.looview.LoopView
import app.dialog.ConnectionChecker
import app.dialog.FormatUtils
import app.util.AppUtils
import app.util.DateUtils
import app.util.PrefsStore
import app.util.SedentaryOptions

class SetTargetActivity : BaseActivity<ActivitySetTargetBinding>() {
    /**
     * Layout of the most recently opened picker; each show method replaces it, even when it then
     * returns without showing a dialog.
     */
    private var contentView: View? = null
    var viewModel: SqDataViewModel? = null
    /**
     * Last picker dialog shown; every show method returns early while it is still showing.
     */
    var dialog: SelectorDialog? = null
    /**
     * Digits of the consumption value being edited, e.g. 4250 gives 4, 2 and 5; set when the
     * consumption picker opens, then changed by its wheel listeners.
     */
    var thousands = 0
    var hundreds = 0
    var tens = 0
    /**
     * Exercise minutes, read once when the activity is constructed (default 50). It is kept here
     * rather than parsed back because textView5 shows it through formatTime.
     */
    var exerciseTarget = PrefsStore.getInstance()
        .get("key_user_exercise_target", 50) as Int


    override fun createBinding(): ActivitySetTargetBinding {
        return ActivitySetTargetBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            SqDataViewModelByFactory()
        )[SqDataViewModel::class.java]
        // All five clickable views go to onClick, which dispatches by view identity.
        binding.constraintLayout.setOnClickListener { view: View -> onClick(view) }
        binding.constraintLayout3.setOnClickListener { view: View -> onClick(view) }
        binding.constraintLayout2.setOnClickListener { view: View -> onClick(view) }
        binding.constraintLayout4.setOnClickListener { view: View -> onClick(view) }
        binding.button.setOnClickListener { view: View -> onClick(view) }

        // Right-to-left layouts put the unit text before the number, others after it.
        if (FormatUtils.isRtl(this)) {
            binding.textView.text = getString(R.string.app_cough) +
                    PrefsStore.getInstance()
                        .get("key_user_consumption_target", 4000L)
            binding.textView4.text = getString(R.string.app_hour) +
                    PrefsStore.getInstance().get("key_user_standing_target", 8)
            binding.textView7.text = getString(R.string.jc_step) + PrefsStore.getInstance()
                .get("key_user_step_target", 5000) + getString(R.string.jc_step)
        } else {
            binding.textView.text = "${PrefsStore.getInstance()
                .get("key_user_consumption_target", 4000L)}" + getString(R.string.app_cough)
            binding.textView4.text = "${PrefsStore.getInstance()
                .get("key_user_standing_target", 8)}" + getString(R.string.app_hour)
            binding.textView7.text =
                "${PrefsStore.getInstance().get("key_user_step_target", 5000)}" + getString(R.string.jc_step)
        }

        binding.textView5.text = FormatUtils.formatTime(exerciseTarget)
        // targetSetFunVersion 0 shows only the step row and 1 shows all four rows; a null result
        // or any other version leaves the layout's own visibility.
        val deviceSupportFun = SettingsHelper.getDeviceSupportFun()
        if (deviceSupportFun != null) {
            if (deviceSupportFun.targetSetFunVersion == 0) {
                binding.constraintLayout4.visibility = View.VISIBLE
                binding.constraintLayout.visibility = View.GONE
                binding.constraintLayout3.visibility = View.GONE
                binding.constraintLayout2.visibility = View.GONE
            } else if (deviceSupportFun.targetSetFunVersion == 1) {
                binding.constraintLayout.visibility = View.VISIBLE
                binding.constraintLayout3.visibility = View.VISIBLE
                binding.constraintLayout2.visibility = View.VISIBLE
                binding.constraintLayout4.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {

    }

    private fun onClick(view: View) {
        // Repeated taps on the same view are dropped here before any dialog is built.
        if(AppUtils.isDoubleClick(view)){
            return
        }
        if (binding.constraintLayout === view) {
            showConsumptionPicker()
        } else if (binding.constraintLayout3 === view) {
            showStandingPicker()
        } else if (binding.constraintLayout2 === view) {
            showExercisePicker()
        } else if (binding.constraintLayout4 === view) {
            showStepPicker()
        } else if (binding.button === view) {
            // Saving goes ahead only when checkNetworkOrLog returns true.
            if (!ConnectionChecker.checkNetworkOrLog(getString(R.string.net_error_set_up_failed))) {
                return
            }
            saveTargets()
        }
    }

    /**
     * Builds four wheels: thousands, hundreds, a tens wheel whose items depend on the first two,
     * and a ones wheel fixed at "0".
     */
    fun showConsumptionPicker() {
        val kilocalories = SedentaryOptions.getInstance().getConsumption(0)
        val hundredsPosition = SedentaryOptions.getInstance().getConsumption(0)
        val tensPositions = arrayListOf("0")
        // Parsing works only while the text is the number plus the unit string, as written by
        // initView or the confirm handler.
        val value = binding.textView.text.toString().replace(getString(R.string.app_cough), "").toInt()
        thousands = value / 1000
        hundreds = (value % 1000) / 100
        tens = (value % 100) / 10
        val layoutInflater = layoutInflater
        contentView = layoutInflater.inflate(R.layout.dialog_consumption_picker, null)
        val thousandPicker = contentView?.findViewById<LoopView>(R.id.loopView)
        val hundredsPicker = contentView?.findViewById<LoopView>(R.id.loopView2)
        val tensPicker = contentView?.findViewById<LoopView>(R.id.loopView4)
        val oncesPicker = contentView?.findViewById<LoopView>(R.id.loopView3)
        thousandPicker?.setDividerColor(0)
        thousandPicker?.disableLoop()
        thousandPicker?.setItems(kilocalories)
        thousandPicker?.setInitPosition(0)
        thousandPicker?.setCurrentPosition(thousands)
        // A change of thousands or hundreds rebuilds the tens wheel, because its list changes when
        // both become zero.
        thousandPicker?.setListener { item: Int ->
            thousands = item
            updateTensPicker(tensPicker!!)
        }

        hundredsPicker?.setDividerColor(0)
        hundredsPicker?.disableLoop()
        hundredsPicker?.setItems(hundredsPosition)
        hundredsPicker?.setInitPosition(0)
        hundredsPicker?.setCurrentPosition(hundreds)
        hundredsPicker?.setListener { item: Int ->
            hundreds = item
            updateTensPicker(tensPicker!!)
        }

        tensPicker?.setDividerColor(0)
        tensPicker?.disableLoop()
        tensPicker?.setInitPosition(0)
        updateTensPicker(tensPicker!!)

        oncesPicker?.setDividerColor(0)
        oncesPicker?.disableLoop()
        oncesPicker?.setItems(tensPositions)
        oncesPicker?.setInitPosition(0)
        oncesPicker?.setCurrentPosition(0)

        if (dialog != null && dialog!!.isShowing) {
            return
        }

        val consumptionPickerDialog = SelectorDialog.Builder(this)
            .setCustomView(contentView)
            .create()
        consumptionPickerDialog.setTitle(getString(R.string.app_target_consumption))
        // Confirm combines the wheels, e.g. 4, 2 and tens index 5 give 4*1000 + 2*100 + 5*10 =
        // 4250.
        consumptionPickerDialog.setConfirmClickListener { dialog: Dialog ->
            val thousandVal = thousandPicker?.selectedItem
            val hundredVal = hundredsPicker?.selectedItem
            // With no thousands and hundreds the tens list starts at 1, so its index is one below the value
            val tenVal = if (thousandVal == 0 && hundredVal == 0) {
                tensPicker.selectedItem + 1
            } else {
                tensPicker.selectedItem
            }

            val consumption = thousandVal!! * 1000 + hundredVal!! * 100 + tenVal * 10
            // The result is written back to the text view only; PrefsStore is updated later by
            // saveTargets.
            binding.textView.text = consumption.toString() + getString(R.string.app_cough)

        }
        dialog = consumptionPickerDialog
        consumptionPickerDialog.show()
    }


    /**
     * With thousands and hundreds both zero it uses list 1 and raises a zero tens digit to 1, so
     * the total can't drop to 0; otherwise it uses list 0.
     */
    fun updateTensPicker(tensPicker: LoopView) {
        var tenPositions = if (thousands == 0 && hundreds == 0) {
            if (tens == 0) {
                tens = 1
            }
            SedentaryOptions.getInstance().getConsumption(1)
        } else {
            SedentaryOptions.getInstance().getConsumption(0)
        }

        tensPicker.setItems(tenPositions)
        // Selection is found by the digit's string in the list, not by the digit as an index,
        // since the two lists can differ.
        tensPicker.setCurrentPosition(tenPositions.indexOf("$tens"))
        tensPicker.setListener { selectedItem: Int ->
            tens = tenPositions[selectedItem].toInt()
        }
    }


    /**
     * The wheel position is the hour count minus 6, e.g. 8 hours gives index 2 of the hours array.
     */
    fun showStandingPicker() {
        val hours = resources.getStringArray(R.array.hours).asList()
        val standingTime =
            binding.textView4.text.toString().replace(getString(R.string.app_hour), "")
        val layoutInflater = layoutInflater
        contentView = layoutInflater.inflate(R.layout.dialog_single_picker, null)
        val hoursPicker = contentView?.findViewById<LoopView>(R.id.loopHours)
        hoursPicker?.setDividerColor(0)
        hoursPicker?.setItems(hours)
        hoursPicker?.setInitPosition(0)
        hoursPicker?.setCurrentPosition(standingTime.toInt() - 6)

        if (dialog != null && dialog!!.isShowing) {
            return
        }

        val standingPickerDialog = SelectorDialog.Builder(this).setCustomView(contentView)
            .create()
        standingPickerDialog.setTitle(getString(R.string.app_target_time))
        // Confirm writes the chosen array entry with the hour unit back into textView4.
        standingPickerDialog.setConfirmClickListener { dialog: Dialog ->
            binding.textView4.text = hours[hoursPicker!!.selectedItem] + getString(R.string.app_hour)
        }
        dialog = standingPickerDialog
        standingPickerDialog.show()
    }

    /**
     * The wheel position is steps / 1000 - 1, e.g. 5000 steps gives index 4 of the step list.
     */
    fun showStepPicker() {
        val steps = SedentaryOptions.getInstance().getStepList()
        val stepNum = binding.textView7.text.toString().replace(getString(R.string.jc_step), "")
        val layoutInflater = layoutInflater
        contentView = layoutInflater.inflate(R.layout.dialog_single_picker, null)
        val stepPicker = contentView?.findViewById<LoopView>(R.id.loopHours)
        stepPicker?.setDividerColor(0)
        stepPicker?.setItems(steps)
        stepPicker?.setInitPosition(0)
        stepPicker?.setCurrentPosition((stepNum.toInt() / 1000) - 1)

        if (dialog != null && dialog!!.isShowing) {
            return
        }

        val stepPickerDialog = SelectorDialog.Builder(this).setCustomView(contentView)
            .create()
        stepPickerDialog.setTitle(getString(R.string.app_target_number_step))
        stepPickerDialog.setConfirmClickListener { dialog: Dialog ->
            binding.textView7.text = steps[stepPicker!!.selectedItem] + getString(R.string.jc_step)
        }
        dialog = stepPickerDialog
        stepPickerDialog.show()
    }

    /**
     * The wheel position is minutes / 5 - 1, e.g. 50 gives index 9; confirm reverses this, so
     * index 9 gives (9 + 1) * 5 = 50.
     */
    fun showExercisePicker() {
        val minutes = SedentaryOptions.getInstance().getExerciseTimeList()
        val dialogView = layoutInflater.inflate(R.layout.dialog_single_picker, null)
        contentView = dialogView
        val minutePicker = dialogView?.findViewById<LoopView>(R.id.loopHours)
        minutePicker?.setDividerColor(0)
        minutePicker?.disableLoop()
        minutePicker?.setItems(minutes)
        minutePicker?.setInitPosition(0)
        minutePicker?.setCurrentPosition((exerciseTarget / 5) - 1)

        if (dialog != null && dialog!!.isShowing) {
            return
        }

        val exercisePickerDialog = SelectorDialog.Builder(this)
            .setCustomView(contentView)
            .create()
        exercisePickerDialog.setTitle(getString(R.string.app_target_exercise))
        exercisePickerDialog.setConfirmClickListener {
            val selectedIndex = minutePicker!!.selectedItem
            exerciseTarget = (selectedIndex + 1) * 5
            binding.textView5.text = FormatUtils.formatTime(exerciseTarget)
        }
        dialog = exercisePickerDialog
        exercisePickerDialog.show()
    }

    /**
     * Parses each text view back to a number and stores it, reads the goals back, records them
     * through the view model, sends them to the device, and then closes.
     */
    fun saveTargets() {
        val prefs = PrefsStore.getInstance()
        prefs.put(
            "key_user_standing_target",
            binding.textView4.text
            .toString()
            .replace(getString(R.string.app_hour), "").toInt()
        )
        // Consumption is stored as a Long and the others as Int. These types must match the casts
        // in the read-back below and in initView's defaults.
        prefs.put(
            "key_user_consumption_target",
            binding.textView.text
                .toString()
                .replace(getString(R.string.app_cough), "").toLong()
        )
        prefs.put(
            "key_user_step_target",
            binding.textView7.text
                .toString()
                .replace(getString(R.string.jc_step), "").toInt()
        )
        PrefsStore.getInstance().put("key_user_exercise_target", exerciseTarget)
        // The distance goal is not edited on this screen. It is read as a Long (default 15),
        // narrowed to Int and passed on under the name mealTarget.
        val mealTarget = (PrefsStore.getInstance()
            .get("key_user_distance_target", 15L) as Long).toInt()
        val consumptionTarget = (PrefsStore.getInstance()
            .get("key_user_consumption_target", 4000L) as Long).toInt()
        val workoutTarget = PrefsStore.getInstance()
            .get("key_user_exercise_target", 50) as Int
        val standingTarget = PrefsStore.getInstance()
            .get("key_user_standing_target", 8) as Int
        val stepTarget = PrefsStore.getInstance().get("key_user_step_target", 5000) as Int
        // The current time, formatted by DateUtils.dateFormat, goes into the view model record
        // with the goals.
        val currentTime = DateUtils.dateFormat.format(System.currentTimeMillis())
        viewModel!!.deviceInfoViewModel.insertDeviceInfo(
            PrefsStore.getInstance().get("key_user_step_target", 5000) as Int,
            mealTarget,
            consumptionTarget,
            workoutTarget,
            standingTarget,
            currentTime,
            1
        )
        // The setTarget command is passed to sendWhenConnectedAndNotUpgrading with the same five
        // values as the record.
        ServiceLocator.sendWhenConnectedAndNotUpgrading(
            ServiceLocator.getSetDeviceService()
                .setTarget(
                    stepTarget,
                    mealTarget,
                    consumptionTarget,
                    workoutTarget,
                    standingTarget
                )
        )
        // RESULT_OK tells the launching screen that the goals were saved.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
