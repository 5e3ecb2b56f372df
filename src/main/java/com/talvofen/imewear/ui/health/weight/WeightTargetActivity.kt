/*
 * Lets the user pick a starting weight and a target weight on a two-wheel picker and saves the
 * pair. initData loads the user info from preferences, or a default if none is stored. It builds a
 * unit converter from the user's unit system and seeds both weights from any stored target. Both
 * labels show the weights through that converter. The two rows open the same picker with type 0
 * for the starting weight or 1 for the target; confirming writes the picked number into the
 * matching field and label. Saving hands both values to the view model and finishes the screen
 * with RESULT_OK once the loading dialog reports completion.
 */
package com.talvofen.imewear.ui.health.weight

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.chart.data.UserInfo2
import app.dialog.FormatUtils
import app.dialog.LoadingDialogManager
import app.util.PrefsStore
import app.util.TextFormat
import units.BodyMetricsCalculator
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityWeightTargetBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.view.looview.LoopView
import callback.MeasureCallback
import java.util.Locale

class WeightTargetActivity : BaseActivity<ActivityWeightTargetBinding>() {

    private lateinit var viewModel: SqDataViewModel
    private lateinit var userInfo: UserInfo2
    private lateinit var converter: BodyMetricsCalculator.WeightConverter
    private var pickerView: View? = null
    private var integerLoop: LoopView? = null
    private var decimalLoop: LoopView? = null
    private var selectorDialog: SelectorDialog? = null
    /**
     * Used when no target is stored. Both fields hold the value convertToDisplay converts from,
     * and the picker writes its number here unconverted.
     */
    private var initWeight = 50.0
    private var targetWeight = 60.0
    /**
     * Tenths wheel; each item's index equals its digit, which the confirm handler relies on.
     */
    private val decimalItems = arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")

    override fun createBinding(): ActivityWeightTargetBinding =
        ActivityWeightTargetBinding.inflate(layoutInflater)

    override fun initData() {
        userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java) ?: UserInfo2()
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)
        converter = BodyMetricsCalculator.getInstance().createConverter(this, userInfo.unitSystem)
        viewModel.weightViewModel.findWeightTarget()?.let {
            initWeight = it.initWeight
            targetWeight = it.target
        }
        binding.textView1.text = FormatUtils.formatOneDecimal(converter.convertToDisplay(initWeight)) + converter.unitLabel()
        binding.textView2.text = FormatUtils.formatOneDecimal(converter.convertToDisplay(targetWeight)) + converter.unitLabel()
    }

    override fun initView() {
        binding.layout.setOnClickListener { onInitWeightClick(it) }
        binding.layout1.setOnClickListener { onTargetWeightClick(it) }
        binding.button.setOnClickListener { onSaveClick(it) }
    }

    fun onInitWeightClick(v: View) {
        showWeightPicker(0)
    }

    fun onTargetWeightClick(v: View) {
        showWeightPicker(1)
    }

    fun onSaveClick(v: View) {
        // Equal weights are rejected with a toast and nothing is saved.
        if (initWeight == targetWeight) {
            showToast(getString(R.string.公斤))
            return
        }
        // Disabled so repeated taps cannot queue more saves; nothing in this class re-enables it.
        binding.button.isClickable = false
        viewModel.weightViewModel.saveTargetWeight(initWeight, targetWeight)
        LoadingDialogManager.getInstance().showLoading(this, 2)
        LoadingDialogManager.getInstance().setLoadingListener(FinishOnSuccessCallback(this))
    }

    private fun showWeightPicker(type: Int) {
        val w = if (type == 0) initWeight else targetWeight
        // Locale.ENGLISH keeps '.' as the separator so the split works. For example, 50.0 formats
        // to "50.0" and splits to "50" and "0".
        val parts = String.format(Locale.ENGLISH, "%.1f", w).split("\\.".toRegex())
        // Drops trailing empty strings left by the split.
        val ps = parts.dropLastWhile { it.isEmpty() }.toTypedArray()
        val layoutInflater = layoutInflater
        pickerView = layoutInflater.inflate(R.layout.view_picker_two_status, null)
        val views = pickerView?.findViewById<TextView>(R.id.sub_title_label)
        views?.visibility = View.VISIBLE
        views?.text = getString(R.string.选择重量)

        val items: MutableList<String> = ArrayList()
        // The whole-number wheel offers 10 through 239.
        var i = 10
        while (i < 240) {
            items.add(i.toString())
            i++
        }
        integerLoop = pickerView?.findViewById<LoopView>(R.id.firstPicker)
        integerLoop?.setItems(items)
        integerLoop?.setDividerColor(Color.TRANSPARENT)
        integerLoop?.setInitPosition(0)
        decimalLoop = pickerView?.findViewById<LoopView>(R.id.secondPicker)
        decimalLoop?.setItems(decimalItems)
        decimalLoop?.setDividerColor(Color.TRANSPARENT)
        decimalLoop?.setInitPosition(0)

        // indexOf returns -1 when the integer part falls outside 10..239.
        integerLoop?.setCurrentPosition(items.indexOf(ps[0]))
        decimalLoop?.setCurrentPosition(decimalItems.indexOf(ps[1]))

        // When a dialog is already showing, this returns without creating a new one. The inflation
        // and wheel setup above have already run by this point.
        if (selectorDialog != null && selectorDialog!!.isShowing) return
        selectorDialog = SelectorDialog.Builder(this)
            .setCustomView(pickerView)
            .create()
        selectorDialog?.setTitle(getString(R.string.确定))
        selectorDialog?.setConfirmClickListener { dialog: Dialog ->
            val integer = integerLoop?.selectedItem
            val decimal = decimalLoop?.selectedItem
            // selectedItem is an index. items[40] is "50", and decimal index 5 is the digit 5, so
            // the result is "50.5".
            val value = TextFormat.format2("%02d.%d", items[integer!!].toInt(), decimal)
            if (type == 0) {
                initWeight = value!!.toDouble()
                binding.textView1.text = FormatUtils.formatOneDecimal(converter.convertToDisplay(initWeight)) + converter.unitLabel()
            } else {
                targetWeight = value!!.toDouble()
                binding.textView2.text = FormatUtils.formatOneDecimal(converter.convertToDisplay(targetWeight)) + converter.unitLabel()
            }
        }
        selectorDialog?.show()
    }

    /**
     * Keeps a reference to the activity; onFinish sets RESULT_OK and closes it.
     */
    internal class FinishOnSuccessCallback(private val activity: WeightTargetActivity) : MeasureCallback {
        override fun onFinish() {
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }
}
