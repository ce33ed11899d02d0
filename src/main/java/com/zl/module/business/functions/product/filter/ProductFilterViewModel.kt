/*
 * Supports a product filter screen by loading choice data and opening selector screens for product
 * source, product group and colleagues. Source and group lists are fetched from the server and
 * cached in the fields below. Each list is posted as a sticky EventBus event before the matching
 * selector screen opens, so that screen can still receive the data after it starts. Later calls
 * reuse the cache without a request. requestFrom tags each opened screen, and mParams supplies the
 * current source selection and is cleared by reset.
 */
package com.zl.module.business.functions.product.filter

import android.os.Bundle
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.FieldDictionary2
import com.zl.module.common.model.ProductGroupBean
import com.zl.module.common.model.ProductListRequestParam
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class ProductFilterViewModel : BaseViewModel() {

    val pageKey = "busi_product_filter"

    /**
     * Passed to every selector and to the colleague screen as the origin of the request.
     */
    var requestFrom = ""

    /**
     * Filled on the first successful source fetch; while it stays empty, each call to
     * openFromSelector makes a new request.
     */
    private var mProductFromList: MutableList<FieldDictionary2> = arrayListOf()

    /**
     * Holds the group tree already flattened by iteratorList, not the nested response.
     */
    private var mProductGroupList: MutableList<ProductGroupBean> = arrayListOf()

    /**
     * May be null; then no source is preselected and reset does nothing.
     */
    var mParams: ProductListRequestParam? = null

    fun openFromSelector(result: (String) -> Unit) {
        if (mProductFromList.isEmpty()) {
            checkLifecycleOwner()
            RxHttp.get("/blade-system/dict/dictionary")
                .add("code", "product_source")
                .asRespList<FieldDictionary2>()
                .to(RxLife.toMain(getOwner()))
                .subscribe({
                    mProductFromList.clear()
                    mProductFromList.addAll(it)
                    val list = arrayListOf<SelectorBean>()
                    // Each dictionary entry becomes a SelectorBean of key and value, with null
                    // fields turned into empty strings.
                    mProductFromList.forEach { item ->
                        val bean = SelectorBean(item.dictKey ?: "", item.dictValue ?: "")
                        list.add(bean)
                    }
                    // Posted sticky and before the selector opens, so the selector still receives
                    // the list if it subscribes after the post.
                    EventBus.getDefault()
                        .postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, list))
                    // The last argument is the current source selection from mParams, or an empty
                    // string when there is none.
                    SelectorGuide.openNormalSelector(
                        requestFrom,
                        "选择产品来源",
                        "",
                        -1,
                        0,
                        mParams?.productSourceStr ?: ""
                    )
                }) {
                    // Errors reach the caller only through result, with the server message
                    // preferred over the fixed fallback text.
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            result.invoke(it)
                        } else {
                            result.invoke("产品来源获取失败")
                        }
                    }
                }
        } else {
            if (mProductFromList.isEmpty()) {
                result.invoke("产品来源获取失败")
                return
            } else {
                val list = arrayListOf<SelectorBean>()
                mProductFromList.forEach { item ->
                    val bean = SelectorBean(item.dictKey ?: "", item.dictValue ?: "")
                    list.add(bean)
                }
                EventBus.getDefault()
                    .postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, list))
                SelectorGuide.openNormalSelector(
                    requestFrom, "选择产品来源", "", -1, 0,
                    mParams?.productSourceStr ?: ""
                )
            }
        }
    }

    fun openGroupSelector(title: String, max: Int = -1, result: (String) -> Unit) {
        if (mProductGroupList.isEmpty()) {
            checkLifecycleOwner()
            RxHttp.get("/blade-product/tProductType/tree")
                .add("code", "product_source")
                .asRespList<ProductGroupBean>()
                .to(RxLife.toMain(getOwner()))
                .subscribe({
                    // A null or empty response opens nothing and does not call result.
                    if (it != null && it.isNotEmpty()) {
                        mProductGroupList.clear()
                        mProductGroupList.addAll(it)
                        // Flattens the tree in depth-first pre-order: root A with children B and
                        // C, where B has child D, gives A, B, D, C.
                        val tmpList = arrayListOf<ProductGroupBean>()
                        mProductGroupList.forEach { item ->
                            iteratorList(tmpList, item)
                        }
                        // The cache is replaced by the flat list, so the cached branch below posts
                        // the same shape.
                        mProductGroupList.clear()
                        mProductGroupList.addAll(tmpList)
                        EventBus.getDefault()
                            .postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, tmpList))
                        // max is forwarded unchanged, including the default -1.
                        SelectorGuide.openTreeSelector(requestFrom, title, "", max, 0)
                    }
                }) {
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) {
                            result.invoke(it)
                        } else {
                            result.invoke("产品分组获取失败")
                        }
                    }
                }
        } else {
            if (mProductGroupList.isEmpty()) {
                result.invoke("产品分组获取失败")
                return
            } else {
                EventBus.getDefault()
                    .postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, mProductGroupList))
                SelectorGuide.openTreeSelector(requestFrom, title, "", max, 0)
            }
        }
    }

    /**
     * Appends bean, then recurses into each child. A node whose children are null or empty adds
     * only itself. Each added node keeps its own child list.
     */
    private fun iteratorList(tmpList: MutableList<ProductGroupBean>, bean: ProductGroupBean) {
        tmpList.add(bean)
        if (bean.children != null && bean.children!!.isNotEmpty()) {
            bean.children!!.forEach { item ->
                iteratorList(tmpList, item)
            }
        }
    }

    fun reset() {
        // Clears only the values held by mParams; the cached source and group lists are kept.
        mParams?.reset()
    }

    /**
     * 选择同事事件
     *
     * @param title 标题
     * @param max 最大选择数量
     * @param default 默认值
     * @param result 跳转结果
     */
    fun startColleagueChoose(title: String, max: Int = 1, default: String = "",
                             result: (Boolean) -> Unit){
        // The colleague screen receives title, max, default, and requestFrom under the key from
        // through this Bundle.
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putInt("max", max)
        bundle.putString("from", requestFrom)
        bundle.putString("default", default)
        ARouterUtils.navigation("/customer/share", bundle)
        // result is always called with true right after navigation is requested; it does not
        // report what the user picks.
        result.invoke(true)
    }
}
