/*
 * Shows a daily activity summary for a chosen date: stand, calorie, exercise, step and distance
 * totals, a three-value progress ring, a seven-column week strip and four charts. showDate drives
 * each refresh. It labels the date, sums the week's device records in buildWeekStats, pushes them
 * to the week adapter and summary views, then asks the view model to fetch the day's step records.
 * Those records arrive later through the observer from observeRecords, which stores them in
 * stepRecords and redraws the charts; the chart selection listeners read the same list. Refreshes
 * run on resume, after a calendar pick and on a step-upload EventBus message.
 */
package com.talvofen.imewear.ui.health

import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.chart.data.UserGoals
import app.chart.data.UserInfo2
import app.dialog.ChartUtils
import app.dialog.FormatUtils
import app.util.AppUtils
import app.util.DateUtils
import app.util.PrefsStore
import app.util.TextFormat

import units.DistanceUnitManager

import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.StepRecordEntity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.WeedActivityAdapter
import com.talvofen.imewear.databinding.ActivityCloverBinding
import com.talvofen.imewear.view.CalendarPopupWindow
import com.talvofen.kernel.DeviceManager
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory

import calendar.CalendarType

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloverActivity : BaseActivity<ActivityCloverBinding>() {
    /**
     * Dereferenced with !! by observeRecords, buildWeekStats and loadRecords, so it must be
     * assigned in initView before any of them run.
     */
    private var viewModel: SqDataViewModel? = null
    private var adapter: WeedActivityAdapter? = null
    /**
     * Converts distance into the user's unit system and supplies the unit label; built in initData
     * and used with !! in updateSummary.
     */
    private var calorieUnit: DistanceUnitManager.Converter? = null
    /**
     * Date that every refresh keys on; showDate reads it for the data key even when another date
     * is passed in.
     */
    private var selectedDate = Date()
    /**
     * Seven day totals from buildWeekStats; starts empty so the adapter can be built before the
     * first refresh.
     */
    private var weekStats: List<UserGoals> = ArrayList()
    /**
     * Hourly records for the selected day; replaced wholesale by the observer and read by
     * updateCharts and the four selection handlers.
     */
    private var stepRecords: List<StepRecordEntity>? = ArrayList()

    override fun createBinding(): ActivityCloverBinding {
        return ActivityCloverBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Subscribes to the view model's fetch results, which relies on initView having already
        // set viewModel.
        observeRecords()
        EventBus.getDefault().register(this)
        // Falls back to a default UserInfo2 when no stored user info is found, so the converter
        // always gets a unit system.
        val userInfo = PrefsStore.getInstance().getObject<UserInfo2>("key_app_user_info", UserInfo2::class.java) ?: UserInfo2()
        calorieUnit = DistanceUnitManager.getInstance().create(this, userInfo.unitSystem)
    }

    override fun initView() {
        // The ring is disabled while no device is bound.
        binding.ringView.setDisable(!DeviceManager.getInstance().isDeviceBound)
        viewModel = ViewModelProvider(this, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)

        binding.tvDate.setOnClickListener { onDateClick(it) }
        binding.tvTotalStep.setOnClickListener { onStepCardClick(it) }
        binding.layoutConsumption.setOnClickListener { onConsumptionCardClick(it) }
        binding.layoutDuration.setOnClickListener { onDurationCardClick(it) }
        binding.layoutStand.setOnClickListener { onStandCardClick(it) }

        adapter = WeedActivityAdapter(this, selectedDate, weekStats)
        binding.rvWeek.adapter = adapter
        // Seven columns give one cell per day of the week list.
        binding.rvWeek.layoutManager = GridLayoutManager(this, 7)

        binding.stepChart.setOnSelectedIndexChangeListener { onStepSelected(it) }
        binding.calorieChart.setOnSelectedIndexChangeListener { onCalorieSelected(it) }
        binding.durationChart.setOnSelectedIndexChangeListener { onDurationSelected(it) }
        binding.standChart.setOnSelectedIndexChangeListener { onStandSelected(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds everything on each resume, so data changed elsewhere appears on return.
        showDate(selectedDate)
    }

    private fun onDateClick(view: View) {
        if (AppUtils.isDoubleClick(view)) return
        val type = CalendarType.SOLAR
        // The popup gets today and the current selection as its two dates.
        val popupWindow = CalendarPopupWindow(this, type, Date(), selectedDate, ContextCompat.getColor(this, R.color.op_promary))
        popupWindow.setAnimationStyle(R.style.BottomSheetDialog)
        popupWindow.showAsDropDown(binding.tvDate, 0, 0, Gravity.BOTTOM)
        popupWindow.setListener { date ->
            popupWindow.dismiss()
            // selectedDate must be set before showDate, because showDate builds its data key from
            // selectedDate, not from its argument.
            selectedDate = date
            showDate(date)
        }
    }

    private fun onStepCardClick(view: View) {
        // Each card ignores a repeated tap before navigating.
        if (AppUtils.isDoubleClick(view)) return
        navigateTo(StepActivity::class.java)
    }

    private fun onConsumptionCardClick(view: View) {
        if (AppUtils.isDoubleClick(view)) return
        navigateTo(ConsumptionActivity::class.java)
    }

    private fun onDurationCardClick(view: View) {
        if (AppUtils.isDoubleClick(view)) return
        navigateTo(DurationActivity::class.java)
    }

    private fun onStandCardClick(view: View) {
        if (AppUtils.isDoubleClick(view)) return
        navigateTo(StandActivity::class.java)
    }

    private fun onStepSelected(position: Int) {
        val records = stepRecords ?: return
        // Returns without touching the labels when no records are loaded or the index is past the
        // end; the same guard is repeated in the three handlers below.
        if (records.isEmpty() || position > records.size - 1) {
            return
        }
        binding.tvStepValue.text = TextFormat.formatNumber(records[position].step)
        // The chart index doubles as the hour passed to hourRange, so index 12 labels the noon
        // slot.
        binding.tvStepTime.text = FormatUtils.hourRange(position)
    }

    private fun onCalorieSelected(position: Int) {
        val records = stepRecords ?: return
        if (records.isEmpty() || position > records.size - 1) {
            return
        }
        // Calories are shown divided by 1000 with integer division, matching the chart values
        // built in updateCharts.
        binding.tvCalorieValue.text = TextFormat.formatNumber(records[position].calorie / 1000)
        binding.tvCalorieTime.text = FormatUtils.hourRange(position)
    }

    private fun onDurationSelected(position: Int) {
        val records = stepRecords ?: return
        if (records.isEmpty() || position > records.size - 1) {
            return
        }
        binding.tvDurationValue.text = TextFormat.formatNumber(records[position].exerciseDuration)
        binding.tvDurationTime.text = FormatUtils.hourRange(position)
    }

    private fun onStandSelected(position: Int) {
        val records = stepRecords ?: return
        if (records.isEmpty() || position > records.size - 1) {
            return
        }
        binding.tvStandValue.text = TextFormat.formatNumber(records[position].stand)
        binding.tvStandTime.text = FormatUtils.hourRange(position)
    }

    /**
     * Sums the device records of each of the seven days of the week that contains [date].
     */
    private fun buildWeekStats(date: String): List<UserGoals> {
        val result: MutableList<UserGoals> = ArrayList()
        // The week start is worked out once, then each pass adds 0 to 6 days to it, giving seven
        // consecutive day keys.
        val weekStart = DateUtils.getWeekStart(date)
        for (i in 0..6) {
            val bean = UserGoals()
            val baseDate = DateUtils.parseDate(weekStart, "yyyy-MM-dd")
            val targetDate = DateUtils.addDays(baseDate, i)
            val formatted = DateUtils.formatDate(targetDate, "yyyy-MM-dd")

            // One query per day, run on the calling thread, so a refresh makes seven lookups.
            val entities = viewModel!!.deviceInfoViewModel.queryDeviceInfos(1, formatted)

            var totalStep = 0
            var totalCalorie = 0
            var totalDistance = 0
            var totalDuration = 0
            var totalStand = 0
            entities?.forEach { entity ->
                totalStand += entity.totalStand
                // Each record's calorie is integer-divided by 1000 before it is added, so two
                // records of 1500 give 1 + 1 = 2.
                totalCalorie += entity.totalCalorie / 1000
                totalDistance += entity.totalDistance
                totalDuration += entity.totalExerciseDuration
                totalStep += entity.totalStep
            }

            // The targets come from the day's latest record
            if (entities != null && !entities.isEmpty()) {
                val lastEntity = entities[entities.size - 1]
                bean.standingTarget = lastEntity.standTarget
                bean.calorieTarget = lastEntity.consumptionTarget
                bean.exerciseTarget = lastEntity.exerciseTarget
            }
            // The UserGoals fields carry the totals under their own names: sleepHours holds stand,
            // weightKg calorie, sex distance, age duration, heightCm steps and name the day key;
            // updateSummary reads them back with the same mapping.
            bean.sleepHours = totalStand
            bean.weightKg = totalCalorie
            bean.sex = totalDistance
            bean.age = totalDuration
            bean.heightCm = totalStep
            bean.name = formatted

            result.add(bean)
        }
        return result
    }

    private fun loadRecords() {
        // The fetch result is not returned here; it reaches updateCharts through the observer
        // registered in observeRecords.
        val dateKey = DateUtils.formatDate(selectedDate, "yyyy-MM-dd")
        viewModel!!.socialViewModel.fetchItem(dateKey)
    }

    private fun observeRecords() {
        viewModel!!.socialViewModel.getFetchEvent().observe(this) { records ->
            stepRecords = records
            updateCharts()
        }
    }

    private fun updateSummary(list: List<UserGoals>, baseDate: String) {
        // The adapter receives all seven days, but only the day matching baseDate fills the
        // summary views below.
        adapter!!.update(selectedDate, list)
        list.forEach { bean ->
            val stand = bean.sleepHours
            val calorie = bean.weightKg
            val duration = bean.age
            val step = bean.heightCm
            val distance = bean.sex

            val dateStr = bean.name
            // The day key comes from the same yyyy-MM-dd format in both places, so exactly one of
            // the seven entries matches.
            if (TextUtils.equals(baseDate, dateStr)) {
                binding.tvStand.text = TextFormat.formatNumber(stand)
                binding.tvCalorie.text = TextFormat.formatNumber(calorie)
                binding.tvDuration.text = TextFormat.formatNumber(duration)
                binding.tvTotalStep.text = getString(R.string.all_step) + step + getString(R.string.step_unit)

                // Distance is divided by 1000 before conversion, so a total of 2500 is passed to
                // the converter as 2.5.
                val distValue = FormatUtils.formatTwoDecimals(
                    calorieUnit!!.convert(distance / 1000f)
                )
                binding.tvTotalDistance.text = getString(R.string.all_calorie2) + distValue + calorieUnit!!.unitLabel()

                // In right-to-left layouts the slash goes at the end instead of the front, so it
                // still sits between value and target on screen.
                if (FormatUtils.isRtl(this)) {
                    binding.tvCalorieTarget.text = getString(R.string.calories_consumed_30) +
                            TextFormat.formatNumber(bean.calorieTarget.toInt()) + "/"
                    binding.tvStandTarget.text = TextFormat.formatNumber(bean.standingTarget) +
                            getString(R.string.time_min) + "/"
                } else {
                    binding.tvCalorieTarget.text = "/" + TextFormat.formatNumber(bean.calorieTarget.toInt()) +
                            getString(R.string.calories_consumed_30)
                    binding.tvStandTarget.text = "/" + TextFormat.formatNumber(bean.standingTarget) +
                            getString(R.string.time_min)
                }

                binding.tvExerciseTarget.text = TextFormat.format2(getString(R.string.exercise_goal), bean.exerciseTarget)

                // Each ring value is the day's total over its target, so 30 stand against a target
                // of 60 gives 0.5; the ring receives calorie, exercise and stand in that order.
                val standRatio = stand.toFloat() / bean.standingTarget
                val kcalRatio = calorie.toFloat() / bean.calorieTarget
                val joggingRatio = duration.toFloat() / bean.exerciseTarget
                binding.ringView.animateProgress(kcalRatio, joggingRatio, standRatio)
            }
        }
    }

    private fun showDate(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives a label index from 0 to
        // 6.
        val weekday = calendar.get(Calendar.DAY_OF_WEEK)
        val dateLabel = DateUtils.formatDate(date, getString(R.string.value_date_month_day_year)) +
                " " + FormatUtils.labelForIndex(weekday - 1)
        binding.tvDate.text = dateLabel

        val dateKey = DateUtils.formatDate(selectedDate, "yyyy-MM-dd")
        // The week totals are built synchronously before the summary update, while the day's chart
        // records are only requested at the end and arrive later.
        weekStats = buildWeekStats(dateKey)
        updateSummary(weekStats, dateKey!!)
        loadRecords()
    }

    private fun updateCharts() {
        // Runs only from the observer, after stepRecords has been replaced with the fetched list.
        val records = stepRecords!!
        var maxSteps = 0
        var maxCalories = 0
        var maxExercise = 0
        var maxStand = 0
        val stepValues = ArrayList<Float>()
        val calorieValues = ArrayList<Float>()
        val exerciseValues = ArrayList<Float>()
        val standValues = ArrayList<Int>()
        val recordCount = records.size

        for (i in 0 until recordCount) {
            val entity = records[i]
            // The same integer division by 1000 as in the selection handler, so chart values and
            // the selected label agree.
            val calorieKcal = entity.calorie / 1000
            if (entity.step > maxSteps) maxSteps = entity.step
            if (calorieKcal > maxCalories) maxCalories = calorieKcal
            if (entity.exerciseDuration > maxExercise) maxExercise = entity.exerciseDuration
            if (entity.stand > maxStand) maxStand = entity.stand

            val stepValue = entity.step.toFloat()
            val calorieValue = calorieKcal.toFloat()
            val exerciseValue = entity.exerciseDuration.toFloat()
            val standValue = entity.stand

            stepValues.add(stepValue)
            calorieValues.add(calorieValue)
            exerciseValues.add(exerciseValue)
            standValues.add(standValue)
        }

        // Fallback axis maximums when there is no data
        val safeStepMax = if (records.isEmpty() || maxSteps == 0) 10000 else maxSteps
        val stepTicks = ChartUtils.buildTickValues(4, 0, safeStepMax.toDouble(), ArrayList<Any>())

        val safeCalorieMax = if (records.isEmpty() || maxCalories == 0) 5000 else maxCalories
        val calorieTicks = ChartUtils.buildTickValues(4, 0, safeCalorieMax.toDouble(), ArrayList<Any>())

        val safeExerciseMax = if (records.isEmpty() || maxExercise == 0) 60 else maxExercise
        val exerciseTicks = ChartUtils.buildTickValues(4, 0, safeExerciseMax.toDouble(), ArrayList<Any>())

        val standTicks = ArrayList<Int>()
        // The stand chart gets a single tick value of 1 rather than a range built from the data.
        standTicks.add(1)

        binding.stepChart.setData(stepTicks, stepValues)
        // All four charts start with index 12 selected, matching the labels filled below.
        binding.stepChart.setSelectedIndex(12)
        binding.calorieChart.setData(calorieTicks, calorieValues)
        binding.calorieChart.setSelectedIndex(12)
        binding.durationChart.setData(exerciseTicks, exerciseValues)
        binding.durationChart.setSelectedIndex(12)
        binding.standChart.setData(standTicks, standValues)
        binding.standChart.setSelectedIndex(12)

        val noonIndex = 12
        // Reading index 12 needs at least 13 records in the list.
        binding.tvStepValue.text = TextFormat.formatNumber(records[noonIndex].step)
        binding.tvStepTime.text = FormatUtils.hourRange(noonIndex)

        binding.tvCalorieValue.text = TextFormat.formatNumber(records[noonIndex].calorie / 1000)
        binding.tvCalorieTime.text = FormatUtils.hourRange(noonIndex)

        binding.tvDurationValue.text = TextFormat.formatNumber(records[noonIndex].exerciseDuration)
        binding.tvDurationTime.text = FormatUtils.hourRange(noonIndex)

        binding.tvStandValue.text = TextFormat.formatNumber(records[noonIndex].stand)
        binding.tvStandTime.text = FormatUtils.hourRange(noonIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: String) {
        // Only the step-upload message triggers a refresh; every other string posted on the bus is
        // ignored here.
        if (TextUtils.equals("event_device_upload_step_record", event)) {
            showDate(selectedDate)
        }
    }
}
