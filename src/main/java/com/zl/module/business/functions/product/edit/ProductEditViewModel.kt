/*
 * Holds the editable list of products attached to a business record and saves it to the server.
 * Screens read the list through observeList. setProduct, setProductList and delete change the one
 * shared list in place, then reassign it to the LiveData so observers are notified. submit posts a
 * caller-supplied list under mBusiId and reports the outcome through a callback.
 */
package com.zl.module.business.functions.product.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiProductListBean
import com.zl.module.common.model.ProductBean
import com.zl.module.common.network.ResponseExceptionProcessor
import rxhttp.RxHttp

class ProductEditViewModel : BaseViewModel() {

    /**
     * Starts as an empty list, so the non-null assertions below hold as long as the value is never
     * set to null.
     */
    private val mListData = MutableLiveData<MutableList<BusiProductListBean>>(ArrayList())

    /**
     * Sent as opportunityId by submit, so it should be set before submit is called.
     */
    var mBusiId = ""

    fun observeList(): LiveData<MutableList<BusiProductListBean>> {
        return mListData
    }

    fun setProduct(product: BusiProductListBean) {
        val list = mListData.value!!
        list.clear()
        list.add(product)
        // Reassigning the same instance is what notifies observers; changing the list contents
        // alone does not.
        mListData.value = list
    }

    /**
     * 获取选择好的产品结果
     *
     * @param productList 产品列表
     */
    fun setProductList(productList: MutableList<ProductBean>) {
        val list = mListData.value!!
        list.clear()
        productList.forEach {
            list.add(convert(it))
        }
        mListData.value = list
    }

    fun delete(deleteBean: BusiProductListBean) {
        var findIndex: BusiProductListBean? = null
        // Matches on both id and productId; if several entries match, the last one found is kept.
        mListData.value?.forEach { bean ->
            if (bean.id == deleteBean.id && bean.productId == deleteBean.productId) {
                findIndex = bean
            }
        }
        if (findIndex != null) {
            mListData.value?.remove(findIndex)
        }
        // Reassigned even when nothing matched, so observers are notified either way.
        mListData.value = mListData.value
    }

    /**
     * Only the product id, name, model and code are copied; every other field of the result keeps
     * its default value.
     */
    fun convert(product: ProductBean): BusiProductListBean {
        val result = BusiProductListBean()
        result.productId = product.id
        result.productName = product.productName
        result.productModel = product.productModel
        result.productCode = product.productCode
        return result
    }

    fun submit(submitProductList: MutableList<BusiProductListBean>, result: (Boolean) -> Unit) {
        // Must run before getOwner, which RxLife uses to bind the request to the owner's lifecycle
        // and deliver results on the main thread.
        checkLifecycleOwner()
        RxHttp.postJson("/blade-opportunity/opportunityProduct/app/save")
            .add("opportunityId", mBusiId)
            .add("opportunityProductList", submitProductList)
            .asParser(SubmitResponseParser())
            .to(RxLife.toMain(getOwner()))
            .subscribe({
                showSnackbar("提交成功")
                result.invoke(true)
            }) {
                // The callback gets false before any message is shown; the server message is
                // preferred, and a fixed failure text is used when it is empty.
                result.invoke(false)
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) {
                        showSnackbar(it)
                    } else {
                        showSnackbar("提交失败")
                    }
                }
            }
    }

}
