/*
 * Runs the paged order search using the same pattern as the other overview searches: shared search
 * fields go in, and results collect in one list shared by the LiveData and the adapter. Before
 * sending, doSearch trims a trailing comma from userIds and sends the ids as one string. It maps
 * the order type to a status value. On success it clears the list for a first page and appends the
 * records. If a later page comes back empty, it steps the page back. Failures also step the page
 * back and show the error as a toast. onItemClick opens order details for the item at a position.
 */
package com.zl.module.mail.functions.overview.search

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.functions.overview.list.adapter.OverviewOrderAdapter
import rxhttp.RxHttp

class OverviewOrderSearchViewModel : OverviewSearchViewModel() {

    /**
     * Replaced never, only cleared and appended, so the adapter and observers see one shared list.
     */
    private var mOrderListData = MutableLiveData<MutableList<Any>>(arrayListOf())

    private var mAdapter: OverviewOrderAdapter? = null

    /**
     * Selects the orderStatus sent in doSearch; see the mapping there.
     */
    private var mOrderType = 0
    fun setOrderType(type: Int) {
        this.mOrderType = type
    }

    override fun doSearch() {
        checkLifecycleOwner()
        // Removes a single trailing comma and stores the result back. For example, "a,b," becomes
        // "a,b", but "a,," only loses its last comma.
        if (userIds.endsWith(",")) {
            userIds = userIds.substring(0, userIds.length - 1)
        }
        RxHttp.postJson("/blade-order/appOrder/list")
            .add("current", page)
            .add("size", 20)
            .add("userIds", userIds)
            .add("searchWords", searchText)
            .add("orderOwner", if (isMine) 0 else 1) // 0-我的
            .add(
                "orderStatus", when (mOrderType) {
                    // Types 0 and 1 share one status value and types 2 and 3 share another. Any
                    // other type sends an empty string.
                    0, 1 -> "71446"
                    2, 3 -> "71447"
                    else -> ""
                }
            )
            .add("dateType", filterType)
            .add("orderCreateStartTime", startTime)
            .add("orderCreateEndTime", endTime)
            .asParser(object : ResponseParser<BaseSearchListResp<OrderListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ data ->
                val list = mOrderListData.value!!

                // Page 1 or lower replaces earlier results.
                if (page <= 1) {
                    list.clear()
                }

                data.records.also { records ->
                    if (!records.isNullOrEmpty()) {
                        list.addAll(records)
                    } else {
                        // An empty later page steps page back, so page stays on the last page that
                        // returned records.
                        if (page > 1) {
                            page -= 1
                        }
                    }
                }
                // The same list is set again so that observers are notified of the change.
                mOrderListData.value = list
                mRefreshLayoutLoading.value = false
                countData.value = data.total
            }, {
                // A failed later page is rolled back so that it can be requested again.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    }
                }
            });
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeData(): LiveData<List<Any>> {
        return mOrderListData as LiveData<List<Any>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(context: Context): CommonAdapter<*> {
        if (mAdapter == null) {
            // Built once and wrapped around the live list, so in-place updates reach it.
            mAdapter = OverviewOrderAdapter(context, R.layout.mail_item_overview_order, mOrderListData.value!! as MutableList<OrderListBean>)
        }
        return mAdapter!!
    }

    override fun onItemClick(position: Int, context: Context) {
        val item = mOrderListData.value?.get(position)
        // Anything other than an OrderListBean is ignored.
        if (item !is OrderListBean) return
        val args = Bundle().also {
            it.putString("id", item.id.toString())
        }
        ARouterUtils.navigation("/order/detail", args)
    }
}
