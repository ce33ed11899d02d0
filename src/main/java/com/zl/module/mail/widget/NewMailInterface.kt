/*
 * Exposes one JavaScript-callable method that logs the message passed from the page.
 */
package com.zl.module.mail.widget

import android.webkit.JavascriptInterface
import com.zl.module.common.log.zeusLog.ZeusLog

/**
 * 测试与h5交互
 */
class NewMailInterface {
    @JavascriptInterface
    fun test(msg: String) {
        ZeusLog.i("NewMailActivity", "JS调用Android方法 msg:$msg")
    }
}
