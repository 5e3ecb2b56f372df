/*
 * Shows body temperature history for a chosen date, either as a day scatter chart or as a week or
 * month range bar chart, with a highest, lowest and average summary, and starts a measurement on
 * the connected device. loadData asks the view model to load the day's records asynchronously;
 * they reach dayRecords through observeRecords. It also builds per-day stats for the day, its week
 * and its month at once by querying each date, and showChartForPeriod then picks the chart and
 * summary for periodType. Tab, date and chart-selection listeners only switch between or re-read
 * these cached lists. EventBus strings re-enable the measure button and, for new data, reload.
 * Readings are stored as integer tenths and divided by ten for display.
 */
package com.talvofen.imewear.ui.health

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.chart.data.FloatPoint
import app.chart.data.MeasurementRecord
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityBodyTemperatureBinding
import com.talvofen.imewear.ui.health.desc.FuncDescActivity
import com.talvofen.imewear.ui.health.desc.FuncDescType
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import app.util.AppUtils
import units.WeightFormatter
import app.dialog.ChartUtils
import app.dialog.LoadingDialogManager
import app.dialog.TabIndicatorHelper
import app.dialog.UserInfoProvider
import java.util.Collections
import java.util.Date
import listener.DateSelectListener
import callback.MeasureCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.DateUtils
import util.MathUtils

/**
 * initView has to run before initData, because observeRecords and loadData use viewModel, a
 * lateinit assigned only in initView.
 */
class BodyTemperatureActivity : BaseActivity<ActivityBodyTemperatureBinding>() {
    private lateinit var viewModel: SqDataViewModel
    private var selectedDate: Date = Date()
    /**
     * Holds a RangeType ordinal, and the tab listener sets it straight from the tab position, so
     * tab order must match DAY, WEEK, MONTH.
     */
    private var periodType: Int = RangeType.DAY.ordinal
    /**
     * Bound to the looper of the creating thread; the !! means construction fails on a thread
     * without a looper.
     */
    private val handler = Handler(Looper.myLooper()!!)

    /**
     * Raw readings of the selected day, replaced whenever the view model's LiveData emits a
     * non-null list; the scatter chart and its listener index into this list directly.
     */
    private var dayRecords: List<RecordEntity> = ArrayList()
    /**
     * One entry for the selected day, seven for its week and one per day of its month. Each entry
     * is a placeholder or an aggregate from aggregateRecords.
     */
    private var dayStats: List<MeasurementRecord> = ArrayList()
    private var weekStats: List<MeasurementRecord> = ArrayList()
    private var monthStats: List<MeasurementRecord> = ArrayList()
    // Readings are in °C; each value shown goes through the unit the user chose, as on the card.
    private val temperature by lazy {
        // Being lazy, the formatter is built on first use with the unit setting read at that
        // moment, and a later change during this activity is not picked up.
        WeightFormatter.getInstance().create(this, UserInfoProvider.instance.getUserInfo().activityLevel)
    }

    /**
     * 绑定视图
     *
     * @return 视图布局
     */
    override fun createBinding(): ActivityBodyTemperatureBinding {
        return ActivityBodyTemperatureBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        observeRecords()
        binding.healthDataHead.dateText.text =
            StepDateFormatter.instance.formatLabel(this, selectedDate, periodType)
        val userInfo = UserInfoProvider.instance.getUserInfo()
        val weightLabel =
            WeightFormatter.getInstance().WeightLabel(this, userInfo.activityLevel)
        // The same label text from WeightFormatter goes on all five views.
        binding.textView16.text = weightLabel.format()
        binding.textView4.text = weightLabel.format()
        binding.textView8.text = weightLabel.format()
        binding.textView11.text = weightLabel.format()
        binding.textView13.text = weightLabel.format()
        // Must follow observeRecords, since the async load started here reports only through that
        // observer.
        loadData()
    }

