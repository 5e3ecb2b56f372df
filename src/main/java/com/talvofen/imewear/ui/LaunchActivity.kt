/*
 * Splash screen that waits half a second and then routes the user onward. If the stored agreement
 * flag is true it opens MainActivity, otherwise LaunchPermissionsActivity, and it finishes itself
 * either way. One Handler and Runnable hold the pending navigation. It is cancelled in onPause and
 * re-posted in onResume, so it fires only after the screen has stayed in the foreground for the
 * full delay.
 */
package com.talvofen.imewear.ui

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import app.util.PrefsStore

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityLaunchBinding
import com.talvofen.imewear.ui.main.MainActivity

/**
 * APP启动页
 *
 */
class LaunchActivity : BaseActivity<ActivityLaunchBinding>() {
    companion object {
        fun navigateToNextScreen(activity: LaunchActivity) {
            // This key must match the one written by LaunchPermissionsActivity.onAgreeClick. It
            // defaults to false, so a fresh install goes to the permissions screen.
            if (PrefsStore.getInstance()
                    .get("agreed_user_agreement_and_privacy_policy_20251122", false) as Boolean
            ) {
                activity.navigateTo(MainActivity::class.java)
            } else {
                activity.navigateTo(LaunchPermissionsActivity::class.java)
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            activity.finish()
        }
    }

    override fun createBinding(): ActivityLaunchBinding {
        return ActivityLaunchBinding.inflate(layoutInflater)
    }

    private val launchHandler = Handler(Looper.getMainLooper())
    private val launchRunnable = Runnable { navigateToNextScreen(this) }

    override fun initData() {
        // 延迟0.5秒
        launchHandler.postDelayed(
            launchRunnable,
            500
        )
    }

    override fun onResume() {
        super.onResume()
        // initData has already posted once, so removing first leaves exactly one pending
        // navigation instead of two.
        launchHandler.removeCallbacks(launchRunnable)
        launchHandler.postDelayed(launchRunnable, 500)
    }

    override fun onPause() {
        // Cancelled so that leaving during the delay does not navigate from the background.
        launchHandler.removeCallbacks(launchRunnable)
        super.onPause()
    }

    override fun initView() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.baseDarkGrey)

        val customFont =
            Typeface.createFromAsset(assets, "fonts/SonsieOne-Regular.ttf")
        binding.messageText.typeface = customFont
    }
}
