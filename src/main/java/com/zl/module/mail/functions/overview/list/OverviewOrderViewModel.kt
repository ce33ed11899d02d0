/*
 * Loads pages of OrderListBean records from the app order list endpoint, twenty per request, into
 * one shared LiveData list that the adapter also wraps. The caller picks an order tab with
 * setOrderType and then calls query. Query reads the inherited paging, ownership, sort, filter and
 * date fields. A first page replaces the list and later pages append to it. An empty or failed
 * later page steps the page number back. Tapping a row opens the order detail screen with the
 * order id.
 */
package com.zl.module.mail.functions.overview.list

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.functions.overview.list.adapter.OverviewOrderAdapter
import rxhttp.RxHttp

/**
 * 订单
 */
class OverviewOrderViewModel : OverviewListViewModel() {

  /**
   * Tabs 0 and 1 map to one orderStatus code and tabs 2 and 3 to another, while any other value
   * sends an empty status.
   */
  private var mOrderType: Int = 0

  private var mOrderListData = MutableLiveData<MutableList<Any>>(mutableListOf())

  private var mAdapter: OverviewOrderAdapter? = null

  fun setOrderType(orderType: Int) {
    mOrderType = orderType
  }

  override fun observeData(): LiveData<MutableList<Any>> = mOrderListData

  override fun getAdapter(context: Context): CommonAdapter<*> {
    if (mAdapter == null) {
      // The adapter is created once and keeps a reference to the same list that query mutates.
      mAdapter = OverviewOrderAdapter(context, R.layout.mail_item_overview_order, mOrderListData.value!! as MutableList<OrderListBean>)
    }

    return mAdapter!!
  }

  override fun onItemClick(position: Int, context: Context) {
    val orderListBean = mOrderListData.value?.get(position) as? OrderListBean
    if (orderListBean != null) {
      val bundle = Bundle()
      // The id is interpolated into a string under the key "id"; unlike the opportunity list, no
      // userId is passed.
      bundle.putString("id", "${orderListBean.id}")
      ARouterUtils.navigation("/order/detail", bundle)
    }
  }

  override fun query() {
    checkLifecycleOwner()

    // One trailing comma is stripped, so "3,7," becomes "3,7"; the field is overwritten, so the
    // trimmed value persists.
    if (userIds.endsWith(",")) {
      userIds = userIds.substring(0, userIds.length - 1)
    }

    // orderOwner is 0 when isMine is true and 1 otherwise; orderByType is passed through unchanged
    // as orderSortType.
    RxHttp.postJson("/blade-order/appOrder/list")
        .add("current", page)
        .add("size", 20)
        .add("userIds", userIds)
        .add("orderOwner", if (isMine) 0 else 1)
        .add("orderSortType", orderByType)
        .add("orderStatus", when (mOrderType) {
          0, 1 -> "71446"
          2, 3 -> "71447"
          else -> ""
        })
        .add("dateType", filterType)
        .add("orderCreateStartTime", startTime)
        .add("orderCreateEndTime", endTime)
        .asParser(OrderListRespParser())
        .to(RxLife.toMain(owner))
        .subscribe({
          // 主线程
          // 第一页数据，就清空原数据
          val list = mOrderListData.value!!
          if (page <= 1) {
            list.clear()
          }
          if (!it.records.isNullOrEmpty()) {
            list.addAll(it.records!!)
          } else {
            // An empty later page steps page back so it again names the last page that returned
            // data; an empty first page just leaves the list cleared.
            if (page > 1) {
              page--
            }
          }
          mOrderListData.value = list

          mRefreshLayoutLoading.value = false
          // The total count from the response is published whether or not the page had records.
          countData.value = it.total
        }, {
          // 异常处理
          if (page > 1) page--
          mRefreshLayoutLoading.value = false
          // An error with an empty message shows nothing; any other message appears as a toast.
          ResponseExceptionProcessor.dealException(it) { msg ->
            if (msg.isNotEmpty()) {
              showToast(msg)
            }
          }

        })
  }

}
