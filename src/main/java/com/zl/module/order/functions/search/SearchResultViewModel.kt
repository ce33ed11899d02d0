/*
 * Runs paged order searches and publishes the loading flag, the total count and the accumulated
 * result list as LiveData. The caller sets page and then calls search(). search() writes page and
 * text into the shared mParams, posts them as JSON, and on success stores the total and merges the
 * records into the list. The loading flag is set true per request and false on every exit path.
 */
package com.zl.module.order.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.model.OrderListQueryParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class SearchResultViewModel : BaseViewModel() {

    /**
     * Query parameters reused by every search; the fragment also reads searchWords from here.
     */
    var mParams: OrderListQueryParam = OrderListQueryParam().apply { orderOwner = 0 }
    private var mCount = MutableLiveData(0)
    /**
     * Starts as an ArrayList that dealResult mutates in place and re-emits, never replacing it.
     */
    private var mResultList: MutableLiveData<List<OrderListBean>> = MutableLiveData(ArrayList())
    var page = 1
    fun observeCount(): LiveData<Int> {
        return mCount
    }

    fun observeList(): LiveData<List<OrderListBean>> {
        return mResultList
    }

    fun search(text: String) {
        // An empty query shows a prompt and clears the loading flag without sending a request, so
        // a pending refresh animation still stops.
        if (text.isEmpty()) {
            showSnackbar("请输入要查询的内容")
            mRefreshLayoutLoading.value = false
            return
        }
        checkLifecycleOwner()
        mParams.current = page
        mParams.searchWords = text
        mRefreshLayoutLoading.setValue(true)
        RxHttp.postJson("/blade-order/appOrder/list")
            .addAll(JSON.toJSONString(mParams))
            .asParser(object : ResponseParser<BaseSearchListResp<OrderListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                mCount.value = it.total
                dealResult(it.records)
                mRefreshLayoutLoading.value = false
            }, {
                // On failure the list and count stay as they were; a failed load-more page is
                // given back so the next one asks for it again.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    // The first page replaces the current list, later pages are appended to it
    private fun dealResult(customers: List<OrderListBean>?) {
        // The cast holds because the value is only ever the initial ArrayList. Example: page 1
        // with 20 records gives 20 items, page 2 with 20 more gives 40, and a refresh back to page
        // 1 clears the list and refills it.
        var mList: MutableList<OrderListBean> = mResultList.value!! as MutableList<OrderListBean>
        if (page <= 1) mList.clear()

        if (!customers.isNullOrEmpty()) {
            mList.addAll(customers)
        }
        // Setting the same list object again still notifies observers.
        mResultList.value = mList
    }
}
