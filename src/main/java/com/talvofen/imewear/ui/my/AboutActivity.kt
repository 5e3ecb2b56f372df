/*
 * Shows the about screen: initView writes a version label from a string resource plus
 * VersionUtils.getAppVersion, and initData makes the description text open WebViewActivity on the
 * public ICP record site, passing title, JavaScript flag and page address as intent extras.
 */
package com.talvofen.imewear.ui.my

import android.content.Intent
import android.view.View
import app.util.AppUtils
import app.util.DeviceUtils as VersionUtils
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.MyApplication
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityAboutBinding
import com.talvofen.imewear.ui.tool.WebViewActivity

/**
 * 类的用途：关于我们
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    private fun openIcpRecord(view: View?) {
        // A tap that AppUtils.isDoubleClick flags is dropped, so a quick second tap does not open
        // the web page twice.
        if (AppUtils.isDoubleClick(view)) {
            return
        }
        val webIntent = Intent(this, WebViewActivity::class.java)
        webIntent.putExtra("titleName", getString(R.string.about_beian))
        webIntent.putExtra("javaScript", true)
        webIntent.putExtra("URL_NAME", "https://beian.miit.gov.cn/")
        startActivity(webIntent)
    }

    override fun initData() {
        binding.descText.setOnClickListener { view: View? -> openIcpRecord(view) }
    }

    override fun initView() {
        val versionName = getString(R.string.versions) + "：" + VersionUtils.getAppVersion(MyApplication.mContext)
        binding.nameText.text = versionName
    }

    override fun onResume() {
        super.onResume()
    }

    override fun createBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }
}
