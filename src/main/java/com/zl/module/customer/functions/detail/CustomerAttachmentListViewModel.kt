/*
 * Loads a paged list of mail attachments for a set of customer email addresses and publishes it,
 * with the total count, through LiveData. Callers register addresses with addEmail and then call
 * query. query joins the addresses into one comma-separated parameter and requests page `page`
 * with 20 records. A result for page 1 replaces the shared list; a result for a later page is
 * appended. When a later page fails or comes back empty, `page` is moved back by one.
 */
package com.zl.module.customer.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.MailCustomerAttachmentBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class CustomerAttachmentListViewModel : BaseViewModel() {
    /**
     * addEmail drops empty strings but keeps duplicates, so a repeated address is sent twice.
     */
    private val emailList: MutableList<String> = mutableListOf()
    private val mAttachmentsData: MutableLiveData<MutableList<MailCustomerAttachmentBean>> = MutableLiveData(mutableListOf())
    private val mCountValue: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * A 1-based page index sent as `current`; query only ever lowers it, and never below 1.
     */
    var  page = 1

    fun addEmail(email: String) {
        if (email.isEmpty()) {
            return
        }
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
        // Joins the addresses with commas, e.g. ["a@x", "b@y"] becomes "a@x,b@y," and then
        // "a@x,b@y" once the trailing comma is cut.
        var emailAddress = ""
        emailList.forEach {
            emailAddress += "$it,"
        }
        if (emailAddress.endsWith(",")) {
            emailAddress = emailAddress.substring(0, emailAddress.length - 1)
        }
        checkLifecycleOwner()
        val param = RxHttp.get("/blade-app-email/emailInfo/emailAttachment/list")
            .add("allEmailList", emailAddress)
            .add("current", page)
            .add("size", "20")
        // RxLife.toMain delivers the result on the main thread and ties the subscription to
        // owner's lifecycle.
        param.asParser(object : ResponseParser<BaseSearchListResp<MailCustomerAttachmentBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                mCountValue.value = it.total
                // The same list instance is changed in place and set again, so observers always
                // receive one shared object.
                val list=mAttachmentsData.value!!
                if (page==1){
                    list.clear()
                }
                if (it.records.isNullOrEmpty()){
                    // nothing loaded for this page, step back so it can be requested again
                    if (page>1){
                        page--
                    }
                }else{
                    list.addAll(it.records!!)
                }
                mAttachmentsData.value = list
                mRefreshLayoutLoading.value = false
            }, {
                // Stops the refresh spinner before the error is handled, so it is cleared even
                // when no message is shown.
                mRefreshLayoutLoading.value = false
                it.printStackTrace()
                if (page>1){
                    page--
                }
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun observeCount(): LiveData<Int> {
        return mCountValue
    }
}
