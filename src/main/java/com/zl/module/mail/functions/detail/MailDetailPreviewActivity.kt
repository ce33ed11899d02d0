/*
 * Shows a read-only preview of an outgoing email from an EmailSendParam passed in the intent under
 * "send_params". The subject, recipient lists, scheduled time, approval tip and attachments fill
 * text views. The body renders in a MailWebView created at runtime and placed in the binding's
 * container. A lifecycle coroutine sets that body one second after setup, URL-decoded as UTF-8, or
 * sets a placeholder paragraph when it is empty. The web client intercepts every link and asks in
 * a dialog before routing it to the new-mail or H5 screen, and onActDestory detaches and destroys
 * the web view, its clients and the JS bridge.
 */
package com.zl.module.mail.functions.detail

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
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
import com.zl.module.common.js.AndroidJavaScriptInterface
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.model.EmailSendParam
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.databinding.MailActivityDetailPreviewBinding
import com.zl.module.mail.widget.MailWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URLDecoder

class MailDetailPreviewActivity  : BaseActivity<MailActivityDetailPreviewBinding>() {
    /**
     * Used as the log tag for both the ZeusLog and Log calls below.
     */
    private val TAG = MailDetailPreviewActivity::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.mail_activity_detail_preview


    /**
     * Only handed to BaseActivity through getViewModel; nothing in this class reads from it.
     */
    private val mViewModel : MailDetailPreviewViewModel by viewModels()


    override fun getViewModel(): BaseViewModel = mViewModel

    override fun afterSetContentView(savedInstanceState: Bundle?) {
        binding?.toolbar?.setCloseListener {
            finish()
        }
        // The extra recipient section starts collapsed; onClick toggles it together with the
        // button label.
        binding?.otherLayout?.visibility = View.GONE
        binding?.btnExpand?.text = getString(R.string.expand)
        setClick(binding?.btnExpand)


        // A missing extra or one of another type makes the safe cast yield null and the method
        // returns early, so no web view is created and the text views keep their layout defaults.
        val emailSendParams: EmailSendParam? = intent.getSerializableExtra("send_params") as? EmailSendParam
        if(emailSendParams == null){
            return
        }

        val subject : String? = emailSendParams?.emailSubject
        // A null or empty subject shows a fixed placeholder instead.
        binding?.txtSubject?.text = if (subject.isNullOrEmpty())  "<未设置主题>"  else  subject

        val to = emailSendParams.addresseeEmail
        binding?.txtReceiver?.text = if(to.isNullOrEmpty()) "收件人：无" else "收件人：${to?.joinToString(",") { it}}"

        val copyTo = emailSendParams.emailCarbonCopy
        binding?.txtCopyTo?.text = if(copyTo.isNullOrEmpty()) "抄送人：无" else "抄送人：${copyTo?.joinToString(",") { it}}"

        val secretTo = emailSendParams.emailSecretDelivery
        binding?.txtSecretTo?.text = if(secretTo.isNullOrEmpty()) "密送人：无" else "密送人：${secretTo?.joinToString(",") { it}}"

        val sendTime = emailSendParams.sendTime
        // The timing tip is visible only for a non-empty sendTime, which is shown followed by a
        // fixed suffix.
        if (sendTime.isNullOrEmpty()){
            binding?.timingTip?.visibility = View.GONE
        }else{
            binding?.timingTip?.visibility = View.VISIBLE
            binding?.timingTip?.text = "${emailSendParams.sendTime}发送"
        }
        val approval = emailSendParams.approval
        // The approval tip shows for null or any nonzero value; only an explicit 0 hides it.
        if(approval == null || approval != 0) {
            binding?.approveTip?.visibility = View.VISIBLE
        }else{
            binding?.approveTip?.visibility = View.GONE
        }

        val attarments = emailSendParams.emailHtmlpicList
        if(attarments.isNullOrEmpty()){
            binding?.attachmentLayout?.visibility = View.GONE
        }else{
            binding?.attachmentLayout?.visibility = View.VISIBLE
            // The header shows the attachment count, and each attachment becomes one line of name
            // and size, so two entries give two lines.
            binding?.txtAttachmentTip?.text = "附件（${attarments?.size ?: 0}）"
            binding?.txtAttachment?.text = attarments?.joinToString("\n"){ "${it.picName} ${it.fileSize}"}
        }


        // Must run before the coroutine so that mWebView exists when setHtml is called.
        setUpWebView()
        lifecycleScope.launch {
            // The coroutine belongs to lifecycleScope, so it is cancelled if the activity is
            // destroyed during the delay; the calls on mWebView are null-safe as well.
            delay(1000)
            val content = emailSendParams?.emailContent
            if (content.isNullOrEmpty()) {
                mWebView?.setHtml("<p style=\"font-size:16px;color:#666666;\">未填写邮件内容</p>")
            } else{
                // The stored content is URL-encoded: decoding turns "%3Cp%3E" into "<p>" and '+'
                // into a space before rendering, and a malformed escape throws
                // IllegalArgumentException inside this coroutine.
                mWebView?.setHtml(URLDecoder.decode(emailSendParams?.emailContent,"utf-8"))
            }
        }

    }

