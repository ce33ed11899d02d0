/*
 * Loads a paged, optionally filtered customer list from the server into LiveData that a selector
 * screen observes. Callers set page and searchWords, then call query. query posts a JSON request,
 * parses the response on the main thread, and replaces or extends the shared list. It raises the
 * refresh-loading flag during the request and clears it on both success and error. Finally it
 * reports success or failure through the callback. It needs a lifecycle owner, which
 * checkLifecycleOwner checks, because the request is bound to that owner.
 */
package com.zl.module.common.functions.selector.customer

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class CustomerSelectorViewModel : BaseViewModel() {

    var page = 1

    var searchWords = ""

    /**
     * A single list instance starts empty and is mutated in place, so value is never null at the
     * later non-null assertion.
     */
    private var mCustomersData = MutableLiveData<MutableList<CustomerListBean>>(ArrayList())

    /**
     * Exposes the mutable list under a read-only type so observers cannot change it.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeCustomerList(): LiveData<List<CustomerListBean>> =
        mCustomersData as LiveData<List<CustomerListBean>>

    fun query(result: (result: Boolean) -> Unit) {
        checkLifecycleOwner()

        mRefreshLayoutLoading.value = true

        // searchType is sent as "0" only when search words are present, otherwise as an empty
        // string.
        val searchType = if (searchWords.isEmpty()) "" else "0"
        RxHttp.postJson("/blade-custom/appCust/list")
            .add("current", page)
            .add("size", "20")
            .add("custOwner", "1")
            .add("orderType", "2")
            .add("searchType", searchType)
            .add("searchWords", searchWords)
            .asParser(object : ResponseParser<BaseSearchListResp<CustomerListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ resp->
                Log.d("CustomerListViewModel", resp.toString())

                val list = mCustomersData.value!!
                // Page 1 replaces the contents and later pages append, so loading page 1 and then
                // page 2 with 20 records each leaves 40 items.
                if (page == 1) list.clear()

                if (resp.records.isNullOrEmpty().not()) {
                    Log.d("CustomerListViewModel", "bean.records>>>" + resp.records)
                    list.addAll(resp.records!!)
                }

                // Reassigning the same instance is what notifies observers of the in-place change.
                mCustomersData.value = list

                mRefreshLayoutLoading.value = false

                result(true)
            }, { e->
                if (page > 1) page--
                // 异常情况下，布局也可能需要处理
                mRefreshLayoutLoading.value = false

                // Only a non-empty error message is shown as a toast.
                ResponseExceptionProcessor.dealException(e) {
                    if (it.isNotEmpty()) showToast(it)
                }

                result(false)
            })
    }

}
