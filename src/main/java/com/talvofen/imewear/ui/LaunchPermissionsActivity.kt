/*
 * Consent screen shown until the user accepts the privacy policy and terms of use.
 * setupAgreementText joins four strings into one sentence, colours each part, and makes the policy
 * and terms parts tappable. Each tap opens WebViewActivity on a page chosen by locale. Agreeing
 * tells the location SDK about the privacy prompt and consent and stores the agreement flag that
 * LaunchActivity checks. It then opens MainActivity or the first-run UserInfoActivity depending on
 * a second stored flag. Disagreeing only finishes the activity.
 */
package com.talvofen.imewear.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import app.util.AppUtils
import app.util.PrefsStore

import com.amap.api.location.AMapLocationClient
import com.talvofen.base.BaseActivity
import com.talvofen.imewear.R
import com.talvofen.imewear.databinding.ActivityLaunchPermissionsBinding
import com.talvofen.imewear.ui.main.MainActivity
import com.talvofen.imewear.ui.tool.WebViewActivity
import com.talvofen.imewear.ui.user.UserInfoActivity

/**
 * APP启动页权限页
 *
 */
class LaunchPermissionsActivity : BaseActivity<ActivityLaunchPermissionsBinding>() {
    companion object {
        /**
         * Extra name put with value true when UserInfoActivity is started from the first-run path.
         */
        var initAppExtraKey = "init_app"
    }

    override fun createBinding(): ActivityLaunchPermissionsBinding {
        return ActivityLaunchPermissionsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setupAgreementText()
    }

    override fun initView() {
        val customFont =
            Typeface.createFromAsset(assets, "fonts/SonsieOne-Regular.ttf")
        binding.descText.typeface = customFont

        binding.cancelButton.setOnClickListener { onDisagreeClick(it) }
        binding.grantButton.setOnClickListener { onAgreeClick(it) }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 用户点击了 不允许
     */
    fun onDisagreeClick(view: View) {
        // The double-click guard drops repeated taps so finish is not triggered twice.
        if (AppUtils.isDoubleClick(view)) return
        finish()
    }

    /**
     * 同意授予 使用权限
     */
    fun onAgreeClick(view: View) {
        if (AppUtils.isDoubleClick(view)) return

        // The privacy display and agreement are reported to AMapLocationClient before any location
        // use, showing and agreeing in that order.
        AMapLocationClient.updatePrivacyShow(this@LaunchPermissionsActivity, true, true)
        AMapLocationClient.updatePrivacyAgree(this@LaunchPermissionsActivity, true)

        // 记录用户协议与隐私政策检查状态
        PrefsStore.getInstance().put("agreed_user_agreement_and_privacy_policy_20251122", true)

        // 用户信息是否已初始化
        val isUserInfoInited =
            PrefsStore.getInstance().get("key_user_info_init", false) as Boolean
        // key_user_info_init defaults to false, so a user who has never completed setup goes to
        // UserInfoActivity rather than the main screen.
        if (isUserInfoInited) {
            // 进入主界面
            navigateTo(MainActivity::class.java)
        } else {
            // 进入首次启动绑定用户步骤
            val intent = Intent(this@LaunchPermissionsActivity, UserInfoActivity::class.java)
            intent.putExtra(initAppExtraKey, true)
            startActivity(intent)
        }

        // Finished on both paths, so Back from the next screen skips the consent page.
        finish()
    }

    /**
     * 设置协议
     */
    fun setupAgreementText() {
        val title = getString(R.string.launch_permissions_agree)
        val privacyPolicyText = getString(R.string.privacy_policy)
        val andText = getString(R.string.and)
        val termsText = getString(R.string.terms_of_use)

        // Each span below finds its range with indexOf, which returns the first occurrence. Each
        // piece must therefore not appear earlier in the joined text. For example, with a title of
        // length 11 the policy span starts at index 11.
        val text = "$title$privacyPolicyText$andText$termsText"
        val spannableString = SpannableString(text)

        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.baseBlack)),
            text.indexOf(title),
            text.indexOf(title) + title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.baseDarkGrey)),
            text.indexOf(privacyPolicyText),
            text.indexOf(privacyPolicyText) + privacyPolicyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.baseBlack)),
            text.indexOf(andText),
            text.indexOf(andText) + andText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.baseDarkGrey)),
            text.indexOf(termsText),
            text.indexOf(termsText) + termsText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Opens WebViewActivity with a title, JavaScript off, and a Chinese or English agreement
        // page. The page is chosen by whether the locale tag contains "zh".
        val termsClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (AppUtils.isDoubleClick(widget)) return
                val url =
                    Intent(this@LaunchPermissionsActivity, WebViewActivity::class.java).apply {
                        putExtra("titleName", getString(R.string.terms_of_use_title))
                        putExtra("javaScript", false)
                        if (AppUtils.localeTag.contains("zh")) {
                            putExtra(
                                "URL_NAME",
                                "https://files.example/open/iMeWearUserAgreement_zh.html"
                            )
                        } else {
                            putExtra(
                                "URL_NAME",
                                "https://files.example/open/iMeWearUserAgreement_en.html"
                            )
                        }
                    }
                startActivity(url)
            }

            // Drops the default link underline so only the colour span marks the link.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Same flow as the terms span, but with the privacy policy title and page.
        val policyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (AppUtils.isDoubleClick(widget)) return
                val url =
                    Intent(this@LaunchPermissionsActivity, WebViewActivity::class.java).apply {
                        putExtra("titleName", getString(R.string.privacy_policy_title))
                        putExtra("javaScript", false)
                        if (AppUtils.localeTag.contains("zh")) {
                            putExtra(
                                "URL_NAME",
                                "https://files.example/open/iMeWearPrivacyPolicy_zh.html"
                            )
                        } else {
                            putExtra(
                                "URL_NAME",
                                "https://files.example/open/iMeWearPrivacyPolicy_en.html"
                            )
                        }
                    }
                startActivity(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // The clickable spans cover the same ranges as the grey colour spans, so the coloured
        // words are exactly the tappable ones.
        spannableString.setSpan(
            policyClickSpan,
            text.indexOf(privacyPolicyText),
            text.indexOf(privacyPolicyText) + privacyPolicyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            termsClickSpan,
            text.indexOf(termsText),
            text.indexOf(termsText) + termsText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is required for the ClickableSpans to receive taps, and the
        // transparent highlight hides the press background.
        binding.titleText.run {
            // 设置超链接生效
            movementMethod = LinkMovementMethod.getInstance()
            // 去掉点击后的背景色
            highlightColor = Color.TRANSPARENT
            // 设置超链接文本
            this.text = spannableString
        }
    }
}
