/*
 * Lets the user pick a distance unit and a temperature unit for the stored user profile, which is
 * read from PrefsStore under "key_app_user_info". initView loads the profile, copies its
 * unitSystem and activityLevel into the two unit fields and shows their labels. Each row opens a
 * wheel-picker dialog. Confirming a pick writes the index back into the profile and the label. A
 * distance pick is persisted at once, while a temperature pick stays in memory until the button
 * saves the whole profile and finishes with RESULT_OK.
 */
package com.talvofen.imewear.ui.user

import android.view.View
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivitySetUnitBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.view.looview.LoopView
import app.chart.data.UserInfo2
import units.UnitType
import app.util.PrefsStore

class SetUnitActivity : BaseActivity<ActivitySetUnitBinding>() {

    private var selectorDialog: SelectorDialog? = null
    private var dialogView: View? = null
    /**
     * Holds a position in array_distance_units, which is also the value stored in unitSystem, so
     * the array order must match the stored codes.
     */
    private var distanceUnit = 0 // 当前距离单位
    private var temperatureUnit = 0 // 当前温度单位
    private var userInfo: UserInfo2? = null // 当前用户信息

    override fun createBinding(): ActivitySetUnitBinding {
        return ActivitySetUnitBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // Falls back to a new UserInfo2 when nothing is stored, so userInfo is non-null from here
        // on and the !! uses below depend on it.
        userInfo =
            PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2::class.java)
                ?: UserInfo2()
        // 初始化当前单位
        distanceUnit = userInfo!!.unitSystem
        temperatureUnit = userInfo!!.activityLevel
        // Only a value equal to TYPE_METRIC's ordinal shows the metric label; any other value
        // shows imperial.
        binding.textView.setText(
            getString(if (userInfo!!.unitSystem == UnitType.TYPE_METRIC.ordinal) R.string.string_metric else R.string.string_imperial)
        )

        binding.textView3.setText(
            getString(if (userInfo!!.activityLevel == 0) R.string.string_low else R.string.string_celsius)
        )

        // 设置点击事件
        binding.constraintLayout.setOnClickListener {
            showDistancePicker()
        }

        binding.constraintLayout2.setOnClickListener {
            showTemperaturePicker()
        }

        binding.button.setOnClickListener {
            // 保存当前设置
            PrefsStore.getInstance().putObject("key_app_user_info", userInfo)
            setResult(RESULT_OK)
            finish()
        }
    }

    fun showDistancePicker() {
        val options = resources.getStringArray(R.array.array_distance_units).toList()
        dialogView = layoutInflater.inflate(R.layout.layout_barrel, null)
        val distanceLoopView =
            dialogView!!.findViewById<LoopView>(R.id.layout_barrel)!!
        distanceLoopView.setDividerColor(0)
        distanceLoopView.disableLoop()
        // 初始化数据
        distanceLoopView.setItems(options)
        distanceLoopView.setInitPosition(0)
        // Preselects the current unit, so distanceUnit must be a valid index into options.
        distanceLoopView.setCurrentPosition(distanceUnit)

        // If the previous dialog is still open, returns without opening a second one.
        selectorDialog?.apply {
            if (isShowing) return
        }
        selectorDialog = SelectorDialog.Builder(this)
            .setCustomView(dialogView)
            .create()
        selectorDialog?.setTitle(getString(R.string.string_distance_units))
        selectorDialog?.setConfirmClickListener {
            if (userInfo == null) {
                throw IllegalStateException("用户信息为空")
            }
            val selectedData = distanceLoopView.selectedItem
            // The selected index is used directly as the unit code: picking the second entry gives
            // 1, so unitSystem becomes 1 and the label shows options[1].
            distanceUnit = selectedData
            userInfo!!.unitSystem = distanceUnit
            //保存用户信息
            PrefsStore.getInstance().putObject("key_app_user_info", userInfo)
            binding.textView.text = options[distanceUnit]
        }
        selectorDialog?.show()
    }

    fun showTemperaturePicker() {
        val options = resources.getStringArray(R.array.array_temperature_units).toList()
        dialogView = layoutInflater.inflate(R.layout.layout_barrel, null)
        val temperatureLoopView =
            dialogView!!.findViewById<LoopView>(R.id.layout_barrel)!!
        temperatureLoopView.setDividerColor(0)
        temperatureLoopView.disableLoop()
        // 初始化数据
        temperatureLoopView.setItems(options)
        temperatureLoopView.setInitPosition(0)
        temperatureLoopView.setCurrentPosition(temperatureUnit)

        selectorDialog?.apply {
            if (isShowing) return
        }
        selectorDialog = SelectorDialog.Builder(this)
            .setCustomView(dialogView)
            .create()
        selectorDialog?.setTitle(getString(R.string.string_temperature_units))
        selectorDialog?.setConfirmClickListener {
            if (userInfo == null) {
                throw IllegalStateException("用户信息为空")
            }
            val selectedData = temperatureLoopView.selectedItem
            temperatureUnit = selectedData
            binding.textView3.text = options[temperatureUnit]
            // Kept only in memory here; it is persisted only when the save button is pressed.
            userInfo!!.activityLevel = temperatureUnit
        }
        selectorDialog?.show()
    }
}
