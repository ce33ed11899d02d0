/*
 * Holds one product's id and detail for the screens that share this view model. setId must come
 * before query, because query returns without a request while the id is empty. A successful query
 * posts the detail to the LiveData that observeDetail exposes, and setDetail posts a detail
 * without any request.
 */
package com.zl.module.business.functions.product.detail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zl.module.common.model.ProductBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp

class ProductDetailSharedViewModel : ViewModel() {

    private var mId: String = ""

    private var mDetailData = MutableLiveData<ProductBean>()

    fun setId(id: String) {
        mId = id
    }

    fun observeDetail(): LiveData<ProductBean> = mDetailData

    fun setDetail(detail: ProductBean) {
        mDetailData.value = detail
    }

    /**
     * The callback gets an empty string on success, or the message handed over by
     * ResponseExceptionProcessor on failure. RxLife delivers the result on the main thread, bound
     * to the owner's lifecycle.
     */
    fun query(owner: LifecycleOwner, result: (String) -> Unit = {}) {
        if (mId.isEmpty())
            return
        RxHttp.get("/blade-product/product/{productId}".replace("{productId}", mId))
                .asParser(object : ResponseParser<ProductBean>() {})
                .to(RxLife.toMain(owner))
                .subscribe({
                    mDetailData.value = it
                    result("")
                }, {
                    ResponseExceptionProcessor.dealException(it) {
                        result(it)
                    }
                })
    }
}
