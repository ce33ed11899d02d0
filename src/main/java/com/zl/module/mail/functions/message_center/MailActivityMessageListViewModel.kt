/*
 * Loads one page of the user's messages for the chosen type and keeps them in a single live list.
 * The message type and page are set from outside before query is called. Page 1 replaces the
 * list's contents; any later page is added to the end of it. Example: with 20 rows shown, page 2
 * adds up to 20 more rows.
 */
package com.zl.module.mail.functions.message_center

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.model.MailMsgListBean
import rxhttp.RxHttp

class MailActivityMessageListViewModel: BaseViewModel() {

    var messageType = 0
    var page = 1

    var mMessageData = MutableLiveData<MutableList<MailMsgListBean>>(arrayListOf())

    fun query(){
        // The owner checked here is the one RxLife.toMain uses below, so the result arrives on the
        // main thread and is tied to that owner's lifecycle.
        checkLifecycleOwner()
        RxHttp
            .get("/blade-message/userMessage/app/page")
            .add("current", page)
            .add("size", 20)
            .add("type", messageType)
            .asParser(object : ResponseParser<BaseSearchListResp<MailMsgListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ resp ->
                val list = mMessageData.value!!
                if (page == 1) {
                    list.clear()
                }
                if (!resp.records.isNullOrEmpty()) {
                    list.addAll(resp.records!!)
                }
                // Posting the same list object again makes observers run even though the reference
                // has not changed.
                mMessageData.value = list
            }) { e ->
                ResponseExceptionProcessor.dealException(e) { logMsg ->
                    if (logMsg.isNotEmpty()) showSnackbar(logMsg)
                }
            }

    }
}
