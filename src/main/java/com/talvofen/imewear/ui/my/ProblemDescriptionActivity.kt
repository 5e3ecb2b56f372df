/*
 * Shows a problem title and body taken from the problemTitle and problemDescription intent extras.
 * initData copies them straight into the two text views, so a missing extra leaves that view
 * empty.
 */
package com.talvofen.imewear.ui.my

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.databinding.ActivityProblemDescriptionBinding

class ProblemDescriptionActivity : BaseActivity<ActivityProblemDescriptionBinding>() {

    override fun initView() {

    }

    override fun initData() {
        val titleText = intent.getStringExtra("problemTitle")
        val msgText = intent.getStringExtra("problemDescription")
        binding.problemTitle.text = titleText
        binding.problemBody.text = msgText
    }

    override fun createBinding(): ActivityProblemDescriptionBinding {
        return ActivityProblemDescriptionBinding.inflate(layoutInflater)
    }

    companion object
}
