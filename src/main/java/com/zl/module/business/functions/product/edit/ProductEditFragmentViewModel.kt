/*
 * Holds the edit screen's state: quantity, unit price and other fee as LiveData, which the
 * fragment's watchers write and its observers read, plus the product being edited. The product is
 * exposed read-only and can be set directly or built from a ProductBean.
 */
package com.zl.module.business.functions.product.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiProductListBean
import com.zl.module.common.model.ProductBean

class ProductEditFragmentViewModel : BaseViewModel() {

    // 数量变更
    var mNumberData = MutableLiveData<Long>()
    // 单价变更
    var mPriceData = MutableLiveData<Float>()
    // 其他费用
    var mFeeData =  MutableLiveData<Float>()

    private val mProductData: MutableLiveData<BusiProductListBean> =
        MutableLiveData<BusiProductListBean>()

    fun observeProduct(): LiveData<BusiProductListBean> {
        return mProductData
    }

    fun setProduct(product: BusiProductListBean) {
        mProductData.value = product
    }

    /**
     * Builds a fresh bean holding only id, name, model and code, which replaces any product held
     * before and triggers the fragment's fill-in observer.
     */
    fun convert(product: ProductBean) {
        val result = BusiProductListBean()
        result.productId = product.id
        result.productName = product.productName
        result.productModel = product.productModel
        result.productCode = product.productCode
        mProductData.value = result
    }
}
