/*
 * Shows calorie consumption for a chosen date in three tabs: a day chart of per-entry bars, a week
 * chart, and a month chart that reuses the week chart view. initData sets the header label,
 * registers three LiveData observers and then calls loadData, which sends three view-model
 * requests whose results fill the cached lists. Each observer redraws only when its tab is
 * current, and a tab switch redraws from the cached list without asking for data again. Picking a
 * date in the calendar popup updates selectedDate and reloads all three ranges. Every calorie
 * field is divided by 1000 with integer division before display, so values under 1000 show as
 * zero.
 */
package com.talvofen.imewear.ui.health

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import calendar.CalendarType
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityConsumptionBinding
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import app.dialog.ChartUtils
import app.dialog.FormatUtils
import app.dialog.TabIndicatorHelper
import listener.DateSelectListener
import app.util.AppUtils
import app.util.DateUtils
import app.util.PrefsStore
import java.util.Calendar
import java.util.Date

class ConsumptionActivity : BaseActivity<ActivityConsumptionBinding>() {
    /**
     * Compared against the three tab constants below. onTabSelected copies tab.position straight
     * in, so those constants must match the TabLayout tab order.
     */
    private var currentTab: Int = 0
    private val stepTab: Int = 0
    private val weekTab: Int = 1
    private val monthTab: Int = 2
    /**
     * Top of the y-axis scale used when a list is empty or every value is zero.
     */
    private val defaultCalorie: Int = 300
    /**
     * These three lists hold the last value each observer delivered, and the render methods read
     * them with !!. They start empty rather than null.
     */
    private var stepRecords: List<StepRecordEntity>? = ArrayList()
    private var weekRecords: List<DeviceInfoEntity>? = ArrayList()
    private var monthRecords: List<DeviceInfoEntity>? = ArrayList()
    /**
     * Defaults to now. It drives every range request and which bar the week and month charts
     * preselect.
     */
    private var selectedDate: Date = Date()
    private lateinit var viewModel: SqDataViewModel

