/*
 * Keeps product query parameters in a view model that fragments of one activity can share, and
 * republishes each replacement of params through LiveData.
 */
package com.zl.module.business.functions.product.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zl.module.common.model.ProductListRequestParam

class BusiProductSharedViewModel : ViewModel() {

    /**
     * 查询参数
     */
    var params: ProductListRequestParam = ProductListRequestParam()
        set(param) {
            field = param
            mParamData.value = param
        }

    /**
     * Seeded with the default params object, so observers get a value before any assignment.
     */
    var mParamData: MutableLiveData<ProductListRequestParam> = MutableLiveData(params)

    fun observeParam(): LiveData<ProductListRequestParam> {
        return mParamData
    }

}