    /**
     * Created by setUpWebView and cleared in onActDestory; the client callbacks below reach the
     * view through this field.
     */
    private var mWebView : MailWebView? = null
    /**
     * Exposed to page scripts as the global "android" until onActDestory removes it.
     */
    private var jsBridge : AndroidJavaScriptInterface?= null

    /**
     * 初始化页面
     * 1.调试设置
     * 2.控件绑定
     * 3.js交互
     * 4.webview相关设置
     */
    private fun setUpWebView() {
        // Remote debugging of web contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // An existing instance is reused, and removeAllViews runs before addView so the container
        // ends up holding just this one view.
        if(mWebView == null){
            mWebView = MailWebView(this)
        }
        // Wrap-content height lets the view grow with its content, while nested scrolling lets it
        // cooperate with a nested-scrolling parent.
        mWebView!!.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        mWebView?.setNestedScrollingEnabled(true)
        binding!!.container.removeAllViews()
        binding!!.container.addView(mWebView)

        // Each call creates a fresh bridge, which replaces any earlier one registered under the
        // same name.
        jsBridge = AndroidJavaScriptInterface()
        jsBridge!!.setContext(this)
        mWebView?.addJavascriptInterface(jsBridge,"android")

        // Settings and clients are applied after the view is attached and before the delayed
        // coroutine sets any HTML.
        setUpWebViewSettings()

        mAppService?.getServiceImpl<MailServiceImpl>(MailServiceImpl::class.java)
    }


    /**
     * 配置webview设置
     */
    private fun setUpWebViewSettings(){
        //获取 settings
        val webSettings: WebSettings? = mWebView?.settings
        if(webSettings != null){
            webSettings.javaScriptEnabled = true
            webSettings.setSupportZoom(true);

            // With wide viewport off, overview mode on and the single-column algorithm, content is
            // laid out to the screen width rather than to a desktop-width viewport.
            webSettings.useWideViewPort = false
            webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
            webSettings.savePassword = false
            webSettings.allowFileAccess = true
            webSettings.setAllowUniversalAccessFromFileURLs(false)
            webSettings.mixedContentMode = 0 // 始终允许混合内容

            webSettings.cacheMode = 1 // 优先使用缓存
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 适应内容大小
            webSettings.setGeolocationEnabled(false)
        }

        // WebViewClient类设置
        mWebView!!.webViewClient = mWebViewClient
        // WebChromeClient类设置
        mWebView!!.webChromeClient = mWebChromeClient

        mWebView?.settingsExtension?.setForcePinchScaleEnabled(true) //手势支持
        mWebView?.settingsExtension?.setAutoRecoredAndRestoreScaleEnabled(true) //缩放支持
        // This extension only logs the current URL when the engine reports a saved scale.
        mWebView?.setWebViewClientExtension(object : ProxyWebViewClientExtension() {

            override fun onPromptScaleSaved() {
                super.onPromptScaleSaved()
                ZeusLog.i(TAG,mWebView?.url + " 页面进行缩放")
            }

        })
    }




    //====================================WebView配置===============================

