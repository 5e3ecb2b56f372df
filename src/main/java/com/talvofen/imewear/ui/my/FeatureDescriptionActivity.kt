/*
 * Shows a two-level help screen: a list of feature sections and, after a tap, the label and text
 * pairs of one section. initData builds eight SectionGroup entries from string resources and hands
 * them to GetStartQuicklyAdapter on listView. The two levels share one layout and are switched
 * only by visibility: listView visible means the section list, headerLayout visible means one
 * section's detail with its RecyclerView. The title view click and the back key both step from
 * detail back to the list, or finish the activity when the list is already showing.
 */
package com.talvofen.imewear.ui.my

import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.GridLayoutManager
import app.chart.data.SectionGroup
import app.util.AppUtils
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.DescribeAdapter
import com.talvofen.imewear.adapter.GetStartQuicklyAdapter
import com.talvofen.imewear.databinding.ActivityFeatureDescriptionBinding

/**
 * 类的用途：功能简介：
 */
class FeatureDescriptionActivity : BaseActivity<ActivityFeatureDescriptionBinding>() {
    /**
     * Eight sections in display order; the list position from a tap indexes this list.
     */
    private val sections: MutableList<SectionGroup> =
        ArrayList()
    /**
     * Reassigned to a fresh list before each section, so pairs added for one section never land in
     * the list handed to an earlier one.
     */
    private lateinit var currentItems: MutableList<SectionGroup.LabelPair>
    private lateinit var adapter: GetStartQuicklyAdapter

    private fun onSectionItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        val section = parent.getItemAtPosition(position) as SectionGroup
        // Hides the list and shows the header, which is the state the back handlers read as the
        // detail level.
        binding.listView.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
        binding.titleText.text = section.title
        // A sortOrder of -1 hides the icon; any other value is passed to setBackgroundResource as
        // a resource id.
        if (section.sortOrder == -1) {
            binding.iconImage.visibility = View.GONE
        } else {
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setBackgroundResource(section.sortOrder)
        }
        val items = section.items
        val describeAdapter = DescribeAdapter(items)
        // A one-span GridLayoutManager lays the pairs out in a single column; a new adapter is
        // made on each tap so the view shows only the chosen section's items.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.adapter = describeAdapter
    }

    private fun onBackButtonClick(view: View?) {
        // listView visibility is the only record of which level is shown: from the list the screen
        // closes, from a section it returns to the list.
        if (binding.listView.visibility == View.VISIBLE) {
            finish()
        } else {
            binding.listView.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
        }
    }

    override fun initData() {
        currentItems = ArrayList()
        // key, values and sectionTitle are reused for each section; reassigning them later does
        // not change pairs already added.
        var values = getString(R.string.introduction_describe)
        currentItems.add(SectionGroup.LabelPair("", values))
        var sectionTitle = getString(R.string.about_introduction)
        sections.add(SectionGroup(sectionTitle, currentItems))

        currentItems = ArrayList()
        values = getString(R.string.ui_and_operation_describe)
        currentItems.add(SectionGroup.LabelPair("", values))
        var key = getString(R.string.about_digit_keyboard_making_phone_calls)
        values = getString(R.string.digit_keyboard_making_phone_calls_describe)
        // The one description in this activity given app_name as its single format argument.
        values = String.format(values, getString(me.jessyan.autosize.R.string.app_name))
        currentItems.add(SectionGroup.LabelPair(key, values))
        sectionTitle = getString(R.string.find_my_device)
        sections.add(SectionGroup(sectionTitle, currentItems))

        currentItems = ArrayList()
        key = getString(R.string.about_contact_management)
        values = getString(R.string.about_contact_management_describe)
        currentItems.add(SectionGroup.LabelPair(key, values))
        sectionTitle = getString(R.string.contact_management)
        sections.add(SectionGroup(sectionTitle, currentItems))

        currentItems = ArrayList()
        values = getString(R.string.about_alarm_clock_describe)
        currentItems.add(SectionGroup.LabelPair("", values))
        key = getString(R.string.about_alarm_clock_voice)
        values = getString(R.string.about_alarm_clock_voice_describe)
        currentItems.add(SectionGroup.LabelPair(key, values))
        sectionTitle = getString(R.string.alarm_clock)
        sections.add(SectionGroup(sectionTitle, currentItems))

        currentItems = ArrayList()
        values = getString(R.string.about_health_data_describe)
        currentItems.add(SectionGroup.LabelPair("", values))
        sectionTitle = getString(R.string.my_health)
        sections.add(SectionGroup(sectionTitle, currentItems))

        currentItems = ArrayList()
        key = getString(R.string.about_usage_method)
        values = getString(R.string.about_camera_control_describe)
        currentItems.add(SectionGroup.LabelPair(key, values))
        key = getString(R.string.about_camera_control_reminder)
        values = getString(R.string.about_camera_control_reminder_describe)
        currentItems.add(SectionGroup.LabelPair(key, values))
        sectionTitle = getString(R.string.camera_photograph)
        sections.add(SectionGroup(sectionTitle, currentItems))

        currentItems = ArrayList()
        key = getString(R.string.about_usage_method)
        values = getString(R.string.about_usage_method_describe)
        currentItems.add(SectionGroup.LabelPair(key, values))
        key = getString(R.string.about_error_handling)
        values = getString(R.string.about_error_handling_describe)
        currentItems.add(SectionGroup.LabelPair(key, values))
        sectionTitle = getString(R.string.about_usage)
        sections.add(SectionGroup(sectionTitle, currentItems))

        currentItems = ArrayList()
        values = getString(R.string.other_questions_describe)
        currentItems.add(SectionGroup.LabelPair("", values))
        sectionTitle = getString(R.string.about_other_questions)
        sections.add(SectionGroup(sectionTitle, currentItems))


        adapter = GetStartQuicklyAdapter(this, sections)
        binding.listView.adapter = adapter
        binding.listView.setOnItemClickListener { parent, view, position, id ->
            onSectionItemClick(
                parent,
                view,
                position,
                id
            )
        }
    }

    /**
     * The title view acts as the on-screen back control.
     */
    override fun initView() {
        binding.titleView.setOnClickListener { view: View? ->
            onBackButtonClick(
                view
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handles back the same way as onBackButtonClick and returns true in both branches, so the
        // key counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.listView.visibility == View.VISIBLE) {
                finish()
            } else {
                binding.listView.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE
            }
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createBinding(): ActivityFeatureDescriptionBinding {
        // Inflated with layoutInflater and no parent; the binding supplies every view used above.
        return ActivityFeatureDescriptionBinding.inflate(layoutInflater)
    }
}
