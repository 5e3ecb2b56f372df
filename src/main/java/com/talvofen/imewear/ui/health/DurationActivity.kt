/*
 * Shows a person's exercise minutes for one chosen date as a day, week or month view. Picking a
 * date in the title bar's calendar popup stores it in selectedDate and calls loadData, which asks
 * the view model for that day's step records and for the week and month around it. The LiveData
 * observers cache each result in stepRecords, weekList or monthList and redraw only if that tab is
 * showing. Switching tabs redraws from the cached lists. Touching a bar or point on a chart fills
 * in the detail line.
 */
package com.talvofen.imewear.ui.health

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import listener.DateSelectListener
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.DeviceInfoEntity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityDurationBinding
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import app.dialog.ChartUtils
import app.dialog.FormatUtils
import app.dialog.TabIndicatorHelper
import app.util.AppUtils
import app.util.DateUtils
import app.util.PrefsStore
import java.util.Calendar
import java.util.Date

class DurationActivity : BaseActivity<ActivityDurationBinding>() {
    /**
     * Index of the selected tab, compared against dayTab, weekTab and monthTab; it starts at 0, so
     * the day view is the one redrawn before any tab event.
     */
    private var selectedTab = 0
    private var dayTab = 0 // 天，周，月
    private val weekTab = 1 // 天，周，月
    private val monthTab = 2 // 天，周，月
    private var selectedDate: Date = Date()
    /**
     * Nullable because the day observer stores whatever list it receives. showDayDetail checks for
     * null, but renderDayChart expects a list here.
     */
    private var stepRecords: List<StepRecordEntity>? = ArrayList<StepRecordEntity>()
    /**
     * Both lists are replaced as a whole by the observers, and they are reused on every tab switch
     * until the next load.
     */
    private var weekList: List<DeviceInfoEntity> = ArrayList<DeviceInfoEntity>()
    private var monthList: List<DeviceInfoEntity> = ArrayList<DeviceInfoEntity>()
    /**
     * Created in initView, so initView must run before observeData or loadData touch it.
     */
    private lateinit var viewModel: SqDataViewModel

