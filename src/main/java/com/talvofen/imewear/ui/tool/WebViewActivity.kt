/*
 * Shows one web page whose URL, title and JavaScript switch all come from intent extras. initView
 * loads the page, sets the title and binds the title-bar click. Both that click and the system
 * back press step back through the WebView history first and only close the activity when there is
 * no earlier page. A custom WebViewClient hands mailto links to a send-mail chooser, and a
 * WebChromeClient drives the progress bar.
 */
package com.talvofen.imewear.ui.tool

import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.talvofen.base.BaseActivity
import com.talvofen.imewear.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    override fun initView() {
        //加载传入的网页
        loadPageFromIntent()
        //为界面标题设置实际文字
        setTitleFromIntent()
        //为界面返回按钮绑定点击事件
        bindBackButton()
    }

    /*初始化数据*/
    override fun initData() {

    }

    /**
     * Activity的回退按钮被触发后的回调
     * 1.当WebView可以退回时：则点击返回后，会退回前一个页面
     * 2.当WebView无法退回时(即已经到首页了)：则点击返回后，会返回到此Activity的上一个Activity
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()  //goBack()表示退回front页面
        } else {
            super.onBackPressed()
        }
    }

    companion object {}


    override fun createBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    /**
     * 执行页面跳转
     *
     * 注：在Intent中应该传入URL_NAME，指示该Activity应该跳转至的目标URL
     */
    private fun loadPageFromIntent() {
        // Without a URL_NAME extra the method returns at once, leaving the WebView unconfigured
        // and blank.
        val url = intent.getStringExtra("URL_NAME") ?: return
        val webView: WebView = binding.webView
        configureSettings(webView)
        // clearCache(true) also deletes cached files on disk, so every opening fetches the page
        // again.
        webView.clearCache(true)
        webView.loadUrl(url)
        webView.webViewClient = createWebViewClient()
        webView.webChromeClient = createChromeClient()
    }

    /**
     * 配置WebView的设置
     */
    private fun configureSettings(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        // JavaScript stays on unless the caller passes javaScript set to false.
        webSettings.javaScriptEnabled = intent.getBooleanExtra("javaScript", true) //开启js支持
        webSettings.domStorageEnabled = true //开启DOM支持
        webSettings.setSupportZoom(false) //不支持缩放
        webSettings.builtInZoomControls = true //设置内置的缩放控件。

        webSettings.displayZoomControls = false //隐藏原生的缩放控件

        // File, content and file-URL access are all turned off, so a loaded page cannot read local
        // files through these routes.
        webSettings.allowFileAccess = false //禁止访问文件
        webSettings.allowContentAccess = false

        webSettings.allowFileAccessFromFileURLs = false

        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Wide viewport together with overview mode makes pages follow their viewport meta tag and
        // start zoomed out to fit the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setGeolocationEnabled(false)
    }


    /**
     * 建立WebView客户端用于监听WebView事件并进行相关操作
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * 收到错误/网络异常时调用
             */
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Both error callbacks only pass through to the base WebViewClient, so errors get
                // the WebView's default handling.
                super.onReceivedError(view, request, error)
            }

            /**
             * 发生错误（httpError）时回调
             */
            override fun onReceivedHttpError(
                view: WebView, request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            /**
             * 点击页面上的超链接后，shouldOverrideUrlLoading()会先被触发
             *
             * 判断要跳转的目标URL，是否为“mailto:”协议
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // Returning false lets the WebView load the link itself; returning true stops it
                // from loading.
                if (url.isEmpty()) {
                    return false //返回false表示按正常流程走
                }
                // 为“mailto:”协议时
                if (url.startsWith("mailto:")) {
                    // Everything after the mailto: prefix becomes the single EXTRA_EMAIL recipient
                    // of a plain-text send intent shown through a chooser. Returning true keeps
                    // the WebView from trying to open the mailto link.
                    val address = url.substringAfter("mailto:")
                    val mIntent = Intent(Intent.ACTION_SEND)
                    mIntent.type = "text/plain"
                    val receiver = arrayOf(address)
                    mIntent.putExtra(Intent.EXTRA_EMAIL, receiver)
                    startActivity(
                        Intent.createChooser(
                            mIntent,
                            "iMeWear"
                        )
                    )
                    return true
                }
                //其余情况时返回false表示按正常流程走
                return false
            }
        }
    }

    /**
     * 建立WebView客户端用于监听WebView状态，并进行相关操作
     */
    private fun createChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, progress: Int) {
                // Progress runs from 0 to 100. The bar shows while loading and hides once it
                // reaches 100.
                binding.progressBar.progress = progress
                binding.progressBar.visibility =
                    if (progress == 100) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 为返回按钮绑定点击事件
     */
    private fun bindBackButton() {
        binding.titleView.setOnClickListener{ v: View ->
            handleBackClick(v)
        }
    }

    /**
     * 用户点击了“返回”按钮后的动作
     */
    private fun handleBackClick(view: View) {
        // Applies the same history-first rule as onBackPressed to the title bar's click.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * 为标题栏设置文字
     */
    private fun setTitleFromIntent() {
        // titleName is passed as it is, and no fallback text is set when the extra is missing.
        binding.titleView.setTitle(intent.getStringExtra("titleName"))
    }
}