    override fun initView() {
        viewModel =
            ViewModelProvider(this, SqDataViewModelByFactory())[SqDataViewModel::class.java]
        binding.healthDataHead.dateText.setOnClickListener { view ->
            if (AppUtils.isDoubleClick(view)) {
                return@setOnClickListener
            }
            // The calendar allows dates from a fixed start up to today, with the current selection
            // highlighted.
            val calendarPopupWindow = CalendarPopupWindow(
                this,
                DateUtils.parseDate("2025-01-01"),
                Date(), selectedDate, ContextCompat.getColor(this, R.color.red)
            )
            calendarPopupWindow.animationStyle = R.style.top_pop_anim
            calendarPopupWindow.showAsDropDown(
                binding.healthDataHead.dateText, 0,
                0, Gravity.BOTTOM
            )
            calendarPopupWindow.setListener(object : DateSelectListener {
                override fun onDateSelected(date: Date) {
                    calendarPopupWindow.dismiss()
                    selectedDate = date
                    binding.healthDataHead.dateText.text = StepDateFormatter.instance
                        .formatLabel(this@BodyTemperatureActivity, selectedDate, periodType)
                    // All three period lists are rebuilt for the new date, not only the one on
                    // screen.
                    loadData()
                }

            })
        }
        binding.titleView.setOnClickListener { view -> finish() }
        binding.titleView.setOnFunctionClickListener { view ->
            startActivity(
                Intent(
                    this,
                    FuncDescActivity::class.java
                ).putExtra("func_type", FuncDescType.BODY_TEMPERATURE.ordinal)
            )
        }
        binding.healthDataHead.tabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                periodType = tab.position
                binding.healthDataHead.dateText.text =
                    StepDateFormatter.instance.formatLabel(
                        this@BodyTemperatureActivity,
                        selectedDate,
                        periodType
                    )
                // No reload is needed on a tab change, because loadData already built the stats
                // for every period.
                showChartForPeriod()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.actionButton.setOnClickListener { v ->
            if (AppUtils.isDoubleClick(v)) {
                return@setOnClickListener
            }

            if (!ConnectionUtil.isDeviceConnected()) {
                showToast(getString(R.string.health_data_not_connected))
                return@setOnClickListener
            }
            // The button stays disabled until resetMeasureButton runs, either from the loading
            // dialog's finish callback or from one of the EventBus strings, which blocks repeated
            // measurement commands.
            binding.actionButton.isClickable = false
            binding.actionButton.isEnabled = false
            binding.actionButton.text = getString(R.string.measurement_ing)
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.getAppPushFunService().bodyTemperatureMeasurement(true)
            )
            LoadingDialogManager.getInstance().showLoadingWithMessageAndStyle(
                this,
                getString(R.string.measurement_ing), 60
            )
            LoadingDialogManager.getInstance().setLoadingListener(object : MeasureCallback {
                override fun onFinish() {
                    resetMeasureButton()
                }
            })
        }
        // The bar chart is shown only for week and month; in any other period stats stays empty
        // and the detail shows dashes.
        binding.barChart.setOnSelectedIndexChangeListener { index ->
            var stats: List<MeasurementRecord> = ArrayList()
            if (periodType == RangeType.WEEK.ordinal) {
                stats = weekStats
            } else if (periodType == RangeType.MONTH.ordinal) {
                stats = monthStats
            }
            // Guards against a selection past the end of the list, for example after a reload made
            // the list shorter.
            if (stats.isEmpty() || index >= stats.size) {
                showStatsDetail(null)
            } else {
                showStatsDetail(stats[index])
            }
        }
        binding.scatterChart.setOnSelectedIndexChangeListener { index ->
            if (dayRecords.isEmpty() || index >= dayRecords.size) {
                showRecordDetail(null)
            } else {
                showRecordDetail(dayRecords[index])
            }
        }
        val tabLayout = binding.healthDataHead.tabs
        TabIndicatorHelper.setup(tabLayout)
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Type 4 selects body temperature records in both loadRecordsAsync and queryRecords; the
        // async result arrives later through observeRecords, while the three stat lists are filled
        // synchronously below.
        val anchorDate: String = DateUtils.formatDate(selectedDate)
        viewModel.recordViewModel.loadRecordsAsync(anchorDate, 4)

        dayStats = buildStats(anchorDate, 1)

        val weekStart = DateUtils.getWeekStart(DateUtils.formatDate(selectedDate))
        weekStats = buildStats(weekStart, 7)

