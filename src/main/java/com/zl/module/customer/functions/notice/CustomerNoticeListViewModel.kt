/*
 * Holds the reminder list and fetches it one page of 20 at a time. Each query posts the reminder
 * type, the joined customer ids and the page number. Page 1 results replace the list and later
 * pages append to it, and both edit the same mutable list, which is then posted to observers
 * again. Success and failure both set the loading flag to false, and a failure also steps the page
 * back and shows the processed error text.
 */
package com.zl.module.customer.functions.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

/**
 * 客户列表ViewModel
 */
class CustomerNoticeListViewModel : BaseViewModel() {

    var type = 0

    // 客户列表
    private var mListData: MutableLiveData<List<CustomerListBean>> = MutableLiveData(mutableListOf())

    fun observeList(): LiveData<List<CustomerListBean>> = mListData

    fun setList(list: List<CustomerListBean>?) {
        // Empty or null results on later pages return early; an empty first page clears the
        // earlier items.
        if (list.isNullOrEmpty() && page != 1) {
            return
        }
        // The cast holds because the initial value is a mutableListOf and only this same instance
        // is ever assigned back.
        val it = mListData.value!! as MutableList
        if (page == 1) {
            it.clear()
        }
        it.addAll(list.orEmpty())
        mListData.value = it
    }

    // 查询数据id
    var ids: String = ""
    fun setIds(idList: MutableList<Long>) {
        ids = idList.joinToString(",")
    }


    var page = 1

    fun query() {
        // The lifecycle owner is used by RxLife.toMain to deliver results on the main thread.
        checkLifecycleOwner()
        RxHttp.postJson("/blade-custom/appCust/noticeCustInfo")
            .add("custIds", ids)
            .add("noticeType", type)
            .add("current", page)
            .add("size", 20)
            .asParser(object : ResponseParser<BaseSearchListResp<CustomerListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                setList(it.records)

                mRefreshLayoutLoading.value = false
            }, {
                // Page 1 is never lowered, so a failed refresh leaves the page at 1.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                // Error messages that come back empty are not shown.
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }


}
