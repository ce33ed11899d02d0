/*
 * Fetches a customer's yearly mail and order statistics and publishes each as a list through its
 * own LiveData. setId must receive a non-empty id first, or both queries return without a request.
 * The two queries follow the same path. Each builds its URL from mId and year, parses a list and
 * refills the LiveData's existing list in place. Twelve zeroed monthly entries replace the data
 * when the response is empty or the request fails.
 */
package com.zl.module.customer.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.customer.model.MailStatisticsData
import com.zl.module.customer.model.OrderStatisticsData
import rxhttp.RxHttp

class CustomerStatisticsViewModel : BaseViewModel() {

    private var mEmailData = MutableLiveData<MutableList<MailStatisticsData>>(mutableListOf())
    fun observeEmailData(): LiveData<MutableList<MailStatisticsData>> = mEmailData
    private var mOrderData = MutableLiveData<MutableList<OrderStatisticsData>>(mutableListOf())
    fun observeOrderData(): LiveData<MutableList<OrderStatisticsData>> = mOrderData
    var mId: String = ""
    /**
     * It is filled into both request paths with mId, so changing it before a query loads another
     * year.
     */
    var year = 2021

    fun queryMailStatisticsData() {
        if (mId.isEmpty()) return

        checkLifecycleOwner()
        // With mId "42" the path becomes /blade-custom/custInfo/custSendEmailCount/42/ plus the
        // year. The anonymous ResponseParser subclass keeps the generic list type for parsing, and
        // RxLife.toMain delivers results on the main thread, bound to owner's lifecycle.
        RxHttp.get(
            "/blade-custom/custInfo/custSendEmailCount/{custId}/{year}".replace("{custId}", mId)
                .replace("{year}", year.toString())
        )
            .asParser(object : ResponseParser<MutableList<MailStatisticsData>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mEmailData.value!!
                list.clear()
                if (it.isNullOrEmpty()) {
                    // no data: one empty entry per month
                    repeat(12) { index ->
                        list.add(MailStatisticsData(index + 1, 0, 0, year.toString()))
                    }
                } else {
                    list.addAll(it)
                }
                mEmailData.value = list

            }, {
                // On failure the list is still reset to twelve zeroed months before the message is
                // shown, so values from an earlier customer or year do not remain.
                val list = mEmailData.value!!
                list.clear()
                repeat(12) { index ->
                    list.add(MailStatisticsData(index + 1, 0, 0, year.toString()))
                }
                mEmailData.value = list
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun queryOrderStatisticsData() {
        if (mId.isEmpty()) return

        checkLifecycleOwner()
        RxHttp.get(
            "/blade-custom/custInfo/orderCount/{custId}/{year}".replace("{custId}", mId)
                .replace("{year}", year.toString())
        )
            .asParser(object : ResponseParser<MutableList<OrderStatisticsData>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // This mirrors the mail query: server data as received, or twelve zeroed months
                // when the response is null or empty.
                val list = mOrderData.value!!
                list.clear()
                if (it.isNullOrEmpty()) {
                    repeat(12) { index ->
                        list.add(OrderStatisticsData(index + 1, 0, 0, year.toString()))
                    }
                } else {
                    list.addAll(it)
                }
                mOrderData.value = list
            }, {
                val list = mOrderData.value!!
                list.clear()
                repeat(12) { index ->
                    list.add(OrderStatisticsData(index + 1, 0, 0, year.toString()))
                }
                mOrderData.value = list
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun setId(id: String) {
        mId = id
    }
}
