/*
 * Loads a paged customer list for the overview screen and exposes it as LiveData that a single
 * adapter reads from. query sends the filters held in the base class plus mCustomerType to the
 * customer query endpoint, 20 rows per page. On success it replaces the list when page is 1 or
 * less and appends to it otherwise. The same MutableList backs both the LiveData and the adapter,
 * and onItemClick opens the customer detail route for the tapped row.
 */
package com.zl.module.mail.functions.overview.list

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

import rxhttp.RxHttp

/**
 * @description : 客户列表界面-ViewModel
 */

class OverviewCustomerViewModel(): OverviewListViewModel(){

    private var mCustomerListData = MutableLiveData<MutableList<Any>>(mutableListOf())
    private var mAdapter: OverviewCustomerAdapter? = null
    /**
     * Sent as jumpType in every query, so set it before the first query.
     */
    private var mCustomerType = 0

    fun setCustomerType(type: Int){
        mCustomerType = type
    }

    override fun observeData(): LiveData<MutableList<Any>> {
        return mCustomerListData
    }

    override fun getAdapter(context: Context): CommonAdapter<*> {
        if (mAdapter==null){
            // The adapter is created once and wraps the very list held by mCustomerListData, so
            // the later clear and addAll in query change what it shows without building a new
            // adapter.
            mAdapter = OverviewCustomerAdapter(context, R.layout.item_customer_style_1,mCustomerListData.value as MutableList<CustomerListBean>)
        }
        return mAdapter!!
    }

    override fun onItemClick(position: Int, context: Context) {
        // The row must be a CustomerListBean for this cast to succeed.
        val bean = mCustomerListData.value?.get(position) as CustomerListBean
        val bundle = Bundle()
        bundle.putString("id", bean.id.toString())
        // isSeaCustomer is false in both branches; only isSubordinateCustomer follows isMine, and
        // it is true when the list shows other users' customers.
        if (isMine){
            bundle.putBoolean("isSeaCustomer", false)
            bundle.putBoolean("isSubordinateCustomer", false)
        }else{
            bundle.putBoolean("isSeaCustomer", false)
            bundle.putBoolean("isSubordinateCustomer", true)
        }
        ARouterUtils.navigation("/customer/detail", bundle)
    }

    override fun query() {
        // Rebuilds userIds as a comma list with no trailing comma: "3,5" becomes "3,5," and then
        // "3,5". An empty userIds ends as an empty string.
        var ids = ""
        userIds.split(",").forEach {
            ids += "${it},"
        }
        if (ids.endsWith(",")){
            ids = ids.substring(0, ids.length - 1)
        }

        // An orderByType of 1 is sent as orderType 4, and every other value is sent as 2.
        val realOrderType = when(orderByType){
            1-> 4
            else-> 2
        }

        RxHttp.postJson("/blade-custom/appCust/query")
            .add("current", page)
            .add("size", 20)
            .add("userIds", ids)
            .add("isOwn", if (isMine) 1 else 0)
            .add("orderType", realOrderType)
            .add("dateType", filterType)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("jumpType", mCustomerType)
            .asParser(object : ResponseParser<BaseSearchListResp<CustomerListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mCustomerListData.value!!
                if (page <= 1) {
                    list.clear()
                }
                if (!it.records.isNullOrEmpty()){
                    list.addAll(it.records!!)
                }else {
                    // An empty page after the first rolls page back by one, so page keeps pointing
                    // at the last page that returned records.
                    if (page > 1) page--
                }
                mCustomerListData.value = list
                mRefreshLayoutLoading.value = false
                countData.value = it.total
            }, {
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) {msg ->
                    if (msg.isNotEmpty())
                        showToast(msg)
                }
            })

    }
}