        val monthStart = DateUtils.getMonthStart(anchorDate)
        val daysInMonth = DateUtils.getDaysInMonth(selectedDate)
        monthStats = buildStats(monthStart, daysInMonth)
        showChartForPeriod()
    }

    private fun showChartForPeriod() {
        binding.scatterChart.setVisibility(View.GONE)
        binding.barChart.setVisibility(View.GONE)
        if (periodType == RangeType.DAY.ordinal) {
            binding.scatterChart.setVisibility(View.VISIBLE)
            showDayChart()
            updateSummary(dayStats)
        } else if (periodType == RangeType.WEEK.ordinal) {
            binding.barChart.setVisibility(View.VISIBLE)
            showWeekChart()
            updateSummary(weekStats)
        } else if (periodType == RangeType.MONTH.ordinal) {
            binding.barChart.setVisibility(View.VISIBLE)
            showMonthChart()
            updateSummary(monthStats)
        }
    }

    private fun observeRecords() {
        viewModel.recordViewModel
            .getFourthTypeEvent()
            .observe(this) { records: List<RecordEntity>? ->
                if (records == null) {
                    return@observe
                }
                dayRecords = records
                showChartForPeriod()
            }
    }

    fun buildStats(
        startDate: String,
        dayCount: Int
    ): MutableList<MeasurementRecord> {
        val start: Date = DateUtils.parseDate(startDate)
        val results: MutableList<MeasurementRecord> = ArrayList()
        // Every day in the range yields exactly one entry, so the list length always equals
        // dayCount. Days without data get an entry that carries only its date label, which keeps
        // chart slots aligned with dates.
        for (index in 0..<dayCount) {
            val dateString: String = DateUtils.formatDate(DateUtils.addDays(start, index))
            val records = viewModel.recordViewModel.queryRecords(dateString, 4)
            if (records == null || records.isEmpty()) {
                val item = MeasurementRecord()
                item.setLabel(dateString)
                results.add(item)
            } else {
                results.add(aggregateRecords(records))
            }
        }
        return results
    }

    /**
     * Needs a non-empty list, because it reads the first and last record; buildStats calls it only
     * after checking that. The MeasurementRecord fields are reused: weight holds the latest
     * reading, height the maximum, bmi the minimum and bodyFat the average.
     */
    fun aggregateRecords(records: List<RecordEntity>): MeasurementRecord {
        var sumValue = 0
        var maxValue = 0
        var minValue = 0
        for (record in records) {
            sumValue = sumValue + record.value
            val currentValue: Int = record.value
            if (maxValue < currentValue) {
                maxValue = currentValue
            }
            // Zero readings never become the minimum; minValue stays 0 only if every reading is 0.
            if (currentValue != 0 && (minValue == 0 || currentValue < minValue)) {
                minValue = currentValue
            }
        }
        val bodyTemperature: Int = records[records.size - 1].value
        // Integer division truncates. For readings 365, 372 and 368, the sum 1105 divided by 3
        // gives 368, so the average is 36.8, the maximum 37.2, the minimum 36.5 and the latest
        // 36.8.
        val averageValue = sumValue / records.size
        val item = MeasurementRecord()
        item.setLabel(records[0].date)
        item.setWeight(bodyTemperature / 10.0)
        item.setHeight(maxValue / 10.0)
        item.setBmi(minValue / 10.0)
        item.setBodyFat(averageValue / 10.0)
        return item
    }

    private fun updateSummary(stats: List<MeasurementRecord>) {
        // Drops days whose average is zero, which covers the empty placeholder days, so they
        // cannot pull the minimum or the mean down.
        val filtered: List<MeasurementRecord> = filterNonZero(stats)
        var height = "--"
        var bmi = "--"
        var bodyFat = "--"
        var value = "--"
        if (!filtered.isEmpty()) {
            // The summary is the highest daily maximum, the lowest daily minimum and the mean of
            // the daily averages. For two days with maximum 37.2 and 37.0, minimum 36.5 and 36.1,
            // and average 36.8 and 36.6, it shows 36.1~37.2 with a mean of 36.7.
            val maxRecord: MeasurementRecord = Collections.max(
                filtered,
                Comparator { obj, another -> obj.height.compareTo(another.height) })
            height = temperature.format(maxRecord.height)
            val minRecord: MeasurementRecord = Collections.min(
                filtered,
                Comparator { obj, another -> obj.bmi.compareTo(another.bmi) })
            bmi = temperature.format(minRecord.bmi)
            var total = 0.0
            for (item in filtered) {
                total = total + item.bodyFat
            }
            bodyFat = temperature.format(MathUtils.round(
                total / filtered.size
            ))
            value = "$bmi~$height"
        }
        binding.textView12.text = value
        binding.textView6.text = height
        binding.textView9.text = bmi
        binding.textView1.text = bodyFat
    }

    private fun filterNonZero(stats: List<MeasurementRecord>): List<MeasurementRecord> {
        // fromIterable over an in-memory list with blockingGet runs synchronously on the calling
        // thread and returns the matching items in their original order.
        val filtered: List<MeasurementRecord> = Observable.fromIterable(stats)
            .filter(Predicate<MeasurementRecord> { it.bodyFat != 0.0 })
            .toList()
            .blockingGet()
        return filtered
    }

    private fun showDayChart() {
        val values: MutableList<Float> = ArrayList()
        // Ends at the last record with a positive value, so the newest valid reading is
        // preselected; with no records it stays 0 and the detail shows dashes.
        var selectedIndex: Int = 0
        for (index in dayRecords.indices) {
            if (dayRecords[index].value > 0) {
                selectedIndex = index
            }
            values.add(dayRecords[index].value / 10f)
        }
        val ticks =
            ChartUtils.buildTickValues(4, 0, 100.0, ArrayList<Float>())
        binding.scatterChart.setData(ticks, values)
        binding.scatterChart.setSelectedIndex(selectedIndex)
        // Checks for emptiness because index 0 would not exist in an empty list.
        showRecordDetail(if (dayRecords.isEmpty()) null else dayRecords[selectedIndex])
    }

    private fun showRecordDetail(record: RecordEntity?) {
        if (record != null) {
            binding.textView15.text = record.time
            binding.textView14.text = temperature.format(record.value / 10.0)
        } else {
            binding.textView14.text = "--"
            binding.textView15.text = "--:--"
        }
    }

    private fun showWeekChart() {
        val points = ArrayList<FloatPoint>()
        for (index in weekStats.indices) {
            // Each point is a day's (minimum, maximum) pair, and empty days give (0, 0).
            points.add(FloatPoint(weekStats[index].bmi.toFloat(), weekStats[index].height.toFloat()))
        }
        val labels =
            ChartUtils.buildWeekLabels(this, ArrayList<String>())
        val ticks =
            ChartUtils.buildTickValues(4, 0, 100.0, ArrayList<Float>())
        // Indexes the seven-entry weekStats, so getDayOfWeek has to count from 1, starting on the
        // same first day as getWeekStart, for the index to stay within 0..6.
        val selectedIndex = DateUtils.getDayOfWeek(selectedDate) - 1
        binding.barChart.setData(
            true,
            labels.size, labels, ticks, points
        )
        binding.barChart.setSelectedIndex(selectedIndex)
        showStatsDetail(weekStats[selectedIndex])
    }

    private fun showMonthChart() {
        val points = ArrayList<FloatPoint>()
        for (index in monthStats.indices) {
            points.add(FloatPoint(monthStats[index].bmi.toFloat(), monthStats[index].height.toFloat()))
        }
        val labels =
            ChartUtils.buildMonthDayLabels(monthStats.size, ArrayList<String>())
        val ticks =
            ChartUtils.buildTickValues(4, 0, 100.0, ArrayList<Float>())
        // For the 15th of the month the index is 14, matching the 15th entry of monthStats, which
        // starts at the month's first day.
        val selectedIndex = DateUtils.getDayOfMonth(DateUtils.formatDate(selectedDate)) - 1
        val daysInMonth = DateUtils.getDaysInMonth(selectedDate)
        binding.barChart.setData(
            false,
            daysInMonth, labels, ticks, points
        )
        binding.barChart.setSelectedIndex(selectedIndex)
        showStatsDetail(monthStats[selectedIndex])
    }

    fun showStatsDetail(stats: MeasurementRecord?) {
        if (stats != null) {
            val highValue = stats.height
            val lowValue = stats.bmi
            // A zero maximum marks a day without readings, so it shows dashes rather than 0~0.
            val value = if (highValue != 0.0) "${temperature.format(lowValue)}~${temperature.format(highValue)}" else "--"
            binding.textView12.text = value
            // Writes to the same view that the day view uses for a reading's time; here it shows
            // the stat's date as month and day.
            binding.textView15.text =
                DateUtils.formatDateWithPattern(DateUtils.parseDate(stats.label), "MM/dd")
        } else {
            binding.textView12.text = "--"
            binding.textView15.text = "--"
        }
    }

    private fun resetMeasureButton() {
        // Clears any pending work on handler so nothing queued can act on the button after this
        // reset.
        handler.removeCallbacksAndMessages(null)
        binding.actionButton.isEnabled = true
        binding.actionButton.isClickable = true
        binding.actionButton.text = getString(R.string.measurement_again)
        // Also the path the loading dialog's finish callback takes, so dismissing an already
        // closed dialog must be harmless here.
        LoadingDialogManager.getInstance().dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the loading dialog so it does not outlive the activity, and unregisters the
        // EventBus subscription made in initData.
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(msg: String) {
        // Every listed event re-enables the measure button; only the events that bring new data
        // also call loadData to rebuild the charts.
        when (msg) {
            "event_body_temperature" -> {
                resetMeasureButton()
                loadData()
            }

            "sync_ble_state" -> resetMeasureButton()
            "event_body_temperature_test" -> resetMeasureButton()
            "event_off_measurement" -> {
                showToast(getString(R.string.off_measurement))
                resetMeasureButton()
            }

            "event_bind_success" -> {
                resetMeasureButton()
                loadData()
            }
        }
    }
}
