/*
 * Runs the paged opportunity search and keeps the results in one list that backs both the observed
 * LiveData and the adapter. doSearch builds the request from the shared search fields in the base
 * class plus the opportunity type. On success it clears the list for a first page, appends the new
 * records and posts the same list again. On failure it steps the page back. onItemClick reads that
 * same list by position and opens the detail screen for opportunity items.
 */
package com.zl.module.mail.functions.overview.search

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.functions.overview.list.adapter.OverviewBusiListAdapter
import rxhttp.RxHttp

class OverviewOpportunitySearchViewModel : OverviewSearchViewModel() {

    /**
     * Starts empty, and doSearch changes this instance in place instead of replacing it, so the
     * adapter built in getAdapter always holds the list being filled.
     */
    private var mBusiListData = MutableLiveData<MutableList<Any>>(arrayListOf())
    private var mAdapter: OverviewBusiListAdapter? = null

    /**
     * Only the value 1 matters: 1 sends opportunityStatus "1", and any other value sends "0".
     */
    private var mOpportunityType = 0
    fun setOpportunityType(type: Int) {
        this.mOpportunityType = type
    }

    override fun doSearch() {
        checkLifecycleOwner()
        // A comma-separated string such as "a,b" becomes ["a","b"]; an empty string sends null
        // rather than a list holding one empty entry.
        val ids = if (userIds.isNotEmpty()) userIds.split(",") else null
        RxHttp.postJson("/blade-opportunity/opportunity/page")
            .add("current", page)
            .add("size", 20)
            .add("keyWord", searchText)
            .add("userIdList", ids)
            .add("opportunityStatus", if (mOpportunityType == 1) "1" else "0")
            .add("dataType", filterType)
            .add("startDate", startTime)
            .add("endDate", endTime)
            .asParser(object : ResponseParser<BaseSearchListResp<BusiDetailBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val data = mBusiListData.value
                // Page 1 or lower starts a fresh result set, and later pages append to it.
                if (page <= 1 && data != null) {
                    data.clear()
                }
                it.records?.let { list ->
                    if (list.isNotEmpty() && data != null) {
                        data.addAll(list)
                    }
                }
                // The same list object is set again so that observers are notified of the in-place
                // change.
                mBusiListData.value = data
                mRefreshLayoutLoading.value = false
                countData.value = it.total
            }) {
                // After a later page fails, page is stepped back so that the next call asks for
                // that page again.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { err ->
                    if (err.isNotEmpty()) {
                        showSnackbar(err)
                    }
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeData(): LiveData<List<Any>> {
        return mBusiListData as LiveData<List<Any>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(context: Context): CommonAdapter<*> {
        if (mAdapter == null) {
            // Created only once, around the live list instance, so later calls return this adapter
            // even if they pass a different context.
            mAdapter = OverviewBusiListAdapter(context, R.layout.mail_item_overview_busi, mBusiListData.value!! as List<BusiDetailBean>)
        }
        return mAdapter!!
    }

    override fun onItemClick(position: Int, context: Context) {
        val data = mBusiListData.value?.get(position)
        // Items that are not BusiDetailBean are ignored.
        if (data is BusiDetailBean) {
            ARouterUtils.navigation(
                "/busi/detail", bundleOf(
                    Pair("id", data.id),
                    Pair("userId", data.userId)
                )
            )
        }
    }
}
