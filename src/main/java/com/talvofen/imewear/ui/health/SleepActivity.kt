/*
 * Shows a sleep summary for one chosen date as a day, week or month view, switched by tabs, with
 * the date picked from a calendar popup. Picking a date calls loadRecords, which fetches all three
 * record lists for that date through the view model and then redraws only the current period.
 * Switching tabs calls updatePeriodViews, which reuses the lists already loaded and makes no new
 * query. Each update method sums stage minutes, converts them with toHourMinute into hour and
 * minute text, and passes the records to the matching chart. The chart selection for the chosen
 * date, or a later tap on a chart entry, sends one record to showRecordDetail.
 */
package com.talvofen.imewear.ui.health

import android.view.Gravity
import com.talvofen.imewear.ui.health.RangeType as DatePeriod
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.SleepRecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivitySleepBinding
import com.talvofen.imewear.ui.health.desc.FuncDescActivity
import com.talvofen.imewear.ui.health.desc.FuncDescType
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory
import app.dialog.FormatUtils
import app.dialog.TabIndicatorHelper
import listener.DateSelectListener
import app.util.AppUtils
import app.util.DateUtils
import java.util.Date

class SleepActivity : BaseActivity<ActivitySleepBinding>() {

    /**
     * Created in initView; loadRecords dereferences it with !!, so it must be assigned before any
     * records are loaded.
     */
    var viewModel: SqDataViewModel? = null
    /**
     * Filled by loadRecords from its own query; the update methods dereference these lists with
     * !!, so they must be loaded before any stats are drawn.
     */
    var dayRecords: MutableList<SleepRecordEntity>? = null
    var weekRecords: MutableList<SleepRecordEntity>? = null
    var monthRecords: MutableList<SleepRecordEntity>? = null
    /**
     * Date that all three queries are keyed on, passed as a yyyy-MM-dd string; replaced when the
     * user picks a calendar day.
     */
    var date = Date()
    /**
     * Stored as an ordinal rather than the enum and overwritten directly with the tab position, so
     * the tab order must match the DAY, WEEK, MONTH ordinal order.
     */
    var period = DatePeriod.DAY.ordinal

    private fun loadRecords() {
        // All three lists are queried on every call, whatever the period, so a later tab switch
        // can redraw from them without another query.
        val str2Date = DateUtils.formatDate(date, "yyyy-MM-dd")
        dayRecords = viewModel!!.historyViewModel.queryByName(str2Date)
        weekRecords = viewModel!!.historyViewModel.queryByCode(str2Date)
        monthRecords = viewModel!!.historyViewModel.queryByTag(str2Date)
        // Only the visible period is redrawn here; the other two lists wait until
        // updatePeriodViews selects them.
        if (this.period == DatePeriod.DAY.ordinal) {
            updateDayStats()
        } else if (this.period == DatePeriod.WEEK.ordinal) {
            updateWeekStats()
        } else if (this.period == DatePeriod.MONTH.ordinal) {
            updateMonthStats()
        }
    }

    /**
     * Hiding all three charts first leaves exactly one visible after the matching branch; if
     * period matches none of the ordinals, all stay hidden and no stats are redrawn.
     */
    private fun updatePeriodViews() {
        binding.dayChart.setVisibility(View.GONE)
        binding.weekChart.setVisibility(View.GONE)
        binding.monthChart.setVisibility(View.GONE)
        if (this.period == DatePeriod.DAY.ordinal) {
            binding.dayChart.setVisibility(View.VISIBLE)
            updateDayStats()
            // The day view labels the four rows by sleep stage; week and month put a different set
            // of four strings in the same slots.
            binding.labelText4.setText(getString(R.string.sleep_deep))
            binding.valueText4.setText(getString(R.string.sleep_light))
            binding.labelText8.setText(getString(R.string.sleep_wake))
            binding.valueText10.setText(getString(R.string.sleep_total))
            return
        }
        if (this.period == DatePeriod.WEEK.ordinal) {
            binding.weekChart.setVisibility(View.VISIBLE)
            updateWeekStats()
            binding.labelText4.setText(getString(R.string.cd))
            binding.valueText4.setText(getString(R.string.qsx))
            binding.labelText8.setText(getString(R.string.qx))
            binding.valueText10.setText(getString(R.string.qzdj))
            return
        }
        if (this.period == DatePeriod.MONTH.ordinal) {
            binding.monthChart.setVisibility(View.VISIBLE)
            updateMonthStats()
            binding.labelText4.setText(getString(R.string.cd))
            binding.valueText4.setText(getString(R.string.qsx))
            binding.labelText8.setText(getString(R.string.qx))
            binding.valueText10.setText(getString(R.string.qzdj))
        }
    }

