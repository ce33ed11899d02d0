/*
 * Hosts a local HTML report form in a Tencent X5 WebView and relays data between that page and
 * native pickers, the view model and navigation. On start, the activity reads the intent's form,
 * receiver and editable extras, loads the page and pushes them into it as JavaScript calls. Every
 * JavaScript call goes through exec, which keeps retrying until a CODE_WEBPAGE_READY bus event
 * sets isReady. Later page requests arrive as BusEvents in onReceived and are answered by dialogs,
 * selectors, uploads or submit. Attachment results come back through onActivityResult or the
 * cloud-file event and reach the page through the mAttachmentData observer.
 */
package com.zl.module.report.functions.add

import android.Manifest
import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zl.module.common.base.BaseActivity
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.dialog.ListDialog2
import com.zl.module.common.dialog.SimpleDialog2
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.js.AndroidJavaScriptInterface
import com.zl.module.common.log.zeusLog.ZeusLog
import com.zl.module.common.model.CloudFileBean
import com.zl.module.common.model.Node
import com.zl.module.common.model.ReportRecord
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.common.utils.AccountUtils
import com.zl.module.common.utils.DateUtil
import com.zl.module.todo.R
import com.zl.module.todo.databinding.ReportActivityAddBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportAddActivity : BaseActivity<ReportActivityAddBinding>() {
    val mViewModel by viewModels<ReportAddViewModel>()
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.report_activity_add
    }

    /**
     * Created in setUpWebView and set back to null in onActDestory, so the null-safe calls
     * elsewhere do nothing after teardown.
     */
    var webView: WebView? = null
    /**
     * Kept so the injected bridge can be dropped on destroy.
     */
    private var jsBridge: AndroidJavaScriptInterface? = null
    /**
     * A bundled asset page, so the form loads without network.
     */
    val url = "file:///android_asset/report-h5/index.html"
    override fun afterSetContentView(savedInstanceState: Bundle?) {
        super.afterSetContentView(savedInstanceState)
        observableToastAndSnackbar(mViewModel)

        binding?.toolbar?.setCloseListener {
            finish()
        }
        binding?.toolbar?.setConfirmListener {
            ARouterUtils.navigation(
                "/todo/report_list", bundleOf(
                    "templateId" to intent.getStringExtra("id"),
                    "title" to intent.getStringExtra("title")
                )
            )
        }
        // Falls back to a fixed title when the intent has no "title" extra.
        binding?.toolbar?.setTitle(intent.getStringExtra("title") ?: "汇报")
        val form = intent.getStringExtra("form")
        // With no form there is nothing to render, so the code returns before binding the service
        // or building the WebView; only the exit dialog is shown.
        if (form.isNullOrEmpty()) {
            SimpleDialog2(this).setMessage("模板表单获取失败").setBottomButton("退出") {
                finish()
            }.showPopupWindow()
            return
        }
        // Paired with unbindService in onActDestory.
        mViewModel.bindService(this)
        setUpWebView()
        //绑定页面
        webView?.loadUrl(url)
        //加载数据
        lifecycleScope.launch {
            // These delays only space out the first calls; exec still holds each call back until
            // the page has reported ready.
            delay(1000)
            // The form text is escaped because it is embedded inside a single-quoted JavaScript
            // string literal.
            exec("javascript:loadForm('${escapeJs(form)}')")
            delay(500)
            // The Boolean is sent as the text 'true' or 'false', not as a JavaScript boolean, and
            // it defaults to editable when the extra is absent.
            exec("javascript:setEditable('${intent.getBooleanExtra("editable", true)}')")
            val receiverJson = intent.getStringExtra("receiverJson")
            if (!receiverJson.isNullOrEmpty()) {
                exec("javascript:updateReceiver('${escapeJs(receiverJson)}')")
            }

            // Read-only mode, used to show an existing report, also sends its title and formatted
            // time.
            if (!intent.getBooleanExtra("editable", true)) {
                //初始化基本信息
                val temp = intent.getStringExtra("time")?.let {
                    // A missing "time" extra leaves temp null, which escapeJs turns into the text
                    // "null". An empty one is sent as an empty string.
                    if (it.isEmpty()) {
                        ""
                    } else {
                        DateUtil.getShowTime(it)
                    }
                }
                exec("javascript:setBasicInfo('${escapeJs(intent.getStringExtra("title"))}','${escapeJs(temp)}')")
            }
        }
        // Runs right away, while the coroutine above is still waiting, so the toolbar changes
        // before the page is filled.
        if (!intent.getBooleanExtra("editable", true)) {
            binding?.toolbar?.setShowRight(false)
            binding?.toolbar?.setTitle("汇报详情")
        }
        // Only results that carry a fileGuid reach the page. The name and guid are escaped
        // separately for the two string arguments.
        mViewModel.mAttachmentData.observe(this) {
            if (!it.fileGuid.isNullOrEmpty()) {
                Log.d(TAG, "javascript:onUploadCallback('${it.picName}','${it.fileGuid}')")
                exec("javascript:onUploadCallback('${escapeJs(it.picName)}','${escapeJs(it.fileGuid)}')")
            }
        }
        mViewModel.queryColleague()
    }

    /**
     * Delivered on the main thread, so WebView and dialog calls here need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: BusEvent) {
        when (event.code) {
            EventCode.CODE_CLOUD_FILE_SELECTOR_RESULT -> {
                // Unchecked cast: the event payload is assumed to be a list of CloudFileBean.
                val list = event.obj as MutableList<CloudFileBean>
                mViewModel.addAttachmentFromCloud(list)
            }

            EventCode.CODE_TREE_SELECTOR_RESULT -> {
                val map = event.obj as Map<String, Any?>
                // Only results tagged "receiver" are handled; other tree-selector results are
                // ignored.
                val from = map["from"] as String
                if (from == "receiver") {
                    val temp = map["list"] as? MutableList<Node<*>>
                    if (temp.isNullOrEmpty()) {
                        return
                    }
                    // Selected department nodes are flattened into their user leaves. For example,
                    // picking a department holding users A and self yields [A, self], and self is
                    // then removed, leaving [A].
                    val receiverList = mutableListOf<SubordinateChooseListBean>()
                    temp.forEach {
                        findAllUser(receiverList, it)
                    }
                    // Rejects only the case where the current user is the sole receiver; user ids
                    // are compared as strings.
                    if (receiverList.size == 1 && receiverList[0].id == AccountUtils.getUserId().toString()) {
                        mViewModel.showSnackbar("接收人不能是自己")
                        return
                    }
                    // Removes just the first entry matching the current user, so duplicate picks
                    // of the same user are not collapsed.
                    val cur = receiverList.firstOrNull { it.id == AccountUtils.getUserId().toString() }
                    cur?.let {
                        receiverList.remove(it)
                    }
                    val reportRecords = mutableListOf<ReportRecord>().apply {
                        receiverList.forEach {
                            // Each receiver becomes a ReportRecord carrying only its id and value,
                            // in the last two positions.
                            this.add(ReportRecord(null, null, null, null, null, null, null, it.id, it.value))
                        }
                    }
                    // Serialized with fastjson and pushed to the page, replacing its receiver
                    // list.
                    val receiverJson = com.alibaba.fastjson.JSON.toJSONString(reportRecords)
                    exec("javascript:updateReceiver('${escapeJs(receiverJson)}')")
                }
            }

            EventCode.CODE_WEBPAGE_READY -> {
                isReady = true
            }
            EventCode.WEBVIEW_FILE_SELECTOR -> {
                val obj = event.obj
                // Ignored unless the payload is a map; "type" selects image or file picking.
                if (obj is Map<*, *>) {
                    val map = obj as Map<String, Any?>
                    val type = map["type"] as String?
                    val count = (map["count"] as String?)?.toInt()
                    if (type == "image") {
                        mViewModel.requestPermissions(
                            this,
                            "请先授予相册读取权限",
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) {
                            // Records the upload type before the picker opens, so the later result
                            // can be handled as an image (0) or a file (1).
                            mViewModel.setLastUploadType(0)
                            mViewModel.chooseImage(this, mViewModel.imageRequestCode)
                        }
                    } else if (type == "file") {
                        // Menu index 0 picks a local file after a storage permission check; index
                        // 1 opens the cloud file selector, whose result returns as
                        // CODE_CLOUD_FILE_SELECTOR_RESULT.
                        ListDialog2(this).setTitle("请选择上传类型").setMenu(mutableListOf("本地文件", "云文件中心")) {
                            mViewModel.setLastUploadType(1)
                            when (it) {
                                0 -> {
                                    mViewModel.requestPermissions(
                                        this,
                                        "app需要请求存储权限",
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) {
                                        mViewModel.chooseFile(this)
                                    }
                                }

                                1 -> {
                                    mViewModel.chooseCloudFile(this, mViewModel.cloudFileCode)
                                }
                            }
                        }.showPopupWindow()
                    }
                }
            }

            EventCode.CODE_H5_ADD_RECEIVER -> {
                // Posted sticky before the selector opens, so EventBus keeps the colleague tree
                // for a subscriber that registers later.
                EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, mViewModel.mSubordinateChooseList))
                SelectorGuide.openTreeSelector("receiver", "选择执行人", "", -1, 0, "")
            }

            EventCode.CODE_WEBPAGE_SUBMIT_PARAM -> {
                // The payload must hold "dataJson" as a String and "list" as ReportRecords; the
                // template "id" extra must exist, or the non-null assertion throws.
                val map = event.obj as Map<String, Any?>
                val dataJson = map["dataJson"] as String
                val list = map["list"] as MutableList<ReportRecord>
                // The report title is built as "<user name>的<template title>".
                mViewModel.submit(intent.getStringExtra("id")!!, "${AccountUtils.getName()}的${intent.getStringExtra("title")}", dataJson, list){
                    if(it){
                        // On success, the page is made read-only and scrolled to the top. After
                        // 500 ms the app opens the report list for the same template and closes
                        // this screen. On failure nothing happens here.
                        lifecycleScope.launch {
                            mViewModel.showSnackbar("添加成功")
                            webView?.scrollTo(0, 0)
                            exec("javascript:setEditable('false')")
                            delay(500)
                            ARouterUtils.navigation(
                                "/todo/report_list", bundleOf(
                                    "templateId" to intent.getStringExtra("id"),
                                    "title" to intent.getStringExtra("title")
                                )
                            )
                            finish()
                        }

                    }
                }
            }
            EventCode.CODE_WEBPAGE_SHOW_MESSAGE -> {
                // "type" is required and asserted non-null; "message" is read only inside the
                // three known branches, and other types are ignored.
                val map = event.obj as Map<String, String>
                val type = map["type"]!!
                when (type) {
                    "toast" -> {
                        val message = map["message"]!!
                        mViewModel.showToast(message)
                    }

                    "dialog" -> {
                        val message = map["message"]!!
                        SimpleDialog2(this)
                            .setMessage(message)
                            .setBottomButton("关闭") {}
                            .setTitle("提示").showPopupWindow()
                    }

                    "snackbar" -> {
                        val message = map["message"]!!
                        mViewModel.showSnackbar(message)
                    }
                }
            }
        }
    }

    /**
     * Set only by the CODE_WEBPAGE_READY event and never reset; exec holds back until it is true.
     */
    private var isReady = false
    /**
     * Depth-first walk that collects nodes whose payload isUser. A node whose payload is not a
     * SubordinateChooseListBean is skipped together with its whole subtree.
     */
    private fun findAllUser(list: MutableList<SubordinateChooseListBean>, node: Node<*>) {
        val bean = node.t as? SubordinateChooseListBean ?: return
        if (bean.isUser()) {
            list.add(node.t as SubordinateChooseListBean)
        } else {
            if (!node.children.isNullOrEmpty()) {
                node.children?.forEach {
                    this.findAllUser(list, it)
                }
            }
        }
    }


    private fun setUpWebView() {

        // Built in code with the application context rather than inflated, then placed into
        // webviewContainer after any old child is removed.
        webView = WebView(this.applicationContext)
        val webSetting = webView?.settings
        if (webSetting != null) {
            webSetting.setUseWideViewPort(false) // 关键点 设置为false
            webSetting.setSupportZoom(false)//显示缩放按钮不生效则无法缩放
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)

            webSetting.setJavaScriptEnabled(true)
            // JavaScript must be on for loadForm, setEditable and the other exec calls to run.
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
        }
        webView?.setWebViewClient(mWebViewClient)
        webView?.setWebChromeClient(mWebChromeClient)
        binding?.webviewContainer?.removeAllViews()
        binding?.webviewContainer?.addView(webView)
        //js交互桥梁
        jsBridge = AndroidJavaScriptInterface()
        jsBridge?.setContext(this)
        // Exposes the bridge to page scripts as the global "android"; it is removed again in
        // onActDestory.
        webView?.addJavascriptInterface(jsBridge, "android")
    }

    private var mWebViewClient: WebViewClient? = object : WebViewClient() {
        override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webview, url, favicon)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            ZeusLog.i(TAG, "onReceivedError $errorCode $description $failingUrl")
        }

        override fun onPageFinished(webview: WebView?, url: String?) {
            super.onPageFinished(webview, url)
            ZeusLog.i(TAG, "onPageFinished url: $url")
        }

        override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
            // Only http(s) pages are loaded in the WebView; other schemes are intercepted
            val isHttp = url?.startsWith("http://")
            // Returning true for non-http(s) schemes tells the WebView the app handled them, so
            // those URLs are not loaded.
            return !isHttp!! && !url!!.startsWith("https://")
        }
    }


    /**
     * Shared log tag for console output, client callbacks and exec traces.
     */
    val TAG = "Console"
    private var mWebChromeClient: WebChromeClient? = object : WebChromeClient() {

        override fun onJsAlert(webview: WebView?, url: String?, msg: String?, result: JsResult?): Boolean {
            ZeusLog.i(TAG, "onJsAlert p1: $url p2: $msg result: $result")
            // The page's alert is shown as a native dialog. result is confirmed only from the
            // positive button, and the method still returns the superclass value.
            AlertDialog.Builder(this@ReportAddActivity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定") { _, _ ->
                    result?.confirm()
                }
                .setCancelable(true)
                .show()
            return super.onJsAlert(webview, url, msg, result)
        }


        override fun onReceivedTitle(webview: WebView?, url: String?) {
            super.onReceivedTitle(webview, url)
            ZeusLog.i(TAG, "onReceivedTitle")
        }

        override fun onProgressChanged(webview: WebView?, progress: Int) {
            super.onProgressChanged(webview, progress)
            ZeusLog.i(TAG, "onProgressChanged")
        }

        override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
            // Forwards page console output to logcat with its line number, for debugging the HTML
            // form.
            Log.d(
                TAG,
                "WEBVIEW 控制台消息:\n" + (msg?.message() + "\n" + " lineNumber:" + msg?.lineNumber())
            )
            return super.onConsoleMessage(msg)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }


    /**
     * Takes the WebView out of its container first, then stops it, removes the bridge and clients,
     * clears history and cache, and destroys it. Nulling webView afterwards makes pending exec
     * retries stop, since postDelayed on null does nothing.
     */
    override fun onActDestory() {
        mViewModel.unbindService(this)
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.stopLoading()
        jsBridge = null
        webView?.removeJavascriptInterface("android")
        webView?.removeAllViews()
        mWebViewClient = null
        webView?.setWebViewClient(null)
        webView?.setWebChromeClient(null)
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.destroy()
        webView = null
    }

    /**
     * Every activity result goes to dealResult, which covers image, file and cloud picks started
     * from onReceived.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewModel.dealResult(requestCode, resultCode, data)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Until the page is ready, the call reschedules itself every 100 ms on the WebView. If webView
     * is null, the call is dropped.
     */
    fun exec(trigger: String) {
        if (!isReady) {
            webView?.postDelayed({
                exec(trigger)
            }, 100)
        } else {
            ZeusLog.i(TAG, "exec() trigger:$trigger")
            // The script's return value is not used.
            webView?.evaluateJavascript(trigger, null)
        }

    }

    private var mRetryCallback: Runnable? = null

    private fun escapeJs(value: Any?): String {
        val s = value.toString()
        val sb = StringBuilder(s.length)
        for (c in s) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '<' -> sb.append("\\u003C")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (c < ' ') sb.append(String.format("\\u%04X", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }
}
