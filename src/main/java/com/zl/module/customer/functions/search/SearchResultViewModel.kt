/*
 * Runs paged customer searches against one of two endpoints and publishes the total count and the
 * collected records as LiveData. The fragment sets page before each call to search. search picks
 * the endpoint by pageType, and on success dealResult replaces the list on page 1 or appends to it
 * on later pages. mRefreshLayoutLoading tells the UI when a request has ended. A list that is
 * empty after a result posts CODE_SEARCH_EMPTY on the default EventBus.
 */
package com.zl.module.customer.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.model.CustomerQueryParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class SearchResultViewModel : BaseViewModel() {

    /**
     * 当前页码
     */
    var page = 1

    /**
     * searchType and custOwner stay in this object across searches, but only the pageType 1
     * request sends it.
     */
    private var mParams = CustomerQueryParam()

    /**
     * Holds the total reported by the last successful response, not the number of records loaded
     * so far.
     */
    private var mCount = MutableLiveData(0)

    /**
     * 客户搜索记录的数组
     */
    private var mResultList = MutableLiveData<List<CustomerListBean>>(arrayListOf<CustomerListBean>())

    fun observeCount() : LiveData<Int> {
        return mCount
    }

    fun observeList() : LiveData<List<CustomerListBean>> {
        return mResultList
    }

    /**
     * 设置搜索类型
     *
     * @param type 类型
     */
    fun setSearchType(type : Int) {
        mParams.searchType = type
    }

    fun setCustOwner(owner : Int) {
        mParams.custOwner = owner
    }

    /**
     * 请求搜索结果
     *
     * @param text 搜索关键字
     */
    fun search(pageType : Int, text : String) {
        // An empty keyword never reaches the network; loading is reset so an open refresh
        // header is closed.
        if (text.isEmpty()) {
            showSnackbar("请输入要查询的内容")
            mRefreshLayoutLoading.value = false
            return
        }
        // This runs before owner is used, which binds each request to that lifecycle and delivers
        // results on the main thread.
        checkLifecycleOwner()
        // Page type 1 posts all of mParams as JSON, with the current page and the keyword. Any
        // other page type posts to the check endpoint with a fixed size of 20 and checkType "0",
        // and it does not set loading true first.
        if (pageType == 1) {
            mParams.current = page
            mParams.searchWords = text
            mRefreshLayoutLoading.value = true
            RxHttp.postJson("/blade-custom/appCust/list")
                .addAll(JSON.toJSONString(mParams))
                .asParser(object: ResponseParser<BaseSearchListResp<CustomerListBean>>(){})
                .to(RxLife.toMain(owner))
                .subscribe({
                    mCount.value = it.total
                    dealResult(it.records)
                    mRefreshLayoutLoading.value = false
                }, {
                    // A failed page is stepped back so the next load-more asks for it again. For
                    // example, if page 3 fails, page becomes 2 and the next onLoadMore requests 3.
                    // Page 1 is never lowered.
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) showSnackbar(msg)
                    }
                })
        } else {
            RxHttp.postJson("/blade-custom/custInfo/check")
                .add("current", page)
                .add("size", 20)
                .add("checkParam", text)
                .add("checkType", "0")
                .asParser(object: ResponseParser<BaseSearchListResp<CustomerListBean>>(){})
                .to(RxLife.toMain(owner))
                .subscribe({
                    mCount.value = it.total
                    dealResult(it.records)
                    mRefreshLayoutLoading.value = false
                }, {
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) showSnackbar(msg)
                    }
                })
        }
    }

    /**
     * 处理请求到的结果
     *
     * @param customers 客户数据集合
     */
    private fun dealResult(customers : List<CustomerListBean>?) {
        // The cast works because the starting value is an ArrayList and every later post re-sets
        // that same instance. For example, a first page of 20 records gives 20 rows and a second
        // page of 20 gives 40.
        val list = mResultList.value!! as MutableList<CustomerListBean>
        if (page <= 1) list.clear()

        if (!customers.isNullOrEmpty()) {
            list.addAll(customers)
        }
        mResultList.value = list
        // Empty means no records in total after this response, including a later page that adds
        // nothing to an empty list.
        if (list.isEmpty()) {
            EventBus.getDefault().post(BusEvent(EventCode.CODE_SEARCH_EMPTY))
        }
    }

}
