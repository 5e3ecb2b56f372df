/*
 * Shows blood oxygen readings for a chosen date, either as single readings for one day or as
 * per-day minimum and maximum ranges for a week or month, with a max, min and average summary
 * below. The view model must already exist before initData runs, because observeRecords
 * dereferences it with !!. loadStatistics asks for the day's records asynchronously; these come
 * back through the LiveData observer into dayRecords. It builds the week and month summaries
 * synchronously through queryRecords, and refreshChart then picks a chart by rangeType. A
 * measurement starts from the button, and stopMeasurement resets the button when the loading
 * dialog finishes or a matching EventBus string arrives.
 */
package com.talvofen.imewear.ui.health

import android.view.Gravity
import com.talvofen.imewear.ui.health.RangeType as DateRange
import com.talvofen.imewear.ui.health.StepDateFormatter as DateFormatter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.chart.data.ActivityRecord
import app.chart.data.FloatPoint
import app.dialog.ChartUtils
import app.dialog.FormatUtils
import app.dialog.LoadingDialogManager
import app.dialog.TabIndicatorHelper
import app.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityBloodOxygenBinding
import com.talvofen.imewear.ui.health.desc.FuncDescActivity
import com.talvofen.imewear.ui.health.desc.FuncDescType
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import app.util.DateUtils
import listener.DateSelectListener

class BloodOxygenActivity : BaseActivity<ActivityBloodOxygenBinding>() {
    private var viewModel: SqDataViewModel? = null
    private var selectedDate = Date()
    /**
     * Holds the selected tab position and is compared against the DateRange ordinals, so the tabs
     * must be in the order DAY, WEEK, MONTH.
     */
    private var rangeType = DateRange.DAY.ordinal
    
    /**
     * Bound to the looper of the creating thread; it is only used to clear pending callbacks in
     * stopMeasurement.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    
    /**
     * Filled only by the observer in observeRecords, so it may lag behind selectedDate until the
     * async load delivers.
     */
    private var dayRecords: List<RecordEntity> = ArrayList()
    /**
     * Each stats list holds one entry per calendar day in order, with empty days kept as
     * placeholders so chart indices line up with days.
     */
    private var dayStats: List<ActivityRecord> = ArrayList()
    private var weekStats: List<ActivityRecord> = ArrayList()
    private var monthStats: List<ActivityRecord> = ArrayList()

    override fun createBinding(): ActivityBloodOxygenBinding {
        return ActivityBloodOxygenBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        observeRecords()
        
        binding.dateHeader.dateText.text = DateFormatter.instance.formatLabel(this, selectedDate, rangeType)
        loadStatistics()
    }

    private fun observeRecords() {
        // Null emissions are ignored, so the previous records stay on screen.
        viewModel!!.recordViewModel.getSecondTypeEvent().observe(this) { records ->
            if (records == null) return@observe
            dayRecords = records
            refreshChart()
        }
    }

    private fun showCalendarPicker(v: View) {
        if (AppUtils.isDoubleClick(v)) return
        // The picker range runs from this fixed start date up to today, and the current
        // selectedDate is passed in as the initial choice.
        val firstDate = DateUtils.parseDate("2025-01-01")
        val lastDate = Date()
        val popupWindow = CalendarPopupWindow(
            this, firstDate, lastDate, selectedDate,
            ContextCompat.getColor(this, R.color.viewBlue)
        )
        popupWindow.setAnimationStyle(R.style.DatePickerAnimation)
        popupWindow.showAsDropDown(binding.dateHeader.dateText, 0, 0, Gravity.BOTTOM)
        popupWindow.setListener(DatePickListener(popupWindow, this))
    }

    private fun closePage(v: View) {
        finish()
    }

    private fun openFuncDesc(v: View) {
        val intent = Intent(this, FuncDescActivity::class.java)
        intent.putExtra("func_type", FuncDescType.BLOOD_OXYGEN_DESC.ordinal)
        startActivity(intent)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory())[SqDataViewModel::class.java]
        
        binding.dateHeader.dateText.setOnClickListener { showCalendarPicker(it) }
        binding.titleBar.setOnClickListener { closePage(it) }
        binding.titleBar.setOnFunctionClickListener { openFuncDesc(it as View) }
        
