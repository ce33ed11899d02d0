/*
 * Exposes native methods to JavaScript in a WebView through @JavascriptInterface. open starts an
 * Activity named by its class, copying a JSON object's fields into the Intent as string extras.
 * The other methods report the app's version and the device's details.
 */
package com.zl.erp.browser.bridge

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * 基础JsInterface,包含几个基础方法
 */
class CommonJsInterface(mContext: Context) {
    /**
     * The application context is kept rather than the caller's, so the bridge does not hold on to
     * an Activity.
     */
    private var mContext: Context = mContext.applicationContext
    private val TAG: String = "CommonJsInterface"

    /**
     * 通过js跳转到另一个原生Activity
     *
     * @param cls    Activity全名 (指加上包名的全名,例如com.zl.erp.base.ui.MainActivity)
     * @param params 参数列表
     */
    @JavascriptInterface
    fun open(cls: String, params: String) {
        val targetActivityClass: Class<*>? = Class.forName(cls)
        if (targetActivityClass != null) {
            // The Intent is started from the application context, which is why it carries
            // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP returns to an existing instance of the target.
            val intent: Intent = Intent(mContext, targetActivityClass)
            // H5 页面跳转Android activity, 返回到任意 activity 的实现逻辑
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            // params must be a JSON object string such as {"id":"5"}; each value is read with
            // getString, so a number 5 arrives as the extra "5".
            val jsonObj: JSONObject = JSONObject(params)
            val keys: MutableIterator<String> = jsonObj.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                intent.putExtra(key, jsonObj.getString(key))
            }
            try {
                // An Exception thrown here, such as when the class is not an Activity, is logged
                // and not passed back to JavaScript.
                mContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, targetActivityClass.getSimpleName() + "打开失败,请检查其是否为Activity")
            }
        }
    }

    /**
     * 通过js发送消息传递给原生,原生收到消息后作出相应的反应
     *
     * @param msg 消息内容
     */
    @JavascriptInterface
    fun sendMsg(msg: String) {
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    @JavascriptInterface
    fun getUID(): String? {
        TODO("为实现获取用户id方法")
    }

    // 获取APP版本名称
    @JavascriptInterface
    fun getVerName(): String {
        val packageName: String = mContext.getPackageName()
        val versionName: String = mContext.getPackageManager()
            .getPackageInfo(packageName, 0).versionName ?: ""
        return versionName
    }

    // 获取APP版本代号
    @JavascriptInterface
    fun getVerCode(): Int {
        val packageName: String = mContext.getPackageName()
        return mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode
    }

    @JavascriptInterface
    fun getBrand(): String {
        return Build.BRAND
    }

    @JavascriptInterface
    fun getModel(): String {
        // Brand and model are joined with no separator between them.
        return Build.BRAND + Build.MODEL
    }

    @JavascriptInterface
    fun getPackageName(): String {
        return mContext.getPackageName()
    }
}
