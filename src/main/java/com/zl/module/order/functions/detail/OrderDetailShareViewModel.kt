/*
 * Holds one order detail in LiveData so that every observer of the same ViewModel instance
 * receives the latest value set.
 */
package com.zl.module.order.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zl.module.common.model.OrderListBean

class OrderDetailShareViewModel : ViewModel() {
    private val mDetailData = MutableLiveData<OrderListBean>()

    fun observeDetail(): LiveData<OrderListBean> {
        return mDetailData
    }

    fun setDetail(orderDetail: OrderListBean?) {
        // Assigns through setValue, so this must run on the main thread. A null clears the value
        // for observers.
        mDetailData.value = orderDetail
    }
}
