/*
 * Lets the user enter one weight reading with its date and time, and saves it through the weight
 * part of SqDataViewModel. initData loads the user's settings and the latest saved weight, and
 * initView fills the date and time labels with the current moment. The three pickers then edit
 * those labels or the weight field, and save reads them back. Dates stay on screen as yyyy/MM/dd
 * and become yyyy-MM-dd only when saved. The weight and time pickers share one dialog field, so
 * while either is showing, neither opens a second one.
 */
package com.talvofen.imewear.ui.health.weight

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import callback.MeasureCallback
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityWeightAddBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.pickerview.view.WheelView
import com.talvofen.view.looview.LoopView
import app.dialog.FormatUtils
import app.dialog.LoadingDialogManager
import units.BodyMetricsCalculator
import app.chart.data.UserInfo2 as UserInfo
import picker.DatePickerBuilder
import app.util.AppUtils
import app.util.DateUtils
import app.util.DecimalUtils
import app.util.PrefsStore
import app.util.TextFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WeightAddActivity : BaseActivity<ActivityWeightAddBinding>() {

    private lateinit var viewModel: SqDataViewModel
    private lateinit var userInfo: UserInfo

    private var timePickerDialog: SelectorDialog? = null
    /**
     * Used only to display the weight in the user's unit system; the weight field itself is never
     * converted.
     */
    private lateinit var unitConverter: BodyMetricsCalculator.WeightConverter
    private var conflictDialog: SelectorDialog? = null
    /**
     * Views of the most recently built weight picker; its confirm listener reads the selected
     * indexes from hourWheel and decimalWheel.
     */
    private var pickerView: View? = null
    private var hourWheel: LoopView? = null
    private var decimalWheel: LoopView? = null

    /**
     * Value shown and saved, kept to one decimal by the picker; 65.0 stays in use when no earlier
     * record exists.
     */
    private var weight = 65.0


    override fun createBinding(): ActivityWeightAddBinding {
        return ActivityWeightAddBinding.inflate(layoutInflater);
    }

    override fun initData() {
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)
        // Falls back to a default UserInfo when nothing is stored under this key, so unitSystem
        // and height can be read later.
        userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo::class.java)?:UserInfo()
        unitConverter = BodyMetricsCalculator.getInstance()
            .createConverter(this, userInfo.unitSystem)
        // A previous reading replaces the 65.0 default, so the label and the picker start from the
        // last saved value.
        viewModel.weightViewModel.findLatestDetail()?.let {
            weight = it.weight
        }

        // The label shows the converted value with one decimal, followed by the unit label.
        val s = FormatUtils.formatOneDecimal(unitConverter.convert(weight))
        binding.textView3.text = "$s${unitConverter.unitLabel}"
    }

    override fun initView() {

        //获取系统时间
        val now = Date()
        // Both labels start at the current moment, and the pickers and save parse them back, so
        // their formats must stay yyyy/MM/dd and HH:mm.
        val time = DateUtils.formatDate(now, "yyyy/MM/dd")
        val hourMinute = DateUtils.formatDate(now, "HH:mm")
        binding.textView1.text = time
        binding.textView2.text = hourMinute
        binding.layout.setOnClickListener {
            // Each handler returns early when AppUtils.isDoubleClick(it) is true, before opening a
            // picker or saving.
            if (AppUtils.isDoubleClick(it)) return@setOnClickListener
            showDatePicker()
        }
        binding.layout1.setOnClickListener {
            if (AppUtils.isDoubleClick(it)) return@setOnClickListener
            showTimePicker()
        }
        binding.layout2.setOnClickListener {
            if (AppUtils.isDoubleClick(it)) return@setOnClickListener
            showWeightPicker()
        }
        binding.button.setOnClickListener {
            if (AppUtils.isDoubleClick(it)) return@setOnClickListener
            save()
        }
    }

    /**
     * 保存体重数据
     *
     * 验证时间冲突并保存体重数据，如果存在冲突会提示用户确认
     */
    fun save() {
        val date = binding.textView1.text.toString()
        // The saved form uses dashes, so 2025/03/04 becomes 2025-03-04, while the label keeps its
        // slashes.
        val date2 = date.replace("/", "-")
        val time = binding.textView2.text.toString()
        val hasTimeConflict = viewModel.weightViewModel.hasWeight(date2, time)
        if (hasTimeConflict) {
            // 显示时间冲突提示对话框
            val view2 = layoutInflater.inflate(R.layout.dialog_single_botton_selector, null)
            view2.findViewById<TextView>(R.id.tvRecord)!!.text = getString(R.string.time_conflict_alert)
            val dialog = conflictDialog
            // A new conflict dialog is built only when none is showing, so repeated taps don't
            // stack dialogs; confirming calls saveWeight with the same date and time.
            if (dialog == null || !dialog.isShowing) {
                val builder: SelectorDialog.Builder = SelectorDialog.Builder(this)
                    .setCustomView(view2)
                val selectorDialog: SelectorDialog = builder.create()
                selectorDialog.setTitle(getString(R.string.select_time))
                selectorDialog.setConfirmClickListener {
                    saveWeight(date2, time)
                }
                conflictDialog = selectorDialog
                conflictDialog?.apply {
                    show()
                }
            }
        } else {
            // 直接保存体重数据
            saveWeight(date2, time)
        }

    }

    /**
     * 保存体重记录
     *
     * @param date 记录日期
     * @param time 记录时间
     */
    fun saveWeight(date: String, time: String) {
        // A zero weight closes the page without saving and without setting RESULT_OK.
        if (weight == 0.0) {
            finish()
            return
        }

        // Computed from the unconverted weight and the height stored in UserInfo.
        val fatPercent = DecimalUtils.percentOf(weight, userInfo.height)

        // 保存体重记录
        viewModel.weightViewModel.saveWeight(date, time, weight, fatPercent)

        // 显示提示，回调后关闭页面
        LoadingDialogManager.getInstance().showLoading(this, 2)
        // The result is set only when the loading dialog reports onFinish, and the page closes
        // right after.
        LoadingDialogManager.getInstance().setLoadingListener(object : MeasureCallback {
            override fun onFinish() {
                setResult(Activity.RESULT_OK)
                finish()
            }

        })
    }

    /**
     * 显示体重选择器
     *
     * 显示体重选择对话框，允许用户选择体重的整数和小数部分
     */
    fun showWeightPicker() {
        // Locale.ENGLISH keeps '.' as the separator, so the split gives the whole part and the
        // tenth, e.g. 72.5 gives ["72", "5"] and 65.0 gives ["65", "0"].
        val numStr = String.format(Locale.ENGLISH, "%.1f", weight)
        val array = numStr.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val list1: ArrayList<String> = ArrayList<String>()
        // The whole-number wheel offers 10 to 240, 231 items, so index i stands for 10 + i.
        for (i in 10..240) {
            list1.add(i.toString())
        }
        val list2 = buildDecimalList()
        val dialogView = layoutInflater.inflate(R.layout.view_time_picker, null)
        this.pickerView = dialogView
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = getString(R.string.weight_select_dialog_title)
        this.hourWheel = dialogView.findViewById(R.id.hourWheel)
        hourWheel?.setItems(list1)
        hourWheel?.setDividerColor(0)
        hourWheel?.setInitPosition(0)

        this.decimalWheel = dialogView.findViewById(R.id.minuteWheel)
        decimalWheel?.setItems(list2)
        decimalWheel?.setDividerColor(0)
        decimalWheel?.setInitPosition(0)

        // indexOf on the split parts places both wheels on the current weight.
        hourWheel?.setCurrentPosition(list1.indexOf(array[0]))
        decimalWheel?.setCurrentPosition(list2.indexOf(array[1]))


        // At the last entry, 240, the tenth wheel is cut down to "0" and stops looping, which caps
        // the pick at 240.0; leaving that entry restores the ten digits, detected by the list
        // holding one item.
        hourWheel?.setListener {
            if (hourWheel?.getSelectedItem() == list1.size - 1) {
                //达到最大值 禁止选择小数
                list2.clear()
                list2.add("0")
                decimalWheel?.setItems(list2)
                decimalWheel?.setLoop(false)
            } else {
                if (list2.size == 1) {
                    list2.clear()
                    list2.addAll(buildDecimalList())
                    decimalWheel?.setItems(list2)
                    decimalWheel?.setLoop(true)
                }
            }

        }
        // showTimePicker also sets this field, so an open time picker blocks this picker too.
        val selectorDialog: SelectorDialog? = timePickerDialog
        if (selectorDialog != null && selectorDialog.isShowing) {
            return
        }
        timePickerDialog = SelectorDialog.Builder(this)
            .setCustomView(dialogView)
            .create()
        timePickerDialog?.setTitle(getString(R.string.select_weight_unit))
        timePickerDialog?.setConfirmClickListener {
            // The tenth digit is the selected index itself, which works because buildDecimalList
            // holds "0" to "9" in order; e.g. indexes 62 and 5 give list1[62] = 72 and "72.5".
            val hour: Int = hourWheel!!.getSelectedItem()
            val min: Int = decimalWheel!!.getSelectedItem()
            val timeStr = TextFormat.format2("%02d.%d", list1[hour].toInt(), min)
            this@WeightAddActivity.weight = timeStr.toDouble();

            val s = FormatUtils.formatOneDecimal(unitConverter.convert(weight))
            binding.textView3.text = "$s${unitConverter.unitLabel}"

        }
        timePickerDialog?.show()
    }

    /**
     * Returns a new mutable list on each call, because the weight picker clears and refills its
     * own copy.
     */
    fun buildDecimalList(): java.util.ArrayList<String> {
        return ArrayList<String>(listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"))
    }

    /**
     * 显示日期选择器
     *
     * 使用 DatePickerBuilder 显示日期选择对话框
     * 选择的日期时间晚于当前时间时，自动把时间调整为当前时间
     */
    fun showDatePicker() {
        // 解析当前选择的日期字符串，格式为 yyyy/MM/dd
        val dateStr = binding.textView1.text.toString()
        // The label splits into year, month and day; the month is lowered by one below because
        // Calendar months start at 0.
        val array = dateStr.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val instance = Calendar.getInstance()
        val year = instance[Calendar.YEAR]
        val month = instance[Calendar.MONTH]
        val day = instance[Calendar.DAY_OF_MONTH]
        // Indexed assignment calls Calendar.set(year, month, day), so selectable dates run from
        // the fixed start in startDate up to today.
        startDate[2025, 0] = 1
        endDate[year, month] = day
        instance[array[0].toInt(), array[1].toInt() - 1] = array[2].toInt()

        DatePickerBuilder(this) { date, _ ->
            val timeStr = binding.textView2.text.toString()
            val split = timeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = split[0].toInt()
            calendar[Calendar.MINUTE] = split[1].toInt()
            binding.textView1.text = TextFormat.format2(
                "%04d/%02d/%02d", calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DATE]
            )
            // E.g. picking today while the label reads 23:00 at 10:15 resets the time label to
            // 10:15; earlier days keep the time label as it was.
            if (calendar.time.time > System.currentTimeMillis()) {
                // 未来时间
                binding.textView2.text = DateUtils.formatDate(Date(), "HH:mm")
            }

        }
            .setLineSpacingMultiplier(1.8f)
            .setTitleText(getString(R.string.date))
            .setTitleSize(20)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.confirm))
            .setContentTextSize(30)
            .setTitleColor(getColor(R.color.color_4B4B4C))
            .isCyclic(false)
            .setOutSideCancelable(false)
            .setSubmitColor(getColor(R.color.color_4B4B4C))
            .setCancelColor(getColor(R.color.color_272728))
            .setBgColor(ContextCompat.getColor(this, R.color.white))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.transparent_80))
            .setDate(instance)
            .setRangeDate(startDate, endDate)
            .setDividerType(WheelView.WheelViewType.NULL)
            .isCenterLabel(false)
            .setLabel("", "", "", "", "", "")
            .setDecorView(window.decorView.findViewById(android.R.id.content))
            .build().show()
    }

    /**
     * 显示时间选择对话框
     *
     * 允许用户选择小时和分钟，并处理时间限制逻辑
     */
    @Suppress("DEPRECATION")
    private fun showTimePicker() {
        // 解析当前选择的时间字符串
        val timeStr = binding.textView2.text.toString()
        val array = timeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val currentDate: String = binding.textView1.text.toString()
        // Limits apply only when the date label shows today: hours stop at the current hour, and
        // minutes stop at the current minute only if the shown hour is the current one.
        val isCurrentDay = currentDate == DateUtils.formatDate(Date(), "yyyy/MM/dd")
        var maxHour = 23
        var maxMinute = 59
        if (isCurrentDay) {
            // 获取当前小时和分钟，用于限制最大值
            maxHour = DateUtils.getCurrentHour()
            if (array[0].toInt() == maxHour) {
                maxMinute = DateUtils.getCurrentMinute()
            }
        }
        // 初始化小时和分钟列表
        var hourList = java.util.ArrayList<String>()
        var minList = java.util.ArrayList<String>()
        // 构建完整的小时列表（0-23/0-currentHour）
        for (h in 0..maxHour) {
            hourList.add(TextFormat.format2("%02d", h))
        }
        // 构建完整的分钟列表（0-59/currentMin）
        for (m in 0..maxMinute) {
            minList.add(TextFormat.format2("%02d", m))
        }
        // 加载时间选择器布局
        val pickerView = layoutInflater.inflate(
            R.layout.view_time_picker,
            null
        )
        // 配置小时选择轮
        val hourView: LoopView = pickerView.findViewById<LoopView>(R.id.hourWheel)!!
        hourView.setItems(hourList)
        hourView.setDividerColor(0)
        hourView.setInitPosition(0)
        hourView.disableLoop()
        // Items are zero-padded, so the lookup pads the parsed hour the same way; the minute wheel
        // below does the same.
        hourView.setCurrentPosition(hourList.indexOf(TextFormat.format2("%02d", array[0].toInt())))
        // 配置分钟选择轮
        val minuteView: LoopView = pickerView.findViewById<LoopView>(R.id.minuteWheel)!!
        minuteView.setItems(minList)
        minuteView.setDividerColor(0)
        minuteView.setInitPosition(0)
        minuteView.disableLoop()
        minuteView.setCurrentPosition(minList.indexOf(TextFormat.format2("%02d", array[1].toInt())))
        // 设置小时选择轮滚动监听
        hourView.setListener { itemIndex: Int ->
            if (isCurrentDay) {
                // 根据选择的小时更新分钟列表
                minList.clear()
                minList.addAll(buildMinuteList(itemIndex))
                minuteView.setItems(minList)
            }
        }
        val dialog: SelectorDialog? = timePickerDialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        val selectorDialog: SelectorDialog = SelectorDialog.Builder(this)
            .setCustomView(pickerView)
            .create()
        selectorDialog.setTitle(getString(R.string.select_time))
        selectorDialog.setConfirmClickListener {
            // Reads the captured lists, so after the hour listener refills minList, the refilled
            // list is the one indexed here.
            val hour: Int = hourList[hourView.getSelectedItem()].toInt()
            val min: Int = minList[minuteView.getSelectedItem()].toInt()
            val timeStr = TextFormat.format2("%02d:%02d", hour, min)
            binding.textView2.text = timeStr
        }
        this.timePickerDialog = selectorDialog
        selectorDialog.show()
    }


    /**
     * Reads the clock on each call rather than taking values from showTimePicker, so the limit
     * follows the time at which the wheel moves.
     */
    fun buildMinuteList(itemIndex: Int): java.util.ArrayList<String> {
        val currentHour = DateUtils.getCurrentHour()
        val currentMin = DateUtils.getCurrentMinute()
        var max = 59
        if (itemIndex == currentHour) {
            max = currentMin
        }
        val list = java.util.ArrayList<String>()
        for (m in 0..max) {
            list.add(TextFormat.format2("%02d", m))
        }
        return list
    }
}
