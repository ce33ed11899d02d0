/*
 * Loads one page of the current user's points records whose rule type is EXCHANGE_SUBTRACT, twenty
 * per page. The caller sets page before each queryLog call. On success, page 1 replaces the list
 * and later pages append to it. On failure, page is stepped back and a snackbar shows any
 * non-empty error message. Both paths set the loading flag to false.
 */
package com.zl.module.order.functions.points.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.PointLogBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import rxhttp.RxHttp

class PointExchangeLogViewModel : BaseViewModel() {

    var page = 1

    /**
     * Starts with an empty list rather than null, so the success handler always has a list to
     * clear and append to.
     */
    private var mLogDatas = MutableLiveData<MutableList<PointLogBean>>(mutableListOf())

    fun observeLog(): LiveData<MutableList<PointLogBean>> {
        return mLogDatas
    }

    fun queryLog() {
        val userId = AccountUtils.userId

        val param = RxHttp.postJson("/blade-integral/integral/recordsList")
            .add("current", page)
            .add("size", 20)
            .add("userId", userId)
            .add("ruleType", "EXCHANGE_SUBTRACT")

        // RxLife.toMain delivers the result on the main thread, which setting LiveData values
        // requires, and ties the subscription to the owner's lifecycle.
        param.asParser(object : ResponseParser<BaseSearchListResp<PointLogBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ resp ->
                val list = mLogDatas.value
                // Example: the first load holds 20 records; a load-more with page 2 returning 20
                // more leaves 40, while a refresh clears back to that page's results.
                if (page == 1 && list != null) {
                    list.clear()
                }
                if (!resp.records.isNullOrEmpty() && list != null) {
                    list.addAll(resp.records!!)
                }
                // Reassigning the same list instance still notifies observers, which is how the
                // activity learns the contents changed.
                mLogDatas.value = list
                mRefreshLayoutLoading.value = false
            }, { e ->
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                // Converts the throwable into a message and shows it only when non-empty.
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

}
