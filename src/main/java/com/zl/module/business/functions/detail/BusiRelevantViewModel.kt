/*
 * Loads two lists tied to one id and exposes each through LiveData: products fetched with the id
 * in the path, and orders fetched with it as a query parameter. setId must be called before either
 * query, because an empty id shows a snackbar and sends no request. Each list instance is cleared
 * and refilled in place, then reassigned so that observers are notified. deleteProduct sends a
 * delete request and, on success, calls delete to drop the entry from the local product list.
 */
package com.zl.module.business.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiProductListBean
import com.zl.module.common.model.OrderListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class BusiRelevantViewModel : BaseViewModel() {

    var mId = ""

    /**
     * Starts as an empty list so clear and addAll have a target; if the value were ever null,
     * results would be skipped and observers would receive null.
     */
    private var mProductData = MutableLiveData<MutableList<BusiProductListBean>?>(mutableListOf())
    private var mOrderData = MutableLiveData<MutableList<OrderListBean>?>(mutableListOf())

    fun setId(id: String?) {
        mId = id ?: ""
    }

    fun observeProductData(): LiveData<MutableList<BusiProductListBean>?> = mProductData
    fun queryProduct() {
        if (mId.isEmpty()) {
            showSnackbar("商机id为空")
            return
        }
        checkLifecycleOwner()
        RxHttp.get("/blade-opportunity/opportunityProduct/list/{id}".replace("{id}", mId))
            .asParser(object : ResponseParser<MutableList<BusiProductListBean>?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The same list reference is reused, so observers get one object mutated across
                // queries.
                val list = mProductData.value
                list?.clear()
                // A null or empty response leaves the list cleared, so observers see an empty
                // list.
                if (!it.isNullOrEmpty() && list != null) {
                    list.addAll(it)
                }
                // number the products starting from 1
                list?.forEachIndexed { index, bean ->
                    bean.index = index + 1
                }
                mProductData.value = list
            }, {
                ResponseExceptionProcessor.dealException(it) { msg: String ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun observeOrderData(): LiveData<MutableList<OrderListBean>?> = mOrderData
    fun queryOrder() {
        if (mId.isEmpty()) {
            showSnackbar("商机id为空")
            return
        }
        checkLifecycleOwner()
        RxHttp.get("/blade-order/orderInfo/opportunityOrder")
            .add("opportunityId", mId)
            .asParser(object : ResponseParser<MutableList<OrderListBean>?>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mOrderData.value
                list?.clear()
                if (!it.isNullOrEmpty() && list != null) {
                    list.addAll(it)
                }
                mOrderData.value = list
            }, {
                ResponseExceptionProcessor.dealException(it) { msg: String ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun deleteProduct(id: String?, result: (Boolean) -> Unit) {
        // The id "0" is rejected as well as null or empty.
        if (id.isNullOrEmpty() || id == "0") {
            showSnackbar("产品id为空")
            return
        }
        RxHttp.postJson("/blade-opportunity/opportunityProduct/delete/{id}".replace("{id}", id))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The product is removed locally instead of re-querying, so the indexes are not
                // renumbered: deleting item 2 of 1, 2, 3 leaves 1, 3.
                delete(id)
                showSnackbar("删除成功")
                result.invoke(true)
            }, {
                // The callback receives false before the generic failure snackbar and any server
                // message are shown.
                result.invoke(false)
                showSnackbar("删除失败")
                ResponseExceptionProcessor.dealException(it) { msg: String ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun delete(id: String?) {
        if (id.isNullOrEmpty()) return
        val list = mProductData.value
        // Only the first product with a matching id is removed, and observers are notified even
        // when nothing matched.
        val remove = list?.firstOrNull { it.id == id }
        if (remove != null) {
            list.remove(remove)
        }
        mProductData.value = list
    }
}
