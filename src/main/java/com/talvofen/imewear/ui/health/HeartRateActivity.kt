/*
 * Shows heart-rate records for one chosen date as a day scatter chart or as week or month bar
 * charts, and starts a measurement on the connected device. loadData requests the day's records
 * asynchronously, and observeRecords stores them in records when they arrive. It also builds
 * weekStats and monthStats right away with one summary per calendar day. updateRangeViews then
 * draws whichever range the tab selects. The measuring flag blocks leaving the screen during a
 * measurement. It is cleared by stopMeasurement, which the loading dialog's finish callback and
 * several EventBus string events call.
 */
package com.talvofen.imewear.ui.health

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import calendar.CalendarType
import listener.DateSelectListener
import callback.MeasureCallback
import app.chart.data.FloatPoint
import app.chart.data.WorkoutRecord
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityHeartRateBinding
import com.talvofen.imewear.ui.health.desc.FuncDescActivity
import com.talvofen.imewear.ui.health.desc.FuncDescType
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import app.dialog.ChartUtils
import app.dialog.FormatUtils
import app.dialog.LoadingDialogManager
import app.dialog.TabIndicatorHelper
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils
import app.util.DateUtils
import app.util.LogUtils
import app.util.TextFormat

class HeartRateActivity : BaseActivity<ActivityHeartRateBinding>() {

    private var measuring: Boolean = false
    /**
     * Holds a RangeType ordinal, but the tab listener assigns tab.position directly, so the tab
     * order must match the DAY, WEEK, MONTH ordinals.
     */
    private var range: Int = RangeType.DAY.ordinal
    /**
     * showDayChart and showValueAt index this with !!, so it must stay non-null once the observer
     * replaces it.
     */
    private var records: List<RecordEntity>? = ArrayList<RecordEntity>()
    private var selectedDate = Date()

    private lateinit var viewModel: SqDataViewModel
    /**
     * One entry per day, in date order from the week's first day; chart indexes map directly onto
     * this list.
     */
    private var weekStats: List<WorkoutRecord> = mutableListOf()
    private var monthStats: List<WorkoutRecord> = mutableListOf()
    /**
     * Needs a Looper on the constructing thread; only stopMeasurement uses it, to clear pending
     * callbacks.
     */
    private val handler = Handler(Looper.myLooper()!!)

    override fun createBinding(): ActivityHeartRateBinding {
        return ActivityHeartRateBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Balanced by the unregister in onDestroy; registration lets receiveEvent get string
        // events.
        EventBus.getDefault().register(this)
        binding.healthDataHead.dateText.text = StepDateFormatter.formatLabel(this, selectedDate , range)
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            SqDataViewModelByFactory()
        )[SqDataViewModel::class.java]
        binding.healthDataHead.dateText.setOnClickListener {
            // The double-click guard stops a second popup from opening on a fast repeat tap.
            if (AppUtils.isDoubleClick(it))
                return@setOnClickListener
            val calendarPopupWindow = CalendarPopupWindow(
                this@HeartRateActivity, CalendarType.DEFAULT,
                Date(), selectedDate,
                ContextCompat.getColor(this, R.color.white)
            )
            calendarPopupWindow.animationStyle = R.style.PopupWindowStyle
            calendarPopupWindow.showAsDropDown(binding.healthDataHead.dateText, 0, 0, Gravity.BOTTOM)
            calendarPopupWindow.setListener(object : DateSelectListener {
                override fun onDateSelected(date: Date) {
                    calendarPopupWindow.dismiss()
                    // A new date changes all three ranges, so the label is reformatted and every
                    // range is reloaded.
                    selectedDate = date
                    binding.healthDataHead.dateText.text = StepDateFormatter.formatLabel(this@HeartRateActivity, selectedDate , range)
                    loadData()
                }
            })
        }

        binding.titleView.setOnClickListener {
            // Leaving through the title bar is refused while a measurement runs, so the dialog and
            // button state are not left mid-flow.
            if (measuring)
                return@setOnClickListener
            finish()
        }

