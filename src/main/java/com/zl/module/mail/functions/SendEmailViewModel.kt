/*
 * Posts an EmailSendParam, serialized to JSON, to the email endpoint and parses the reply as T
 * through an anonymous ResponseParser. Results arrive on the main thread, tied to the owner's
 * lifecycle. The companion keeps one lazily created instance.
 */
package com.zl.module.mail.functions

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.lifeOnMain
import com.zl.module.common.model.EmailSendParam
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class SendEmailViewModel {
    /**
     * reified lets the anonymous ResponseParser capture the caller's real T; the callbacks are
     * noinline because they are passed on to subscribe.
     */
    inline fun <reified T>send(owner:LifecycleOwner, param:EmailSendParam, noinline onNext: (T.() -> Unit), noinline onError:(Throwable.()->Unit)){
        RxHttp.postJson("/blade-app-email/emailInfo")
            .addAll(JSON.toJSONString(param))
            .asParser(object : ResponseParser<T>() {})
            .lifeOnMain(owner)
            .subscribe({
                onNext(it)
            },{
                onError(it)
            })
    }

    companion object {
        private var vm: SendEmailViewModel? = null
        fun get(): SendEmailViewModel {
            if (vm == null) {
                vm = SendEmailViewModel()
            }
            return vm!!
        }
    }
}
