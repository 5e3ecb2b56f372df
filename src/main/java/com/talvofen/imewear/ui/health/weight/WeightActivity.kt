/*
 * Shows a user's weight for a chosen date in one of three periods (day, week or month), using tabs
 * to switch. initData subscribes to the weight view model: each observer caches its result in a
 * field and redraws only when the matching tab is active. fetchData clears those caches and asks
 * for new data for the selected date, week and month. Switching tabs redraws from the cache
 * through updatePeriodLayout. Picking a date, or an OK result from the goal or add screens,
 * fetches again. The drawing methods use unitConverter with !!, so initView must have set it
 * before any data arrives.
 */
package com.talvofen.imewear.ui.health.weight

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import app.util.PrefsStore
import app.chart.data.UserInfo2 as UserInfo
import units.BodyMetricsCalculator
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.bean.WeightBean
import com.talvofen.db.bean.WeightRangeBean
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityWeightBinding
import com.talvofen.imewear.ui.health.StepDateFormatter as DateFormatter
import com.talvofen.imewear.ui.health.RangeType
import com.talvofen.imewear.ui.health.desc.FuncDescActivity
import com.talvofen.imewear.ui.health.desc.FuncDescType
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import com.talvofen.view.PopupWindowView
import calendar.CalendarType
import model.ChartEntry
import listener.DateSelectListener
import app.dialog.BmiDisplay
import app.dialog.ChartUtils
import app.dialog.FormatUtils
import app.dialog.TabIndicatorHelper
import org.greenrobot.eventbus.EventBus
import app.util.DateUtils
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class WeightActivity : BaseActivity<ActivityWeightBinding>() {
    /**
     * Created in initData. Every load and observer call dereferences it with !!.
     */
    private var viewModel: SqDataViewModel? = null

    /**
     * Cached results for each period. fetchData sets them all to null, and the observers fill them
     * back in one by one.
     */
    private var latestRecord: WeightBean? = null
    private var weekRecords: List<WeightBean>? = null
    private var monthRecords: List<WeightBean>? = null
    private var weekRange: WeightRangeBean? = null
    private var monthRange: WeightRangeBean? = null

    private var targetLauncher: ActivityResultLauncher<Intent>? = null
    private var addLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Turns stored weights into the user's display unit. BMI values are shown without conversion.
     */
    private var unitConverter: BodyMetricsCalculator.WeightConverter? = null
    /**
     * Starts as the current moment. Only the calendar popup changes it.
     */
    private var selectedDate = Date()
    /**
     * Holds the selected tab position and is compared with RangeType ordinals. The tab order must
     * therefore match DAY, WEEK, MONTH.
     */
    private var period = RangeType.DAY.ordinal

    override fun createBinding(): ActivityWeightBinding {
        return ActivityWeightBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel = ViewModelProvider(
            this,
            SqDataViewModelByFactory()
        ).get(SqDataViewModel::class.java)
        // The day record is always cached, but it is only drawn while the day tab is showing.
        // Otherwise the next tab switch draws it from the cache.
        viewModel!!.weightViewModel.getWeightEvent().observe(
            this
        ) { weightBean: WeightBean? ->
            latestRecord = weightBean
            if (period == RangeType.DAY.ordinal) {
                updateLatestView()
            }
        }
        // Expects a non-null value. A null value would throw at the !!.
        viewModel!!.weightViewModel.getLatestEvent().observe(
            this
        ) { value: Double? -> binding.textView15.text = FormatUtils.formatOneDecimal(value!!) }
        // Week records are cached here, and the chart is redrawn only when the week tab is active.
        viewModel!!.weightViewModel.getTargetEvent().observe(
            this
        ) { weightBeans: List<WeightBean>? ->
            weekRecords = weightBeans
            if (period == RangeType.WEEK.ordinal) {
                updateChart(true)
            }
        }
        viewModel!!.weightViewModel.getTargetUpdateEvent().observe(
            this
        ) { stats: WeightRangeBean ->
            weekRange = stats
            if (period == RangeType.WEEK.ordinal) {
                updateRangeLabels(true)
            }
        }
        // Month min and max stats. Their labels are refreshed only while the month tab is showing.
        viewModel!!.weightViewModel.getGoalEvent().observe(
            this
        ) { stats: WeightRangeBean ->
            monthRange = stats
            if (period == RangeType.MONTH.ordinal) {
                updateRangeLabels(false)
            }
        }
        viewModel!!.weightViewModel.getTrendEvent().observe(
            this
        ) { weightBeans: List<WeightBean>? ->
            monthRecords = weightBeans
            if (period == RangeType.MONTH.ordinal) {
                updateChart(false)
            }
        }

        // Both launchers are registered while the activity is being set up. AndroidX needs this
        // registration to happen before the activity reaches STARTED.
        targetLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> this.onTargetResult(result) }
        addLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> this.onAddResult(result) }

        // Draws the date label for the default period before any data comes in.
        binding.healthDataHead.dateText.text = DateFormatter.formatLabel(this, selectedDate, period)
        fetchData()
    }

    private fun fetchData() {
        val selectedStr = DateUtils.formatDate(selectedDate)
        // The week and month bounds are worked out from the selected date's formatted string, so
        // every query refers to the same day.
        val weekStartStr = DateUtils.weekStart(selectedStr)
        val weekEndStr = DateUtils.weekEnd(selectedStr)
        val monthStartStr = DateUtils.monthStart(selectedStr)
        val monthEndStr = DateUtils.monthEnd(selectedStr)
        // 清空上一时期数据
        latestRecord = null
        weekRecords = null
        monthRecords = null
        weekRange = null
        monthRange = null

        // These requests return nothing directly. Their results arrive later through the observers
        // registered in initData.
        viewModel!!.weightViewModel.loadWeightList(selectedStr)
        viewModel!!.weightViewModel.loadWeightRange(selectedStr)
        viewModel!!.weightViewModel.saveHistory(weekStartStr, weekEndStr)
        viewModel!!.weightViewModel.loadMonthlyWeights(selectedStr)
        viewModel!!.weightViewModel.loadStats(monthStartStr, monthEndStr)
    }

    private fun onTargetResult(result: ActivityResult) {
        // A cancelled goal screen leaves the data as it is. Only RESULT_OK triggers a reload.
        if (result.resultCode == RESULT_OK) {
            fetchData()
        }
    }

    private fun onAddResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Announces the new record on the default EventBus for other subscribers, then reloads
            // this screen.
            EventBus.getDefault().post("event_refresh_weight_record")
            fetchData()
        }
    }

    override fun initView() {
        // Uses a default UserInfo when nothing has been stored, so the converter lookup always
        // gets an object.
        val userInfo =
            PrefsStore.getInstance().getObject("key_app_user_info", UserInfo::class.java
            ) ?: UserInfo()
        unitConverter = BodyMetricsCalculator.getInstance().getConverter(this, userInfo.unitSystem)
        binding.textView10.text = unitConverter?.unitLabel()
        binding.textView11.text = unitConverter?.unitLabel()

        binding.healthDataHead.dateText.setOnClickListener { view: View -> this.onDateClick(view) }
        binding.healthDataHead.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position becomes the period directly. The label is redrawn because its
                // format depends on the period.
                period = tab.position
                binding.healthDataHead.dateText.text =
                    DateFormatter.formatLabel(this@WeightActivity, selectedDate, period)
                updatePeriodLayout()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.titleView.setOnFunctionClickListener { view: View? -> this.onFunctionClick(view) }
        binding.textView12.setOnClickListener { view: View -> this.onHeaderClick(view) }
        binding.secondButton.setOnClickListener { view: View -> this.onTargetButtonClick(view) }
        binding.button.setOnClickListener { view: View -> this.onAddRecordClick(view) }
        // Selecting a chart point shows that entry in the detail labels above the chart.
        binding.weightChartView.setOnSelectedIndexChangeListener { index: Int ->
            this.onChartIndexSelected(index)
        }
        TabIndicatorHelper.setup(binding.healthDataHead.tabs)
        // The seek bar only shows progress toward the goal, so its touches are swallowed.
        binding.seekBar.setOnTouchListener { v: View?, event: MotionEvent? -> this.consumeTouch(v, event) }
    }

    // 进度条仅用于展示，拦截所有触摸
    fun consumeTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }


    /**
     * The day tab has no chart, so selections made while it is active are ignored.
     */
    private fun onChartIndexSelected(index: Int) {
        if (period == RangeType.WEEK.ordinal) {
            updateDetailByIndex(weekRecords, index)
        } else if (period == RangeType.MONTH.ordinal) {
            updateDetailByIndex(monthRecords, index)
        }
    }

    /**
     * An empty or null list shows dashes. Otherwise index must be a valid position in records,
     * because it is used directly. An average weight of 0.0 means no data and is shown as "--".
     */
    private fun updateDetailByIndex(records: List<WeightBean>?, index: Int) {
        if (records == null || records.isEmpty()) {
            binding.textView1.text = "--"
            binding.textView2.text = "--"
            binding.tvAvgWeightStatus.text = "--"
            return
        }
        val data = records[index]
        binding.textView1.text =
            if (data.avgWeight != 0.0) FormatUtils.formatOneDecimal(unitConverter!!.convert(data.avgWeight)) else "--"
        BmiDisplay.showBmiStatus(
            this, binding.tvAvgWeightStatus, data.avgBmi
        )
        // The English locale keeps '.' as the decimal sign. For example, a BMI of 22.46 on March
        // 14 renders as "BMI 22.5 03/14".
        binding.textView2.text = String.format(
            Locale.ENGLISH,
            "BMI %.1f %s",
            data.avgBmi,
            DateUtils.formatDate(DateUtils.toDate(data.date), "MM/dd")
        )
        binding.weightChartView.setDividerValue(data.target)
    }

    /**
     * Both panels are hidden first and then only the one for the current period is shown. The week
     * and month tabs share layout3 and reuse the cached data.
     */
    private fun updatePeriodLayout() {
        binding.layout2.visibility = View.GONE
        binding.layout3.visibility = View.GONE
        if (period == RangeType.DAY.ordinal) {
            binding.layout2.visibility = View.VISIBLE
            binding.linearLayout4.visibility = View.GONE
            updateLatestView()
        } else if (period == RangeType.WEEK.ordinal) {
            binding.layout3.visibility = View.VISIBLE
            binding.linearLayout4.visibility = View.VISIBLE
            updateChart(true)
            updateRangeLabels(true)
        } else if (period == RangeType.MONTH.ordinal) {
            binding.layout3.visibility = View.VISIBLE
            binding.linearLayout4.visibility = View.VISIBLE
            updateChart(false)
            updateRangeLabels(false)
        }
    }

    /**
     * A missing stats object, or a null converter, becomes 0.0. setRangeText then shows that as
     * "--".
     */
    private fun updateRangeLabels(isWeek: Boolean) {
        val stats = if (isWeek) weekRange else monthRange
        setRangeText(
            binding.tvWeightRange,
            stats?.let { unitConverter?.convert(it.weightMin) } ?: 0.0,
            stats?.let { unitConverter?.convert(it.weightMax) } ?: 0.0
        )
        setRangeText(binding.tvBmiRange, stats?.bmiMin ?: 0.0, stats?.bmiMax ?: 0.0)
    }

    private fun setRangeText(view: TextView, min: Double, max: Double) {
        // A zero at either end counts as no data. For example, min 68.2 and max 72.34 give
        // "68.2~72.3", but min 0.0 gives "--".
        if (min == 0.0 || max == 0.0) {
            view.text = "--"
        } else {
            view.text = String.format(
                Locale.ENGLISH, "%s~%s",
                FormatUtils.formatOneDecimal(min),
                FormatUtils.formatOneDecimal(max)
            )
        }
    }

    private fun updateLatestView() {
        val selectedStr = DateUtils.formatDate(selectedDate)
        val todayStr = DateUtils.formatDate(Date())
        // Compares formatted date strings, so the time of day does not matter.
        val isToday = selectedStr == todayStr
        if (isToday) {
            binding.textView12.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.linearLayout5.visibility = View.VISIBLE
            // The latest-weight figure is only requested when today is selected.
            viewModel!!.weightViewModel.loadLatestWeight()
        } else {
            binding.textView12.visibility = View.GONE
            binding.secondButton.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.linearLayout5.visibility = View.GONE
        }

        // Until the day's record arrives there is nothing to show; its observer draws it then.
        val data = latestRecord ?: return
        // A weight above 0 means a record exists. Otherwise the placeholders are shown and the
        // progress bar is reset.
        if (data.weight > 0) {
            binding.textView8.text = data.bmi.toString()
            binding.textView7.text = FormatUtils.formatOneDecimal(
                unitConverter!!.convert(data.weight)
            )
            binding.textView6.text = DateUtils.formatDate(Date(data.timestamp), getString(2131887095))
            BmiDisplay.showBmiStatus(
                this, binding.tvLastWeightBmiResult, data.bmi
            )
            binding.layout4.visibility = View.VISIBLE
        } else {
            binding.textView8.text = "BMI --.-"
            binding.textView7.text = "--.-"
            binding.tvLastWeightBmiResult.text = ""
            binding.textView6.text = getString(2131886616)
            binding.divider.visibility = View.GONE
            binding.linearLayout5.visibility = View.GONE
            binding.layout4.visibility = View.INVISIBLE
            binding.seekBar.max = 0
            binding.seekBar.progress = 0
        }

        // When today has no goal or starting weight, the goal button is shown so one can be set. A
        // past day with the same gap hides everything with INVISIBLE, which keeps the layout
        // space.
        if (isToday) {
            if (data.target == 0.0 || data.initWeight == 0.0) {
                binding.textView15.text = ""
                binding.textView13.text = "--"
                binding.textView14.text = "--"
                binding.seekBar.max = 0
                binding.seekBar.progress = 0
                binding.layout4.visibility = View.INVISIBLE
                binding.secondButton.visibility = View.VISIBLE
                return
            }
            binding.secondButton.visibility = View.GONE
            binding.layout4.visibility = View.VISIBLE
        } else {
            if (data.target == 0.0) {
                binding.layout4.visibility = View.INVISIBLE
                binding.secondButton.visibility = View.INVISIBLE
                return
            }
            if (data.initWeight == 0.0) {
                binding.layout4.visibility = View.INVISIBLE
                binding.secondButton.visibility = View.INVISIBLE
                return
            }
            binding.layout4.visibility = View.VISIBLE
        }

        if (data.target != 0.0 && data.initWeight != 0.0) {
            binding.textView13.text = FormatUtils.formatOneDecimal(
                unitConverter!!.convert(data.initWeight)
            )
            binding.textView14.text = FormatUtils.formatOneDecimal(
                unitConverter!!.convert(data.target)
            )
            // Progress is measured from the starting weight toward the target, in stored units
            // multiplied by 100. Example: start 80, target 70, current 75. Then delta is -10, max
            // is 1000, current is -5 and progress is 500. A current weight of 82 moves the wrong
            // way and is clamped to progress 0.
            val delta = data.target - data.initWeight
            var current = data.weight - data.initWeight
            if (delta < 0) {
                binding.textView18.text = getString(2131887069)
                current = if (current < 0) current else 0.0
            } else {
                binding.textView18.text = getString(2131886374)
                current = if (current > 0) current else 0.0
            }
            val max = Math.abs((delta * 100).toInt().toDouble()).toInt()
            if (data.weight > 0) {
                binding.seekBar.max = max
                binding.seekBar.progress = Math.abs((current * 100).toInt().toDouble())
                    .toInt()
            } else {
                binding.seekBar.max = max
                binding.seekBar.progress = 0
            }
        } else {
            binding.textView15.text = ""
            binding.textView13.text = "--"
            binding.textView14.text = "--"
            binding.seekBar.max = 100
            binding.seekBar.progress = 0
            if (isToday) {
                binding.secondButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each chart entry is the converted average weight.
     */
    private fun updateChart(isWeek: Boolean) {
        // Until the period's records arrive there is nothing to draw; their observer draws them.
        val pool = (if (isWeek) weekRecords else monthRecords) ?: return
        val values = ArrayList<ChartEntry?>()
        // The top of the y axis is the highest current weight or highest target, whichever is
        // larger. When there are no entries or that value is zero, 200 is used. Example: a top
        // weight of 72 and a target of 75 give a top of 75.
        var maxWeight = 0.0
        var maxTarget = 0.0
        for (i in pool.indices) {
            val data = pool[i]
            val avg = unitConverter!!.convert(data.avgWeight)
            val cur = unitConverter!!.convert(data.weight)
            val target = unitConverter!!.convert(data.target)
            if (maxWeight < cur) maxWeight = cur
            if (maxTarget < target) maxTarget = target
            values.add(ChartEntry(avg))
        }
        if (maxWeight < maxTarget) maxWeight = maxTarget
        val yAxis = ChartUtils
            .buildTickValues(4, 0, if (values.size == 0 || maxWeight == 0.0) 200.0 else maxWeight, ArrayList<Any>())
        val selectedIndex: Int
        if (isWeek) {
            val xAxis = ChartUtils.buildWeekLabels(
                this,
                ArrayList<Any>()
            )
            binding.weightChartView.setData(true, xAxis.size, xAxis, yAxis, values)
            // Turns the selected day into a zero-based chart position, so the chart opens on the
            // chosen date.
            selectedIndex = DateUtils.dayOfWeek(selectedDate) - 1
        } else {
            // In the month view, the number of labels follows the number of records, while the
            // slot count passed to the chart is the number of days in the month.
            val xAxis = ChartUtils
                .buildMonthDayLabels(pool.size, ArrayList<Any>())
            selectedIndex = DateUtils.dayOfMonth(selectedDate) - 1
            val monthDays = DateUtils.daysInMonth(selectedDate)
            binding.weightChartView.setData(
                false, monthDays, xAxis, yAxis,
                values
            )
            binding.weightChartView.setSelectedIndex(selectedIndex)
        }
        binding.weightChartView.setSelectedIndex(selectedIndex)
        // Fills the detail labels for the chosen day. This relies on the pool having an entry at
        // that position.
        updateDetailByIndex(pool, selectedIndex)
    }

    private fun onDateClick(view: View) {
        // Repeated quick taps are ignored. The same guard protects the other buttons.
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        val color = ContextCompat.getColor(this, 2131100330)
        // The calendar receives today's date and the current selection.
        val calendarPopupWindow = CalendarPopupWindow(
            this,
            CalendarType.DATE, Date(), selectedDate, color
        )
        calendarPopupWindow.setAnimationStyle(2131952768)
        calendarPopupWindow.showAsDropDown(binding.healthDataHead.dateText, 0, 0, Gravity.BOTTOM)
        calendarPopupWindow.setListener(object : DateSelectListener {
            // Dismisses the popup, stores the date and refreshes the label. It then reloads all
            // periods while the current tab stays as it is.
            override fun onDateSelected(date: Date) {
                calendarPopupWindow.dismiss()
                selectedDate = date
                binding.healthDataHead.dateText.text =
                    DateFormatter.formatLabel(this@WeightActivity, selectedDate, period)
                fetchData()
            }
        })
    }

    private fun onFunctionClick(view: View?) {
        showPopupMenu(view!!)
    }

    /**
     * Tapping the header and tapping the goal button both open the goal screen. Its result comes
     * back through onTargetResult.
     */
    private fun onHeaderClick(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        openTargetPage()
    }

    private fun onTargetButtonClick(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        openTargetPage()
    }

    private fun onAddRecordClick(view: View) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        addLauncher!!.launch(Intent(this, WeightAddActivity::class.java))
    }

    private fun openTargetPage() {
        targetLauncher!!.launch(Intent(this, WeightTargetActivity::class.java))
    }

    /**
     * The menu is focusable but ignores outside touches, and it sits to the right of the anchor
     * view. It offers two entries, and each one dismisses the menu after starting its screen.
     */
    private fun showPopupMenu(view: View) {
        val contentView = LayoutInflater.from(this)
            .inflate(2131493156, null)
        val popWnd = PopupWindowView(this)
        popWnd.setAnimationStyle(2131951953)
        popWnd.setContentView(contentView)
        popWnd.isOutsideTouchable = false
        popWnd.isFocusable = true
        popWnd.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWnd.showAsDropDown(view, view.width, 0)
        contentView.findViewById<View>(R.id.textView6)!!
            .setOnClickListener { v: View? ->
                onWeightInfoClick(
                    popWnd,
                    v
                )
            }
        contentView.findViewById<View>(R.id.textView7)!!
            .setOnClickListener { v: View? -> onRecordListClick(popWnd, v) }
    }

    private fun onRecordListClick(popWnd: PopupWindowView, v: View?) {
        navigateTo(WeightRecordActivity::class.java)
        popWnd.dismiss()
    }

    private fun onWeightInfoClick(popWnd: PopupWindowView, v: View?) {
        val intent = Intent(this, FuncDescActivity::class.java)
        // The FuncDescType.WEIGHT ordinal is passed under "func_type" so the description screen
        // knows which topic to show.
        intent.putExtra("func_type", FuncDescType.WEIGHT.ordinal)
        startActivity(intent)
        popWnd.dismiss()
    }
}