    override fun createBinding(): ActivityDurationBinding {
        return ActivityDurationBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The title is drawn before loading, so it shows today's date even before any data
        // arrives.
        showDate(selectedDate)
        // Observers are registered before loadData so the first results are not missed.
        observeData()
        loadData()
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get<SqDataViewModel>(
            SqDataViewModel::class.java
        )
        // The popup lets the user pick from 2025-01-01 up to the present moment, with the current
        // selection marked and the theme colour as accent.
        binding.titleBar.dateText.setOnClickListener(View.OnClickListener { v: View? ->
            if (AppUtils.isDoubleClick(v)) return@OnClickListener
            val popup: CalendarPopupWindow = CalendarPopupWindow(
                this,
                DateUtils.parseDate("2025-01-01", "yyyy-MM-dd"),
                Date(), selectedDate, ContextCompat.getColor(this, R.color.theme)
            )
            popup.setAnimationStyle(R.style.AnimBottom)
            popup.showAsDropDown(binding.titleBar.dateText, 0, 0, Gravity.BOTTOM)
            popup.setListener(object : DateSelectListener {
                override fun onDateSelected(date: Date) {
                    popup.dismiss()
                    showDate(date)
                    // selectedDate must be set before loadData, which reads it to build every
                    // query range.
                    selectedDate = date
                    loadData()
                }
            })
        })
        binding.titleBar.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions are assumed to match the 0, 1 and 2 of dayTab, weekTab and
                // monthTab.
                selectedTab = tab.getPosition()
                updateTabContent()
            }


            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.dayChart.setOnSelectedIndexChangeListener { index ->
            showDayDetail(index)
        }
        // Week and month share one bar chart, so the tab decides which cached list the touched
        // index refers to.
        binding.barChart.setOnSelectedIndexChangeListener { index ->
            if (selectedTab == weekTab) {
                showItemAt(weekList, index)
            } else if (selectedTab == monthTab) {
                showItemAt(monthList, index)
            }
        }
        val tabs = binding.titleBar.tabs
        TabIndicatorHelper.setup(tabs)
    }






    override fun onResume() {
        super.onResume()


    }

    private fun loadData() {
        // All ranges are derived from this one yyyy-MM-dd string: the day itself, its week's start
        // and end, and its month's first and last day.
        val date = DateUtils.formatDate(selectedDate, "yyyy-MM-dd")
        viewModel.socialViewModel.fetchItem(date)
        val weekStart = DateUtils.getWeekStart(date)
        val weekEnd = DateUtils.getWeekEnd(date)
        // The week range is sent with requestDeviceInfo and the month range with updateDeviceInfo.
        // observeData stores queryResult as weekList and updateResult as monthList.
        viewModel.deviceInfoViewModel.requestDeviceInfo(1, weekStart, weekEnd)
        val monthStart = DateUtils.firstDayOfMonth(date)
        val monthEnd = DateUtils.lastDayOfMonth(date)
        viewModel.deviceInfoViewModel.updateDeviceInfo(1, monthStart, monthEnd)
    }

    private fun observeData() {
        viewModel.socialViewModel.getFetchEvent()
            .observe(this, object : Observer<List<StepRecordEntity>?> {
                override fun onChanged(list: List<StepRecordEntity>?) {
                    stepRecords = list
                    // Data for a hidden tab is only stored. updateTabContent draws it when that
                    // tab is chosen.
                    if (selectedTab == dayTab) {
                        renderDayChart()
                    }
                }
            })
        viewModel.deviceInfoViewModel.queryResult
            .observe(
                this,
                object : Observer<List<DeviceInfoEntity>> {
                    override fun onChanged(list: List<DeviceInfoEntity>) {
                        weekList = list
                        if (selectedTab == weekTab) {
                            renderWeekChart()
                        }
                    }
                })
        viewModel.deviceInfoViewModel.updateResult
            .observe(
                this,
                object : Observer<List<DeviceInfoEntity>> {
                    override fun onChanged(list: List<DeviceInfoEntity>) {
                        monthList = list
                        if (selectedTab == monthTab) {
                            renderMonthChart()
                        }
                    }
                })
    }

    private fun showDate(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting 1 gives a zero-based
        // index. Sunday becomes 0 for FormatUtils.labelForIndex.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val text =
            DateUtils.formatDate(date, getString(R.string.date_format_month_day)) + " " +
                    FormatUtils.labelForIndex(dayOfWeek - 1)
        binding.titleBar.dateText.text = text
    }

    private fun showExerciseDuration(minutes: Int) {
        // Zero or negative minutes show as "--" instead of a number.
        binding.tvDuration.text = if (minutes > 0) minutes.toString() else "--"
    }

    private fun showDayDetail(index: Int) {
        // An index past the end of the list, or no list at all, leaves the detail line unchanged.
        if (stepRecords == null || index >= stepRecords!!.size) return
        val e = stepRecords!![index]
        // The label comes from FormatUtils.hourRange for the index, while the minutes come from
        // the record at that same position.
        binding.tvSelectedTime.text = FormatUtils.hourRange(index)
        showExerciseDuration(e.exerciseDuration)
    }

    private fun renderDayChart() {
        val minutes = ArrayList<Float>()
        var maxM = 0
        var total = 0
        // This ends up as the last index with a positive duration, not the largest one. For
        // durations 0,5,0,3,0 it is 3. If every value is zero it stays 0.
        var maxIndex = 0
        var i = 0
        val n = stepRecords!!.size
        while (i < n) {
            val e = stepRecords!![i]
            val exerciseDuration = e.exerciseDuration
            total += exerciseDuration
            if (exerciseDuration > maxM) maxM = exerciseDuration
            if (exerciseDuration > 0) maxIndex = i
            minutes.add(exerciseDuration.toFloat())
            i++
        }
        // The y-axis ticks are built from fixed arguments (4, 0 and 60.0), not from the data.
        val yAxis = ChartUtils.buildTickValues(
            4,
            0,
            60.0,
            ArrayList<Int>()
        )
        binding.dayChart.setData(yAxis, minutes)

        binding.dayChart.setSelectedIndex(maxIndex)
        showDayDetail(maxIndex)

        // The daily goal in minutes comes from the stored preference, or 50 if none is set.
        val goal = PrefsStore.getInstance().get("key_user_exercise_target", 50) as Int
        binding.tvTodayTotal.text = total.toString()
        // In right-to-left layouts the slash goes after the goal and unit. Otherwise a goal of 50
        // reads "/50" followed by the minutes string.
        if (FormatUtils.isRtl(this)) {
            binding.tvTarget.text = goal.toString() + getString(R.string.minutes) + "/"
        } else {
            binding.tvTarget.text = "/" + goal + getString(R.string.minutes)
        }
        binding.progressTarget.setMax(goal)
        // Progress is the day's total against the goal. A total above the goal is passed unchanged
        // to the view.
        binding.progressTarget.setProgress(total)
        // Returning true consumes every touch, so the bar only displays progress and never
        // responds to the user.
        binding.progressTarget.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? -> true })
    }

    private fun renderMonthChart() {
        val minutes = ArrayList<Int>()
        var maxM = 0
        var total = 0
        var validDays = 0
        for (i in monthList.indices) {
            val entity = monthList[i]
            val exerciseDuration = entity.totalExerciseDuration
            total += exerciseDuration
            if (maxM < exerciseDuration) maxM = exerciseDuration
            // Only days with minutes count towards the average. Empty days still get a bar.
            if (exerciseDuration > 0) validDays++
            minutes.add(exerciseDuration)
        }
        val labels = ChartUtils.buildMonthDayLabels(
            monthList.size,
            java.util.ArrayList<String>()
        )
        val goals = ArrayList<Int>()
        // The single goal value is 24*60 = 1440, the minutes in a whole day.
        goals.add(24 * 60)
        // DateUtils.getDayOfMonth minus 1 picks the selected date's bar. showItemAt ignores it if
        // monthList is shorter.
        val selectedIndex: Int = DateUtils.getDayOfMonth(selectedDate) - 1
        val daysInMonth = DateUtils.getDaysInMonth(selectedDate)
        // Integer average over active days, with 1 as the divisor when none exist. For example, 95
        // minutes over 3 active days gives 31, and no active days gives 0.
        val average = total / (if (validDays <= 0) 1 else validDays)
        binding.tvPeriodTotal.setText(total.toString())
        binding.tvAverage.setText(average.toString())
        // false marks the month layout; the bar count is the month's length, not monthList.size.
        binding.barChart.setData(false, daysInMonth, labels, goals, minutes)
        binding.barChart.setSelectedIndex(selectedIndex)
        showItemAt(monthList, selectedIndex)
    }

    private fun renderWeekChart() {
        val minutes = ArrayList<Int>()
        var maxM = 0
        var total = 0
        var validDays = 0
        var i = 0
        val n = weekList.size
        while (i < n) {
            val e = weekList.get(i)
            val exerciseDuration = e.totalExerciseDuration
            total += exerciseDuration
            if (maxM < exerciseDuration) maxM = exerciseDuration
            if (exerciseDuration > 0) validDays++
            minutes.add(exerciseDuration)
            i++
        }
        // Week labels are built independently of weekList, so the bar count passed below follows
        // the labels.
        val labels = ChartUtils.buildWeekLabels(this, ArrayList<String?>())
        val goals = ArrayList<Int>()
        goals.add(24 * 60)


        // DateUtils.getDayOfWeek minus 1 selects the bar for the chosen date inside the week.
        val selectedIndex: Int = DateUtils.getDayOfWeek(selectedDate) - 1
        val average = total / (if (validDays <= 0) 1 else validDays)
        binding.tvPeriodTotal.setText(total.toString())
        binding.tvAverage.setText(average.toString())
        // true marks the week layout; otherwise the same data shape as the month view.
        binding.barChart.setData(true, labels.size, labels, goals, minutes)
        binding.barChart.setSelectedIndex(selectedIndex)
        showItemAt(weekList, selectedIndex)
    }


    private fun showItemAt(list: List<DeviceInfoEntity>?, index: Int) {
        // An index past the end of the list leaves the detail line unchanged.
        if (list == null || index >= list.size) return
        val entity = list.get(index)
        // Entity dates are stored as yyyy-MM-dd and shown as MM/dd.
        val date = DateUtils.parseDate(entity.date, "yyyy-MM-dd")
        binding.tvSelectedTime.text = DateUtils.formatDate(
            date,
            "MM/dd"
        )
        showExerciseDuration(entity.totalExerciseDuration)
    }

    private fun updateTabContent() {
        // All four views are hidden first, so only the pair for the chosen tab ends up visible.
        binding.dayChart.setVisibility(View.GONE)
        binding.layoutDayGoal.setVisibility(View.GONE)
        binding.barChart.setVisibility(View.GONE)
        binding.layoutPeriodSummary.setVisibility(View.GONE)

        if (selectedTab == dayTab) {
            binding.dayChart.setVisibility(View.VISIBLE)
            binding.layoutDayGoal.setVisibility(View.VISIBLE)
            // Redraws from the cached lists without requesting data again.
            renderDayChart()
        } else if (selectedTab == weekTab) {
            binding.barChart.setVisibility(View.VISIBLE)
            binding.layoutPeriodSummary.setVisibility(View.VISIBLE)
            renderWeekChart()
        } else if (selectedTab == monthTab) {
            binding.barChart.setVisibility(View.VISIBLE)
            binding.layoutPeriodSummary.setVisibility(View.VISIBLE)
            renderMonthChart()
        }
    }
}
