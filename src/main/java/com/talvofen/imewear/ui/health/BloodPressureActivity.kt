/*
 * Shows blood pressure readings for a chosen date as a day, week or month chart, with averages,
 * extremes and details for the selected point, and lets the user start a measurement on a
 * connected watch. loadData is the central refresh. It asks the view model asynchronously for the
 * day's records, which arrive through observeRecords, and synchronously builds per-day
 * HealthSummary lists for the surrounding week and month. updateChartVisibility then picks the
 * chart and the show*View method that match tabType. Date picks, tab switches and EventBus
 * messages all route back into these two methods, and initView must run before initData because
 * both dereference viewModel with !!.
 */
package com.talvofen.imewear.ui.health

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.chart.data.BarValue
import app.chart.data.HealthSummary
import app.dialog.ChartUtils
import app.dialog.LoadingDialogManager
import app.dialog.TabIndicatorHelper
import app.util.AppUtils
import app.util.DateUtils
import app.util.TextFormat
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.RecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityBloodPressureBinding
import com.talvofen.imewear.ui.health.desc.FuncDescActivity
import com.talvofen.imewear.ui.health.desc.FuncDescType
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.ConnectionUtil
import com.talvofen.kernel.ServiceLocator
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import calendar.CalendarType
import listener.DateSelectListener
import callback.MeasureCallback
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Date

class BloodPressureActivity : BaseActivity<ActivityBloodPressureBinding>() {
    var viewModel: SqDataViewModel? = null
    /**
     * Shared by all three tabs: the day view uses this date itself, and the week and month views
     * use the week and month that contain it. It starts as the current moment.
     */
    var selectedDate = Date()          // 日或周或月 选择的日期
    /**
     * Nullable because observeRecords assigns records?.toMutableList(). loadData clears it in
     * place before the new query result replaces it.
     */
    var dayRecords: MutableList<RecordEntity>? = mutableListOf() // 日血压记录(多条记录）
    /**
     * This list and monthStats each hold one HealthSummary per calendar day in date order, built
     * by buildStats. loadData assigns new list instances, so references to the old lists go stale.
     */
    var weekStats = mutableListOf<HealthSummary>() // 周血压统计
    var monthStats = mutableListOf<HealthSummary>()// 月血压统计
    /**
     * Bound to the looper of the thread that constructs the activity; resetMeasureButton removes
     * every pending callback and message on it.
     */
    private val handler = Handler(Looper.myLooper()!!)
    override fun createBinding(): ActivityBloodPressureBinding {
        return ActivityBloodPressureBinding.inflate(layoutInflater)
    }

