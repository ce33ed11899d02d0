/*
 * Shows a web page in a WebView that is built in code and placed into the layout's container, with
 * a back button that closes the screen. After the content view is set, the WebView is configured
 * first. The activity then observes the view model's url and title, and last asks it to read the
 * launching intent. When a page finishes loading, its own title fills the header if no title was
 * supplied. On destroy the WebView is detached, its bridge and client are dropped, and it is
 * destroyed.
 */
package com.zl.module.common.functions.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zl.module.common.R
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.databinding.ActivityH5Binding
import com.zl.module.common.event.BusEvent
import com.zl.module.common.js.AndroidJavaScriptInterface
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class H5Activity : BaseActivity<ActivityH5Binding>() {
    private var webView: WebView? = null
    private var jsBridge: AndroidJavaScriptInterface? = null // js交互bridge
    private val h5ViewModel: H5ViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_h5

    override fun getViewModel(): BaseViewModel = h5ViewModel

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        setUpWebView()
        // Each new url value is loaded into the WebView created just above, so setUpWebView must
        // run before this observer can fire.
        h5ViewModel.url.observe(this) { url ->
            webView?.loadUrl(url)
        }
        h5ViewModel.titleText.observe(this) { title ->
            binding?.txtTitle?.text = title
        }
        // Reading the intent comes after both observers exist, so the first url and title reach a
        // ready WebView and header.
        h5ViewModel.readIntent(intent)
        setClick(binding?.btnBack)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btnBack -> finish()
        }
    }


    private fun setUpWebView() {
        // The WebView is built with the application context, not the activity, and then added to
        // the container below.
        webView = WebView(applicationContext)
        webView?.settings?.apply {
            useWideViewPort = false
            this.setSupportZoom(false)
            this.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存
            this.javaScriptEnabled = true
            this.javaScriptCanOpenWindowsAutomatically = true
        }
        webView?.webViewClient = mWebViewClient
        // The container is emptied first, so it holds only this WebView.
        binding?.webviewContainer?.removeAllViews()
        binding?.webviewContainer?.addView(webView)
        jsBridge = AndroidJavaScriptInterface()
        jsBridge!!.setContext(this)
        // The bridge is exposed to page script under the name "android", the same name removed on
        // destroy.
        webView?.addJavascriptInterface(jsBridge, "android") // 必须要的代码，否则js无法交互
    }

    private var mWebViewClient: WebViewClient? = object : WebViewClient() {

        override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webview, url, favicon)
        }

        override fun onPageFinished(webview: WebView?, url: String?) {
            super.onPageFinished(webview, url)
            // 未指定标题时使用网页标题
            if (!webview?.title.isNullOrEmpty() && h5ViewModel.title.value.isNullOrEmpty()) {
                h5ViewModel.setTitle(webview?.title ?: "")
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returns true for any url that is not http or https, such as a custom scheme, so the
            // view does not load it. Web urls return false and load normally.
            return !(url!!.startsWith("http://") || url.startsWith("https://"))
        }
    }

    /**
     * Bus events arrive on the main thread; enableEventBus returning true opts this activity in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceived(event: BusEvent) {
        when (event.code) {

        }
    }

    /**
     * ----生命周期  ----  ----生命周期  ----  ----生命周期  ----  ----生命周期  ----
     */
    override fun onActDestory() {
        (webView?.parent as ViewGroup).removeView(webView)
        // The view is detached from its container before loading stops and the bridge is removed.
        webView?.stopLoading()
        jsBridge = null
        webView?.removeJavascriptInterface("android") //用于删除js注入对象避免内存泄漏
        webView?.removeAllViews()
        // The client field is nulled and then set on the view, so no further callbacks reach the
        // activity.
        mWebViewClient = null
        webView?.webViewClient = mWebViewClient
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.destroy()
        // After destroy the reference is cleared, so later null-safe calls do nothing.
        webView = null
    }

    override fun enableEventBus(): Boolean = true

}
