/*
 * Shows one examination request and the mail it refers to, and lets the user accept or reject it.
 * `afterSetContentView` reads the intent through the view model, builds the web view, registers
 * observers on the examination detail and the mail detail, and only then starts both queries. The
 * two observers can fire in either order, so the detail observer checks `mailLoaded` before
 * re-showing the accept/reject bar. A decision goes through `submitReason`. On success
 * `onSubmitted` hides the bar and posts an EventBus event carrying `pendingId` and the result.
 * Links in the rendered mail are intercepted and, after a confirmation dialog, routed to the
 * compose screen or an in-app H5 page.
 */
package com.zl.module.mail.functions.examine

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.core.AppService
import com.zl.module.common.dialog.SimpleDialog
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.js.AndroidJavaScriptInterface
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailActivityExamineDetailBinding
import com.zl.module.mail.dialog.ExamineReasonDialog
import com.zl.module.mail.widget.MailWebView
import org.greenrobot.eventbus.EventBus

class MailExamineDetailActivity : BaseActivity<MailActivityExamineDetailBinding>() {
    private val TAG = "MailExamineDetail"

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Created by the `viewModels()` delegate on first access; `getViewModel` hands the base class
     * this same instance.
     */
    val mViewModel: MailExamineDetailViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.mail_activity_examine_detail

    /**
     * Built at most once in `setUpWebView`; later calls reuse the existing instance.
     */
    private var mWebView: MailWebView? = null

    private var jsBridge: AndroidJavaScriptInterface? = null