    /**
     * Attaches the day-record observer, subscribes to EventBus, labels the date and then loads.
     * The EventBus registration is undone in onDestroy.
     */
    override fun initData() {
        observeRecords()
        EventBus.getDefault().register(this)
        // No tab event has fired yet, so tabType is still DAY and the first label uses the day
        // format.
        binding.header.dateText.text = StepDateFormatter.formatLabel(this, selectedDate, tabType)
        loadData()
    }
    override fun initView() {
        viewModel= ViewModelProvider(this, SqDataViewModelByFactory())[SqDataViewModel::class.java]

        binding.titleView.setOnClickListener { onBackClick(it) }
        binding.header.dateText.setOnClickListener { onDateClick(it) }
        binding.titleView.setOnFunctionClickListener { onFuncDescClick(it) }
        binding.actionButton.setOnClickListener { onMeasureClick(it) }
        // tabType is taken straight from the tab position, so the tab order must match RangeType's
        // DAY, WEEK, MONTH ordinals. Switching tabs only relabels the date and redraws from the
        // lists already loaded; it does not query again.
        binding.header.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabType = tab.position
                binding.header.dateText.text = StepDateFormatter.formatLabel(this@BloodPressureActivity, selectedDate, tabType)
                updateChartVisibility()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        TabIndicatorHelper.setup(binding.header.tabs)
        // The day chart's selection indexes dayRecords, while the shared bar chart's selection
        // indexes weekStats or monthStats depending on the current tab.
        binding.todayBarChart.setOnSelectedIndexChangeListener { onChartIndexChanged(it) }
        binding.barChart.setOnSelectedIndexChangeListener { onStatIndexChanged(it) }
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
        // 关闭测量弹窗框
        LoadingDialogManager.getInstance().dismissLoading()
        EventBus.getDefault().unregister(this)
    }
    /**
     * 监听测量、同步相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(msg: String){
        // Every handled message re-enables the measure button and closes the dialog. A timeout
        // also shows a toast, and an uploaded reading or a new binding also reloads all three
        // ranges. Any other string is ignored.
        if (msg == "sync_ble_state"
            || msg == "event_blood_pressure_test") {
            resetMeasureButton()
        } else if (msg == "event_off_measurement") {
            showToast(getString(R.string.measurement_timeout))
            resetMeasureButton()
        } else if (msg == "event_device_upload_blood_pressure"
            || msg == "event_bind_success") {
            // 关闭弹窗
            resetMeasureButton()
            loadData()
        }
    }

    /**
     * Holds the selected tab's position and is compared against RangeType ordinals everywhere.
     */
    private var tabType: Int = RangeType.DAY.ordinal
    // 将数据加载工作放在一个方法做
    private fun loadData() {
        // Because the list is cleared before the asynchronous query, the day view drawn just below
        // shows the empty state until observeRecords delivers the new records.
        dayRecords!!.clear()
        weekStats.clear()
        monthStats.clear()
        // 这里加载数据，并赋值给相应的记录集合
        val dateText = DateUtils.formatDate(selectedDate, "yyyy-MM-dd")
        // The result arrives later through getThirdTypeEvent in observeRecords, not as a return
        // value. The 3 is the same record type that buildStats queries.
        viewModel!!.recordViewModel.loadRecordsAsync(dateText, 3)
        showDayView()
        // 周
        val weekStartDate = DateUtils.getWeekStart(DateUtils.formatDate(selectedDate, "yyyy-MM-dd"))
        weekStats = buildStats(weekStartDate!!, 7)
        // 月
        val monthStartDate = DateUtils.firstDayOfMonth(dateText)
        val daysOfMonth = DateUtils.getDaysInMonth(selectedDate)
        monthStats = buildStats(monthStartDate!!, daysOfMonth)
        // 更新图表显示
        updateChartVisibility()
    }

    /**
     * 更新图表显示
     */
    private fun updateChartVisibility() {
        // Both charts are hidden first so at most one is visible. A tabType outside the three
        // ordinals leaves both hidden.
        binding.todayBarChart.visibility = View.GONE
        binding.barChart.visibility = View.GONE
        if (tabType == RangeType.DAY.ordinal) {
            binding.todayBarChart.visibility = View.VISIBLE
            showDayView()
        } else if (tabType == RangeType.WEEK.ordinal) {
            binding.barChart.visibility = View.VISIBLE
            showWeekView()
        } else if (tabType == RangeType.MONTH.ordinal) {
            binding.barChart.visibility = View.VISIBLE
            showMonthView()
        }
    }

    /**
     * 观测数据
     */
    private fun observeRecords() {
        // Each emitted list is copied into dayRecords, and whichever tab is showing is redrawn. If
        // the week or month tab is open, the day chart is drawn from the new records only when the
        // day tab is next selected.
        viewModel!!.recordViewModel.getThirdTypeEvent().observe(this) { records ->
            dayRecords = records?.toMutableList()
            updateChartVisibility()
        }
    }

