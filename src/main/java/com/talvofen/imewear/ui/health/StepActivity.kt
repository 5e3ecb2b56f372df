/*
 * Shows a user's step data for a chosen date as a day, week or month chart, with summary figures
 * beside it. initView connects the date label to a calendar popup, the tabs to rangeType, and
 * chart taps to the detail labels. initData attaches three LiveData observers and then calls
 * loadStepData, which requests day, week and month data together. Each result arrives
 * asynchronously through its observer, which stores the list and redraws only when that range is
 * on screen. Switching tabs redraws from the stored lists without fetching again, so selectedDate
 * and rangeType decide every label, request and selected index.
 */
package com.talvofen.imewear.ui.health

import com.talvofen.imewear.ui.health.RangeType as DateRange
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.chart.data.UserInfo2
import app.dialog.ChartUtils
import app.dialog.FormatUtils
import app.dialog.TabIndicatorHelper
import listener.DateSelectListener
import app.model.StepSummary
import units.DistanceUnitManager
import app.util.AppUtils
import app.util.DateUtils
import app.util.PrefsStore
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityStepBinding
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import java.util.Date

class StepActivity : BaseActivity<ActivityStepBinding>(){
    private lateinit var viewModel: SqDataViewModel
    private lateinit var profile : DistanceUnitManager.UnitInfo
    /**
     * Starts as the current moment and changes only when a date is picked in the calendar popup.
     */
    private var selectedDate: Date = Date()
    /**
     * Holds a DateRange ordinal taken directly from the tab position, so the tab order has to
     * match the DAY, WEEK, MONTH order of the enum.
     */
    private var rangeType: Int = DateRange.DAY.ordinal

    /**
     * The three lists start empty, so a chart drawn before its first result has no points and uses
     * the default 10000 axis maximum.
     */
    private var dayRecords: List<StepRecordEntity>? = mutableListOf()
    private var weekRecords: List<StepSummary>? = mutableListOf()
    private var monthRecords: List<StepSummary>? = mutableListOf()

    override fun initView() {
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)

        binding.headBinding.dateText.setOnClickListener {
            // Returns early when AppUtils.isDoubleClick reports a repeated click on this view, so
            // the popup is not opened twice.
            if (AppUtils.isDoubleClick(it)){
                return@setOnClickListener
            }
            val calendarWindow = CalendarPopupWindow(
                this,
                DateUtils.parseDate("2025-01-01", "yyyy-MM-dd"),
                Date(), selectedDate, ContextCompat.getColor(this, R.color.purple_200)
            )
            calendarWindow.setAnimationStyle(R.style.Popupwindow)
            calendarWindow.showAsDropDown(binding.headBinding.dateText, 0, 0, Gravity.BOTTOM)
            calendarWindow.setListener(object : DateSelectListener {
                // Picking a date closes the popup, relabels the header for the current range and
                // reloads all three ranges, since the week and month windows both depend on the
                // date.
                override fun onDateSelected(data: Date) {
                    calendarWindow.dismiss()
                    selectedDate = data
                    binding.headBinding.dateText.text = StepDateFormatter.formatLabel(this@StepActivity,selectedDate,rangeType)
                    loadStepData()
                }
            })
        }

