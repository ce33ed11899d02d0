/*
 * Loads one page of products filtered by a release status and keeps the merged list and total
 * count in LiveData. The caller sets state and page, then calls query, which copies both into
 * mParams and posts them as JSON. A first page replaces the list, and later pages are appended to
 * it. A failed request rolls page back and reports the error in a snackbar.
 */
package com.zl.module.business.functions.product.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ProductBean
import com.zl.module.common.model.ProductListRequestParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class ProductListViewModel1 : BaseViewModel() {

    var mParams = ProductListRequestParam()
    var state: String = ""
    var page: Int = 1

    private val mCountData = MutableLiveData<Long>(0L)
    fun observeCount(): LiveData<Long> = mCountData

    private var mListData = MutableLiveData<List<ProductBean>>(mutableListOf())
    fun observeList(): LiveData<List<ProductBean>> = mListData

    fun query() {
        checkLifecycleOwner()
        // state and page are copied into the shared params on every call, so set them before
        // calling query.
        mParams.releaseStatus = state
        mParams.current = page
        RxHttp.postJson("/blade-product/product/page")
                .addAll(JSON.toJSONString(mParams))
                .asParser(object : ResponseParser<BaseSearchListResp<ProductBean>>() {})
                .to(RxLife.toMain(owner))
                .subscribe({
                    // The list is changed in place and the same instance is re-posted, so
                    // observers get the same object with new content.
                    var list = mListData.value as MutableList<ProductBean>?
                    if (page == 1)
                        list?.clear()
                    if (!it.records.isNullOrEmpty())
                        list?.addAll(it.records!!)

                    this@ProductListViewModel1.mListData.value = list
                    // A null total leaves the count LiveData holding null.
                    mCountData.value = it.total?.toLong()
                    mRefreshLayoutLoading.value = false
                }) { throwable: Throwable ->
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    // Only a non-empty message from the processor is shown.
                    ResponseExceptionProcessor.dealException(throwable) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        }
                    }
                }

    }

}
