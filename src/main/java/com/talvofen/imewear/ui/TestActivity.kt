/*
 * Empty development activity that only inflates ActivityTestBinding, leaving initData and initView
 * without any behaviour.
 */
package com.talvofen.imewear.ui

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.databinding.ActivityTestBinding

/**
 * 测试Activity开发使用
 *
 */
class TestActivity : BaseActivity<ActivityTestBinding>() {
    override fun createBinding(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