    /**
     * 处理返回按钮点击事件，关闭页面
     * @param view 触发事件的视图
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 处理日期选择点击事件，显示日历弹窗并更新选中日期
     * @param view 触发事件的视图
     */
    private fun onDateClick(view: View) {
        // The double-tap guard on the date label keeps two calendar popups from opening.
        if (AppUtils.isDoubleClick(binding.header.dateText)) {
            return
        }
        val popupGrey = ContextCompat.getColor(this, R.color.backgroud_calendar_grey)
        val popupWindow = CalendarPopupWindow(this, CalendarType.SINGLE, Date(), selectedDate, popupGrey)
        popupWindow.setAnimationStyle(R.style.AnimPopupWindow)
        popupWindow.showAsDropDown(binding.header.dateText, 0, 0, Gravity.BOTTOM)
        popupWindow.setListener(object : DateSelectListener {
            // Any picked date triggers a full loadData, because the week and month stats depend on
            // it as well as the day records.
            override fun onDateSelected(date: Date) {
                popupWindow.dismiss()
                selectedDate = date
                binding.header.dateText.text = StepDateFormatter.formatLabel(this@BloodPressureActivity, selectedDate, tabType)
                loadData()
            }
        })
    }

    /**
     * 处理功能描述点击事件，跳转到功能描述页面
     * @param view 触发事件的视图
     */
    private fun onFuncDescClick(view: View) {
        val intent = Intent(this, FuncDescActivity::class.java)
        // The description page receives the enum's ordinal under "func_type", not its name, so
        // reordering FuncDescType changes which description opens.
        intent.putExtra("func_type", FuncDescType.BLOOD_PRESSURE_DESC.ordinal)
        startActivity(intent)
    }

    private fun onMeasureClick(view: View) {
        // These checks run before the button is disabled, so a rejected tap leaves it enabled.
        if (AppUtils.isDoubleClick(view)) return
        if (!ConnectionUtil.isDeviceConnected()) {
            showToast(getString(R.string.you_have_not_connected_to_the_watch_yet))
            return
        }
        // The button stays disabled until resetMeasureButton runs, either from the dialog's
        // onFinish callback or from one of the EventBus messages in receiveEvent.
        binding.actionButton.isEnabled = false
        binding.actionButton.isClickable = false
        binding.actionButton.text = getString(R.string.app_in_measurement)
        // 发送测量指令
        ServiceLocator.sendWhenConnectedAndNotUpgrading(ServiceLocator.appPushFunService.bloodPressureMeasurement(true))
        // 显示测量弹框
        LoadingDialogManager.getInstance().showLoadingWithMessageAndStyle(this, getString(R.string.app_in_measurement), 60)
        // This path resets the same state as the EventBus path; running resetMeasureButton twice
        // leaves the same result.
        LoadingDialogManager.getInstance().setLoadingListener(
            object : MeasureCallback {
                override fun onFinish() {
                    resetMeasureButton()
                }
            }
        )
    }

    /**
     * 处理图表选中索引变化
     * @param index 选中的索引
     */
    private fun onChartIndexChanged(index: Int) {
        showRecordAt(index)
    }

    /**
     * 处理统计图选中索引变化
     * @param index 选中的索引
     */
    private fun onStatIndexChanged(index: Int) {
        // On the day tab the bar chart is hidden, so its selection changes are ignored here.
        if (tabType == RangeType.WEEK.ordinal) {
            showStatAt(weekStats, index)
        } else if (tabType == RangeType.MONTH.ordinal) {
            showStatAt(monthStats, index)
        }
    }