        binding.dateHeader.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                rangeType = tab.position
                binding.dateHeader.dateText.text = DateFormatter.instance.formatLabel(this@BloodOxygenActivity, selectedDate, rangeType)
                refreshChart()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        
        binding.btnMeasure.setOnClickListener { startMeasurement(it) }
        
        binding.dayChart.setOnSelectedIndexChangeListener { index -> onDayItemSelected(index) }
        binding.rangeChart.setOnSelectedIndexChangeListener { index -> onWeekOrMonthItemSelected(index) }
        
        TabIndicatorHelper.setup(binding.dateHeader.tabs)
    }

    private fun startMeasurement(v: View) {
        if (AppUtils.isDoubleClick(v)) return
        // A disconnected device stops the tap here, before the button is disabled, so the button
        // stays usable.
        if (!ConnectionUtil.isDeviceConnected()) {
            showToast(getString(R.string.tipdisconnect))
            return
        }
        // The button is disabled before the command is sent so repeated taps cannot queue more
        // measurements; only stopMeasurement turns it back on.
        binding.btnMeasure.isClickable = false
        binding.btnMeasure.isEnabled = false
        binding.btnMeasure.text = getString(R.string.dialogtitle6)
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.appPushFunService.bloodOxygenMeasurement(true))
        LoadingDialogManager.getInstance().showLoadingWithMessageAndStyle(this, getString(R.string.dialogtitle6), 60)
        // When the loading dialog finishes, MeasureCallback calls stopMeasurement, which restores
        // the button.
        LoadingDialogManager.getInstance().setLoadingListener(MeasureCallback(this))
    }

    private fun onDayItemSelected(index: Int) {
        // An index past the end of the list, or an empty list, shows the placeholder text instead
        // of a reading.
        if (dayRecords.isNotEmpty() && index < dayRecords.size) {
            showRecordDetail(dayRecords[index])
        } else {
            showRecordDetail(null)
        }
    }

    private fun onWeekOrMonthItemSelected(index: Int) {
        // In the day range this falls through to an empty list, so any selection shows
        // placeholders.
        val stats = if (rangeType == DateRange.WEEK.ordinal) weekStats else if (rangeType == DateRange.MONTH.ordinal) monthStats else mutableListOf<ActivityRecord>()
        if (stats.isNotEmpty() && index < stats.size) {
            showStatDetail(stats[index])
        } else {
            showStatDetail(null)
        }
    }

    private fun loadStatistics() {
        val today = DateUtils.formatDate(selectedDate)
        // The result arrives later through observeRecords, which refreshes the chart again; the
        // refreshChart call below may draw the previous day's records until then.
        viewModel!!.recordViewModel.loadRecordsAsync(today, 2)
        
        dayStats = buildStatsList(today, 1)
        // The week always has 7 entries starting from the week's first day, and the month has one
        // entry per day, so bindWeekChart and bindMonthChart can index them by day position.
        val startWeek = DateUtils.startOfWeek(DateUtils.formatDate(selectedDate))
        weekStats = buildStatsList(startWeek, 7)
        val startMonth = DateUtils.startOfMonth(today)
        val daysInMonth = DateUtils.daysInMonth(selectedDate)
        monthStats = buildStatsList(startMonth, daysInMonth)
        
        refreshChart()
    }

    private fun buildStatsList(startDate: String, days: Int): List<ActivityRecord> {
        val baseDate = DateUtils.parseDate(startDate)
        val stats = mutableListOf<ActivityRecord>()
        for (i in 0 until days) {
            val target = DateUtils.formatDate(DateUtils.addDays(baseDate, i))
            // This uses the same record type 2 as the async load, but it is a synchronous query,
            // so it runs once for each day in the range.
            val records = viewModel!!.recordViewModel.queryRecords(target, 2)
            if (records.isNullOrEmpty()) {
                // A day with no records still gets an entry that carries only its date as name,
                // which keeps the list length equal to the day count.
                val s = ActivityRecord()
                s.name = target
                stats.add(s)
            } else {
                stats.add(summarizeRecords(records))
            }
        }
        return stats
    }

    /**
     * Packs a day's readings into an ActivityRecord: calories holds the highest value, steps the
     * lowest, type the truncated average, and duration the last reading. For example, values 95,
     * 97, 96 give a total of 288, high 97, low 95, an average of 288/3 = 96, and a duration of 96.
     * The caller passes only non-empty lists, so the division cannot be by zero.
     */
    private fun summarizeRecords(records: List<RecordEntity>): ActivityRecord {
        var totalSteps = 0
        var high = 0
        var low = 0
        for (record in records) {
            totalSteps += record.value
            val kcal = record.value
            if (kcal > high) high = kcal
            // Because low starts at 0, the first reading always sets it, and after that only
            // smaller readings replace it.
            if (low == 0 || kcal < low) low = kcal
        }
        val last = totalSteps / records.size
        val stat = ActivityRecord()
        stat.name = records[0].date
        stat.duration = records[records.size - 1].value
        stat.calories = high
        stat.steps = low
        stat.type = last
        return stat
    }

    private fun refreshChart() {
        // Both charts are hidden first, so only the one that matches rangeType ends up visible.
        binding.dayChart.visibility = View.GONE
        binding.rangeChart.visibility = View.GONE
        
        if (rangeType == DateRange.DAY.ordinal) {
            binding.dayChart.visibility = View.VISIBLE
            bindDayChart()
            bindSummary(dayStats)
        } else if (rangeType == DateRange.WEEK.ordinal) {
            binding.rangeChart.visibility = View.VISIBLE
            bindWeekChart()
            bindSummary(weekStats)
        } else if (rangeType == DateRange.MONTH.ordinal) {
            binding.rangeChart.visibility = View.VISIBLE
            bindMonthChart()
            bindSummary(monthStats)
        }
    }

    private fun bindSummary(stats: List<ActivityRecord>) {
        // Placeholder days are dropped, so the summary reflects only days that have readings.
        val valid = filterNonEmpty(stats)
        var maxVal = "--"
        var minVal = "--"
        var avgVal = "--"
        var range = "--"
        
        if (valid.isNotEmpty()) {
            val maxRecord = Collections.max(valid) { o1, o2 -> Integer.compare(o1.calories, o2.calories) }
            maxVal = FormatUtils.formatWhole(maxRecord.calories.toDouble())
            
            val minRecord = Collections.min(valid) { o1, o2 -> Integer.compare(o1.steps, o2.steps) }
            minVal = FormatUtils.formatWhole(minRecord.steps.toDouble())
            
            // This averages the per-day averages with integer division; for example, daily
            // averages 96 and 97 give 193/2 = 96.
            var sumAvg = 0
            for (s in valid) sumAvg += s.type
            avgVal = FormatUtils.formatWhole((sumAvg / valid.size).toDouble())
            // For example, day minimums 94 and 95 with maximums 98 and 99 display as "94~99".
            range = "$minVal~$maxVal"
        }
        
        binding.tvRange.text = range
        binding.tvMax.text = maxVal
        binding.tvMin.text = minVal
        binding.tvAverage.text = avgVal
    }

    private fun bindDayChart() {
        val floats = ArrayList<Float>()
        var index = 0
        for (i in dayRecords.indices) {
            // The selection ends on the last reading above zero; for values [0, 96, 0] the index
            // is 1, and if no reading is positive it stays 0.
            if (dayRecords[i].value > 0) index = i
            floats.add(dayRecords[i].value.toFloat())
        }
        val labels = ChartUtils.buildTickValues(4, 0, 100.0, ArrayList<Any>())
        binding.dayChart.setData(labels, floats)
        binding.dayChart.setSelectedIndex(index)
        // The empty check guards the index, because index 0 would be out of range on an empty
        // list.
        showRecordDetail(if (dayRecords.isEmpty()) null else dayRecords[index])
    }

    private fun bindMonthChart() {
        val list = ArrayList<FloatPoint>()
        for (stat in monthStats) {
            // Each day plots its minimum and maximum as a pair; placeholder days contribute
            // whatever defaults ActivityRecord holds.
            list.add(FloatPoint(stat.steps.toFloat(), stat.calories.toFloat()))
        }
        val labels = ChartUtils.buildMonthDayLabels(monthStats.size, ArrayList<Any>())
        val ticks = ChartUtils.buildTickValues(4, 0, 100.0, ArrayList<Any>())
        // The index is zero-based, so the 15th of the month gives 14; it stays within monthStats
        // because both use the days of selectedDate's month.
        val index = DateUtils.dayOfMonth(DateUtils.formatDate(selectedDate)) - 1
        val days = DateUtils.daysInMonth(selectedDate)
        binding.rangeChart.setData(false, days, labels, ticks, list)
        binding.rangeChart.setSelectedIndex(index)
        showStatDetail(monthStats[index])
    }

    private fun bindWeekChart() {
        val list = ArrayList<FloatPoint>()
        for (stat in weekStats) {
            list.add(FloatPoint(stat.steps.toFloat(), stat.calories.toFloat()))
        }
        val labels = ChartUtils.buildWeekLabels(this, ArrayList<Any>())
        val ticks = ChartUtils.buildTickValues(4, 0, 100.0, ArrayList<Any>())
        // The day-of-week index is shifted to zero-based so it matches the 7-entry weekStats built
        // from the start of the week.
        val index = DateUtils.dayOfWeekIndex(selectedDate) - 1
        binding.rangeChart.setData(true, labels.size, labels, ticks, list)
        binding.rangeChart.setSelectedIndex(index)
        showStatDetail(weekStats[index])
    }

    private fun showRecordDetail(record: RecordEntity?) {
        if (record != null) {
            binding.tvSelectedTime.text = record.time
            binding.tvSelectedValue.text = record.value.toString()
        } else {
            binding.tvSelectedValue.text = "--"
            binding.tvSelectedTime.text = "--:--"
        }
    }

    private fun showStatDetail(stat: ActivityRecord?) {
        if (stat != null) {
            // A zero maximum marks a day with no readings, so the text shows "--" instead of
            // "0~0".
            val range = if (stat.calories != 0) "${stat.steps}~${stat.calories}" else "--"
            binding.tvSelectedValue.text = range
            // The day's name is its date string, shown here as month/day.
            binding.tvSelectedTime.text = DateUtils.formatWithPattern(DateUtils.parseDate(stat.name), "MM/dd")
        } else {
            binding.tvSelectedValue.text = "--"
            binding.tvSelectedTime.text = "--"
        }
    }

    private fun filterNonEmpty(list: List<ActivityRecord>): List<ActivityRecord> {
        // The source is an in-memory list, so blockingGet returns at once on the calling thread.
        return Observable.fromIterable(list)
            .filter(NonEmptyFilter)
            .toList()
            .blockingGet()
    }

    private fun stopMeasurement() {
        // Passing null clears every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        binding.btnMeasure.isEnabled = true
        binding.btnMeasure.isClickable = true
        binding.btnMeasure.text = getString(R.string.measurement_now)
        LoadingDialogManager.getInstance().dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and the EventBus registration from initData is undone, so no
        // events reach a destroyed activity.
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps the view updates inside stopMeasurement and loadStatistics on the UI
     * thread; strings not listed below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(type: String) {
        when (type) {
            "event_off_measurement" -> {
                showToast(getString(R.string.tipmeasure))
                stopMeasurement()
            }
            "sync_ble_state" -> stopMeasurement()
            "event_blood_oxygen_test" -> stopMeasurement()
            "event_bind_success" -> {
                stopMeasurement()
                // A new binding or an uploaded reading may add stored records, so the statistics
                // are rebuilt after the button is reset.
                loadStatistics()
            }
            "event_device_upload_blood_oxygen" -> {
                stopMeasurement()
                loadStatistics()
            }
        }
    }

    private class DatePickListener(private val window: CalendarPopupWindow, private val activity: BloodOxygenActivity) : DateSelectListener {
        /**
         * The popup closes first, then the new date updates the header label and all day, week and
         * month data is reloaded.
         */
        override fun onDateSelected(date: Date) {
            window.dismiss()
            activity.selectedDate = date
            activity.binding.dateHeader.dateText.text = DateFormatter.instance.formatLabel(activity, activity.selectedDate, activity.rangeType)
            activity.loadStatistics()
        }
    }

    private class MeasureCallback(private val activity: BloodOxygenActivity) : callback.MeasureCallback {
        override fun onFinish() {
            activity.stopMeasurement()
        }
    }

    // Keeps only days that have measured values
    private object NonEmptyFilter : Predicate<ActivityRecord> {
        /**
         * type carries the truncated average from summarizeRecords, so a day is kept only when
         * that average is nonzero.
         */
        override fun test(dataStatisticsBean: ActivityRecord): Boolean {
            return dataStatisticsBean.type != 0
        }
    }
}
