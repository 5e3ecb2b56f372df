/*
 * Shows a help screen with two modes inside one activity: a list of four titled sections and a
 * detail view of one section's label and text pairs. initData builds the section data from string
 * resources and hands it to the list adapter. Tapping a row hides the list, shows the header, and
 * fills a RecyclerView with that section's pairs. The visibility of listView is the only state
 * that records which mode is on. Both the title-bar click and the back key read it: in detail mode
 * they return to the list, and in list mode they close the activity.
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
import com.talvofen.imewear.databinding.ActivityGetStartedQuicklyBinding

/**
 * 快速入门页面
 */
class GetStartedQuicklyActivity : BaseActivity<ActivityGetStartedQuicklyBinding>() {
    // 第一级列表数据
    private var items: MutableList<SectionGroup>  = ArrayList()
    // 第二级list列表数据
    private lateinit var  dataList: MutableList<SectionGroup.LabelPair>
    private lateinit var  adapter: GetStartQuicklyAdapter

    override fun initView() {
        binding.titleView.setOnClickListener {
            onBackClick(it)
        }
    }
    override fun initData() {
        // dataList is replaced by a new list before each group, so every SectionGroup keeps its
        // own pairs and no list is shared between groups. The result is four groups holding 1, 3,
        // 2 and 2 pairs.
        dataList = ArrayList<SectionGroup.LabelPair>()
        // This single pair has an empty label, and this is the only group built with an icon
        // drawable as the third argument.
        dataList.add(SectionGroup.LabelPair("", getString(R.string.sure_want_delete_device)))
        items.add(SectionGroup(getString(R.string.delete_device),dataList,R.drawable.icon_delete))

        dataList = ArrayList<SectionGroup.LabelPair>()
        // String.format puts the app_name text into the message's format placeholder; the privacy
        // and terms messages below are filled the same way.
        dataList.add(SectionGroup.LabelPair(getString(R.string.step_1), String.format(getString(R.string.turn_on_bluetooth_and_find_the_corresponding_device_msg), getString(R.string.app_name))))
        dataList.add(SectionGroup.LabelPair(getString(R.string.step_2), getString(R.string.on_the_device_management_page_select_the_corresponding_product_model_msg)))
        dataList.add(SectionGroup.LabelPair(getString(R.string.step_3), getString(R.string.after_the_pairing_is_successful_the_system_suggest_msg)))
        items.add(SectionGroup(getString(R.string.describe),dataList))

        dataList = ArrayList<SectionGroup.LabelPair>()
        dataList.add(SectionGroup.LabelPair(getString(R.string.ptc_title1), getString(R.string.ptc_msg1)))
        dataList.add(SectionGroup.LabelPair(getString(R.string.ptc_title2), String.format(getString(R.string.ptc_msg2), getString(R.string.app_name))))
        items.add(SectionGroup(getString(R.string.privacy_treaty),dataList))

        dataList = ArrayList<SectionGroup.LabelPair>()
        dataList.add(SectionGroup.LabelPair(getString(R.string.atc_title1), getString(R.string.atc_msg1)))
        dataList.add(SectionGroup.LabelPair(getString(R.string.atc_title2), String.format(getString(R.string.atc_msg2), getString(R.string.app_name))))
        items.add(SectionGroup(getString(R.string.app_terms_of_service),dataList))

        adapter = GetStartQuicklyAdapter(this,items)
        binding.listView.adapter = adapter

        // Switches from list mode to detail mode for the tapped group. Taps for which
        // AppUtils.isDoubleClick returns true are dropped before anything changes.
        binding.listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, i, l ->
            if (AppUtils.isDoubleClick(view)) {
                return@OnItemClickListener
            }
            val listsData : SectionGroup = parent.getItemAtPosition(i) as SectionGroup
            binding.headerLayout.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
            binding.titleText.setText(listsData.title)
            // A sort order of -1 hides the icon; any other value is used directly as a background
            // drawable resource id.
            if (listsData.getSortOrder() == -1){
                binding.iconImage.visibility = View.GONE
            } else {
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setBackgroundResource(listsData.getSortOrder())
            }
            val dataDescribe: MutableList<SectionGroup.LabelPair> = listsData.items
            val describeAdapter = DescribeAdapter(dataDescribe)
            // A grid with one span lays the pairs out as a single vertical column. A new adapter
            // is set on every tap, replacing the previous group's rows.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
            binding.recyclerView.adapter = describeAdapter
        }
    }
    fun onBackClick(view: View?) {
        // A visible listView means list mode, so the click closes the page; otherwise it goes back
        // from the detail view to the list.
        if (binding.listView.visibility == View.VISIBLE) {
            finish()
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
        }
    }


    /**
     * Mirrors onBackClick for the hardware back key. It returns true only for back, which consumes
     * the key so the default back handling does not also run. Other keys return false without
     * calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (binding.listView.visibility == View.VISIBLE){
                finish()
            } else {
                binding.headerLayout.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun createBinding(): ActivityGetStartedQuicklyBinding {
        return ActivityGetStartedQuicklyBinding.inflate(layoutInflater)
    }
}
