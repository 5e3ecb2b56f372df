/*
 * Shows a setup guide for the phone's brand, picked automatically or by the user, and loads it as
 * a web page. initView matches the device type string to a brand index from 0 to 5 and loads that
 * brand's page. Tapping the brand row opens a wheel picker; confirming it stores the new index,
 * relabels the row and loads the page again. The same index order is used by the detection
 * branches, the label matching, the picker's string array and the cases in loadGuidePage.
 */
package com.talvofen.imewear.ui.device

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.AppUtils
import app.util.DeviceUtils
import app.util.LogUtils
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityAppBackgroundProtectionBinding
import com.talvofen.imewear.dialog.SelectorDialog
import com.talvofen.view.looview.LoopView

class AppBackgroundProtectionActivity  : BaseActivity<ActivityAppBackgroundProtectionBinding>() {

    /**
     * Brand index in the order 0 to 5 that loadGuidePage switches on; the initial detection,
     * showSelectorDialog and the picker's confirm action all overwrite it.
     */
    private var brandIndex = 0
    private var selectorDialog : SelectorDialog? = null
    private var dialogView : View? = null

    override fun initData() {
    }

    override fun initView() {
        val mobileType = DeviceUtils.getMobileType()
        LogUtils.logDebug("mobileType", "initView: mobileType = $mobileType")
        // The double-bang throws NullPointerException if getMobileType returns null. Each check is
        // a case-sensitive substring match, so the first branch that matches wins and anything
        // unmatched falls back to index 5.
        if (mobileType!!.contains("Xiaomi")){
            brandIndex = 1
            binding.tvPhoneBrand.text = getString(R.string.xiaomi_phone)
        } else if (mobileType.contains("HUAWEI")){
            brandIndex = 0
            binding.tvPhoneBrand.text = getString(R.string.huawei_phone)
        } else if (mobileType.contains("vivo")){
            brandIndex = 3
            binding.tvPhoneBrand.text = getString(R.string.vivo)
        } else if (mobileType.contains("OPPO")){
            brandIndex = 2
            binding.tvPhoneBrand.text = getString(R.string.oppo_phone)
        } else if (mobileType.contains("samsung")){
            brandIndex = 4
            binding.tvPhoneBrand.text = getString(R.string.Samsung_phone)
        }else {
            brandIndex = 5
            binding.tvPhoneBrand.text = getString(R.string.other)
        }
        binding.layoutSelectBrand.setOnClickListener{ onClick(it) }

        loadGuidePage(brandIndex)
    }

    private fun onClick(view : View) {
        if (binding.layoutSelectBrand == view){
            //选择手机品牌弹出框
            showSelectorDialog()
        }
    }

    fun showSelectorDialog() {
        // The position of each entry in this array becomes the brand index on confirm, so its
        // order must follow the 0 to 5 cases in loadGuidePage.
        val items : List<String> = resources.getStringArray(R.array.ProtectionAppList).asList()

        // Works the index back out from the label on screen, so the wheel opens on the brand now
        // shown. A label that matches none of the strings becomes 5.
        if (TextUtils.equals(binding.tvPhoneBrand.text.toString(), getString(R.string.huawei_phone))){
            brandIndex = 0
        }else if (TextUtils.equals(binding.tvPhoneBrand.text.toString(), getString(R.string.xiaomi_phone))){
            brandIndex = 1
        }else if (TextUtils.equals(binding.tvPhoneBrand.text.toString(), getString(R.string.oppo_phone))){
            brandIndex = 2
        }else if (TextUtils.equals(binding.tvPhoneBrand.text.toString(), getString(R.string.vivo))){
            brandIndex = 3
        }else if (TextUtils.equals(binding.tvPhoneBrand.text.toString(), getString(R.string.Samsung_phone))){
            brandIndex = 4
        }else {
            brandIndex = 5
        }

        // The wheel view is inflated again on every call, even when the check below then returns
        // early.
        dialogView = layoutInflater.inflate(R.layout.professional_loopview,null)
        val loopView = dialogView!!.findViewById<LoopView>(R.id.loopView)!!
        loopView.setDividerColor(Color.TRANSPARENT)
        loopView.showDividerLine()
        loopView.setItems(items)
        loopView.setInitPosition(0)
        loopView.setCurrentPosition(brandIndex)

        // While a dialog is already on screen, a second tap does nothing, so no second dialog is
        // stacked on top.
        if (selectorDialog != null) {
            if (selectorDialog!!.isShowing == true) {
                return
            }
        }

        selectorDialog = SelectorDialog.Builder(this)
            .setCustomView(dialogView)
            .create()

        selectorDialog!!.setTitle(getString(R.string.other))
        selectorDialog!!.setConfirmClickListener {
            // selectedItem is the wheel position. For example, position 2 sets the label to
            // items[2] and loads the page for case 2.
            brandIndex = loopView.selectedItem

            binding.tvPhoneBrand.text = items[brandIndex]
            loadGuidePage(brandIndex)
        }

        selectorDialog!!.show()
    }

