/*
 * Keeps one paged list of orders for a fragment and keeps it in sync with the server and with
 * order changes made elsewhere. query turns mParams into JSON and posts it. On success it replaces
 * the list when current is 1, or appends the new records otherwise, then clears the
 * refresh-loading flag. On failure it steps current back. update changes the cached list for one
 * changed order: it removes the order, inserts it at the top, or copies its status fields into the
 * cached entry. query calls checkLifecycleOwner before the request because replies are delivered
 * through owner.
 */
package com.zl.module.order.functions.list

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

import io.reactivex.rxjava3.functions.Consumer

import rxhttp.RxHttp

class OrderListFragmentViewModel : BaseViewModel() {
  private var mOrderData = MutableLiveData<List<OrderListBean>>(ArrayList())
  var mParams =
      OrderListQueryParam()

  fun observeList(): LiveData<List<OrderListBean>> {
    return mOrderData
  }

  fun setOrderStatus(status: String) {
    // A status of "0" is stored as an empty string, so for example the tab "0" sends no status
    // filter at all.
    mParams.orderStatus = if (status == "0") "" else status
  }

  fun query() {
    checkLifecycleOwner()
    RxHttp.postJson("/blade-order/appOrder/list").addAll(JSON.toJSONString(mParams))
        .asParser(object : ResponseParser<BaseSearchListResp<OrderListBean>>() {})
        .to(RxLife.toMain(owner))
        .subscribe(object :Consumer<BaseSearchListResp<OrderListBean>>{
          override fun accept(resp: BaseSearchListResp<OrderListBean>?) {
            // The list inside mOrderData is changed in place and then set again, so observers are
            // notified of the change.
            var orderList = mOrderData.value as ArrayList<OrderListBean>?
            if (mParams.current == 1 && orderList != null) {
              // Page 1 is a refresh, so the old rows are dropped instead of having the new ones
              // added after them.
              orderList.clear()
            }
            if (resp?.records != null && resp.records?.isNotEmpty() == true&&orderList!=null) {
              resp.records?.let { orderList.addAll(it) }
            }
            mOrderData.value = orderList
            mRefreshLayoutLoading.value = false
          }
        },object :Consumer<Throwable>{
          override fun accept(e: Throwable?) {
            // A failed page is rolled back, so the next load asks for the same page again; page 1
            // is never lowered.
            if (mParams.current > 1) mParams.current--
            mRefreshLayoutLoading.value = false
            ResponseExceptionProcessor.dealException(e!!) { message ->
              if (message.isNotEmpty()) showSnackbar(message)
            }
          }
        })
  }

  fun update(bean: OrderListBean) {
    val list = mOrderData.value as ArrayList<OrderListBean>?
    var target: OrderListBean? = null
    if(list!=null) {
      for (item in list) {
        // If several entries share the id, the last match is the one used.
        if (item.id == bean.id) {
          target = item
        }
      }
    }
     // The order's status has changed while the list is filtered by a status, so the order no
     // longer belongs in this list.
     if (target != null && !bean.orderStatus.isNullOrEmpty() && bean.orderStatus != target.orderStatus
        && mParams.orderStatus != "0" && mParams.orderStatus != "") {
      list?.remove(target)
    } else if (target == null) {
      // An order not yet in the list is added at the top only when its status equals the current
      // filter.
      if (bean.orderStatus == mParams.orderStatus && bean.orderStatus != null) {
        list?.add(0, bean)
      }
    } else if (mParams.orderStatus != "0" || mParams.orderStatus != "") {
      target.orderStatus = bean.orderStatus
      target.orderStatusName = bean.orderStatusName
    }
    mOrderData.value = list
  }
}