    /**
     * Splits a minute count into hours and leftover minutes by integer division, e.g. 135 gives
     * [2, 15]; a negative count gives non-positive parts, e.g. -75 gives [-1, -15].
     */
    fun toHourMinute(i: Int): IntArray {
        return intArrayOf(i / 60, i % 60)
    }

    fun showRecordDetail(sleepRecordEntity: SleepRecordEntity) {
        // The record date is stored as yyyy-MM-dd and shown as MM/dd, so 2025-03-07 becomes 03/07.
        val str2Date = DateUtils.formatDate(DateUtils.parseDate(sleepRecordEntity.date, "yyyy-MM-dd"), "MM/dd")
        val formatter = FormatUtils
        var format = String.format(
            "%s %s-%s",
            str2Date,
            formatter.formatTime(sleepRecordEntity.startTime),
            formatter.formatTime(sleepRecordEntity.endTime)
        )
        // Start and end both zero are treated as no recorded time span, so only the date is shown.
        if (sleepRecordEntity.startTime == 0 && sleepRecordEntity.endTime == 0) {
            format = String.format("%s", str2Date)
        }
        binding.valueText11.setText(format)
        // The record's total is the sum of its three stage durations, e.g. deep 120, light 280 and
        // wake 30 give 430, shown as "07" and "10" through %02d.
        val i = sleepRecordEntity.deepTime + sleepRecordEntity.lightTime + sleepRecordEntity.wakeTime
        val hourMinute = toHourMinute(i)
        // A zero total shows dashes instead of "00" and "00".
        if (i == 0) {
            binding.labelText9.setText("--")
            binding.valueText5.setText("--")
        } else {
            val textView = binding.labelText9
            textView.text = String.format("%02d", hourMinute[0])
            val textView2 = binding.valueText5
            textView2.text = String.format("%02d", hourMinute[1])
        }
    }

    private fun updateDayStats() {
        // Every day record is summed: i collects wake, i2 light, i3 deep, and i4 is their total.
        val list: MutableList<SleepRecordEntity> = this.dayRecords!!
        var i = 0
        var i2 = 0
        var i3 = 0
        for (sleepRecordEntity in list) {
            i += sleepRecordEntity.wakeTime
            i2 += sleepRecordEntity.lightTime
            i3 += sleepRecordEntity.deepTime
        }
        val i4 = i + i2 + i3
        val hourMinute = toHourMinute(i3)
        val hourMinute2 = toHourMinute(i2)
        val hourMinute3 = toHourMinute(i)
        val hourMinute4 = toHourMinute(i4)
        // When the total is zero, all eight hour and minute fields show dashes, even if the list
        // holds records.
        if (i4 == 0) {
            binding.labelText1.setText("--")
            binding.labelText3.setText("--")
            binding.valueText1.setText("--")
            binding.valueText3.setText("--")
            binding.labelText5.setText("--")
            binding.labelText7.setText("--")
            binding.valueText7.setText("--")
            binding.valueText9.setText("--")
        } else {
            // Pairs are written in the order deep, light, wake, then total.
            binding.labelText1.setText(hourMinute[0].toString())
            binding.labelText3.setText(hourMinute[1].toString())
            binding.valueText1.setText(hourMinute2[0].toString())
            binding.valueText3.setText(hourMinute2[1].toString())
            binding.labelText5.setText(hourMinute3[0].toString())
            binding.labelText7.setText(hourMinute3[1].toString())
            binding.valueText7.setText(hourMinute4[0].toString())
            binding.valueText9.setText(hourMinute4[1].toString())
        }
        val list2: MutableList<SleepRecordEntity>? = this.dayRecords
        if (list2 != null) {
            // The overall span runs from the first record's start to the last record's end, so
            // records are expected in time order; the chart gets the same span with the three
            // stage sums.
            if (list2.size > 0 && i4 > 0) {
                val formatter = FormatUtils
                val formatTime: String = formatter.formatTime(list2[0].startTime)
                val formatTime2: String = formatter.formatTime(list2[list2.size - 1].endTime)
                binding.labelText9.setText(hourMinute4[0].toString())
                binding.valueText5.setText(hourMinute4[1].toString())
                binding.dayChart.setSleepData(formatTime, formatTime2, i, i2, i3)
                binding.valueText11.setText(String.format("%s-%s", formatTime, formatTime2))
                return
            }
        }
        // Reached when there are no records or their total is zero; the chart is still given the
        // zero stage sums with a 00:00 span.
        binding.labelText9.setText("--")
        binding.valueText5.setText("--")
        binding.dayChart.setSleepData("00:00", "00:00", i, i2, i3)
        binding.valueText11.setText("00:00-00:00")
    }

