/*
 * Loads a paged list of emails for the chosen contact addresses, filtered by email type, into one
 * LiveData list. setContact and setEmailType fill the request fields, and page selects the page,
 * at 20 records per page. queryContactMails replaces the list when page is 1 and otherwise appends
 * to it. page is never raised here: the rollback on an empty or failed later page assumes the
 * caller raised it before a load-more request. Refresh loading is switched off after both success
 * and failure.
 */
package com.zl.module.customer.functions.detail

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.RecordFilter
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.customer.model.CustomerEmailListBean
import rxhttp.RxHttp

class CustomerMailsViewModel: BaseViewModel() {
    var page = 1

    var emailList: ArrayList<String> = arrayListOf()                    // 联系人邮箱集合
    private var emailType = ""
    var emailTypeList: MutableList<RecordFilter> = ArrayList()      //邮件类型

    var contactList: MutableList<RecordFilter> = ArrayList()       //选中联系人集合


    /*********************************************
     * 列表初始化参数参数
     ********************************************/

    /**
     * 设置联系人
     * @param email String
     */
    fun setContact(email: String) {
        // Only one address is kept, so each call replaces the previous contact.
        emailList.clear()
        emailList.add(email)
    }


    /**
     * 设置邮件类型
     * @param type String
     */
    fun setEmailType(type: String) {
        emailType = type
    }


    /*********************************************
     * 请求类方法
     ********************************************/


    /**
     * 查询与私海联系人的邮件列表
     */
    @SuppressLint("NullSafeMutableLiveData", "CheckResult")
    fun queryContactMails() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-email/emailInfo/customer/all/list")
            .add("allEmailList", emailList)
            .add("current", page)
            .add("size", 20)
            .add("emailType", emailType)
            .asParser(object : ResponseParser<BaseSearchListResp<CustomerEmailListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The LiveData starts with an empty ArrayList, so the cast holds. The same list
                // instance is changed in place and set again, so observers get the same reference
                // with new contents.
                val list = mEmailListData.value!! as MutableList<CustomerEmailListBean>
                if (page == 1) list.clear()
                if (it.records?.isNotEmpty() == true) {
                    list.addAll(it.records!!)
                } else {
                    // An empty later page steps page back so the next load-more asks for it again:
                    // an empty page 3 sets page to 2.
                    if (page > 1) page--
                }
                mEmailListData.value = list
                mRefreshLayoutLoading.value = false
            }, { e ->
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                // The processed message is shown only when it is not empty.
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) showToast(msg)
                }
            })
    }

    fun initFilterList() {
        // The empty code means all types and is selected by default. Each call appends these three
        // entries again, so calling it twice duplicates them.
        emailTypeList.add(RecordFilter("", "全部类型", true))
        emailTypeList.add(RecordFilter("1", "接收"))
        emailTypeList.add(RecordFilter("0", "发送"))
    }

    /*********************************************
     * Livedata
     ********************************************/

    private var mEmailListData = MutableLiveData<List<CustomerEmailListBean>>(arrayListOf())

    fun observeList(): LiveData<List<CustomerEmailListBean>> = mEmailListData
}