        binding.titleView.setOnFunctionClickListener {
            val intent = Intent(this, FuncDescActivity::class.java)
            intent.putExtra("func_type", FuncDescType.HEART_RATE_DESC.ordinal)
            startActivity(intent)
        }
        binding.healthDataHead.tabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // No reload happens here; loadData already built all three datasets, so switching
                // tabs only redraws from cached state.
                range = tab.position
                binding.healthDataHead.dateText.text = StepDateFormatter.formatLabel(this@HeartRateActivity, selectedDate , range)
                updateRangeViews()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.button.setOnClickListener {
            // The connection check runs before the double-click guard, so each tap while
            // disconnected shows the toast.
            if (!ConnectionUtil.isDeviceConnected()) {
                showToast(getString(R.string.invalid_state))
                return@setOnClickListener
            }
            if (AppUtils.isDoubleClick(it))
                return@setOnClickListener
            ServiceLocator.sendWhenConnectedAndNotUpgrading(
                ServiceLocator.appPushFunService.heartRateMeasurement(
                    true
                )
            )
            // The button stays disabled until stopMeasurement restores it, so a second request
            // cannot be sent meanwhile.
            binding.button.text = getString(R.string.measuring_hint)
            measuring = true
            binding.button.isEnabled = false
            binding.button.isClickable = false
            LoadingDialogManager.getInstance()
                .showLoadingWithMessageAndStyle(
                    this@HeartRateActivity, getString(R.string.measuring_hint),
                    60
                )
            // When the loading dialog finishes, onFinish resets the measuring state through the
            // same path the device events use.
            LoadingDialogManager.getInstance().setLoadingListener(object :
                MeasureCallback {
                override fun onFinish() {
                    stopMeasurement()
                }
            })
        }
        binding.scatterChart.setOnSelectedIndexChangeListener { index ->
            showValueAt(index)
        }
        // Bar selections show the summary of the tapped day, from the list that matches the
        // current range.
        binding.barChart.setOnSelectedIndexChangeListener { index ->
            if (range == RangeType.WEEK.ordinal)
                updateSummary(weekStats, index)
            else if (range == RangeType.MONTH.ordinal)
                updateSummary(monthStats, index)
        }
        val tabLayout = binding.healthDataHead.tabs
        TabIndicatorHelper.setup(tabLayout)
        loadData()
        observeRecords()
    }

    private fun loadData() {
        val date = DateUtils.formatDate(selectedDate, "yyyy-MM-dd")
        // The day's records arrive later through the LiveData in observeRecords, not as a return
        // value.
        viewModel.recordViewModel.loadRecordsAsync(
            date, 1
        )
        val startOfWeek = DateUtils.getWeekStart(
            DateUtils.formatDate(selectedDate, "yyyy-MM-dd"),
        )
        // The !! requires getWeekStart to parse the formatted date; a null start throws here.
        weekStats = loadStats(startOfWeek!!, 7)
        val firstOfMonth = DateUtils.firstDayOfMonth(date)
        val daysInMonth = DateUtils.getDaysInMonth(selectedDate)
        // A 30-day month yields 30 entries, one per day starting at the first of the month.
        monthStats = loadStats(firstOfMonth!!, daysInMonth)
        // Redraws with the fresh week and month data; the day chart redraws again when the async
        // records arrive.
        updateRangeViews()
    }

    private fun updateRangeViews() {
        // Both charts are hidden first, so exactly one stays visible for a known range.
        binding.scatterChart.visibility = View.GONE
        binding.barChart.visibility = View.GONE
        if (range == RangeType.DAY.ordinal) {
            binding.scatterChart.visibility = View.VISIBLE
            showDayChart()
        } else if (range == RangeType.WEEK.ordinal) {
            binding.barChart.visibility = View.VISIBLE
            showWeekChart()
        } else if (range == RangeType.MONTH.ordinal) {
            binding.barChart.visibility = View.VISIBLE
            showMonthChart()
        }
    }

    private fun observeRecords() {
        val data = viewModel.recordViewModel.getFirstTypeEvent()
        data.observe(this) { list ->
            records = list
            // Records that arrive while a week or month tab is shown are only stored, and are
            // drawn when the day tab is selected.
            if (range == RangeType.DAY.ordinal) {
                showDayChart()
            }
        }
    }

    /**
     * Selects the last record with a positive value. It takes max over all values and min over
     * non-zero values only. The average uses integer division over every record, zeros included.
     * For values 0, 60, 80: sum 140, average 46, min 60, max 80, selected index 2.
     */
    private fun showDayChart() {
        val values = ArrayList<Float>()
        var sum = 0
        var selectedIndex = 0
        var max = 0
        var min = 0
        for (i in records!!.indices) {
            val record = records!![i]
            sum += record.value
            val value = record.value
            if (value > 0) {
                selectedIndex = i
            }
            if (max < value) {
                max = value
            }
            if (value != 0 && (min == 0 || value < min)) {
                min = value
            }
            values.add(value.toFloat())
        }
        val averageValue = if (records!!.size > 0) sum / records!!.size else 0
        val tickValues = ChartUtils.buildTickValues(4, 0, 200.0, ArrayList<Any>())
        binding.scatterChart.setData(tickValues, values)
        binding.scatterChart.setSelectedIndex(selectedIndex)
        showValueAt(selectedIndex)
        // An average of zero covers both an empty list and all-zero values, and every summary
        // label then shows placeholders.
        if (averageValue == 0) {
            binding.rangeText.text = "--"
            binding.startTimeText.text = "--"
            binding.dayText.text = "--"
            binding.minValueText.text = "--"
        } else {
            binding.rangeText.text = formatRange(min, max)
            // startTimeText receives the maximum and dayText the minimum, whatever their names
            // suggest.
            binding.startTimeText.text = TextFormat.formatNumber(max)
            binding.dayText.text = TextFormat.formatNumber(min)
            binding.minValueText.text = TextFormat.formatNumber(averageValue)
        }
    }

    /**
     * Each weekStats entry carries aggregateRecords' mapping: calories is that day's max, steps
     * its min and type its average. Each point is therefore plotted as (min, max).
     */
    private fun showWeekChart() {
        val values = ArrayList<FloatPoint>()
        var sum = 0
        var countDays = 0
        var max = 0
        var min = 0
        for (entry in weekStats) {
            sum += entry.type
            if (max < entry.calories) {
                max = entry.calories
            }
            // While min is still zero, the next day's min is taken even if that is zero too. Later
            // days replace it only when their min is positive and smaller. For day mins 0, 55, 60
            // the result is 55.
            if (min == 0) {
                min = entry.steps
            } else if (entry.steps in 1..<min) {
                min = entry.steps
            }
            if (entry.type > 0) {
                countDays += 1
            }
            values.add(FloatPoint(entry.steps.toFloat(), entry.calories.toFloat()))
        }
        val labels = ChartUtils.buildWeekLabels(this, ArrayList<Any>())
        val tickValues = ChartUtils.buildTickValues(4, 0, 200.0, ArrayList<Any>())
        // Subtracts one to get a zero-based index into weekStats for the selected date.
        val selected = DateUtils.getDayOfWeek(selectedDate) - 1
        binding.barChart.setData(true, labels.size, labels, tickValues, values)
        binding.barChart.setSelectedIndex(selected)
        updateSummary(weekStats, selected)

        // Average over the days that have measurements
        val averageValue = if (!weekStats.isEmpty()) (sum / countDays.coerceAtLeast(1)).toLong() else 0L
        if (averageValue == 0L) {
            binding.rangeText.text = "--"
            binding.startTimeText.text = "--"
            binding.dayText.text = "--"
            binding.minValueText.text = "--"
        } else {
            binding.rangeText.text = formatRange(min, max)
            binding.startTimeText.text = TextFormat.formatNumber(max)
            binding.dayText.text = TextFormat.formatNumber(min)
            binding.minValueText.text = TextFormat.formatNumber(averageValue.toInt())
        }
    }

    /**
     * Uses the same per-day aggregation and min/max rules as showWeekChart, applied to every day
     * of the selected month.
     */
    private fun showMonthChart() {
        val values = ArrayList<FloatPoint>()
        var sum = 0
        var countDays = 0
        var max = 0
        var min = 0
        for (entry in monthStats) {
            sum += entry.type
            if (max < entry.calories) {
                max = entry.calories
            }
            if (min == 0) {
                min = entry.steps
            } else if (entry.steps in 1..<min) {
                min = entry.steps
            }
            if (entry.type > 0) {
                countDays += 1
            }
            values.add(FloatPoint(entry.steps.toFloat(), entry.calories.toFloat()))
        }
        val labels = ChartUtils.buildMonthDayLabels(monthStats.size, ArrayList<Any>())
        val tickValues = ChartUtils.buildTickValues(4, 0, 200.0, ArrayList<Any>())
        // The 15th of the month becomes index 14 in monthStats.
        val selected = DateUtils.getDayOfMonth(selectedDate) - 1
        val daysInMonth = DateUtils.getDaysInMonth(selectedDate)
        binding.barChart.setData(false, daysInMonth, labels, tickValues, values)
        binding.barChart.setSelectedIndex(selected)
        updateSummary(monthStats, selected)
        // Average over the days that have measurements
        val averageValue = if (!monthStats.isEmpty()) (sum / countDays.coerceAtLeast(1)).toLong() else 0L
        if (averageValue == 0L) {
            binding.rangeText.text = "--"
            binding.startTimeText.text = "--"
            binding.dayText.text = "--"
            binding.minValueText.text = "--"
        } else {
            binding.rangeText.text = formatRange(min, max)
            binding.startTimeText.text = TextFormat.formatNumber(max)
            binding.dayText.text = TextFormat.formatNumber(min)
            binding.minValueText.text = TextFormat.formatNumber(averageValue.toInt())
        }
    }

    private fun stopMeasurement() {
        // Several events can end a measurement, and this guard keeps repeated calls from redoing
        // the reset.
        if (!measuring) {
            return
        }
        binding.button.isEnabled = true
        handler.removeCallbacksAndMessages(null)
        binding.button.isClickable = true
        binding.button.text = getString(R.string.start_measure_hint)
        LoadingDialogManager.getInstance().dismissLoading()
        measuring = false
        LogUtils.logDebug("testFinish")
    }

    /**
     * The list must be non-empty, because the last element is read and the sum is divided by size;
     * loadStats only calls it with records present. duration gets the last value, calories the
     * max, steps the non-zero min and type the integer average. For 60, 0, 90: max 90, min 60,
     * average 50, duration 90.
     */
    fun aggregateRecords(records: List<RecordEntity>): WorkoutRecord {
        val summary = WorkoutRecord()
        var sum = 0
        var max = 0
        var min = 0
        for (record in records) {
            sum += record.value
            val value = record.value
            if (max < value) {
                max = value
            }
            if (value != 0 && (min == 0 || value < min)) {
                min = value
            }
        }
        val last = records[records.size - 1]
        val duration = last.value
        val recordCount = records.size
        val averageValue = sum / recordCount
        summary.duration = duration
        summary.calories = max
        summary.steps = min
        summary.type = averageValue
        return summary
    }

    /**
     * Queries each day synchronously on the calling thread. Days without records keep a default
     * WorkoutRecord, so the list always has exactly days entries.
     */
    fun loadStats(startDate: String, days: Int): List<WorkoutRecord> {
        val start = DateUtils.parseDate(startDate, "yyyy-MM-dd")
        val items: MutableList<WorkoutRecord> = ArrayList<WorkoutRecord>()
        for (i in 0 until days) {
            val date = DateUtils.addDays(start, i)
            val dateString = DateUtils.formatDate(date, "yyyy-MM-dd")
            val entities = viewModel.recordViewModel.queryRecords(dateString, 1)
            var item = WorkoutRecord()
            if (entities != null && !entities.isEmpty()) {
                item = aggregateRecords(entities)
            }
            // The title must stay a yyyy-MM-dd string, because updateSummary parses it back to
            // show the day.
            item.title = dateString
            items.add(item)
        }
        return items
    }

    fun formatRange(min: Int, max: Int): String {
        return FormatUtils.padNumber(min, 2) + "~" + FormatUtils.padNumber(max, 2)
    }

    /**
     * Only the upper bound of index is checked; a null or empty list leaves the labels unchanged.
     */
    fun updateSummary(stats: List<WorkoutRecord>?, index: Int) {
        if (stats != null && stats.size > 0 && index < stats.size) {
            val entry = stats[index]
            val maxValue = entry.calories
            val minValue = entry.steps
            // A default entry for a day without records has min and max of zero and shows a
            // placeholder.
            if (minValue == 0 && maxValue == 0) {
                binding.avgLabel.text = "--"
            } else {
                val rangeText = String.format("%s~%s", minValue, maxValue)
                binding.avgLabel.text = rangeText
            }
            binding.monthText.text = DateUtils.formatDate(
                DateUtils.parseDate(stats[index].title, "yyyy-MM-dd"),
                "MM/dd"
            )
        }
    }

    private fun showValueAt(index: Int) {
        // A valid index shows that record's time and value, and a zero value is shown as a
        // placeholder.
        if (records != null && index < records!!.size) {
            binding.monthText.text = records!![index].time
            val value = records!![index].value
            binding.avgLabel.text = if (value != 0) TextFormat.formatNumber(value) else "--"
            return
        }
        // An index past the end of the list falls through to the placeholder labels.
        binding.monthText.text = "--:--"
        binding.avgLabel.text = "--"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading dialog that may still be open, so it does not outlive the activity.
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly; strings not listed
     * below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        when (event) {
            "event_off_measurement" -> {
                showToast(getString(R.string.dis_sn))
                stopMeasurement()
            }
            "event_heart_rate_test" -> {
                stopMeasurement()
            }
            "event_device_upload_heart_rate" -> {
                // An uploaded reading means new records exist, so the measurement ends and every
                // range is reloaded.
                stopMeasurement()
                loadData()
            }
            "sync_ble_state" -> stopMeasurement()
            "event_bind_success" -> {
                stopMeasurement()
                loadData()
            }
        }
    }

}
