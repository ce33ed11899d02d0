/*
 * Keeps the addresses, the current page and the accumulated attachment list, and loads pages of 20
 * from the attachment list endpoint. Each query sends the addresses comma-joined. Page 1 replaces
 * the list, and later pages append to it.
 */
package com.zl.module.mail.functions.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.MailCustomerAttachmentBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class MailCustomerAttachmentListViewModel : BaseViewModel() {

    // 页数
    var page = 1

    /**
     * Starts as an empty list so the success handler can safely use value!!, mutate it in place
     * and re-post the same instance.
     */
    private var mAttachmentsData = MutableLiveData<MutableList<MailCustomerAttachmentBean>>(arrayListOf())

    private val emailList = mutableListOf<String>()

    fun addEmail(email: String) {
        if (email.isEmpty()) return
        emailList.add(email)
    }

    fun observeAttachmentList(): LiveData<MutableList<MailCustomerAttachmentBean>> {
        return mAttachmentsData
    }

    fun query() {
        if (emailList.isEmpty()) {
            showSnackbar("附件文档邮件地址为空")
            return
        }
        // For ["a", "b"] the loop builds "a,b," and the trailing comma is cut, giving "a,b".
        var allMails = ""
        for (item in emailList) {
            allMails = allMails.plus("$item,")
        }
        if (allMails.endsWith(",")) {
            allMails = allMails.substring(0, allMails.length - 1)
        }
        // This runs before owner is handed to RxLife.toMain.
        checkLifecycleOwner()
        RxHttp.get("/blade-app-email/emailInfo/emailAttachment/list")
            .add("allEmailList", allMails)
            .add("current", page)
            .add("size", "20")
            .asParser(object : ResponseParser<BaseSearchListResp<MailCustomerAttachmentBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mAttachmentsData.value!!
                if (page == 1) list.clear()
                if (!it.records.isNullOrEmpty()) {
                    list.addAll(it.records!!)
                } else if (page > 1) {
                    page -= 1
                }
                mAttachmentsData.value = list
                mRefreshLayoutLoading.value = false
            }, {
                mRefreshLayoutLoading.value = false
                it.printStackTrace()
                // A failure also undoes the increment and clears mRefreshLayoutLoading before the
                // error text is shown.
                if (page > 1) page -= 1
                ResponseExceptionProcessor.dealException(it) { text ->
                    if (text.isNotEmpty()) {
                        showSnackbar(text)
                    }
                }
            })
    }


}
