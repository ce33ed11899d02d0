/*
 * Holds a user id and sends email distribution requests, reporting each outcome through snackbars.
 * dispatchEmail checks its three inputs, posts one JSON request and turns the reply or the failure
 * into a Boolean for the caller's callback.
 */
package com.zl.module.common.functions.selector.email

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.network.ResponseExceptionProcessor

import rxhttp.RxHttp

class EmailSelectorViewModel : BaseViewModel() {
    private var userId = ""

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun queryEmail() {
        // An empty id shows a snackbar and returns before checkLifecycleOwner is reached.
        if (userId.isEmpty()) {
            showSnackbar("未获取到用户id")
            return
        }

        checkLifecycleOwner()
    }

    fun dispatchEmail(emailId: String, emailAddr: String, senderEmailAddr: String, result: (success: Boolean) -> Unit) {
        // Each empty input shows its own snackbar and returns without calling result, so the
        // caller hears back only after a request was sent.
        if (emailId.isEmpty()) {
            showSnackbar("邮件id为空")
            return
        }
        if (emailAddr.isEmpty()) {
            showSnackbar("被分发的邮箱为空")
            return
        }
        if (senderEmailAddr.isEmpty()) {
            showSnackbar("发件人邮箱为空")
            return
        }
        RxHttp.postJson("/blade-app-email/emailInfo/distribute")
            .add("temailInfoIds", listOf(emailId))
            .add("addresseeEmail", listOf(emailAddr))
            .add("senderEmail", senderEmailAddr)
            .asString()
            .to(RxLife.toMain(owner))
            .subscribe({ r ->
                val dataObject =
                    com.alibaba.fastjson.JSON.parseObject(r)
                // A reply counts as success only when its code field is 200; any other code gives
                // the fixed failure message.
                if (dataObject.getIntValue("code") == 200) {
                    val msg = dataObject.getString("msg")
                    showSnackbar(msg)
                    result(true)
                } else {
                    showSnackbar("分发失败")
                    result(false)
                }
            }, { error ->
                result(false)
                // result(false) has already run before the message is chosen; an empty message
                // from the processor falls back to the fixed failure text.
                ResponseExceptionProcessor.dealException(error) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("分发失败")
                    }
                }
            })
    }
}
