/*
 * Lists common problems in a ListView and opens each answer on its own screen. initData calls
 * loadProblems, which fills the problems field from paired title and description string resources,
 * wraps it in a CommonProblemAdapter and installs the item click handler; initView wires two
 * header layouts to the getting-started and feature-description screens. A tapped row is read back
 * through the adapter, and rows whose type is 3 send their title and description to
 * ProblemDescriptionActivity as intent extras.
 */
package com.talvofen.imewear.ui.my

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import app.chart.data.CommonProblemBean
import app.util.AppUtils
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.CommonProblemAdapter
import com.talvofen.imewear.databinding.ActivityCommonProblemBinding

/**
 * 类的用途：用途：常见问题
 */
class CommonProblemActivity : BaseActivity<ActivityCommonProblemBinding>() {

    /**
     * Set in loadProblems; reading it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CommonProblemAdapter
    /**
     * Entries in insertion order; the row position a tap reports indexes this list, since the
     * adapter is built straight from it. loadProblems only appends, so calling it twice would list
     * every question twice.
     */
    private var problems: MutableList<CommonProblemBean> =
        ArrayList()

    private fun openGetStartedPage(view: View?) {
        // Taps flagged by AppUtils.isDoubleClick are dropped so a quick double tap does not open
        // the page twice.
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        navigateTo(GetStartedQuicklyActivity::class.java)
    }


    private fun openFeatureDescriptionPage(view: View?) {
        // Same double-tap guard as openGetStartedPage, here before opening
        // FeatureDescriptionActivity.
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        navigateTo(FeatureDescriptionActivity::class.java)
    }


    private fun onProblemItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        // The cast assumes the adapter's getItemAtPosition hands back the CommonProblemBean it was
        // given; any other item type fails with ClassCastException.
        val problem: CommonProblemBean =
            parent.getItemAtPosition(position) as CommonProblemBean
        val problemTitle = problem.title
        val problemDescription = problem.description

        // Only type 3 opens the answer screen; any other type would make the tap do nothing. Every
        // entry loadProblems adds uses 3, so each of the 18 rows opens ProblemDescriptionActivity.
        if (problem.type == 3) {
            val solveIntent = Intent(this, ProblemDescriptionActivity::class.java)
            // A receiver gets these values only under these exact keys, problemTitle and
            // problemDescription.
            solveIntent.putExtra("problemTitle", problemTitle)
            solveIntent.putExtra("problemDescription", problemDescription)
            startActivity(solveIntent)
        }
    }

    override fun initData() {
        loadProblems()
    }

    override fun initView() {
        // layoutSecond opens GetStartedQuicklyActivity and layoutFirst opens
        // FeatureDescriptionActivity, each behind its own double-tap guard.
        binding.layoutSecond.setOnClickListener { view: View? -> openGetStartedPage(view) }
        binding.layoutFirst.setOnClickListener { view: View? ->
            openFeatureDescriptionPage(
                view
            )
        }
    }

    /**
     * Builds the list in display order: each step loads a title and a description resource, fills
     * format arguments where a description takes them, and appends a bean with type 3; the adapter
     * and click listener are attached only after all 18 entries are in place.
     */
    private fun loadProblems() {
        // The title and description vars are reused for every entry; each add takes the strings
        // they hold at that moment, so reassigning the vars afterwards does not alter entries
        // already added.
        var problemTitle = getString(R.string.common_problem_brick_charging)
        var problemDescription = getString(R.string.common_problem_brick_charging_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_bluetooth_connection_failure)
        problemDescription = getString(R.string.common_problem_bluetooth_connection_failure_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_device_can_not_be_found)
        problemDescription = getString(R.string.common_problem_device_can_not_be_found_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_network_not_binding)
        problemDescription = getString(R.string.common_problem_network_not_binding_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_device_binding_user)
        problemDescription = getString(R.string.common_problem_device_binding_user_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_sound_not_make)
        problemDescription = getString(R.string.common_problem_sound_not_make_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_can_not_be_disassembled)
        problemDescription = getString(R.string.common_problem_can_not_be_disassembled_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_data_not_synchronized)
        problemDescription = getString(R.string.common_problem_data_not_synchronized_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_how_to_disable_network_notifications)
        problemDescription = getString(R.string.common_problem_how_to_disable_network_notifications_describe)
        // One app_name argument is supplied here; String.format ignores surplus arguments but
        // throws MissingFormatArgumentException if the resource text asks for more than it is
        // given.
        problemDescription = String.format(problemDescription, getString(me.jessyan.autosize.R.string.app_name))
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_device_not_work)
        problemDescription = getString(R.string.common_problem_device_not_work_describe)
        problemDescription = String.format(problemDescription, getString(me.jessyan.autosize.R.string.app_name))
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_app_not_working)
        problemDescription = getString(R.string.common_problem_app_not_working_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_not_receive_network_alerts)
        problemDescription = getString(R.string.common_problem_not_receive_network_alerts_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_why_need_to_open_gps)
        problemDescription = getString(R.string.common_problem_why_need_to_open_gps_describe)
        // Two arguments are supplied, both the same app_name string, so a text with two %s
        // placeholders receives the same name in each place.
        problemDescription = String.format(
            problemDescription,
            getString(me.jessyan.autosize.R.string.app_name),
            getString(me.jessyan.autosize.R.string.app_name)
        )
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_device_power_consumption_fast)
        problemDescription = getString(R.string.common_problem_device_power_consumption_fast_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_how_to_dial_back_after_receiving_call)
        problemDescription = getString(R.string.common_problem_how_to_dial_back_after_receiving_call_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_number_cannot_be_deleted)
        problemDescription = getString(R.string.common_problem_number_cannot_be_deleted_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_how_to_quick_wake_up_app)
        problemDescription = getString(R.string.common_problem_how_to_quick_wake_up_app_describe)
        // Same two-argument fill as the GPS entry above.
        problemDescription = String.format(
            problemDescription,
            getString(me.jessyan.autosize.R.string.app_name),
            getString(me.jessyan.autosize.R.string.app_name)
        )
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )
        problemTitle = getString(R.string.common_problem_can_not_find_number_file)
        problemDescription = getString(R.string.common_problem_can_not_find_number_file_describe)
        problems.add(
            CommonProblemBean(
                problemTitle,
                problemDescription,
                3
            )
        )

        adapter = CommonProblemAdapter(this, problems)

        // The click listener is set here, in initData next to the adapter it reads rows from,
        // rather than in initView.
        binding.problemList.adapter = adapter
        binding.problemList.setOnItemClickListener { parent, view, position, id ->
            onProblemItemClick(
                parent,
                view,
                position,
                id
            )
        }
    }

    override fun createBinding(): ActivityCommonProblemBinding {
        // Inflates the layout from layoutInflater with no parent; the returned binding supplies
        // problemList, layoutFirst and layoutSecond used above.
        return ActivityCommonProblemBinding.inflate(layoutInflater)
    }
}
