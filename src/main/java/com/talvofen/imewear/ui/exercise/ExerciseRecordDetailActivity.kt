/*
 * Shows the details of one exercise record passed in through Intent extras. initView reads the
 * stored user profile to choose a distance unit and reads the record fields from the extras. It
 * writes them into the bound views and then sets the title and section visibility. Two helpers,
 * getSportName and updateViewVisibility, read dataSources and type in the same way: 2 selects
 * ExerciseType codes and any other value selects IndoorSportType codes.
 */
package com.talvofen.imewear.ui.exercise

import android.view.View
import app.chart.data.UserInfo2
import app.dialog.FormatUtils
import app.util.DateUtils
import app.util.PrefsStore
import units.DistanceUnitManager
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityExerciseRecordDetailBinding
import java.util.Calendar
import java.util.Date

class ExerciseRecordDetailActivity : BaseActivity<ActivityExerciseRecordDetailBinding>() {
    override fun initView() {
        // If nothing is stored under this key, a default UserInfo2 is used, so unitSystem always
        // comes from some object and is never read from null.
        val userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
            ?: UserInfo2()
        val unitManager = DistanceUnitManager.get()
        // unitInfo converts a kilometre value into the user's unit and supplies the matching label
        // for the distance text below.
        val unitInfo = unitManager.unitFor(this, userInfo.unitSystem)


        // Any missing extra falls back to 0. A startTime of 0 therefore renders as the epoch, in
        // the device time zone.
        val intent = intent

        //数据来源
        val dataSources = intent.getIntExtra("dataSources", 0)
        //运动类型
        val type = intent.getIntExtra("type", 0)
        //开始时间
        val startTime = intent.getLongExtra("startTime", 0L)
        //结束时间
        val endTime = intent.getLongExtra("endTime", 0L)
        //平均心率
        val avgHr = intent.getIntExtra("avgHr", 0)
        //卡路里
        val consumption = intent.getIntExtra("consumption", 0)
        //步数
        val step = intent.getIntExtra("step", 0)
        //里程
        val distance = intent.getIntExtra("distance", 0)
        // The weekday and date line goes into stepsText. It is set before the binding block, which
        // does not touch stepsText.
        setDateText(startTime)
        binding.apply {
            // targetText receives the start time and timeText the end time, both as HH:mm:ss.
            targetText.setText(DateUtils.formatTimestamp(startTime, "HH:mm:ss"))
            timeText.setText(DateUtils.formatTimestamp(endTime, "HH:mm:ss"))
            // paceText shows the average heart rate unchanged. heartRateText shows consumption
            // after integer division by 1000, so 1999 becomes "1".
            paceText.setText(avgHr.toString())
            heartRateText.setText((consumption / 1000).toString())
            // The step count is followed directly by a string resource, with no space inserted
            // between them.
            averageText.setText("${step}${this@ExerciseRecordDetailActivity.getString(R.string.activity_about_level_16_str_050)}")
            // Distance is divided by 1000f before conversion, so 2500 becomes 2.5, then converted
            // and shown with two decimals. In right-to-left layouts the unit label comes before
            // the number instead of after it.
            dateText.setText(
                if (FormatUtils.isRtl(this@ExerciseRecordDetailActivity)) {
                    "${unitInfo.unitLabel()}${
                        FormatUtils.formatTwoDecimals(unitInfo.convert(distance/1000f))
                    }"
                } else {
                    "${
                        FormatUtils.formatTwoDecimals(unitInfo.convert(distance/1000f))
                    }${unitInfo.unitLabel()}"
                }
            )
        }
        //设置出现那个标题
        val title = getSportName(dataSources, type)
        // The title is an empty string when getSportName matches no type.
        binding.titleView.setTitle(title)
        //页面内容的显示哪个隐藏哪个
        updateViewVisibility(dataSources, type)

    }

    override fun initData() {
    }


    /**
     * Maps the source and type codes to a localized sport name, returning an empty string for an
     * unlisted type. Cycling from either source resolves to the same string resource.
     */
    fun getSportName(dataSources: Int, type: Int): String {
        var title = ""
        if (dataSources == 2) {
            if (type == ExerciseType.WALK.code) {
                title = this.getString(R.string.activity_about_level_10_str_055)
            } else if (type == ExerciseType.RUNNING.code) {
                title = this.getString(R.string.activity_about_level_10_str_002)
            } else if (type == ExerciseType.CYCLING.code) {
                title = this.getString(R.string.activity_about_level_09_str_007)
            }
        } else {
            if (type == IndoorSportType.BADMINTON.code) {
                title = this.getString(R.string.activity_about_level_08_str_018)
            } else if (type == IndoorSportType.JUMP_ROPE.code) {
                title = this.getString(R.string.activity_about_level_10_str_039)
            } else if (type == IndoorSportType.STEPPERS.code) {
                title = this.getString(R.string.activity_minewindow_layout_title_head)
            } else if (type == IndoorSportType.SQUATS.code) {
                title = this.getString(R.string.activity_about_level_10_str_025)
            } else if (type == IndoorSportType.PING_PONG.code) {
                title = this.getString(R.string.activity_about_level_09_str_003)
            } else if (type == IndoorSportType.TREADMILL.code) {
                title = this.getString(R.string.activity_about_level_10_str_052)
            } else if (type == IndoorSportType.VOLLEYBALL.code) {
                title = this.getString(R.string.activity_about_level_10_str_054)
            } else if (type == IndoorSportType.BASKETBALL.code) {
                title = this.getString(R.string.activity_about_level_09_str_004)
            } else if (type == IndoorSportType.WALKING.code) {
                title = this.getString(R.string.activity_about_level_10_str_056)
            } else if (type == IndoorSportType.OUTDOOR_RUNNING.code) {
                title = this.getString(R.string.activity_about_level_10_str_004)
            } else if (type == IndoorSportType.ELLIPTICAL.code) {
                title = this.getString(R.string.activity_about_level_09_str_020)
            } else if (type == IndoorSportType.YOGA.code) {
                title = this.getString(R.string.activity_about_level_10_str_059)
            } else if (type == IndoorSportType.ROWING_MACHINE.code) {
                title = this.getString(R.string.activity_about_level_09_str_036)
            } else if (type == IndoorSportType.SPINNING.code) {
                title = this.getString(R.string.activity_about_level_10_str_022)
            } else if (type == IndoorSportType.MOUNTAIN_CLIMBING.code) {
                title = this.getString(R.string.activity_about_level_09_str_019)
            } else if (type == IndoorSportType.TENNIS.code) {
                title = this.getString(R.string.activity_about_level_10_str_050)
            } else if (type == IndoorSportType.BASEBALL.code) {
                title = this.getString(R.string.activity_about_level_08_str_021)
            } else if (type == IndoorSportType.CYCLING.code) {
                title = this.getString(R.string.activity_about_level_09_str_007)
            } else if (type == IndoorSportType.RUGBY.code) {
                title = this.getString(R.string.activity_about_level_09_str_034)
            } else if (type == IndoorSportType.LIFTING_WEIGHTS.code) {
                title = this.getString(R.string.activity_about_level_09_str_009)
            }
        }
        return title
    }


    /**
     * Calendar uses the default time zone and locale. The date pattern itself comes from a string
     * resource, so its format can differ per language.
     */
    fun setDateText(timestamp: Long) {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so weekDay - 1 passes an index from 0 to 6 to
        // labelForIndex; Sunday gives 0.
        val weekDay = calendar[Calendar.DAY_OF_WEEK]
        val y = DateUtils.formatDate(calendar.time, this.getString(R.string.base_dialog_str_022))
        binding.stepsText.setText( "${y} ${FormatUtils.labelForIndex(weekDay - 1)}")
    }

    /**
     *页面内容的显示哪个隐藏哪个
     * @param dataSources 数据来源
     * @param type 运动类型
     */
    fun updateViewVisibility(dataSources: Int, type: Int) {
        // flag is true only for walking or running when dataSources is 2, or for treadmill,
        // walking or outdoor running from any other source. Every other type hides the sections.
        val flag: Boolean = if (dataSources == 2) {
            if (type == ExerciseType.WALK.code) {
                true
            } else if (type == ExerciseType.RUNNING.code) {
                true
            } else {
                false
            }
        } else {
            if (type == IndoorSportType.TREADMILL.code) {
                true
            } else if (type == IndoorSportType.WALKING.code) {
                true
            } else if (type == IndoorSportType.OUTDOOR_RUNNING.code) {
                true
            } else {
                false
            }
        }
        binding.apply {
            // All three views share one flag and use GONE, so hidden sections take no layout
            // space.
            summaryLayout.visibility = if (flag) View.VISIBLE else View.GONE
            dividerView.visibility = if (flag) View.VISIBLE else View.GONE
            chartLayout.visibility = if (flag) View.VISIBLE else View.GONE
        }

    }

    /**
     * Inflates the layout that supplies every view reached through binding in this class.
     */
    override fun createBinding(): ActivityExerciseRecordDetailBinding {
        return ActivityExerciseRecordDetailBinding.inflate(layoutInflater)
    }

}