    /**
     * 展示日的视图效果 todayBarChart
     */
    private fun showDayView() {
        // Despite the names, the *Lx variables track highPressure and the *High variables track
        // lowPressure; for example, maxLx is the highest highPressure. Readings of 0 count toward
        // the averages but are skipped for the minimums.
        val value = mutableListOf<BarValue>()
        // maxLx/minLx 为收缩压, maxHigh/minHigh 为舒张压
        var maxLx = 0
        var maxHigh = 0
        var minLx = 0
        var minHigh = 0
        var avgHigh = 0
        var avgLx = 0
        var currentHit=0
        dayRecords!!.forEachIndexed { index, recordEntity ->
            avgHigh += recordEntity.highPressure
            avgLx += recordEntity.lowPressure
            // currentHit ends as the index of the last record with any nonzero reading. If no
            // record has one, it stays 0.
            if(recordEntity.highPressure > 0 || recordEntity.lowPressure>0){
                currentHit=index
            }
            if(maxLx<recordEntity.highPressure){
                maxLx=recordEntity.highPressure
            }
            if (maxHigh < recordEntity.lowPressure){
                maxHigh = recordEntity.lowPressure
            }
            if (recordEntity.highPressure != 0 && (minLx == 0 || recordEntity.highPressure < minLx)){
                minLx = recordEntity.highPressure
            }
            if(recordEntity.lowPressure != 0 && (minHigh==0 || recordEntity.lowPressure<minHigh)){
                minHigh=recordEntity.lowPressure
            }
            val barData = BarValue(recordEntity.highPressure,0, recordEntity.lowPressure, 0)
            value.add(barData)
        }
        // The x-axis spans at least 30 slots: 12 records give 30, and 45 records give 45.
        val chartValue = (if (dayRecords!!.isNotEmpty() && dayRecords!!.size >= 30) dayRecords!!.size else 30).toDouble()
        val chartLabelValues = ChartUtils.buildTickValues(3, 1, chartValue, ArrayList<Any>())
        val chartLabels = ChartUtils.buildTickValues(4, 0, 200.0, ArrayList<Any>())

        // The division happens only when records exist, which avoids dividing by zero. Integer
        // division truncates: highs 120, 0 and 130 give 250 / 3 = 83, while the minimum is 120.
        if (dayRecords != null && dayRecords!!.isNotEmpty()) {
            avgHigh /= dayRecords!!.size
            avgLx /= dayRecords!!.size
            // 显示最后一条记录的血压
            val recordEntity = dayRecords!![dayRecords!!.size -1]
            // formatBloodPressure gives "120/80" only when both readings are nonzero; otherwise it
            // gives "--". showRecordAt below rewrites this text view.
            binding.textView7.text = formatBloodPressure(recordEntity.highPressure , recordEntity.lowPressure)
        }
        // Each figure shows "--" when it is 0, as it is for an empty day. textView5 and textView2
        // hold the averages, textView10 and textView8 the maxima, and textView14 and textView12
        // the minima, each pair high then low.
        binding.textView5.text = if (avgHigh != 0) avgHigh.toString() else "--"
        binding.textView2.text = if (avgLx != 0) avgLx.toString() else "--"
        binding.textView10.text = if (maxLx != 0) maxLx.toString() else "--"
        binding.textView8.text = if (maxHigh != 0) maxHigh.toString() else "--"
        binding.textView14.text = if (minLx != 0) minLx.toString() else "--"
        binding.textView12.text = if (minHigh != 0) minHigh.toString() else "--"
        binding.todayBarChart.setData(chartLabelValues, chartLabels, value)
        // showRecordAt(currentHit) sets both the time and the reading, so the reading shown comes
        // from currentHit rather than necessarily from the last record.
        binding.todayBarChart.setSelectedIndex(currentHit)
        showRecordAt(currentHit)
    }

