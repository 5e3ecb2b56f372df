/*
 * Base activity that prepares the window before showing any content. It sets a transparent status
 * bar with dark icons and content drawn beneath it, picks the navigation bar color by SDK level,
 * locks the screen to portrait and initializes AppHelper. It then asks the subclass for a view
 * binding, sets its root as the content view, and calls initView followed by initData.
 */
package com.talvofen.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.util.AppHelper

/**
 * Activity 基类
 */
abstract class BaseActivity<T : ViewBinding?> : AppCompatActivity() {
    private var mBinding: T? = null

    /**
     * Throws before onCreate assigns mBinding, or if createBinding returned null.
     */
    val binding: T
        get() = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = Build.VERSION.SDK_INT
        val decorView = this.window.decorView
        window.setStatusBarColor(Color.TRANSPARENT)
        // LAYOUT_FULLSCREEN lets the layout extend under the transparent status bar;
        // LIGHT_STATUS_BAR switches its icons to dark.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // SDK level 35 and above gets a transparent navigation bar; lower levels get the fixed
        // color resource.
        if (sdk >= 35) {//适配Android V
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.color_transparent))
        } else {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.color_F4F4F4))
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        AppHelper.getInstance().init(getApplicationContext())
        // The binding is created only after window setup, and initView runs before initData so
        // data loading can rely on views already configured.
        mBinding = createBinding()
        setContentView(mBinding!!.getRoot())
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    abstract fun createBinding(): T?

    abstract fun initView()

    abstract fun initData()

    fun navigateTo(cls: Class<*>?) {
        startActivity(Intent(this, cls))
    }

    fun showToast(msg: String?) {
        AppHelper.getInstance().showToast(msg)
    }

    companion object
}
