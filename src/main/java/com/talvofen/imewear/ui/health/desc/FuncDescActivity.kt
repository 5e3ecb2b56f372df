/*
 * Shows one help page chosen by the integer "func_type" extra, which holds a FuncDescType ordinal.
 * initData reads the extra, then either inflates a static layout or calls a bind method that also
 * wires links. Each page is inflated into the binding's ViewStub. Link taps start a new instance
 * of this same activity with another ordinal, so pages open as a back-stack of activities. For
 * example, tapping col_step_des2 on the inaccurate-step page opens a new instance whose initData
 * calls bindStepDesc2.
 */
package com.talvofen.imewear.ui.health.desc

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityCloverDescBinding
import app.util.AppUtils as ClickUtils

class FuncDescActivity : BaseActivity<ActivityCloverDescBinding>() {

    /**
     * Adds one link from the clover page to the step-counting principle page.
     */
    fun bindCloverDesc() {
        val root = inflateLayout(R.layout.activity_clover_desc_layout)
        val call = root.findViewById<View>(R.id.btn_step_counting_principle)
        setClickAction(call) {
            startDescActivity(FuncDescType.STEP_COUNTING_PRINCIPLE_INTRODUCE.ordinal)
        }
    }

    fun bindStepDesc() {
        val view = inflateLayout(R.layout.activity_step_desc_layout)
        // Both tip pages fill ovt_jump_rope_tips with the app_name string from the autosize
        // library's R class.
        val shortName = getString(me.jessyan.autosize.R.string.app_name)
        val str = getString(R.string.ovt_jump_rope_tips, shortName)
        val tv_steps_inaccurate = view.findViewById<TextView>(R.id.tv_steps_inaccurate)
        // The `!!` throws if the layout lacks tv_steps_inaccurate.
        tv_steps_inaccurate!!.text = str
        val btn_inaccurate_step_count = view.findViewById<View>(R.id.tv_inaccurate_step_count)
        setClickAction(btn_inaccurate_step_count) {
            startDescActivity(FuncDescType.INACCURATE_STEP_COUNT.ordinal)
        }
    }

    /**
     * Same tip text as bindStepDesc, but this page has no link onward.
     */
    fun bindStepDesc2() {
        val view = inflateLayout(R.layout.activity_step_desc2_layout)
        val shortName = getString(me.jessyan.autosize.R.string.app_name)
        val str = getString(R.string.ovt_jump_rope_tips, shortName)
        val tv_steps_inaccurate = view.findViewById<TextView>(R.id.tv_steps_inaccurate)
        tv_steps_inaccurate!!.text = str
    }

    /**
     * Each of the three rows opens its own page, and those pages can open further pages in turn.
     */
    fun bindInaccurateStepItems() {
        val view = inflateLayout(R.layout.activty_inaccurate_step_layout)
        val step_desc_2 = view.findViewById<View>(R.id.col_step_des2)
        setClickAction(step_desc_2) {
            startDescActivity(FuncDescType.STEP_DESC2.ordinal)
        }
        val steps_principle = view.findViewById<View>(R.id.col_steps_principle)
        setClickAction(steps_principle) {
            startDescActivity(FuncDescType.STEP_COUNTING_PRINCIPLE_INTRODUCE.ordinal)
        }
        val wearable_device_step_count_inaccurate =
            view.findViewById<View>(R.id.col_wearable_device_step_count_inaccurate)
        setClickAction(wearable_device_step_count_inaccurate) {
            startDescActivity(FuncDescType.WEARABLE_DEVICE_STEP_COUNT_INACCURATE.ordinal)
        }
    }

    /**
     * Wraps clickAction in the double-click filter; a null view makes the `!!` throw when the page
     * is built.
     */
    fun setClickAction(view: View?, clickAction: () -> Unit) {
        view!!.setOnClickListener { view1: View ->
            // Ignore repeated taps in quick succession
            if (!ClickUtils.isDoubleClick(view1)) {
                clickAction.invoke()
            }
        }
    }

    /**
     * Only the ordinal travels, so sender and receiver rely on the same FuncDescType order;
     * reordering the enum changes which page opens.
     */
    private fun startDescActivity(ordinal: Int) {
        Intent(this, FuncDescActivity::class.java).also {
            it.putExtra("func_type", ordinal)
            startActivity(it)
        }
    }

    override fun createBinding() = ActivityCloverDescBinding.inflate(layoutInflater)

    // Shows the description page for the requested function type
    override fun initData() {
        // -1 matches no ordinal, so a missing extra, or any value not listed below, falls through
        // every branch and leaves the stub empty.
        val funcType = intent.getIntExtra("func_type", -1)
        // Each branch calls inflateLayout exactly once; a ViewStub can be inflated only once, so a
        // second call in the same instance would throw.
        if (funcType == FuncDescType.CLOVER_DATA_DESC.ordinal) {
            bindCloverDesc()
        } else if (funcType == FuncDescType.STEP_COUNTING_PRINCIPLE_INTRODUCE.ordinal) {
            inflateLayout(R.layout.activity_step_intro_layout)
        } else if (funcType == FuncDescType.STEP_DESC.ordinal) {
            bindStepDesc()
        } else if (funcType == FuncDescType.INACCURATE_STEP_COUNT.ordinal) {
            bindInaccurateStepItems()
        } else if (funcType == FuncDescType.STEP_DESC2.ordinal) {
            bindStepDesc2()
        } else if (funcType == FuncDescType.WEARABLE_DEVICE_STEP_COUNT_INACCURATE.ordinal) {
            inflateLayout(R.layout.activity_step_count_inaccurate_desc_layout)
        } else if (funcType == FuncDescType.HEART_RATE_DESC.ordinal) {
            inflateLayout(R.layout.activity_heart_rate_desc_layout)
        } else if (funcType == FuncDescType.BLOOD_OXYGEN_DESC.ordinal) {
            inflateLayout(R.layout.activity_spo2_desc_layout)
        } else if (funcType == FuncDescType.SLEEP_DESC.ordinal) {
            inflateLayout(R.layout.activty_sleep_desc_layout)
        } else if (funcType == FuncDescType.BLOOD_PRESSURE_DESC.ordinal) {
            inflateLayout(R.layout.activty_blood_pressure_layout)
        } else if (funcType == FuncDescType.WEIGHT.ordinal) {
            inflateLayout(R.layout.activity_weight_desc_layout)
        } else if (funcType == FuncDescType.BODY_TEMPERATURE.ordinal) {
            inflateLayout(R.layout.activity_body_temperature_desc_layout)
        }
    }

    /**
     * Left empty; all setup happens in initData.
     */
    override fun initView() {
    }

    // Inflates the given layout into the view stub and returns its root
    fun inflateLayout(layoutId: Int): View {
        // The layout must be set before inflate(), which swaps the stub for the new view.
        binding.viewStub.layoutResource = layoutId
        return binding.viewStub.inflate()
    }

    companion object
}