    /**
     * 展示月的视图效果
     */
    private fun showMonthView() {
        var maxLx = 0 // 最大收缩压
        var maxHigh = 0 // 最大舒张压
        var minLx = 0 // 最小收缩压
        var minHigh = 0 // 最小舒张压
        var avgHigh = 0 // 收缩压平均
        var avgLx = 0 // 舒张压平均
        var nonEmpty = 0

        val value = mutableListOf<BarValue>()
        // The HealthSummary fields are read with the meanings fillDailyStat gives them: hour and
        // minute are the daily averages, total and average the highPressure max and min, max and
        // min the lowPressure max and min, and second the last highPressure.
        monthStats.forEach { stat ->
            avgHigh += stat.hour // 累加收缩压平均值
            avgLx += stat.minute // 累加舒张压平均值
            // 计算 最大收缩压 最大舒张压
            if (maxLx < stat.total) {
                maxLx = stat.total
            }
            if (maxHigh < stat.max) {
                maxHigh = stat.max
            }
            // 计算 最小收缩压 最小舒张压
            if (minLx == 0) {
                minLx = stat.average
            } else if (1 <= stat.average && stat.average < minLx) {
                minLx = stat.average
            }
            if (minHigh == 0) {
                minHigh = stat.min
            } else if (1 <= stat.min && stat.min < minHigh) {
                minHigh = stat.min
            }
            // 不空记录++
            if (stat.second > 0) {
                nonEmpty++
            }
            // 添加柱状图数据
            value.add(BarValue(stat.total, stat.average, stat.max, stat.min))
        }
        // The labels come from monthStats.size and the bar count from getDaysInMonth. These agree
        // because loadData built monthStats with that same day count.
        val chartLabelValues = ChartUtils.buildMonthDayLabels(monthStats.size, ArrayList<Any>())
        val chartLabels = ChartUtils.buildTickValues(4, 0, 200.0, ArrayList<Any>())
        // 当前日期在月中的下标，从 0 开始
        val dayIndex = DateUtils.getDayOfMonth(selectedDate) - 1
        val daysOfMonth = DateUtils.getDaysInMonth(selectedDate) // 当月天数
        // Falls back to 1 so a month with no counted day never divides by zero. Two counted days
        // averaging 120 and 130 give 250 / 2 = 125.
        val validDays = if (nonEmpty > 0) nonEmpty else 1
        val monthAverage = avgHigh / validDays // 计算月收缩压平均值
        val monthRestingAverage = avgLx / validDays// 计算月舒张压平均值

        binding.barChart.setData(false, daysOfMonth, chartLabelValues, chartLabels, value)
        binding.barChart.setSelectedIndex(dayIndex)

        binding.textView5.text = if (monthAverage != 0) TextFormat.formatNumber(monthAverage) else "--"
        binding.textView2.text = if (monthRestingAverage != 0) TextFormat.formatNumber(monthRestingAverage) else "--"
        binding.textView10.text = if (maxLx != 0) TextFormat.formatNumber(maxLx) else "--"
        binding.textView8.text = if (maxHigh != 0) TextFormat.formatNumber(maxHigh) else "--"
        binding.textView14.text = if (minLx != 0) TextFormat.formatNumber(minLx) else "--"
        binding.textView12.text = if (minHigh != 0) TextFormat.formatNumber(minHigh) else "--"
        showStatAt(monthStats, dayIndex)
    }

