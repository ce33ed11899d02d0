/*
 * Runs customer keyword searches for the overview screen through a paged JSON POST and opens
 * customer detail on tap. doSearch reads page, filters and user ids from OverviewSearchViewModel.
 * Its success handler clears or appends to the single list held by mCustomerListData, and
 * getAdapter hands that same list to OverviewCustomerAdapter, so the adapter and the LiveData
 * share one backing list. setCustomerType must run before doSearch for the value to reach the
 * jumpType field.
 */
package com.zl.module.mail.functions.overview.search

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.functions.overview.list.adapter.OverviewCustomerAdapter
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class OverviewCustomerSearchViewModel : OverviewSearchViewModel() {

    private var mCustomerType = 0

    fun setCustomerType(type: Int) {
        mCustomerType = type
    }

    /**
     * Starts with an empty list, so the !! in doSearch and the cast in getAdapter never meet null.
     * That one list instance is mutated and re-posted, never replaced.
     */
    private var mCustomerListData = MutableLiveData<MutableList<Any>>(arrayListOf())

    private var mAdapter: OverviewCustomerAdapter? = null

    override fun doSearch() {
        if (searchText.isEmpty()) {
            showSnackbar("搜索内容为空")
            return
        }

        // Runs before the chain below, which uses owner through RxLife.toMain to deliver results
        // on the main thread.
        checkLifecycleOwner()
        // Splits userIds on commas, rejoins them and strips the trailing comma, so "a,b" stays
        // "a,b" and an empty userIds gives "".
        var userId = ""
        userIds.split(",").forEach {
            userId += (it + ",")
        }
        if (userId.endsWith(",")) {
            userId = userId.substring(0, userId.length - 1)
        }
        RxHttp.postJson("/blade-custom/appCust/query")
            .add("current", page)
            .add("size", 20)
            .add("userIds", userId)
            .add("searchWords", searchText)
            .add("isOwn", if (isMine) 1 else 0)
            .add("orderType", 2)
            .add("dateType", filterType)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("jumpType", mCustomerType)
            .asParser(object : ResponseParser<BaseSearchListResp<CustomerListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                Consumer<BaseSearchListResp<CustomerListBean>> { resp ->
                    val list = mCustomerListData.value!!
                    // Page 1 or lower replaces earlier results; higher pages append to them.
                    if (page <= 1) {
                        list.clear()
                    }
                    // An empty later page steps page back, so the next load-more asks for the same
                    // page number again. For example, an empty page 3 leaves page at 2.
                    if (resp.records.isNullOrEmpty()) {
                        if (page > 1) {
                            page--
                        }
                    } else {
                        list.addAll(resp.records!!)
                    }
                    // Reassigning the same list object notifies observers so the view refreshes.
                    mCustomerListData.value = list
                    mRefreshLayoutLoading.value = false
                    countData.value = resp.total
                },
                Consumer<Throwable> { e ->
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    // On failure, page is rolled back and the spinner is stopped. The processed
                    // error message is shown as a toast only when it is non-empty.
                    ResponseExceptionProcessor.dealException(e) {
                        if (it.isNotEmpty()) {
                            showToast(it)
                        }
                    }
                }
            )
    }

    override fun observeData(): LiveData<MutableList<Any>> {
        return mCustomerListData
    }

    /**
     * Builds the adapter once, over the LiveData's own list, so later mutations reach it. The
     * context from the first call is kept.
     */
    override fun getAdapter(context: Context): CommonAdapter<out Any> {
        if (mAdapter == null) {
            mAdapter = OverviewCustomerAdapter(
                context,
                R.layout.item_customer_style_1,
                mCustomerListData.value as MutableList<CustomerListBean>
            )
        }
        return mAdapter!!
    }

    override fun onItemClick(position: Int, context: Context) {
        // The hard cast throws if the list is null or the item is not a CustomerListBean.
        val bean = mCustomerListData.value?.get(position) as CustomerListBean
        // Both branches set isSeaCustomer to false; isMine only decides the isSubordinateCustomer
        // flag.
        val bundle = Bundle().apply {
            putString("id", bean.id.toString())
            if (isMine) {
                putBoolean("isSeaCustomer", false)
                putBoolean("isSubordinateCustomer", false)
            } else {
                putBoolean("isSeaCustomer", false)
                putBoolean("isSubordinateCustomer", true)
            }
        }
        ARouterUtils.navigation("/customer/detail", bundle)
    }

}