    private var mWebViewClient: WebViewClient? =  object : WebViewClient() {
        /**
         * 开始加载（局部）
         *
         * @param webView
         * @param s
         * @param bitmap
         */
        override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, s, bitmap)
            ZeusLog.i(TAG,"onPageStarted")
        }

        /**
         * 加载结束
         *
         * @param webView
         * @param s
         */
        override fun onPageFinished(webView: WebView, s: String?) {
            super.onPageFinished(webView, s)
            ZeusLog.i(TAG,"onPageFinished")
            // setReady receives the finished URL, or an empty string when the engine passes null.
            mWebView!!.setReady(s ?: "")
        }

        /**
         * 返回一个布尔值，表示是否应该继续执行加载URL。返回true则结束，false为继续执行
         *
         * @param webView
         * @param url
         * @return
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
            // Every navigation is intercepted and the final return true keeps the web view from
            // loading any link itself; a target opens only after the user confirms.
            ZeusLog.i(TAG,"shouldOverrideUrlLoading url: " + url)
            if (url != null && url.startsWith("mailto:")){
                var email = url.replace("mailto:","")
                SimpleDialog(this@MailDetailPreviewActivity)
                    .setTitle("发送邮件提示")
                    .setMessage("向${email}发送邮件?")
                    .setLeftButton("取消", null)
                    .setRightButton("确定") {
                        val param = Bundle()
                        // The address and a false "check" flag are passed to the /mail/newmail
                        // route.
                        param.putBoolean("check",false)
                        param.putString("mailto",email)
                        ARouterUtils.navigation("/mail/newmail",param)
                    }
                    .showPopupWindow()
            }else {
                // Any non-mailto URL, including a null one, lands here; with null, the bundle
                // carries a null "url".
                SimpleDialog(this@MailDetailPreviewActivity)
                    .setTitle("提示")
                    .setMessage("是否打开网页?")
                    .setLeftButton("取消",null)
                    .setRightButton("确定"){
                        val param = Bundle()
                        param.putString("url",url)
                        param.putString("title", "第三方网页")
                        ARouterUtils.navigation("/common/h5",param)
                    }.showPopupWindow()
            }

            return true
        }

        /**
         * 加载错误
         *
         * @param view
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            ZeusLog.i(TAG,"onReceivedError p1: " + errorCode + " p2: " + description + " p3: " + failingUrl)
        }

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            // Cancelling the handler aborts loading of any resource whose certificate fails,
            // without prompting the user.
            sslErrorHandler?.cancel() //拒绝无效证书
        }
    }

    /**
     * 主要辅助网页实现不同的功能。如处理HTML消息，处理JS警报，进度条显示等。
     */
    private var mWebChromeClient : WebChromeClient? = object : WebChromeClient() {
        override fun onJsAlert(webView: WebView?, s: String?, s1: String?, jsResult: JsResult?): Boolean {
            ZeusLog.i(TAG,"onJsAlert p1: " + s + " p2: " + s1 + " result: " + jsResult)
            // Shows the page's message in a native dialog, and confirming it calls
            // jsResult.confirm to release the waiting script.
            AlertDialog.Builder(this@MailDetailPreviewActivity)
                .setTitle("提示")
                .setMessage(s1)
                .setPositiveButton("确定") { p0, p1 -> jsResult?.confirm() }
                .setCancelable(true)
                .show()
            return super.onJsAlert(webView, s, s1, jsResult)
        }

        override fun onReceivedTitle(webView: WebView?, s: String?) {
            super.onReceivedTitle(webView, s)
            ZeusLog.i(TAG,"onReceivedTitle")
        }

        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            ZeusLog.i(TAG,"onProgressChanged")
        }

        /**
         * 控制台输出
         * @param msg
         * @return
         */
        override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
            // Console output goes to Logcat through Log.d rather than through ZeusLog.
            Log.d(TAG,
                "WEBVIEW 控制台消息:"
                        + "\n"
                        + msg?.message()
                        + "\n lineNumber:"
                        +msg?.lineNumber())

            return super.onConsoleMessage(msg)
        }

    }


    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnExpand -> {
                // When otherLayout is GONE it is shown and the button switches to the collapse
                // label; in any other state, VISIBLE or INVISIBLE included, it is hidden and the
                // label returns to expand.
                if(binding?.otherLayout != null && binding?.otherLayout?.visibility == View.GONE){
                    binding?.otherLayout?.visibility = View.VISIBLE
                    binding?.btnExpand?.text = getString(R.string.shouqi)
                }else{
                    binding?.otherLayout?.visibility = View.GONE
                    binding?.btnExpand?.text = getString(R.string.expand)
                }
            }
            else -> {

            }
        }
    }

    /**
     * The view is first detached from the container, then loading stops and the bridge, history,
     * children and clients are removed before destroy.
     */
    override fun onActDestory() {
        // remove webview
        binding!!.container.removeAllViews()

        jsBridge = null
        mWebView?.stopLoading()
        mWebView?.removeJavascriptInterface("android")
        mWebView?.clearHistory()
        mWebView?.removeAllViews()
        mWebView?.webViewClient = null
        mWebView?.webChromeClient = null
        mWebViewClient = null
        mWebChromeClient = null
        // destroy runs last, after the view is detached and its clients are cleared, so no
        // callback reaches this activity afterwards.
        mWebView?.destroy()
        mWebView = null
    }
}
