/*
 * Loads customer-related mails one page at a time and exposes them as LiveData. Callers set the
 * addresses with addEmail and the type with setEmailType, set page, and then call
 * queryContactMails. Each success either replaces the list (page 1) or appends to it, and always
 * clears the refresh spinner. A later page that comes back empty or fails rolls page back by one,
 * so page keeps pointing at the last page that loaded.
 */
package com.zl.module.mail.functions.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.model.MailCustomerMailListBean
import rxhttp.RxHttp

class MailCustomerMailsViewModel : BaseViewModel() {

    /**
     * It starts as an empty list so the non-null assertion in the success handler holds, and the
     * same list instance is mutated and posted again on each load.
     */
    private var mEmailListData = MutableLiveData<MutableList<MailCustomerMailListBean>?>(mutableListOf())

    var page = 1

    /**
     * Sent as allEmailList; addEmail skips empty strings but keeps duplicates.
     */
    var emailList = arrayListOf<String>()

    private var emailType = ""

    /**
     * 将邮箱添加到列表
     */
    fun addEmail(email:String) {
        if (email.isEmpty()){
            return
        }
        emailList.add(email)
    }

    /**
     * 设置邮箱类型
     */
    fun setEmailType(type:String){
        emailType = type
    }

    /**
     * 查询客户相关邮件
     */
    fun queryContactMails() {
        // Called before the request because RxLife.toMain(owner) needs the owner.
        checkLifecycleOwner()

        RxHttp.postJson("/blade-email/emailInfo/customer/all/list")
            .add("allEmailList",emailList)
            .add("current", page)
            .add("size", 20)
            .add("emailType",emailType)
            .asParser(object : ResponseParser<BaseSearchListResp<MailCustomerMailListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mEmailListData.value!!
                // Page 1 clears first, so a refresh replaces the old rows instead of appending to
                // them.
                if (page == 1) {
                    list.clear()
                }

                if (!it.records.isNullOrEmpty()) {
                    list.addAll(it.records!!)
                } else if (page > 1) {
                    page--
                }

                // Setting the same instance again still notifies observers.
                mEmailListData.value = list
                mRefreshLayoutLoading.value = false
            }, {
                if (page > 1) {
                    page--
                }
                mRefreshLayoutLoading.value = false
                // Only non-empty messages are shown as a toast.
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    }
                }
            })
    }

    /**
     * 监听邮件列表变化数据
     */
    fun observeList(): LiveData<MutableList<MailCustomerMailListBean>?> {
        return mEmailListData
    }

}