    override fun createBinding(): ActivityConsumptionBinding {
        return ActivityConsumptionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Must be set before observeData or loadData touch it, since it is lateinit.
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)
        binding.headBinding.dateText.setOnClickListener { view ->
            if (AppUtils.isDoubleClick(view)) return@setOnClickListener
            // Opens in month mode with today and the current selection. The listener is attached
            // after the popup is shown.
            var calendar = CalendarPopupWindow(this, CalendarType.MONTH, Date(), selectedDate, ContextCompat.getColor(this, R.color.colorAccent))
            calendar.animationStyle = R.style.BottomAnimationStyle
            calendar.showAsDropDown(binding.headBinding.dateText, 0, 0, Gravity.BOTTOM)
            calendar.setListener(object: DateSelectListener {
                override fun onDateSelected(date: Date) {
                    // The label is built from the picked date, and selectedDate must be assigned
                    // before loadData because loadData reads it.
                    calendar.dismiss()
                    updateDateLabel(date)
                    selectedDate = date
                    loadData()
                }
            })
        }
        binding.headBinding.tabs.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position is used directly as the tab id.
                currentTab = tab.position
                updateChartVisibility()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.dayChart.setOnSelectedIndexChangeListener { index ->
            showStepDetail(index)
        }
        // weekChart is shared by the week and month tabs, so the current tab decides which list
        // the tapped index refers to.
        binding.weekChart.setOnSelectedIndexChangeListener { index ->
            if (currentTab == weekTab) {
                showRecordDetail(weekRecords, index)
            } else if (currentTab == monthTab) {
                showRecordDetail(monthRecords, index)
            }
        }
        TabIndicatorHelper.setup(binding.headBinding.tabs)
    }

    override fun initData() {
        updateDateLabel(selectedDate)
        observeData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadData() {
        // All three requests are derived from this one yyyy-MM-dd string.
        val dateString = DateUtils.formatDate(selectedDate, "yyyy-MM-dd")
        viewModel.socialViewModel.fetchItem(dateString)
        val weekStart = DateUtils.getWeekStart(dateString)
        val weekEnd = DateUtils.getWeekEnd(dateString)
        // Week results come back on queryResult and month results on updateResult, as wired in
        // observeData.
        viewModel.deviceInfoViewModel.requestDeviceInfo(1, weekStart, weekEnd)
        val monthStart = DateUtils.firstDayOfMonth(dateString)
        val monthEnd = DateUtils.lastDayOfMonth(dateString)
        viewModel.deviceInfoViewModel.updateDeviceInfo(1, monthStart, monthEnd)
    }

    private fun observeData() {
        val stepData = viewModel.socialViewModel.getFetchEvent()
        stepData.observe(this) { records ->
            stepRecords = records
            if (currentTab == stepTab) {
                renderStepChart()
            }
        }
        val weekData = viewModel.deviceInfoViewModel.queryResult
        weekData.observe(this) { records ->
            weekRecords = records
            if (currentTab == weekTab) {
                renderWeekChart()
            }
        }
        val monthData = viewModel.deviceInfoViewModel.updateResult
        monthData.observe(this) { records ->
            monthRecords = records
            if (currentTab == monthTab) {
                renderMonthChart()
            }
        }
    }

    private fun updateDateLabel(date: Date) {
        var cal = Calendar.getInstance()
        cal.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the minus one gives a 0..6
        // index for labelForIndex.
        var weekDay = cal.get(Calendar.DAY_OF_WEEK)
        var label = "${DateUtils.formatDate(date, getString(R.string.date_format_long))} ${FormatUtils.labelForIndex(weekDay - 1)}"
        binding.headBinding.dateText.text = label
    }

    private fun showStepDetail(index: Int) {
        // Guards against a missing list and indexes past the end; only the upper bound is checked.
        if (stepRecords == null || index >= stepRecords!!.size) return
        binding.labelSixth.text = FormatUtils.hourRange(index)
        showCalorie(stepRecords!![index].calorie / 1000)
    }

    private fun renderStepChart() {
        var values = mutableListOf<Float>()
        var maxValue = 0
        var totalValue = 0
        var lastIndex = 0
        // Example: calories 0, 2500, 800, 4200 become 0, 2, 0, 4. That gives max 4, total 6 and
        // lastIndex 3, the last non-zero entry, and the scale is 4 × 1.5 = 6.0.
        for ((index, value) in stepRecords!!.withIndex()) {
            var calorie = value.calorie / 1000
            if (calorie > maxValue) maxValue = calorie
            totalValue += calorie
            if (calorie > 0) lastIndex = index
            values.add(calorie.toFloat())
        }
        // Leave headroom above the highest bar, or fall back to a default scale
        var maxScale = if (stepRecords == null || stepRecords!!.size == 0 || maxValue == 0) defaultCalorie.toDouble() else maxValue * 1.5
        var labels = mutableListOf<Int>()
        var ticks = ChartUtils.buildTickValues(4, 0, maxScale, labels)
        binding.dayChart.setData(ticks, values)
        // Preselects the last non-zero bar, or index 0 if every bar is zero, and fills the detail
        // labels from it. The day total feeds the target progress.
        binding.dayChart.setSelectedIndex(lastIndex)
        showStepDetail(lastIndex)
        showTarget(totalValue)
    }

    private fun renderWeekChart() {
        var values = mutableListOf<Int>()
        var maxValue = 0
        var totalValue = 0
        var nonZeroCount = 0
        // The same accumulation as the day chart, except that it also counts the days with data,
        // which the average needs.
        for ((index, value) in weekRecords!!.withIndex()) {
            var calorie = value.totalCalorie / 1000
            totalValue += calorie
            if (maxValue < calorie) maxValue = calorie
            if (calorie > 0) nonZeroCount++
            values.add(calorie)
        }
        val labels = ChartUtils.buildWeekLabels(this, mutableListOf<CharSequence>())
        var maxScale = if (weekRecords == null || weekRecords!!.size == 0 || maxValue == 0) defaultCalorie.toDouble() else maxValue * 1.5
        val ticks = ChartUtils.buildTickValues(4, 0, maxScale, mutableListOf<Int>())
        // The day-of-week value is shifted down by one to index into the week records.
        var todayIndex = DateUtils.getDayOfWeek(selectedDate) - 1
        // Average only over days that have data
        var average = totalValue / (if (nonZeroCount > 0) nonZeroCount else 1)
        binding.labelSeventh.text = "$totalValue"
        binding.labelFirst.text = "$average"
        // The week chart is drawn with true here, and the month chart passes false at the matching
        // call.
        binding.weekChart.setData(true, labels.size, labels, ticks, values)
        binding.weekChart.setSelectedIndex(todayIndex)
        showRecordDetail(weekRecords, todayIndex)
    }

    private fun renderMonthChart() {
        var values = mutableListOf<Int>()
        var maxValue = 0
        var totalValue = 0
        var nonZeroCount = 0
        for ((index, value) in monthRecords!!.withIndex()) {
            var calorie = value.totalCalorie / 1000
            totalValue += calorie
            if (maxValue < calorie) maxValue = calorie
            if (calorie > 0) nonZeroCount++
            values.add(calorie)
        }
        // The label count comes from the number of records, while the chart length passed below
        // comes from the calendar days in the month.
        val labels = ChartUtils.buildMonthDayLabels(monthRecords!!.size, mutableListOf<CharSequence>())
        var maxScale = if (monthRecords == null || monthRecords!!.size == 0 || maxValue == 0) defaultCalorie.toDouble() else maxValue * 1.5
        val ticks = ChartUtils.buildTickValues(4, 0, maxScale, mutableListOf<Int>())
        // The day of the month is shifted down by one so that day 1 selects index 0.
        var todayIndex = DateUtils.getDayOfMonth(selectedDate) - 1
        var count = DateUtils.getDaysInMonth(selectedDate)
        var average = totalValue / (if (nonZeroCount > 0) nonZeroCount else 1)
        binding.labelSeventh.text = "$totalValue"
        binding.labelFirst.text = "$average"
        binding.weekChart.setData(false, count, labels, ticks, values)
        binding.weekChart.setSelectedIndex(todayIndex)
        showRecordDetail(monthRecords, todayIndex)
    }

    private fun showRecordDetail(records: List<DeviceInfoEntity>?, index: Int) {
        // Same guard as showStepDetail: a null list or an index at or past the end leaves the
        // labels unchanged.
        if (records == null || index >= records.size) return
        var record = records[index]
        var date = DateUtils.parseDate(record.date, "yyyy-MM-dd")
        // The record's date string is parsed and reformatted as MM/dd for the detail label.
        binding.labelSixth.text = DateUtils.formatDate(date, "MM/dd")
        showCalorie(record.totalCalorie / 1000)
    }

    fun showCalorie(value: Int) {
        // Zero or negative values show "--" instead of a number.
        binding.labelSecond.text = if (value > 0) value.toString() else "--"
    }

    fun showTarget(value: Int) {
        // The target comes from preferences, with a default of 4000, and is read as a Long.
        var target = PrefsStore.getInstance().get("key_user_consumption_target", 4000L) as Long
        binding.labelThird.text = if (value == 0) "--" else value.toString()
        binding.labelFourth.text = "/$target${getString(R.string.unit_kcal)}"
        // The bar's max is the target and its progress is the total. A total above the target is
        // clamped to max by the standard ProgressBar behaviour.
        binding.seekBar.max = target.toInt()
        binding.seekBar.progress = value
        // Display only: swallow touches so the user cannot drag the progress
        binding.seekBar.setOnTouchListener { view, event ->
            return@setOnTouchListener true
        }
    }

    fun updateChartVisibility() {
        // All four containers are hidden first. The pair for the current tab is then shown and
        // redrawn from the cached list.
        binding.dayChart.visibility = View.GONE
        binding.secondLayout.visibility = View.GONE
        binding.weekChart.visibility = View.GONE
        binding.firstLinearLayout.visibility = View.GONE
        if (currentTab == stepTab) {
            binding.dayChart.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.VISIBLE
            renderStepChart()
        } else if (currentTab == weekTab) {
            binding.weekChart.visibility = View.VISIBLE
            binding.firstLinearLayout.visibility = View.VISIBLE
            renderWeekChart()
        } else if (currentTab == monthTab) {
            binding.weekChart.visibility = View.VISIBLE
            binding.firstLinearLayout.visibility = View.VISIBLE
            renderMonthChart()
        }
    }
}
