/*
 * Shows the user's weight history as month groups in an expandable list, with an empty-state text
 * when there is none. initData observes the weight view model's history event and then calls
 * loadHistory. A non-empty result swaps the visible view, groups the summaries by month into the
 * shared records list and refreshes the adapter. Tapping an entry opens the day screen with that
 * entry's time stamp string.
 */
package com.talvofen.imewear.ui.health.weight

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chart.data.NamedList
import app.util.AppUtils
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.WeightDaySummaryEntity
import com.talvofen.imewear.adapter.WeightRecordAdapter
import com.talvofen.imewear.databinding.ActivityWeightRecordBinding
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory

class WeightRecordActivity : BaseActivity<ActivityWeightRecordBinding>() {

    private lateinit var viewModel: SqDataViewModel
    private lateinit var adapter: WeightRecordAdapter
    /**
     * The same list instance is handed to the adapter, so it is changed in place and the adapter
     * must be notified after each change.
     */
    private val records: MutableList<NamedList<WeightDaySummaryEntity>> = ArrayList()

    override fun createBinding(): ActivityWeightRecordBinding =
        ActivityWeightRecordBinding.inflate(layoutInflater)

    override fun initData() {
        viewModel =
            ViewModelProvider(this, SqDataViewModelByFactory()).get(SqDataViewModel::class.java)
        viewModel.weightViewModel.getHistoryEvent().observe(this) { summaries ->
            if (!summaries.isNullOrEmpty()) {
                binding.textView.visibility = View.GONE
                binding.expandableListView.visibility = View.VISIBLE
                // Each non-empty emission appends its groups after whatever records already holds;
                // nothing is cleared first.
                records.addAll(groupByMonth(summaries))
                adapter.notifyDataSetChanged()
                // Groups are sorted newest month first, so this opens the most recent month.
                expandFirstGroup()
            } else {
                binding.textView.visibility = View.VISIBLE
                binding.expandableListView.visibility = View.GONE
            }
        }
        viewModel.weightViewModel.loadHistory()
    }

    override fun initView() {
        adapter = WeightRecordAdapter(records, this)
        adapter.setOnWeightClickListener { view, s ->
            openDayRecord(view, s)
        }
        binding.expandableListView.setAdapter(adapter)
    }

    private fun openDayRecord(v: View, timeStamp: String) {
        // A tap that isDoubleClick flags for this view returns here without starting an activity.
        if (AppUtils.isDoubleClick(v)) return
        val intent = Intent(this, WeightDayRecordActivity::class.java)
        intent.putExtra(WeightDayRecordActivity.timeStampKey, timeStamp)
        startActivity(intent)
    }

    private fun expandFirstGroup() {
        // Guards expandGroup(0), which needs at least one group.
        if (records.isNotEmpty()) {
            binding.expandableListView.expandGroup(0)
        }
    }

    // Groups the summaries by the first seven characters of their date; groups and their items are sorted descending.
    private fun groupByMonth(list: List<WeightDaySummaryEntity>): MutableList<NamedList<WeightDaySummaryEntity>> {
        val grouped = HashMap<String, ArrayList<WeightDaySummaryEntity>>()
        for (entity in list) {
            // date must be non-null and at least seven characters long, or this line throws.
            val monthKey = entity.date!!.substring(0, 7)
            val today = grouped.getOrPut(monthKey) { ArrayList() }
            today.add(entity)
        }
        val result: MutableList<NamedList<WeightDaySummaryEntity>> = ArrayList()
        for ((month, today) in grouped) {
            // Within a month, entries are ordered by timestamp, largest first.
            today.sortWith { t1, t2 ->
                t2.timestamp.compareTo(t1.timestamp)
            }
            val nl = NamedList<WeightDaySummaryEntity>()
            nl.title = month
            nl.items = today
            result.add(nl)
        }
        // HashMap iteration order is unspecified, so this sort alone fixes the group order: titles
        // are compared as strings, descending.
        result.sortWith { o1, o2 ->
            o2.title.compareTo(o1.title)
        }
        return result
    }

}