    /**
     * Keeps the reject text from a failed submission so the reject dialog reopens prefilled; it is
     * cleared again after a successful rejection.
     */
    var lastReason = ""

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)

        binding?.toolbar?.setCloseListener { finish() }
        setClick(binding?.btnAccept, binding?.btnReject)

        // On failure a dialog whose only button finishes the activity is shown; setup and both
        // queries below still run either way.
        mViewModel.dealIntent(intent) { success, msg ->
            if (!success) {
                SimpleDialog2(this).setMessage(msg, Gravity.CENTER)
                    .setBottomButton("退出") { finish() }.showPopupWindow()
            }
        }

        // Runs before the observers are registered so the mail observer has a web view to load
        // HTML into.
        setUpWebView()

        // A null detail shows `statusLayout` and skips everything else, leaving the status label
        // and bottom bar as they were.
        mViewModel.observeDetail().observe(this) {
            if (it == null) {
                binding?.statusLayout?.isVisible = true
                return@observe
            }
            binding?.statusLayout?.isVisible = false

            binding?.txtExamineInfo?.text = mViewModel.getExamineInfo(this)

            // If the mail has already come back null, the menu is forced to 4, which falls to the
            // `else` branch and hides the buttons. For example, status 0 with a deleted mail gives
            // 4, the bar is hidden, and the status text is left untouched.
            if (mViewModel.mailLoaded) {
                if (mViewModel.observeMailDetail().value == null) {
                    adjustMenu(4)
                } else {
                    adjustMenu(it.status)
                }
            } else {
                adjustMenu(it.status)
            }
        }

        // A null mail hides the bottom bar here as well, so the bar stays hidden whichever
        // observer fires first.
        mViewModel.observeMailDetail().observe(this) {
            if (it == null) {
                binding?.txtMailBasicInfo?.text = "邮件不存在或已被删除"
                binding?.bottomLayout?.isVisible = false
                return@observe
            }
            binding?.txtMailBasicInfo?.text = mViewModel.getMailBasicInfo(this)

            // The mail body is passed as HTML to `MailWebView`; links in it are handled by
            // `mWebViewClient` below.
            mWebView?.setHtml(it.emailContent)
        }

        // Issued only after both observers are attached.
        mViewModel.queryDetail()
        mViewModel.queryMailDetail()
    }

    // Only a pending examination (status 0) keeps the accept/reject buttons visible
    private fun adjustMenu(status: Int?) {
        // Statuses 1 to 3 hide the bar and set a label and colour. Null or any other value only
        // hides the bar and keeps the previous label.
        when (status) {
            0 -> {
                binding?.bottomLayout?.isVisible = true
                binding?.txtExamineStatus?.text = "审批中"
                binding?.txtExamineStatus?.setTextColor(ContextCompat.getColor(this, R.color.gray_8c))
            }
            1 -> {
                binding?.bottomLayout?.isVisible = false
                binding?.txtExamineStatus?.text = "已撤销"
                binding?.txtExamineStatus?.setTextColor(ContextCompat.getColor(this, R.color.gray_8c))
            }
            2 -> {
                binding?.bottomLayout?.isVisible = false
                binding?.txtExamineStatus?.text = "已通过"
                binding?.txtExamineStatus?.setTextColor(ContextCompat.getColor(this, R.color.green_07))
            }
            3 -> {
                binding?.bottomLayout?.isVisible = false
                binding?.txtExamineStatus?.text = "未通过"
                binding?.txtExamineStatus?.setTextColor(ContextCompat.getColor(this, R.color.red_bc))
            }
            else -> {
                binding?.bottomLayout?.isVisible = false
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Acceptance sends an empty reason with `true`. Loading stops in the callback whatever
            // the outcome, but `onSubmitted` runs only when the callback reports success.
            R.id.btnAccept -> {
                SimpleDialog(this)
                    .setMessage("是否确认通过?", Gravity.CENTER)
                    .setLeftButton("取消")
                    .setRightButton("确定", ContextCompat.getColor(this, R.color.blue_2a)) {
                        startLoading()
                        mViewModel.submitReason("", true) {
                            stopLoading()
                            if (it) {
                                onSubmitted(true)
                            }
                        }
                    }.showPopupWindow()
            }

            R.id.btnReject -> {
                // Starts from `lastReason`, so the text typed before a failed rejection is offered
                // again.
                ExamineReasonDialog(this, lastReason) { text ->
                    startLoading()
                    mViewModel.submitReason(text, false) {
                        stopLoading()
                        if (it) {
                            onSubmitted(false)
                            lastReason = ""
                        } else {
                            lastReason = text
                        }
                    }
                }.showPopupWindow()
            }
        }
    }

    /**
     * Hiding the bar blocks a second decision on the same request. The event map carries
     * `pendingId` under "id" and the accepted flag under "result".
     */
    fun onSubmitted(examineResult: Boolean) {
        mViewModel.showSnackbar("审批完成")
        binding?.bottomLayout?.isVisible = false

        EventBus.getDefault().post(
            BusEvent(
                EventCode.CODE_EXAMINE_RESULT,
                mapOf("id" to mViewModel.pendingId, "result" to examineResult)
            )
        )
    }

    override fun onActDestory() {

    }

    private fun setUpWebView() {
        // Remote debugging of page content is switched on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        if (mWebView == null) {
            mWebView = MailWebView(this)
        }
        mWebView!!.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, -2)
        mWebView?.isNestedScrollingEnabled = true
        // Clearing the container first detaches a web view added earlier, so the container holds a
        // single web view and `addView` is not given a child that already has a parent.
        binding!!.container.removeAllViews()
        binding!!.container.addView(mWebView)

        // The bridge gets this activity as its context and is exposed to the page's JavaScript
        // under the name "android".
        jsBridge = AndroidJavaScriptInterface()
        jsBridge!!.setContext(this)

        mWebView?.addJavascriptInterface(jsBridge, "android")

        setUpWebViewSettings()

        mAppService?.getServiceImpl<MailServiceImpl>(MailServiceImpl::class.java)
    }

    private fun setUpWebViewSettings() {
        // JavaScript stays on for the bridge; zoom support and the single-column layout algorithm
        // make the mail fit the screen width.
        mWebView?.settings?.let{ webSetting ->
            webSetting.javaScriptEnabled = true

            webSetting.setSupportZoom(true)

            webSetting.useWideViewPort = false

            webSetting.loadWithOverviewMode = true

            webSetting.savePassword = false
            webSetting.allowFileAccess = true
            webSetting.setAllowUniversalAccessFromFileURLs(true)

            webSetting.mixedContentMode = 0
            webSetting.cacheMode = 1

            webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            webSetting.setGeolocationEnabled(false)
        }

        // Both clients are property initialisers, so they are already set by the time this runs
        // from `afterSetContentView`.
        mWebView!!.webViewClient = mWebViewClient
        mWebView!!.webChromeClient = mWebChromeClient

        mWebView?.settingsExtension?.setForcePinchScaleEnabled(true)

        mWebView?.settingsExtension?.setAutoRecoredAndRestoreScaleEnabled(true)
        // Logs the current page URL each time the web view saves a zoom scale.
        mWebView?.setWebViewClientExtension(object : ProxyWebViewClientExtension() {
            override fun onPromptScaleSaved() {
                super.onPromptScaleSaved()
                ZeusLog.i(TAG, mWebView?.url + " 页面进行缩放")
            }
        })
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            ZeusLog.i(TAG, "shouldOverrideUrlLoading url: $url")

            if (url?.startsWith("mailto:") == true) {
                val address = url.replace("mailto:", "")
                SimpleDialog(this@MailExamineDetailActivity)
                    .setTitle("发送邮件提示")
                    .setMessage("向" + address + "发送邮件?")
                    .setLeftButton("取消", null)
                    .setRightButton("确定") {
                        val bundle = Bundle()
                        bundle.putBoolean("check", false)
                        bundle.putString("mailto", address)
                        ARouterUtils.navigation("/mail/newmail", bundle)
                    }.showPopupWindow()
            } else {
                SimpleDialog(this@MailExamineDetailActivity)
                    .setTitle("提示")
                    .setMessage("是否打开网页?")
                    .setLeftButton("取消", null)
                    .setRightButton("确定") {
                        val bundle = Bundle()
                        bundle.putString("url", url)
                        bundle.putString("title", "第三方网页")

                        ARouterUtils.navigation("/common/h5", bundle)
                    }.showPopupWindow()
            }
            return true
        }

        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            ZeusLog.i(TAG, "onPageStarted")
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            ZeusLog.i(TAG, "onPageFinished")

            // Tells `MailWebView` that the page has finished loading, passing an empty string when
            // the URL is null.
            mWebView!!.setReady(url ?: "")
        }

        override fun onReceivedError(
                webView: WebView?,
                errorCode: Int,
                description: String?,
                url: String?
        ) {
            super.onReceivedError(webView, errorCode, description, url)
            ZeusLog.i(TAG, "onReceivedError p1: $errorCode p2: $description p3: $url")
        }

        override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
        ) {
            // Any SSL error cancels the request without asking the user.
            sslErrorHandler?.cancel()
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onJsAlert(
                webView: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
        ): Boolean {
            ZeusLog.i(TAG, "onJsAlert p1: $url p2: $message result: $result")
            // The page's alert is shown as a native dialog. `result` is confirmed only when its
            // positive button is pressed, and the return value comes from the superclass.
            AlertDialog.Builder(this@MailExamineDetailActivity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定") { _, _ -> result?.confirm() }
                .setCancelable(true)
                .show()

            return super.onJsAlert(webView, url, message, result)
        }

        override fun onReceivedTitle(webView: WebView?, title: String?) {
            super.onReceivedTitle(webView, title)
            ZeusLog.i(TAG, "onReceivedTitle")
        }

        override fun onProgressChanged(webView: WebView?, progress: Int) {
            super.onProgressChanged(webView, progress)
            ZeusLog.i(TAG, "onProgressChanged")
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Console output from the page goes to logcat at debug level, together with its line
            // number.
            Log.d(
                TAG,
                "WEBVIEW 控制台消息:\n" + consoleMessage?.message() + "\n lineNumber:" + consoleMessage?.lineNumber()
            )
            return super.onConsoleMessage(consoleMessage)
        }
    }
}