    /**
     * 展示周的视图效果
     */
    private fun showWeekView() {
        var maxLx = 0 //最大收缩压
        var maxHigh = 0 //最大舒张压
        var minLx = 0 //最小收缩压
        var minHigh = 0//最小舒张压
        var avgHigh = 0//收缩压平均
        var avgLx = 0//舒张压平均
        var nonEmpty = 0
        val value = mutableListOf<BarValue>()

        // Same aggregation as showMonthView, over the seven weekStats entries. The averages are
        // written back into avgHigh and avgLx.
        weekStats.forEach { stat ->
            avgHigh += stat.hour // 累加收缩压平均值
            avgLx += stat.minute // 累加舒张压平均值
            // 更新最大收缩压 最大舒张压
            if (maxLx < stat.total){
                maxLx = stat.total
            }
            if (maxHigh < stat.max){
                maxHigh = stat.max
            }
            // 更新最小收缩压 最小舒张压
            if (minLx == 0) {
                minLx = stat.average
            } else if (1 <= stat.average && stat.average < minLx) {
                minLx = stat.average
            }
            if (minHigh == 0) {
                minHigh = stat.min
            } else if (1 <= stat.min && stat.min < minHigh) {
                minHigh = stat.min
            }
            // 不空记录++
            if (stat.second > 0) {
                nonEmpty++
            }
            // 添加柱状图数据
            value.add(BarValue(stat.total, stat.average, stat.max, stat.min))
        }
        // 计算周收缩压、舒张压平均值
        val validDays = if (nonEmpty > 0) nonEmpty else 1
        avgHigh /= validDays
        avgLx /= validDays

        // 周内星期标签
        val chartLabelValues = ChartUtils.buildWeekLabels(this, ArrayList<Any>())
        val chartLabels = ChartUtils.buildTickValues(4, 0, 200.0, ArrayList<Any>())
        // getDayOfWeek is treated as 1-based. Whether index 0 is the same weekday that
        // getWeekStart begins with depends on DateUtils.
        val dayIndex = DateUtils.getDayOfWeek(selectedDate) - 1
        // The week chart's bar count is the number of weekday labels, not weekStats.size.
        binding.barChart.setData(true, chartLabelValues.size, chartLabelValues, chartLabels, value)
        binding.textView5.text = if (avgHigh != 0) TextFormat.formatNumber(avgHigh) else "--"
        binding.textView2.text = if (avgLx != 0) TextFormat.formatNumber(avgLx) else "--"
        binding.textView10.text = if (maxLx != 0) TextFormat.formatNumber(maxLx) else "--"
        binding.textView8.text = if (maxHigh != 0) TextFormat.formatNumber(maxHigh) else "--"
        binding.textView14.text = if (minLx != 0) TextFormat.formatNumber(minLx) else "--"
        binding.textView12.text = if (minHigh != 0) TextFormat.formatNumber(minHigh) else "--"

        binding.barChart.setSelectedIndex(dayIndex)
        showStatAt(weekStats, dayIndex)
    }
    /**
     * Returns the measure button and dialog to idle. It can run from either the dialog callback or
     * EventBus, possibly both, and each run ends in the same state.
     */
    private fun resetMeasureButton() {
        handler.removeCallbacksAndMessages(null)
        binding.actionButton.isEnabled = true
        binding.actionButton.isClickable = true
        binding.actionButton.text = getString(R.string.app_measure)
        LoadingDialogManager.getInstance().dismissLoading()
    }

    /**
     * 血压格式化
     * 输入 收缩压、舒张压数值，如果为 0，则显示 "--"
     */
    fun formatBloodPressure(value: Int, valueLx: Int): String =
        if (value != 0 && valueLx != 0) TextFormat.format("%d/%d", value, valueLx) else "--"


