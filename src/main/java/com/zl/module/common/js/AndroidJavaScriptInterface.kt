/*
 * Bridges a WebView page's JavaScript to native Android, with each @JavascriptInterface method
 * either showing UI directly (dialog, image viewer, file preview) or posting a BusEvent on the
 * default EventBus for the hosting screen to handle. Only alert needs a context, so setContext
 * must be called before alert can show anything. JSON strings sent by the page are parsed with
 * fastjson before use.
 */
package com.zl.module.common.js

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSON
import com.erp.imageviewer.model.ImageInfo
import com.erp.imageviewer.start.ImageViewer
import com.erp.imageviewer.start.ViewConfig
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.AttachmentDownloadInfo
import com.zl.module.common.model.ReportRecord
import com.zl.module.common.utils.ARouterUtils

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

class AndroidJavaScriptInterface(){

    /**
     * Held weakly so the bridge does not keep a screen alive; while null or cleared, alert
     * silently does nothing.
     */
    private var mContext: WeakReference<Context>? = null

    fun setContext(context: Context){
        this.mContext = WeakReference(context)
    }

    @JavascriptInterface
    fun log(msg: String){
        Log.d("JSInterface", "js message is ${msg}")
    }

    @JavascriptInterface
    @JvmOverloads
    fun alert(title: String = "提示",
              message: String = "",
              cancelable: String = "1"){
        mContext?.get()?.let {
            val dialog = AlertDialog.Builder(it).create()
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setCancelable(true)
            // Only touch-outside follows the flag ("1" allows it); the back key can always dismiss
            // because setCancelable is true.
            dialog.setCanceledOnTouchOutside(cancelable == "1")
            dialog.show()
        }
    }
    @JavascriptInterface
    fun tip(message: String, type: String){
        EventBus.getDefault().post(BusEvent(EventCode.CODE_WEBPAGE_SHOW_MESSAGE,
            mapOf("message" to  message, "type" to type)))
    }

    @JavascriptInterface
    @JvmOverloads
    fun onImageClick(currentUrl: String?, urlsJson: String = "") {
        // An empty string or "[]" falls back to a one-image list, so onImageClick("a.png") shows
        // only a.png.
        if (urlsJson.isNotEmpty() && urlsJson != "[]"){
            val array = JSON.parseArray(urlsJson, String::class.java)
            onImageClick(currentUrl, array.toTypedArray())
        }else {
            onImageClick(currentUrl, arrayOf(currentUrl.orEmpty()))
        }
    }

    @JavascriptInterface
    fun onImageClick(currentUrl: String?, urls: Array<String>?) {
        println("currentUrl:${currentUrl} \n urls: ${urls}")
        // A null array passes this check and just yields an empty image list.
        if (urls?.isEmpty() == true){
            return
        }
        val images = mutableListOf<ImageInfo>()
        urls?.forEach {
            // Blank entries are skipped, so a null currentUrl on the fallback path gives no images
            // at all.
            if(it.isNotEmpty()){
                images.add(ImageInfo(url = it))
            }
        }
        // The shared viewer instance is configured before routing so the opened screen can read
        // this state.
        ImageViewer.get()
            .setConfig(ViewConfig(false, true, true, images))
            .setCurrent(currentUrl.orEmpty())
        ARouterUtils.navigation("/common/image_viewer")
    }

    @JavascriptInterface
    @JvmOverloads
    fun uploadFile(type: String = "image", count: String = "1"){
        EventBus.getDefault().post(BusEvent(EventCode.WEBVIEW_FILE_SELECTOR,
            mapOf("type" to type, "count" to count)))
    }

    @JavascriptInterface
    fun previewFile(fileName: String, fileUrl: String) {
        if (fileUrl.isNotEmpty()){
            val bundle = Bundle()
            bundle.putString("fileName", fileName)
            // The size is unknown to the page, so an empty value is sent.
            bundle.putString("fileSize", "")
            bundle.putString("fileUrl", fileUrl)
            val info = AttachmentDownloadInfo()
            info.filename = fileName
            info.url = fileUrl
            bundle.putSerializable("info", info)
            ARouterUtils.navigation("/mail/unsupported_file_preview", bundle)
        }
    }

    @JavascriptInterface
    fun login(){}

    @JavascriptInterface
    fun addReceiver(){
        EventBus.getDefault().post(BusEvent(EventCode.CODE_H5_ADD_RECEIVER))
    }

    @JavascriptInterface
    fun onPageReady(){
        EventBus.getDefault().post(BusEvent(EventCode.CODE_WEBPAGE_READY))
    }
    @JavascriptInterface
    fun submitReport(dataJson: String,
                     reportRecordList: String){
        // Single quotes become double quotes so the page can send JS-style JSON, e.g. [{'a':1}]
        // parses as [{"a":1}]; a malformed string makes parseArray throw before any event is
        // posted.
        val list = JSON.parseArray(reportRecordList.replace("'", "\""),
            ReportRecord::class.java)
        EventBus.getDefault().post(BusEvent(EventCode.CODE_WEBPAGE_SUBMIT_PARAM,
            mapOf("dataJson" to  dataJson.replace("'", "\""),
                "list" to list)))
        // Logs the strings as received, before quote replacement.
        Log.d("Console", "submitReport $dataJson\n$reportRecordList")
     }
}
