/*
 * Feeds a RecyclerView of health summary cards from a fixed list of HealthCardItem, where each
 * item's integer type picks both the card layout and how its data map is shown. getItemViewType
 * returns the type unchanged, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder dispatches to a bind method that casts the holder back to that class and copies
 * values from item.data into its views. Types 1, 2, 3, 5, 7 and 8 share one default layout told
 * apart only by icon. Each bind method except the period one attaches a tap handler that reports
 * the card's type to the one listener set through setOnClickListener.
 */
package com.talvofen.imewear.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ChartUtils
import app.util.AppUtils
import com.talvofen.imewear.R
import com.talvofen.imewear.view.HealthHeartRateChartView
import com.talvofen.imewear.view.HealthSleepChartView
import model.HealthCardItem
import java.util.ArrayList

class HealthFunAdapter(
    private val context: Context,
    private val healthDataList: List<HealthCardItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnClickListener is called; taps before then pass the double-click check and
     * then reach no listener.
     */
    private var clickListener: OnItemClickListener? = null

    /**
     * Despite the parameter name, bindClickListener passes the card's type here, so the values
     * seen are type codes such as 0 or 10, not list indexes.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }

    /**
     * The when has no else branch; an unknown type cannot arrive here because getItemViewType
     * supplies the same type to onCreateViewHolder, which throws for it first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = healthDataList[position]

        when (item.type) {
            0 -> { // 心率卡片
                bindHeartRateViewHolder(holder, item)
            }

            // These six types share DefaultViewHolder; this grouping must match the one in
            // onCreateViewHolder, or the cast inside the bind method throws ClassCastException.
            1, 2, 3, 5, 7, 8 -> bindDefaultViewHolder(holder, item)

            4 -> { // 睡眠卡片
                bindSleepViewHolder(holder, item)
            }

            6 -> {
                bindBloodLipidViewHolder(holder, item)
            }

            9 -> {
                bindPeriodViewHolder(holder, item)
            }
            //sport
            10 -> {
                bindSportViewHolder(holder, item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the item's own type from getItemViewType, so any type outside 0 to 10
        // reaches the else branch and throws IllegalArgumentException.
        return when (viewType) {
            0 -> { // 心率卡片
                val itemView =
                    layoutInflater.inflate(R.layout.item_health_card_heart_rate, parent, false)
                HeartRateViewHolder(itemView)
            }

            1, 2, 3, 5, 7, 8 -> {
                val itemView =
                    layoutInflater.inflate(R.layout.item_health_card_default, parent, false)
                DefaultViewHolder(itemView)
            }

            4 -> { // 睡眠卡片
                val itemView =
                    layoutInflater.inflate(R.layout.item_health_card_sleep, parent, false)
                SleepViewHolder(itemView)
            }

            6 -> { // 血脂卡片
                val itemView =
                    layoutInflater.inflate(R.layout.item_health_card_blood_lipid, parent, false)
                BloodLipidViewHolder(itemView)
            }

            9 -> { // 经期卡片
                val itemView =
                    layoutInflater.inflate(R.layout.item_health_card_period, parent, false)
                PeriodViewHolder(itemView)
            }

            10 -> { // 运动卡片
                val itemView =
                    layoutInflater.inflate(R.layout.item_health_card_sport, parent, false)
                SportViewHolder(itemView)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    private fun bindDefaultViewHolder(holder: RecyclerView.ViewHolder, item: HealthCardItem) {
        val viewHolder = holder as DefaultViewHolder
        val data = item.data
        viewHolder.title.setText(item.title)
        // A missing key yields null and clears the text; a non-null value that is not a
        // CharSequence makes the cast throw ClassCastException.
        viewHolder.value.setText(data["value"] as CharSequence?)
        viewHolder.valueUnit.setText(data["valueUnit"] as CharSequence?)
        // The icon is the only per-type difference among default cards; for example, type 3 gets
        // health_oxygen_icon and type 8 gets health_blood_sugar_icon.
        when (item.type) {
            1 -> {
                viewHolder.icon.setImageResource(R.mipmap.health_sleep_icon)
            }

            2 -> {
                viewHolder.icon.setImageResource(R.mipmap.health_pressure_icon)
            }

            3 -> {
                viewHolder.icon.setImageResource(R.mipmap.health_oxygen_icon)
            }

            5 -> {
                viewHolder.icon.setImageResource(R.mipmap.health_step_icon)
            }

            7 -> {
                viewHolder.icon.setImageResource(R.mipmap.health_blood_lipid_icon)
            }

            8 -> {
                viewHolder.icon.setImageResource(R.mipmap.health_blood_sugar_icon)
            }
        }
        bindClickListener(viewHolder.root, item)
    }

    private fun bindPeriodViewHolder(holder: RecyclerView.ViewHolder, item: HealthCardItem) {


    }

    private fun bindBloodLipidViewHolder(holder: RecyclerView.ViewHolder, item: HealthCardItem) {
        val viewHolder = holder as BloodLipidViewHolder
        val data = item.data
        viewHolder.title.setText(item.title)
        // Keys tc, tg, hdlc and ldlc fill the four lipid fields, with the same null and cast
        // behaviour as the default card.
        viewHolder.totalCholesterol.setText(data["tc"] as CharSequence?)
        viewHolder.triglycerides.setText(data["tg"] as CharSequence?)
        viewHolder.hdlc.setText(data["hdlc"] as CharSequence?)
        viewHolder.ldlc.setText(data["ldlc"] as CharSequence?)
        bindClickListener(viewHolder.root, item)
    }

    private fun bindSportViewHolder(holder: RecyclerView.ViewHolder, item: HealthCardItem) {
        val viewHolder = holder as SportViewHolder
        val data = item.data

        viewHolder.title.setText(
            item.title
        )
        // Distance, duration and consumption each come from their own key, and only distance and
        // consumption have a unit key in the data map.
        viewHolder.distance.setText(data["distance"] as CharSequence?)
        viewHolder.distanceUnit.setText(data["distanceUnit"] as CharSequence?)
        viewHolder.duration.setText(data["duration"] as CharSequence?)
        viewHolder.consumption.setText(data["consumption"] as CharSequence?)
        viewHolder.consumptionUnit.setText(data["consumptionUnit"] as CharSequence?)

        bindClickListener(viewHolder.root, item)
    }

    private fun bindSleepViewHolder(holder: RecyclerView.ViewHolder, item: HealthCardItem) {
        val viewHolder = holder as SleepViewHolder
        val data = item.data

        viewHolder.title.setText(
            item.title
        )
        viewHolder.hour.setText(data["hour"] as CharSequence?)
        viewHolder.minute.setText(data["minute"] as CharSequence?)

        // The chart is updated only when all four strings are non-empty; TextUtils.isEmpty also
        // returns true for null, so the later !! operators cannot throw.
        val sleepData = data["totalSleepTime"] as String?
        val wakeSleepData = data["wakeTime"] as String?
        val lightSleepData = data["lightTime"] as String?
        val heavySleepData = data["deepTime"] as String?
        if (!TextUtils.isEmpty(sleepData) && !TextUtils.isEmpty(wakeSleepData)
            && !TextUtils.isEmpty(lightSleepData)
            && !TextUtils.isEmpty(heavySleepData)
        ) {
            // Arguments go in the order total, deep, light, wake, not the order they were read
            // above; for example, total "480", wake "60", light "300" and deep "120" become
            // setSleepData(480, 120, 300, 60). A non-numeric string makes toInt throw
            // NumberFormatException.
            viewHolder.sleepChart
                .setSleepData(
                    sleepData!!.toInt(),
                    heavySleepData!!.toInt(),
                    lightSleepData!!.toInt(),
                    wakeSleepData!!.toInt()
                )
        }
        bindClickListener(viewHolder.root, item)
    }

    private fun bindHeartRateViewHolder(holder: RecyclerView.ViewHolder, item: HealthCardItem) {
        val viewHolder = holder as HeartRateViewHolder
        val data = item.data

        viewHolder.title.setText(item.title)
        viewHolder.value.setText(data["value"] as CharSequence?)

// 心率图表数据处理
        val tickValues = ArrayList<Int>()
        // A fresh empty list is built on each bind, and the value buildTickValues returns is what
        // reaches the chart as its first argument. Its inputs are constants, so every heart-rate
        // card gets the same first argument, and only item.chartData varies per item.
        val timestamps = ChartUtils.buildTickValues(4, 0, 200.0, tickValues)
        viewHolder.heartRateChart.setData(
            timestamps,
            item.chartData
        )

        bindClickListener(viewHolder.root, item)
    }

    override fun getItemCount() = healthDataList.size

    /**
     * setOnClickListener replaces any earlier handler on the root, so a recycled holder reports
     * the item it was last bound to.
     */
    private fun bindClickListener(root: ConstraintLayout, item: HealthCardItem) {
        root.setOnClickListener { view ->
            if (AppUtils.isDoubleClick(view)) return@setOnClickListener
            // With no listener set, the safe-call operator skips the call and the tap has no
            // effect.
            clickListener?.onItemClick(item.type)
        }
    }

    /**
     * Returning the type directly makes HealthCardItem.type the view-type key, so items of equal
     * type reuse each other's recycled holders.
     */
    override fun getItemViewType(position: Int) = healthDataList[position].type


    // 心率ViewHolder
    private inner class HeartRateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup uses !!, so creating the holder throws NullPointerException if the inflated
         * layout lacks the id; the heart-rate layout must therefore contain root, item_icon,
         * item_title, item_value and heart_rate_chart.
         */
        val root: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.root)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.item_icon)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.item_title)!!
        val value: TextView = itemView.findViewById<TextView>(R.id.item_value)!!

        val heartRateChart: HealthHeartRateChartView = itemView.findViewById<HealthHeartRateChartView>(R.id.heart_rate_chart)!!
    }

    // 默认卡片ViewHolder
    private class DefaultViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Six types share this holder, so item_health_card_default must provide all five ids,
         * including item_value_unit.
         */
        val root: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.root)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.item_icon)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.item_title)!!
        val value: TextView = itemView.findViewById<TextView>(R.id.item_value)!!
        val valueUnit: TextView = itemView.findViewById<TextView>(R.id.item_value_unit)!!
    }

    // 睡眠ViewHolder
    private inner class SleepViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The sleep layout needs root, item_icon, item_title, hour, minute and sleep_chart, or
         * holder creation throws.
         */
        val root: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.root)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.item_icon)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.item_title)!!

        // 时间显示
        val hour: TextView = itemView.findViewById<TextView>(R.id.hour)!!
        val minute: TextView = itemView.findViewById<TextView>(R.id.minute)!!

        // 睡眠图表
        val sleepChart: HealthSleepChartView = itemView.findViewById<HealthSleepChartView>(R.id.sleep_chart)!!
    }

    // 运动ViewHolder
    private class SportViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The sport layout must contain every id looked up here, including unit_label, even though
         * bindSportViewHolder writes no text to that view.
         */
        val root: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.root)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.item_title)!!

        // 主要数值部分
        val distance: TextView = itemView.findViewById<TextView>(R.id.distance)!!
        val distanceUnit: TextView = itemView.findViewById<TextView>(R.id.distance_unit)!!
        val duration: TextView = itemView.findViewById<TextView>(R.id.duration)!!
        val unitLabel: TextView = itemView.findViewById<TextView>(R.id.unit_label)!!

        //消耗部分
        val consumption: TextView = itemView.findViewById<TextView>(R.id.consumption)!!
        val consumptionUnit: TextView = itemView.findViewById<TextView>(R.id.consumption_unit)!!
    }

    private inner class BloodLipidViewHolder(
        itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The blood lipid layout must carry the four value ids below as well as root and
         * item_title.
         */
        val root: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.root)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.item_title)!!

        // 各项血脂指标
        val totalCholesterol: TextView =
            itemView.findViewById<TextView>(R.id.total_cholesterol_value)!!
        val triglycerides: TextView = itemView.findViewById<TextView>(R.id.triglycerides_value)!!
        val hdlc: TextView = itemView.findViewById<TextView>(R.id.hdlc_value)!!
        val ldlc: TextView = itemView.findViewById<TextView>(R.id.ldlc_value)!!
    }

    private inner class PeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The title here is looked up by cycle_title rather than item_title, so the period layout
         * must provide that id along with root and period_list.
         */
        val root: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.root)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.cycle_title)!!


        // 经期列表
        val periodList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.period_list)!!
    }


}
