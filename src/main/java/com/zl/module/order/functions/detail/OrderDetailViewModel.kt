/*
 * Fetches an order's detail and changes its status over HTTP, and both requests use mId, which
 * must be set beforehand. An empty id stops either call before any request is made. Each chain
 * delivers on the main thread and is bound to owner through RxLife, which is why
 * checkLifecycleOwner runs first. queryDetail caches the result in mDetail and clears the refresh
 * spinner on both success and failure. changeStatus reports only through its result callback.
 */
package com.zl.module.order.functions.detail

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class OrderDetailViewModel : BaseViewModel() {
    /**
     * 订单数据
     */
    var mDetail: OrderListBean? = null

    var pageKey = "order_detail"

    /**
     * 订单id
     */
    var mId: String = ""

    fun queryDetail(callback: (OrderListBean) -> Unit) {
        checkLifecycleOwner()
        if (mId.isEmpty()) {
            showSnackbar("订单id为空")
            return
        }
        // The placeholder is replaced by the id, so mId "42" gives
        // "/blade-order/orderInfo/detail/42".
        RxHttp.get("/blade-order/orderInfo/detail/{orderId}".replace("{orderId}", mId))
            .asParser(object : ResponseParser<OrderListBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // mDetail is cached before the callback runs, so the callback can already read it.
                mDetail = it
                callback.invoke(it)
                mRefreshLayoutLoading.value = false
            }, {
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun changeStatus(orderStatus: String, result: (Boolean, String?) -> Unit) {
        checkLifecycleOwner()
        if (mId.isEmpty()) {
            result.invoke(false, "订单id为空")
            return
        }
        RxHttp.postJson("/blade-order/appOrder/edit")
            .add("id", mId)
            .add("orderStatus", orderStatus)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // On success the message is an empty string, not null.
                result.invoke(true, "")
            }, {
                // On failure the message is passed on even when it is empty.
                ResponseExceptionProcessor.dealException(it) { msg ->
                    result.invoke(false, msg)
                }
            })
    }
}