    //根据不同手机加载不同指引界面
    fun loadGuidePage(brandIndex : Int) {
        // Passing true clears the disk cache as well, so the page is fetched fresh rather than
        // served from an older copy.
        binding.webView.clearCache(true)
        binding.webView.reload()
        // Each case loads the Chinese page when the locale tag contains "zh" and the English page
        // otherwise. An index outside 0 to 5 loads no new URL.
        when(brandIndex){
            0 -> {
                if (AppUtils.localeTag.contains("zh")){
                    binding.webView.loadUrl("https://files.example/open/HuaweiEMUI_zh.html")
                } else {
                    binding.webView.loadUrl("https://files.example/open/HuaweiEMUI_en.html")
                }
            }
            1 -> {
                if (AppUtils.localeTag.contains("zh")){
                    binding.webView.loadUrl("https://files.example/open/XiaomiMIUI_zh.html")
                } else {
                    binding.webView.loadUrl("https://files.example/open/XiaomiMIUI_en.html")
                }
            }
            2 -> {
                if (AppUtils.localeTag.contains("zh")){
                    binding.webView.loadUrl("https://files.example/open/OPPOColorOS_zh.html")
                } else {
                    binding.webView.loadUrl("https://files.example/open/OPPOColorOS_en.html")
                }
            }
            3 -> {
                if (AppUtils.localeTag.contains("zh")){
                    binding.webView.loadUrl("https://files.example/open/VivoFuntouchOS_zh.html")
                } else {
                    binding.webView.loadUrl("https://files.example/open/VivoFuntouchOS_en.html")
                }
            }
            4 -> {
                if (AppUtils.localeTag.contains("zh")){
                    binding.webView.loadUrl("https://files.example/open/SumsungOneUI_zh.html")
                } else {
                    binding.webView.loadUrl("https://files.example/open/SumsungOneUI_en.html")
                }
            }
            5 -> {
                if (AppUtils.localeTag.contains("zh")){
                    binding.webView.loadUrl("https://files.example/open/OtherPhones_zh.html")
                } else {
                    binding.webView.loadUrl("https://files.example/open/OtherPhones_en.html")
                }
            }
        }
        //设置Web视图
        binding.webView.setWebViewClient(object : WebViewClient() {
            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view :WebView, request : WebResourceRequest) : Boolean {
                return false
            }

            // Load errors are ignored here, so a failed page shows no message; only the progress
            // bar reacts.
            override fun onReceivedError(view : WebView, request : WebResourceRequest, error : WebResourceError) {
            }
        })

        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view : WebView, newProgress : Int) {
                // For example, progress 40 shows the bar at 40. At 100 the bar is hidden, and it
                // appears again on the next load that reports less than 100.
                binding.progressBar.progress = newProgress
                if (newProgress == 100)
                    binding.progressBar.visibility = View.GONE
                else
                    binding.progressBar.visibility = View.VISIBLE
            }
        })

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Inflates the view binding that BaseActivity exposes as binding.
     */
    override fun createBinding() : ActivityAppBackgroundProtectionBinding =
        ActivityAppBackgroundProtectionBinding.inflate(layoutInflater)

}