    /**
     * 填充每日统计信息
     * @param stat 每日血压统计摘要对象，用于存储最终统计结果
     * @param records 血压记录列表，包含需要统计的所有血压数据点
     * @return 返回填充了统计结果的HealthSummary对象，包括平均值、最后一条记录、最大最小值等信息
     */
    fun fillDailyStat(stat: HealthSummary, records: List<RecordEntity>): HealthSummary {
        // records must be non-empty, since the averages divide by records.size; buildStats calls
        // this only in that case. Example: (120,80), (0,0), (130,85) give hour 83, minute 55,
        // second 130, count 85, total 130, average 120, max 85 and min 80.
        var avgHigh = 0
        var avgLx = 0
        var maxLx = 0
        var minLx = 0
        var maxHigh = 0
        var minHigh = 0
        records.forEach { record ->
            val value = record.highPressure
            val valueLx = record.lowPressure
            avgHigh += value
            avgLx += valueLx
            if (maxLx < value) {
                maxLx = value
            }
            if (value != 0 && (minLx == 0 || value < minLx)) {
                minLx = value
            }
            if (maxHigh < valueLx) {
                maxHigh = valueLx
            }
            if (valueLx != 0 && (minHigh == 0 || valueLx < minHigh)) {
                minHigh = valueLx
            }
        }
        val count = records.size
        val lastHighPressure = if (count > 0) records[count -1].highPressure else 0
        val lastLowPressure = if (count > 0) records[count -1].lowPressure else 0
        avgHigh /= records.size
        avgLx /= records.size

        // hour/minute: 收缩压/舒张压平均值
        // second/count: 最后一条记录的收缩压/舒张压
        // total/average: 收缩压最大/最小值
        // max/min: 舒张压最大/最小值
        stat.hour = avgHigh
        stat.minute = avgLx

        stat.second = lastHighPressure
        stat.count = lastLowPressure
        stat.total = maxLx
        stat.average = minLx
        stat.max = maxHigh
        stat.min = minHigh

        return stat
    }
    /**
     * 构建统计信息列表
     * @param startDate   开始日期，格式为"yyyy-MM-dd"
     * @param dayCount    需要统计的天数
     * @return 返回包含每天血压统计信息的列表，列表中的每个元素都是HealthSummary类型
     */
    fun buildStats(startDate: String, dayCount: Int): MutableList<HealthSummary> {
        // Calls queryRecords once per day and reads the result synchronously on the calling
        // thread. Every loadData therefore runs 7 queries for the week plus one per day of the
        // month.
        val start = DateUtils.parseDate(startDate, "yyyy-MM-dd")
        val list = mutableListOf<HealthSummary>()
        for (i in 0 until dayCount) {
            val dateStr = DateUtils.formatDate(DateUtils.addDays(start, i), "yyyy-MM-dd")
            val records = viewModel!!.recordViewModel.queryRecords(dateStr, 3)
            // The date is set on every summary, including days without records, because showStatAt
            // reads it for the label.
            val stat = HealthSummary().apply { date = dateStr }
            if (records.isNullOrEmpty()) {
                list.add(stat)
            } else {
                list.add(fillDailyStat(stat, records))
            }
        }
        return list
    }
    /**
     * 格式化范围字符串
     * @param min 收缩压最小值
     * @param average 收缩压最大值
     * @param rMin 舒张压最小值
     * @param rMax 舒张压最大值
     * @return 返回格式化后的范围字符串，如果任一参数为0，则返回"--"
     */
    fun formatRange(min: Int, average: Int, rMin: Int, rMax: Int): String {
        // showStatAt calls this as formatRange(average, total, min, max), that is, highPressure
        // min and max, then lowPressure min and max. Values 110, 130, 75, 85 give "110~130/75~85",
        // with invisible direction marks around each tilde.
        return if (min == 0 || average == 0 || rMin == 0 || rMax == 0) {
            "--"
        } else {
            min.toString() + "\u200e~\u200f" + average + "/" + rMin + "\u200e~\u200f" + rMax
        }
    }
    /**
     * 显示指定索引的记录时间和血压
     * @param index 记录的索引
     */
    fun showRecordAt(index: Int) {
        // Only an upper bound is checked. An index at or past the end, including any index on an
        // empty list, shows the "--:--" and "--" placeholders.
        if (dayRecords != null && index < dayRecords!!.size) {
            binding.textView16.text = dayRecords!![index].time
            // 显示该记录的血压
            val recordEntity = dayRecords!![index]
            binding.textView7.text = formatBloodPressure(recordEntity.highPressure , recordEntity.lowPressure)
        } else {
            binding.textView16.text = "--:--"
            binding.textView7.text = "--"
        }
    }
    /**
     * 显示指定索引的统计信息
     * @param stats 统计信息列表
     * @param index 索引
     */
    fun showStatAt(stats: List<HealthSummary>, index: Int) {
        // Uses the same bound check as showRecordAt and serves both the week and month views, each
        // with its own stats list.
        if (index < stats.size) {
            val stat = stats[index]
            // Turns "yyyy-MM-dd" into "MM/dd": dashes become slashes, then substring from 5 drops
            // the four-digit year and its slash.
            binding.textView16.text = stat.date.replace("-", "/").substring(5, stat.date.length)
            binding.textView7.text = formatRange(stat.average, stat.total, stat.min, stat.max)
        } else {
            binding.textView16.text = "--"
            binding.textView7.text = "--"
        }
    }

}
