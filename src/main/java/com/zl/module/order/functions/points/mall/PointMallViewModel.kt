/*
 * Holds the points balance and the goods list as LiveData and fills both with JSON POST requests.
 * These requests are tied to the owner's lifecycle and deliver results on the main thread. Goods
 * are requested 20 per page for the current page, with isShelf set to 1. On success, page 1
 * replaces the list and later pages append to it. On failure, the page steps back and a snackbar
 * message is shown.
 */
package com.zl.module.order.functions.points.mall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.MyPointBean
import com.zl.module.common.model.PointGoodsBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class PointMallViewModel : BaseViewModel() {
    /**
     * The balance reads 0 until queryMyPoint succeeds.
     */
    private val myPointData = MutableLiveData(0)
    /**
     * This 1-based page number is set by the activity before each queryGoods call.
     */
    var page = 1
    private var mGoodsData = MutableLiveData(mutableListOf<PointGoodsBean>())

    fun setPoint(point: Int) {
        myPointData.value = point
    }

    fun observePoint(): LiveData<Int> {
        return myPointData
    }

    fun queryMyPoint() {
        RxHttp.postJson("/blade-integral/integral/myDetail").add("", "")
            .asParser(object : ResponseParser<MyPointBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // A missing quantity is shown as 0.
                setPoint(it.quantity ?: 0)
            }, {
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    fun observeGoods(): LiveData<MutableList<PointGoodsBean>> {
        return mGoodsData
    }

    fun queryGoods() {
        RxHttp.postJson("/blade-integral/commodity/list")
            .add("current", page)
            .add("size", 20)
            .add("isShelf", 1)
            .asParser(object : ResponseParser<BaseSearchListResp<PointGoodsBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mGoodsData.value
                // A refresh on page 1 clears the list. For example, loading page 3 instead appends
                // up to 20 more records after the existing 40.
                if (page == 1) list?.clear()

                if (it.records.orEmpty().isNotEmpty()) list?.addAll(it.records!!)

                // Assigning the same list again is what notifies the observers.
                mGoodsData.value = list
                mRefreshLayoutLoading.value = false
            }, {
                // If loading page 3 fails, the page falls back to 2, so the next load-more asks
                // for page 3 again.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                // Only non-empty messages are shown.
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }
}
