/*
 * Lists dial styles fetched for the connected device and opens detail screens from them. initData
 * builds the view model, the adapter over the shared dialStyles list and the click handlers, and
 * starts observing dialResult. fetchDialStyles reads the stored device and dial settings and asks
 * the view model for matching styles, and the answer arrives through that observer. Each fetch,
 * including the retry on b, ends in the observer either refilling the list or switching to the c
 * view when no data came back.
 */
package com.talvofen.imewear.ui.device.dial

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talvofen.base.BaseFragment
import com.talvofen.imewear.adapter.DialStyleListAdapter
import com.talvofen.imewear.databinding.FragmentDialStoreBinding
import com.talvofen.imewear.ui.device.dial.utils.LinearLayoutManagerScrollTop
import com.talvofen.kernel.SettingsHelper
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel
import com.talvofen.kernel.mutual.viewmodelfactory.DeviceDialViewModelByFactory
import com.talvofen.kernel.net.bean.DialStyleBean
import com.talvofen.protocol.model.DeviceDialBean
import app.util.AppUtils

class DialStoreFragment : BaseFragment<FragmentDialStoreBinding>() {

    override fun createBinding(): FragmentDialStoreBinding {
        return FragmentDialStoreBinding.inflate(layoutInflater)
    }

    /**
     * Handed to the adapter at construction and afterwards only mutated in place by the dialResult
     * observer, never reassigned.
     */
    private val dialStyles: MutableList<DialStyleBean> = mutableListOf()
    private var viewModel: DeviceViewModel? = null
    private var adapter: DialStyleListAdapter? = null

    override fun initView() {
        fetchDialStyles()
    }

    override fun initListener() {
    }

    override fun initData() {
        viewModel = ViewModelProvider(this, DeviceDialViewModelByFactory()).get(DeviceViewModel::class.java)

        adapter = DialStyleListAdapter(requireActivity(), dialStyles)

        val layoutManager = LinearLayoutManagerScrollTop(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.d.layoutManager = layoutManager
        binding.d.adapter = adapter


        // Opens DialStyleActivity with the style's id and name under the extra keys "styleId" and
        // "name", which the receiving screen must read with the same keys. A click for which
        // AppUtils.isDoubleClick returns true is dropped.
        adapter!!.setStyleListener { view: View?, item: DialStyleBean ->
            if (AppUtils.isDoubleClick(view)) return@setStyleListener
            val title: String = item.name
            val styleId: Int = item.id
            val intent = Intent(requireContext(), DialStyleActivity::class.java)
            intent.putExtra("styleId", styleId)
            intent.putExtra("name", title)
            startActivity(intent)
        }

        // Uses the same double-click guard as above and passes the dial's code and its parent
        // style's name as "dial_code" and "dial_style_name".
        adapter!!.setDialListener { view: View?, style: DialStyleBean, dial: DialStyleBean.DialsBean ->
            if (AppUtils.isDoubleClick(view)) return@setDialListener
            val intent = Intent(requireContext(), DialDetailActivity::class.java)
            intent.putExtra("dial_code", dial.code)
            intent.putExtra("dial_style_name", style.name)
            startActivity(intent)
        }


        //联网表盘数据更新监听
        viewModel!!.dialResult.observe(this) { dateRes ->
            if (dateRes.data != null) {
                // Clearing and then calling addAll keeps the same list instance the adapter was
                // given, so notifyDataSetChanged refreshes it. Null data leaves the previous list
                // untouched and only swaps which of c and d is visible.
                dialStyles.clear()
                dialStyles.addAll(dateRes.data!!)
                adapter!!.notifyDataSetChanged()
                binding.c.visibility= View.GONE
                binding.d.visibility= View.VISIBLE
            }else{
                binding.c.visibility= View.VISIBLE
                binding.d.visibility= View.GONE
            }
        }

        binding.b.setOnClickListener { fetchDialStyles() }
    }

    /**
     * Needs viewModel to have been set by initData, since it is dereferenced with !!. When no dial
     * info is stored, a default DeviceDialBean supplies the remaining size, which is passed along
     * with the six device and dial settings.
     */
    fun fetchDialStyles() {

        val deviceInfo = SettingsHelper.getDeviceInfo()
        val dialConfig = SettingsHelper.getDialConfig()
        val deviceDialSupportFun = SettingsHelper.getDeviceDialSupportFun()
        val deviceDialType: Int = deviceInfo.dialType
        val deviceDialVersion: Int = dialConfig.dialVersion
        val deviceDialIsSupportOldDialVer: Boolean = dialConfig.isSupportOldDialVer
        val dialShape: Int = deviceInfo.screenShape
        val deviceDialResolution: Int = deviceInfo.resolution
        val deviceDialInfo = SettingsHelper.getDeviceDialInfo() ?: DeviceDialBean()

        val remainingSizeKb = deviceDialInfo.dialRemainingSize
        viewModel!!.updateDial(
            deviceDialType,
            deviceDialVersion,
            deviceDialIsSupportOldDialVer,
            dialShape,
            deviceDialResolution,
            remainingSizeKb,
            deviceDialSupportFun
        )
    }

    companion object
}
