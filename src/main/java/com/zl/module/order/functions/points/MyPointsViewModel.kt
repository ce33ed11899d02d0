/*
 * Loads the user's point balance and pages of the point log for MyPointsActivity and exposes both
 * as LiveData. Log requests ask for 20 records using the public page field, which the screen sets.
 * Page 1 replaces the held list and later pages append to it, and the same list object is posted
 * again each time. After every log reply, whether it succeeds or fails, the refresh loading flag
 * is set to false so the screen can close its indicators.
 */
package com.zl.module.order.functions.points

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.MyPointDetailBean
import com.zl.module.common.model.PointLogBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.AccountUtils
import rxhttp.RxHttp

class MyPointsViewModel: BaseViewModel() {

    private val mPointData = MutableLiveData<MyPointDetailBean>()
    fun observePoint(): LiveData<MyPointDetailBean> {
        return mPointData
    }
    fun query() {
        RxHttp
            .postJson("/blade-integral/integral/mylist")
            .add("userIdList", listOf(AccountUtils.userId.toString()))
            .asRespList(MyPointDetailBean::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({
                // A null or empty result is shown as a balance of 0. Otherwise only the first
                // entry is used, since the request sends a single user id.
                if (it.isNullOrEmpty()) {
                    mPointData.value = MyPointDetailBean(quantity = 0)
                } else {
                    mPointData.value = it[0]
                }
            }, {
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    var page = 1
    /**
     * Starts as an empty list that is edited in place and posted again, so observers always
     * receive this same instance.
     */
    private val mLogDatas = MutableLiveData<MutableList<PointLogBean>>(arrayListOf())
    fun observeLog(): LiveData<MutableList<PointLogBean>> {
        return mLogDatas
    }

    fun queryLog() {
        val uId = AccountUtils.userId
        RxHttp.postJson("/blade-integral/integral/recordsList")
            .add("current", page)
            .add("size", 20)
            .add("userId", uId)
            .asParser(object : ResponseParser<BaseSearchListResp<PointLogBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mLogDatas.value
                // For example, with pages 1 and 2 held (40 entries), a refresh on page 1 clears
                // them and keeps only the 20 new records.
                if (page == 1) {
                    list?.clear()
                }
                if (!it.records.isNullOrEmpty()) {
                    list?.addAll(it.records!!)
                }
                mLogDatas.value = list
                mRefreshLayoutLoading.value = false
            }, {
                // Undoes the load-more increment so the failed page is requested again; the page
                // never drops below 1.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }
}
