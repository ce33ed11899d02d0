/*
 * Checks an outgoing e-mail request, then posts it as JSON to the email endpoint. The outcome
 * comes back through the success or fail callback, not a return value. A failed check calls fail
 * at once and returns before any request is made.
 */
package com.zl.module.mail.core.action

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.zl.module.common.core.action.MailSendMgr
import com.zl.module.common.core.mark.MailSendParamType
import com.zl.module.common.model.EmailSendParam
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class MailSendMgrImpl : MailSendMgr {

     override fun <T : MailSendParamType> send(
        params: T,
        success: (String) -> Unit,
        fail: (Throwable) -> Unit
    ) {
        // Any params that is not an EmailSendParam makes this cast throw.
        val mailSendParam = params as EmailSendParam

        // Both checks are skipped when boxId is "2". A null recipient field passes; only an empty
        // one fails.
        if (mailSendParam.boxId != "2" && mailSendParam.addresseeEmail?.isEmpty() == true) {
            fail.invoke(Throwable("toast:请填写收件人信息"))
            return
        }

        if (mailSendParam.boxId != "2" && TextUtils.isEmpty(mailSendParam.senderEmail)) {
            fail.invoke(Throwable("toast:请选择发件人邮箱"))
            return
        }

        val mailSendParamJson = JSON.toJSONString(mailSendParam)
        RxHttp.postJson("/blade-app-email/emailInfo")
            .addAll(mailSendParamJson)
            .asParser(object : ResponseParser<String>() {})
            .subscribe({
                success.invoke(it)
            }, {
                fail.invoke(it)
            })
    }
}
