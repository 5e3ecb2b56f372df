/*
 * Shows a tab strip over a pager with two pages, preset dials and custom dials, built from two tab
 * titles. The close handler leaves the screen only when no custom-dial install is in progress. It
 * checks the custom fragment that matches the stored screen shape.
 */
package com.talvofen.imewear.ui.device.dial

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.adapter.FragmentAdapter
import com.talvofen.imewear.databinding.ActivityDialBinding
import app.dialog.ScreenShapeHelper
import app.dialog.TabIndicatorHelper

/**
 * - 预置表盘和自定义表盘入口类
 */
class DialActivity : BaseActivity<ActivityDialBinding>() {

    /**
     * Titles are added in page order, preset first and custom second. FragmentAdapter receives
     * this list, so its order decides the tab labels.
     */
    private val tabTitles: MutableList<String> = ArrayList()

    override fun createBinding(): ActivityDialBinding {
        return ActivityDialBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        tabTitles.add(getString(R.string.dial_default))
        tabTitles.add(getString(R.string.dial_custom))

        binding.titleView.setOnClickListener { view ->
            this.onCloseClicked(view)
        }
        binding.viewPager.adapter = FragmentAdapter(supportFragmentManager, tabTitles)
        // A limit of 2 keeps both pages alive while the other is shown, so a running install on
        // the custom page is not torn down by swiping.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val tabLayout: TabLayout = binding.tabLayout
        TabIndicatorHelper.setup(tabLayout)
    }

    /**
     * Each screen shape has its own custom-dial fragment, and only that one's static install state
     * is checked. Clicks during INSTALLING are ignored.
     */
    fun onCloseClicked(view: View?) {
        if (ScreenShapeHelper.isRoundScreen()) {
            if (DiyDial2Fragment.installState != DiyDial2Fragment.InstallState.INSTALLING) {
                finish()
            }
        } else if (DiyDialFragment.installState != DiyDialFragment.InstallState.INSTALLING) {
            finish()
        }
    }
}
