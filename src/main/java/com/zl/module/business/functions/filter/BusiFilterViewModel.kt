/*
 * Holds the list-query filter parameters and opens single-list selectors for customer source,
 * opportunity type and loss reason. Each opener posts a sticky BusEvent with CODE_NORMAL_SELECTOR
 * that carries the choices, and only then calls SelectorGuide.openNormalSelector. Because the
 * event is sticky, a receiver that registers after the post still gets it. Source and reason
 * choices are fetched over HTTP on first use and kept in the two lists. Later opens reuse those
 * lists after clearing their selection flags.
 */
package com.zl.module.business.functions.filter

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.BusiListRequestParam
import com.zl.module.common.model.BusiReasonBean
import com.zl.module.common.model.CustomerFromBean
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.network.ResponseParser
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class BusiFilterViewModel : BaseViewModel() {

    /**
     * Passed as the first argument to every openNormalSelector call; it stays empty until the
     * caller assigns it.
     */
    var requestFrom: String = ""
    val pageKey = "busi_filter"

    /**
     * Filled by the first successful source query and reused while it is non-empty.
     */
    val customerFromList = mutableListOf<SelectorBean>()
    val reasonList = mutableListOf<SelectorBean>()

    private var mParams: BusiListRequestParam? = null

    /**
     * Resets the held parameter object in place; does nothing when no parameters have been set.
     */
    fun reset() {
        mParams?.reset()
    }

    fun getMParams() = mParams
    fun setMParams(mParams: BusiListRequestParam?) {
        this.mParams = mParams
    }

    // 打开客户来源选择界面
    fun openFromSelector(title: String, max: Int, default: String) {
        // An empty cache also results when the last query returned no items, so in that case every
        // open queries again.
        if (customerFromList.isEmpty()) {
            RxHttp.get("/blade-custom/custResource/query")
                .asParser(object : ResponseParser<List<CustomerFromBean>>() {})
                .subscribe({
                    // Items without a name get the placeholder label; each id is turned into a
                    // string key.
                    for (item in it) {
                        val selectorBean =
                            SelectorBean(item.id.toString(), item.name ?: "无名称")
                        customerFromList.add(selectorBean)
                    }
                    // Even an empty result is posted and the selector is still opened.
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, customerFromList))
                    SelectorGuide.openNormalSelector(
                        requestFrom,
                        title,
                        "",
                        max,
                        0,
                        default
                    )
                }, {
                    // On failure nothing is posted or opened and the cache stays empty, so the
                    // next call retries the query.
                    showSnackbar("客户来源数据查询失败")
                })
        } else {
            // Clears flags left from the previous selection before the cached list is posted
            // again.
            for (item in customerFromList) {
                item.isSelected = false
            }
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, customerFromList))
            SelectorGuide.openNormalSelector(
                requestFrom,
                title,
                "",
                max,
                0,
                default
            )
        }
    }

    // 打开商机类型选择界面
    fun openTypeSelector(title: String, max: Int, default: String) {
        // Fixed two-entry list with ids "1" and "0", rebuilt on each call and never cached.
        val list = mutableListOf(SelectorBean("1", "新客户商机"), SelectorBean("0", "老客户商机"))
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, list))
        SelectorGuide.openNormalSelector(
            requestFrom,
            title,
            "",
            max,
            0,
            default
        )
    }

    // 查询原因列表
    fun openReasonSelector(title: String, max: Int, default: String) {
        // Same fetch-once pattern as the source selector, backed by reasonList.
        if (reasonList.isEmpty()) {
            RxHttp.get("/blade-opportunity/opportunityReason/list")
                .asParser(object : ResponseParser<List<BusiReasonBean>>() {})
                .subscribe({
                    for (item in it) {
                        val selectorBean =
                            SelectorBean(item.id.toString(), item.loseReason ?: "无名称")
                        reasonList.add(selectorBean)
                    }
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, reasonList))
                    SelectorGuide.openNormalSelector(
                        requestFrom,
                        title,
                        "",
                        max,
                        0,
                        default
                    )
                }, {
                    // The cache stays empty after a failure, so the next open retries.
                    showSnackbar("输单原因列表查询失败")
                })
        } else {
            // Resets the earlier selection state of the cached reasons before reposting them.
            for (item in reasonList) {
                item.isSelected = false
            }
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, reasonList))
            SelectorGuide.openNormalSelector(
                requestFrom,
                title,
                "",
                max,
                0,
                default
            )
        }
    }

}
