/*
 * Shows the weight records of one day named by the caller, switching between a list and an
 * empty-state text. initData binds the adapter to the records list, registers the observer on the
 * detail event, and then asks the view model to load that day, so the observer is in place before
 * results arrive.
 */
package com.talvofen.imewear.ui.health.weight

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvofen.base.BaseActivity
import com.talvofen.db.entity.WeightDetailEntity
import com.talvofen.imewear.adapter.WeightDetailAdapter
import com.talvofen.imewear.databinding.ActivityWeightDayRecordBinding
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory

class WeightDayRecordActivity : BaseActivity<ActivityWeightDayRecordBinding>() {

    companion object {
        /**
         * Intent extra key under which callers pass the day string.
         */
        @JvmField
        var timeStampKey = "weight_time_stamp"
    }

    private val records = ArrayList<WeightDetailEntity>()
    private var adapter: WeightDetailAdapter? = null
    private lateinit var viewModel: SqDataViewModel

    override fun createBinding(): ActivityWeightDayRecordBinding {
        return ActivityWeightDayRecordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val timeStamp = intent.getStringExtra(timeStampKey)!!
        // E.g. 2025-03-04 becomes 2025/03/04, and dropping the first five characters leaves 03/04
        // as the title.
        val timeName = timeStamp.replace("-", "/").substring(5, timeStamp.length)
        binding.titleView.setTitle(timeName)
        adapter = WeightDetailAdapter(this, records)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel = ViewModelProvider(this,SqDataViewModelByFactory()).get(SqDataViewModel::class.java)
        val weightDetailData = viewModel.weightViewModel.getDetailEvent()

        weightDetailData.observe(this) { detailEntityList: List<WeightDetailEntity> ->

            if (detailEntityList.isNotEmpty()) {
                binding.textView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // Each non-empty emission is appended to the list the adapter holds, then the
                // whole adapter is refreshed.
                records.addAll(detailEntityList)
                adapter!!.notifyDataSetChanged()
            }else{
                binding.textView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }

        }
        viewModel.weightViewModel.loadDetail(timeStamp)
    }


    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }
}