        binding.headBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the label and the visible chart change here; loadStepData already fetched
                // data for every range, so nothing is reloaded.
                rangeType = tab.position
                binding.headBinding.dateText.text = StepDateFormatter.formatLabel(this@StepActivity,selectedDate,rangeType)
                updateChartVisibility()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The week chart view also serves the month range, so its tap listener has to check
        // rangeType to know which list the index belongs to.
        binding.scatterDayChart.setOnSelectedIndexChangeListener { index ->  onDayIndexSelected(index) }
        binding.scatterWeekChart.setOnSelectedIndexChangeListener { index -> onWeekMonthIndexSelected(index) }
        TabIndicatorHelper.setup(binding.headBinding.tabs)
        binding.seekBar.setOnTouchListener { v, ev -> onChartTouch(v, ev) }
    }

    override fun initData() {
        binding.headBinding.dateText.text =
            StepDateFormatter.formatLabel(this, selectedDate, rangeType)

        // Observers are attached before the first load, so every result lands in its field and can
        // redraw its chart.
        observeData()
        loadStepData()
    }

    override fun createBinding(): ActivityStepBinding {
        return ActivityStepBinding.inflate(layoutInflater)
    }

    private fun observeData() {
        // Day records are hourly slots; the list is kept even when another tab is active and is
        // drawn once the day tab is picked.
        viewModel.socialViewModel.getFetchEvent().observe(this) { list ->
            dayRecords = list
            if (rangeType == DateRange.DAY.ordinal) {
                showDayChart()
            }
        }
        viewModel.socialViewModel.getSubmitEvent().observe(this) { list ->
            weekRecords = list
            if (rangeType == DateRange.WEEK.ordinal) {
                showWeekChart()
            }
        }
        viewModel.socialViewModel.getSendEvent().observe(this) { list ->
            monthRecords = list
            if (rangeType == DateRange.MONTH.ordinal) {
                showMonthChart()
            }
        }
    }
    private fun loadStepData() {
        val prefs = PrefsStore.getInstance()
        // Falls back to a default UserInfo2 when nothing is stored. Its unit system builds
        // profile, which showSummary later uses to convert distance.
        val user = prefs.getObject("key_app_user_info", UserInfo2::class.java) ?: UserInfo2()
        profile = DistanceUnitManager.getInstance().createUnit(this, user.unitSystem)
        binding.valueSix.setText(profile.label)
        // This single yyyy-MM-dd string is the basis for the day request and for the week and
        // month bounds below.
        val dateStr: String = DateUtils.formatDate(selectedDate,"yyyy-MM-dd")
        /**
         * 因为LiveData的特性,load完后补知道什么时候执行，通过observeData来监听来更新数据
         */
        viewModel.socialViewModel.fetchItem(dateStr)

        /**
         * 周曲线数据
         */
        val weekStart: String = DateUtils.getWeekStart(dateStr) as String
        // The week bounds are computed from the same date string and cast to String before being
        // passed to submitItem.
        val weekEnd: String = DateUtils.getWeekEnd(dateStr) as String
        viewModel.socialViewModel.submitItem(weekStart, weekEnd)

        /**
         * 月曲线数据
         */
        val monthStart: String = DateUtils.firstDayOfMonth(dateStr) as String
        // The month bounds come from the first and last day of the selected date's month.
        val monthEnd: String = DateUtils.lastDayOfMonth(dateStr) as String
        viewModel.socialViewModel.sendItem(monthStart, monthEnd)
    }

    /**
     * Hides all four views first, then shows the pair for the current range. Week and month share
     * scatterWeekChart and listGroup, while containerThree appears only for the day range.
     */
    private fun updateChartVisibility() {
        binding.scatterDayChart.visibility = View.GONE
        binding.containerThree.visibility = View.GONE
        binding.scatterWeekChart.visibility = View.GONE
        binding.listGroup.visibility = View.GONE

        if (rangeType == DateRange.DAY.ordinal) {
            binding.scatterDayChart.visibility = View.VISIBLE
            binding.containerThree.visibility = View.VISIBLE
            showDayChart()
        } else if (rangeType == DateRange.WEEK.ordinal) {
            binding.scatterWeekChart.visibility = View.VISIBLE
            binding.listGroup.visibility = View.VISIBLE
            showWeekChart()
        } else if (rangeType == DateRange.MONTH.ordinal) {
            binding.scatterWeekChart.visibility = View.VISIBLE
            binding.listGroup.visibility = View.VISIBLE
            showMonthChart()
        }
    }

    /**
     * One pass over the hourly records sums steps, calories and distance, tracks the highest
     * value, and keeps the last hour with steps. For steps [0, 120, 0, 300, 0] that gives max 300,
     * total 420 and lastIndex 3, so hour 3 is preselected.
     */
    private fun showDayChart() {
        val values = ArrayList<Float>()
        var maxValue = 0
        var totalSteps = 0
        var totalCalorie = 0f
        var totalDistance = 0f
        var lastIndex = 0
        for ( i in dayRecords!!.indices) {
            val item = dayRecords!![i]
            if (item.step > maxValue) {
                maxValue = item.step
            }
            totalSteps +=  item.step
            totalCalorie += item.calorie.toFloat()
            totalDistance += item.distance.toFloat()
            if (item.step > 0) {
                lastIndex = i
            }
            values.add(item.step.toFloat())
        }
        // With no records or all zeros, lastIndex stays 0 and the axis gets a 10000 maximum so it
        // still has a range.
        if (dayRecords == null || dayRecords!!.size == 0 || maxValue == 0) {
            maxValue = 10000
        }
        // Builds four tick values from 0 to the maximum for the vertical axis.
        val tickValues = ChartUtils.buildTickValues(4, 0, maxValue.toDouble(), ArrayList<Int>())

        binding.scatterDayChart.setData(tickValues, values)
        binding.scatterDayChart.setSelectedIndex(lastIndex)
        selectDayIndex(lastIndex)
        // Uses 5000 as the step target when no target is stored.
        val target: Int = PrefsStore.getInstance().get("key_user_step_target", 5000) as Int
        showSummary(totalSteps, target, totalCalorie, totalDistance)
    }

    /**
     * The average divides by active days only, not by seven, using integer division. For [0, 4000,
     * 6000, 0, 0, 0, 0] the total is 10000, activeDays is 2, and the average is 5000.
     */
    private fun showWeekChart() {
        val values = ArrayList<Int>()
        var maxValue = 0
        var totalSteps = 0
        var activeDays = 0
        for ( i in weekRecords!!.indices) {
            val item = weekRecords!![i]
            totalSteps +=  item.step
            if (maxValue < item.step) {
                maxValue = item.step
            }
            if (item.step > 0) {
                activeDays++
            }
            values.add(item.step)
        }
        val labels = ChartUtils.buildWeekLabels(this, ArrayList<String>())

        if (weekRecords == null || weekRecords!!.isEmpty() || totalSteps == 0) {
            maxValue = 10000
        }
        val tickValues = ChartUtils.buildTickValues(4, 0, maxValue.toDouble(), ArrayList<Int>())

        // The list index is the DateUtils day-of-week number of selectedDate minus one, so the
        // week list's first entry must match day number one.
        val selectedIndex: Int = DateUtils.getDayOfWeek(selectedDate) - 1
        val avgSteps = totalSteps / (if (activeDays > 0) activeDays else 1)

        binding.labelThree.text = totalSteps.toString()
        binding.valueOne.text = avgSteps.toString()

        binding.scatterWeekChart.setData(true, labels.size, labels, tickValues, values)
        binding.scatterWeekChart.setSelectedIndex(selectedIndex)

        updateDetailForIndex(weekRecords, selectedIndex)
    }

    private fun showMonthChart() {
        val values = ArrayList<Int>()
        var maxValue = 0
        var totalSteps = 0
        var activeDays = 0
        for (i in monthRecords!!.indices) {
            val item = monthRecords!![i]
            totalSteps +=  item.step
            if (maxValue < item.step) {
                maxValue = item.step
            }
            if (monthRecords!![i].step > 0) {
                activeDays++
            }
            values.add(item.step)
        }

        // Labels are built from the number of returned entries, while the chart gets daysInMonth
        // as its slot count.
        val dayCount: Int = monthRecords!!.size
        val labels = ChartUtils.buildMonthDayLabels(dayCount, ArrayList<String>())

        if (monthRecords == null || monthRecords!!.isEmpty() || totalSteps == 0) {
            maxValue = 10000
        }
        val tickValues = ChartUtils.buildTickValues(4, 0, maxValue.toDouble(), ArrayList<Int>())

        // The day of the month becomes a zero-based index, so the 15th selects entry 14.
        val selectedIndex: Int = DateUtils.getDayOfMonth(selectedDate)-1
        val daysInMonth: Int = DateUtils.getDaysInMonth(selectedDate)
        val avgSteps = totalSteps / (if (activeDays > 0) activeDays else 1)

        binding.labelThree.text = totalSteps.toString()
        binding.valueOne.text = avgSteps.toString()

        binding.scatterWeekChart.setData(false, daysInMonth, labels, tickValues, values)
        binding.scatterWeekChart.setSelectedIndex(selectedIndex)

        updateDetailForIndex(monthRecords, selectedIndex)
    }

    // Consumes every touch so the progress bar cannot be dragged by the user.
    private fun onChartTouch(seekBar: View, ev: MotionEvent): Boolean {
        return true
    }

    private fun onDayIndexSelected(index: Int) {
        selectDayIndex(index)
    }

    /**
     * Routes taps on the shared chart to the week or month list, depending on rangeType.
     */
    private fun onWeekMonthIndexSelected(index: Int) {
        if (rangeType == DateRange.WEEK.ordinal) {
            updateDetailForIndex(weekRecords, index)
        } else if (rangeType == DateRange.MONTH.ordinal) {
            updateDetailForIndex(monthRecords, index)
        }
    }



    /**
     * An index past the end of the list is ignored; for example, index 25 on a 20-entry list
     * leaves the labels unchanged. Otherwise the label shows that entry's own date as MM/dd.
     */
    private fun updateDetailForIndex(records: List<StepSummary>?, index: Int) {
        if (records == null || index >= records.size) {
            return
        }
        val date: Date = DateUtils.parseDate(records[index].date,"yyyy-MM-dd")
        binding.labelTwo.text = DateUtils.formatDate(date,"MM/dd")

        showStepCount(records[index].step)
    }
    /**
     * Here the index is an hour slot, so the label shows the hour range given by
     * FormatUtils.hourRange instead of a date.
     */
    private fun selectDayIndex(index: Int) {
        if (dayRecords == null || index >= dayRecords!!.size) {
            return
        }
        binding.labelTwo.text = FormatUtils.hourRange(index)

        showStepCount(dayRecords!![index].step)
    }

    /**
     * Zero values show "--". Calories are truncated to an Int and then divided by 1000, so
     * 123456.7 becomes 123. Distance is divided by 1000 before profile converts it, so 5230
     * becomes 5.23 before conversion and is shown with two decimals.
     */
    fun showSummary(totalSteps: Int, target: Int, calories: Float, distance: Float) {
        binding.valueEight.text = if (totalSteps == 0) "--" else totalSteps.toString()
        binding.valueTwo.text = if (calories == 0f) "--" else (calories.toInt() / 1000).toString()
        val distanceText: String =
            if (distance == 0f) "--" else FormatUtils.formatTwoDecimals(profile.convert(distance / 1000))
        binding.valueFour.text = distanceText
        binding.valueNine.text = String.format(getString(R.string.unit_target), target)
        // The bar's maximum is the target. ProgressBar clamps progress to its maximum, so a total
        // above the target shows as a full bar.
        binding.seekBar.max =  target
        binding.seekBar.progress =  totalSteps
    }

    /**
     * Shows "--" for zero or negative counts.
     */
    fun showStepCount(stepCount: Int) {
        binding.valueSeven.text = if (stepCount > 0) stepCount.toString() else "--"
    }

    override fun onResume() {
        super.onResume()
    }
}