    private fun updateMonthStats() {
        // A record's stage total counts toward the divisor only when it is above zero, so days
        // without data do not pull the averages down.
        val list: MutableList<SleepRecordEntity> = this.monthRecords!!
        val size: Int = list.size
        var i: Int = 0
        var i2: Int = 0
        var i4: Int = 0
        var i5: Int = 0
        var i6: Int = 0
        for (i7 in 0 until size) {
            val sleepRecordEntity: SleepRecordEntity = list.get(i7)
            val deepTime: Int = sleepRecordEntity.deepTime + sleepRecordEntity.lightTime + sleepRecordEntity.wakeTime
            i += deepTime
            i6 += sleepRecordEntity.deepTime
            i4 += sleepRecordEntity.lightTime
            i5 += sleepRecordEntity.wakeTime
            if (deepTime > 0) {
                i2++
            }
        }
        binding.monthChart.setData(this.monthRecords, this.date)
        // averages are taken over the days that have sleep data
        val i8: Int = if (i2 <= 0) 1 else i2
        // Integer division truncates, e.g. 250 deep minutes over 3 days with data gives 83.
        val i9: Int = i6 / i8
        val i10: Int = i4 / i8
        val i11: Int = i5 / i8
        val i12: Int = i / i8
        val hourMinute: IntArray = toHourMinute(i9)
        val hourMinute2: IntArray = toHourMinute(i10)
        val hourMinute3: IntArray = toHourMinute(i11)
        val hourMinute4: IntArray = toHourMinute(i12)
        val format: String = DateUtils.formatDate(this.date, "yyyy-MM-dd")
        // The chosen day of month becomes a 0-based index, so the 7th maps to 6; monthRecords must
        // hold at least index plus one entries, or list.get throws.
        val dayOfMonth: Int = DateUtils.parseDayOfMonth(format) - 1
        // i is the sum over all records, so dashes appear only when the whole month has no
        // minutes.
        if (i == 0) {
            binding.labelText1.setText("--")
            binding.labelText3.setText("--")
            binding.valueText1.setText("--")
            binding.valueText3.setText("--")
            binding.labelText5.setText("--")
            binding.labelText7.setText("--")
            binding.valueText7.setText("--")
            binding.valueText9.setText("--")
        } else {
            binding.labelText1.setText(hourMinute[0].toString())
            binding.labelText3.setText(hourMinute[1].toString())
            binding.valueText1.setText(hourMinute2[0].toString())
            binding.valueText3.setText(hourMinute2[1].toString())
            binding.labelText5.setText(hourMinute3[0].toString())
            binding.labelText7.setText(hourMinute3[1].toString())
            binding.valueText7.setText(hourMinute4[0].toString())
            binding.valueText9.setText(hourMinute4[1].toString())
        }
        // The chart highlight and the detail row both follow the chosen date; later chart taps go
        // through the listener set in initView.
        binding.monthChart.setSelectedIndex(dayOfMonth)
        showRecordDetail(list.get(dayOfMonth))
    }

    private fun updateWeekStats() {
        val list: MutableList<SleepRecordEntity> = this.weekRecords!!
        val size: Int = list.size
        var i: Int = 0
        var i2: Int = 0
        var i4: Int = 0
        var i5: Int = 0
        var i6: Int = 0
        for (i7 in 0 until size) {
            val sleepRecordEntity: SleepRecordEntity = list.get(i7)
            val deepTime: Int = sleepRecordEntity.deepTime + sleepRecordEntity.lightTime + sleepRecordEntity.wakeTime
            i += deepTime
            i6 += sleepRecordEntity.deepTime
            i4 += sleepRecordEntity.lightTime
            i5 += sleepRecordEntity.wakeTime
            if (deepTime > 0) {
                i2++
            }
        }
        // The chart is cleared, then given the whole week list, before its selected index is set
        // below.
        binding.weekChart.clear()
        binding.weekChart.setDataList(this.weekRecords)
        // averages are taken over the days that have sleep data
        val i8: Int = if (i2 <= 0) 1 else i2
        val i9: Int = i6 / i8
        val i10: Int = i4 / i8
        val i11: Int = i5 / i8
        val i12: Int = i / i8
        val hourMinute: IntArray = toHourMinute(i9)
        val hourMinute2: IntArray = toHourMinute(i10)
        val hourMinute3: IntArray = toHourMinute(i11)
        val hourMinute4: IntArray = toHourMinute(i12)
        // getDayOfWeek is treated as 1-based; subtracting 1 gives the index into both weekRecords
        // and the chart, so the list must hold an entry at that index.
        val dayOfWeek: Int = DateUtils.getDayOfWeek(this.date) - 1
        if (i == 0) {
            binding.labelText1.setText("--")
            binding.labelText3.setText("--")
            binding.valueText1.setText("--")
            binding.valueText3.setText("--")
            binding.labelText5.setText("--")
            binding.labelText7.setText("--")
            binding.valueText7.setText("--")
            binding.valueText9.setText("--")
        } else {
            binding.labelText1.setText(hourMinute[0].toString())
            binding.labelText3.setText(hourMinute[1].toString())
            binding.valueText1.setText(hourMinute2[0].toString())
            binding.valueText3.setText(hourMinute2[1].toString())
            binding.labelText5.setText(hourMinute3[0].toString())
            binding.labelText7.setText(hourMinute3[1].toString())
            binding.valueText7.setText(hourMinute4[0].toString())
            binding.valueText9.setText(hourMinute4[1].toString())
        }
        binding.weekChart.setSelectedIndex(dayOfWeek)
        // Same index as the chart highlight, so the detail row matches the highlighted day.
        showRecordDetail(list.get(dayOfWeek))
    }

    override fun createBinding(): ActivitySleepBinding {
        return ActivitySleepBinding.inflate(this.layoutInflater);
    }

    override fun initData() {
        // The header label depends on both date and period, so it is rebuilt here and again
        // whenever either changes.
        binding.healthHead.dateText.setText(StepDateFormatter.formatLabel(this, this.date, this.period))
        loadRecords()
    }

    override fun initView() {
        // loadRecords requires this assignment to have happened first, because it uses viewModel
        // with !!.
        this.viewModel = ViewModelProvider(this, SqDataViewModelByFactory())[SqDataViewModel::class.java]
        binding.titleView.setOnFunctionClickListener { view: View? ->
            val intent = Intent(
                this@SleepActivity,
                FuncDescActivity::class.java
            )
            // The description screen receives which help text to show as the ordinal of SLEEP_DESC
            // under the "func_type" key.
            intent.putExtra("func_type", FuncDescType.SLEEP_DESC.ordinal)
            this.startActivity(intent)
        }
        binding.healthHead.dateText.setOnClickListener { view: View ->
            if (AppUtils.isDoubleClick(view)) {
                return@setOnClickListener
            }
            // The calendar offers dates from a fixed start up to today, with the current date
            // preselected and the primary color for highlighting.
            val calendarPopupWindow: CalendarPopupWindow = CalendarPopupWindow(
                this,
                DateUtils.parseDate("2025-01-01", "yyyy-MM-dd"),
                Date(),
                this.date,
                ContextCompat.getColor(
                    this,
                    R.color.primary
                )
            )
            calendarPopupWindow.setAnimationStyle(R.style.AttachPopupAnim)
            calendarPopupWindow.showAsDropDown(
                binding.healthHead.dateText,
                0,
                0,
                Gravity.BOTTOM
            )
            // On a pick, the popup closes, the new date replaces the old, the label is rebuilt
            // with the current period, and all three lists are queried again.
            calendarPopupWindow.setListener(object : DateSelectListener {
                override fun onDateSelected(date: Date) {
                    calendarPopupWindow.dismiss()
                    this@SleepActivity.date = date
                    binding.healthHead.dateText.text =
                        StepDateFormatter.formatLabel(this@SleepActivity, this@SleepActivity.date, this@SleepActivity.period)
                    this@SleepActivity.loadRecords()
                }
            })
        }
        // A tap on a chart entry shows the record at the same index, so each chart's entries must
        // line up with its list.
        binding.weekChart.setOnSelectedIndexChangeListener { i ->
            showRecordDetail(weekRecords!!.get(i))
        }
        binding.monthChart.setOnSelectedIndexChangeListener { i ->
            showRecordDetail(monthRecords!!.get(i))
        }
        binding.healthHead.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position is used directly as the period ordinal.
                period = tab.position
                binding.healthHead.dateText.text =
                    StepDateFormatter.formatLabel(this@SleepActivity, this@SleepActivity.date, this@SleepActivity.period)
                // Redraws from the lists already loaded for the current date; no new query is
                // made.
                updatePeriodViews()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        TabIndicatorHelper.setup(binding.healthHead.tabs)
    }

    override fun onResume() {
        super.onResume()
    }
}
