/*
 * Holds the customer filter's query parameters and opens the selector screens used to edit them.
 * dealIntent or reset replaces mParams and sets isParamChanged so observers can rebuild the
 * display. Each open*Selector gets its option list, from the network or from a list cached in this
 * class, posts it as a sticky EventBus event and then opens the selector through SelectorGuide,
 * always in that order. requestFrom is shared by every opener as the selector's source tag, and
 * dictionary requests also send it as their query value, so it must be set before any opener is
 * called.
 */
package com.zl.module.customer.functions.filter

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.CustomerFromBean
import com.zl.module.common.model.CustomerGroupBean
import com.zl.module.common.model.CustomerMarkBean
import com.zl.module.common.model.CustomerQueryParam
import com.zl.module.common.model.CustomerTypeBean
import com.zl.module.common.model.DetailDisplayBean
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

class CustomerFilterViewModel : BaseViewModel() {

    /**
     * Set to true whenever mParams is replaced; nothing in this class sets it back to false.
     */
    private val isParamChanged = MutableLiveData<Boolean>(false)
    fun isParamChanged(): LiveData<Boolean> {
        return isParamChanged
    }

    /**
     * Exposed read-only through observeValueChange and starts as an empty list.
     */
    var filterValues = MutableLiveData<MutableList<DetailDisplayBean>>(mutableListOf())
    fun observeValueChange(): LiveData<MutableList<DetailDisplayBean>> {
        return filterValues
    }

    // 客户类型
    private val mTypeList = mutableListOf<SelectorBean>()

    // 所属行业
    val industryList = mutableListOf<FieldDictionary>()

    // 客户来源
    val customerFromList = mutableListOf<SelectorBean>()

    // 客户标签
    val markList = mutableListOf<SelectorBean>()

    // 客户分组
    val customerGroupList = mutableListOf<CustomerGroupBean>()

    /**
     * Stays null until dealIntent runs, and reset swaps in a new object rather than editing the
     * old one.
     */
    var mParams: CustomerQueryParam? = null
    /**
     * Sent as the "params" query of dictionary requests, as the first SelectorGuide argument and
     * as "from" in the colleague chooser bundle.
     */
    var requestFrom = ""
    /**
     * Read from the intent's "from" extra, or empty when that extra is missing; it is kept apart
     * from requestFrom.
     */
    var from = ""

    /**
     * Loads mParams from the intent's "params" extra, or builds defaults when there is none, then
     * flags the change and calls res synchronously.
     */
    fun dealIntent(intent: Intent, res:()->Unit) {
        val params = intent.getSerializableExtra("params") as? CustomerQueryParam
        from = intent.getStringExtra("from") ?: ""

        //params == null -> 首次进入页面并且初始化
        if (params == null) {
            mParams = CustomerQueryParam()
            // A fresh object still goes through reset, so it keeps its default orderType,
            // custOwner and current.
            reset()
        } else {
            // A JSON round trip gives a separate copy, so edits made here do not reach the object
            // carried by the intent.
            mParams = JSON.parseObject(JSON.toJSONString(params), CustomerQueryParam::class.java)
        }

        //转换成显示数据
        isParamChanged.value = true
        res()
    }

    /**
     * Clears every condition except orderType, custOwner and current, and does this by building a
     * new CustomerQueryParam.
     */
    fun reset() {
        // 重置条件时保留排序类型、负责人和当前页
        val temp = JSON.parseObject(JSON.toJSONString(mParams), CustomerQueryParam::class.java)
        val reset = CustomerQueryParam()
        reset.orderType = temp.orderType
        reset.custOwner = temp.custOwner
        reset.current = temp.current

        mParams = reset
        isParamChanged.value = true
    }

    /**
     * Options are cached in mTypeList. If the response is empty the list stays empty, so the next
     * call fetches again, and the selector still opens with no items.
     */
    fun openTypeSelector(title: String, max: Int, valueStr: String? = "") {
        if (mTypeList.isEmpty()) {
            // The request is bound to owner through RxLife.toMain, so the owner is checked before
            // the request starts.
            checkLifecycleOwner()
            RxHttp.get("/blade-custom/custClientType/list")
                .asRespList<CustomerTypeBean>()
                .to<ObservableLife<MutableList<CustomerTypeBean>>>(RxLife.toMain(owner))
                .subscribe({ list ->
                    if (!list.isNullOrEmpty()) {
                        list.forEach {
                            // Maps dictKey to the key and clientName to the label; a null in
                            // either becomes "".
                            mTypeList.add(SelectorBean(it.dictKey ?: "", it.clientName ?: ""))
                        }
                    }
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, mTypeList))
                    SelectorGuide.openNormalSelector(requestFrom, title, "", max, 0, valueStr ?: "")
                }, {
                    it.printStackTrace()
                    // On failure the stack trace is printed, and a toast shows the processed
                    // message only when it is non-empty.
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) showToast(msg)
                    }
                })
        } else {
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, mTypeList))
            SelectorGuide.openNormalSelector(requestFrom, title, "", max, 0, valueStr ?: "")
        }
    }

    /**
     * The from parameter hides the property of the same name; max -1 is sent together with the
     * caller's default selection.
     */
    fun openCountrySelector(from: String, default: String) {
        val bundle = Bundle().apply {
            putString("from", from)
            putInt("max", -1)
            putString("default", default)
        }
        ARouterUtils.navigation("/common/country_selector", bundle)
    }

    /**
     * Fetches on every call with no cache and no lifecycle binding. Only the children of the first
     * returned entry become options, and if there are none no selector opens.
     */
    fun openSelector(title: String, max: Int, valueStr: String? = "") {
        RxHttp.get("/blade-system/dict/list")
            .add("params", this.requestFrom)
            .asRespList<FieldDictionary>()
            .subscribe({
                if (!it.isNullOrEmpty()) {
                    val filteredList = it[0].children
                    if (!filteredList.isNullOrEmpty()) {
                        val resultList = mutableListOf<SelectorBean>()
                        filteredList.forEach { bean ->
                            resultList.add(SelectorBean(bean.dictKey ?: "", bean.dictValue ?: ""))
                        }

                        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, resultList))
                        SelectorGuide.openNormalSelector(requestFrom, title, "", max, 0, valueStr ?: "")
                    }
                }
            }, {
                it.printStackTrace()
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) showToast(msg)
                }
            })
    }

    /**
     * The options are cached in industryList. The tree is flattened depth-first, parent before
     * children, so a root A with children B (which holds C) and D becomes A, B, C, D.
     */
    fun openDictonaryTreeSelector(title: String, max: Int) {
        if (industryList.isEmpty()) {
            RxHttp.get("/blade-system/dict/list")
                .add("params", this.requestFrom)
                .asRespList<FieldDictionary>()
                .subscribe({
                    if (!it.isNullOrEmpty()) {
                        val filteredList = it[0].children
                        if (!filteredList.isNullOrEmpty()) {
                            // Clearing first stops a second response from appending onto an
                            // earlier one.
                            industryList.clear()
                            filteredList.forEach { bean -> iteratorList(industryList, bean) }
                            EventBus.getDefault()
                                .postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, industryList))
                            SelectorGuide.openTreeSelector(requestFrom, title, "", max, 0)
                        }
                    }
                }, {
                    it.printStackTrace()
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) showToast(msg)
                    }
                })
        } else {
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, industryList))
            SelectorGuide.openTreeSelector(requestFrom, title, "", max, 0)
        }
    }

    /**
     * Adds bean and then each of its descendants in pre-order, following children, and appends
     * them to tmpList.
     */
    private fun iteratorList(tmpList: MutableList<FieldDictionary>, bean: FieldDictionary) {
        tmpList.add(bean)
        val childrenList = bean.children
        if (!childrenList.isNullOrEmpty()) {
            childrenList.forEach { iteratorList(tmpList, it) }
        }
    }

    /**
     * Cached in customerFromList. The response is not checked for emptiness, and an empty result
     * leaves the list empty, so the next call fetches again.
     */
    fun openCustomerFromSelector(title: String, max: Int, valueStr: String) {
        if (customerFromList.isEmpty()) {
            RxHttp.get("/blade-custom/custResource/query")
                .asParser(object : ResponseParser<List<CustomerFromBean>>() {})
                .subscribe({
                    // Keys are id.toString(), and a null name is shown as the label "无名称".
                    it.forEach { customerFrom ->
                        customerFromList.add(
                            SelectorBean(
                                customerFrom.id.toString(),
                                customerFrom.name ?: "无名称"
                            )
                        )
                    }
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, customerFromList))
                    SelectorGuide.openNormalSelector(requestFrom, title, "", max, 0, valueStr)
                }, {
                    // A failure only shows a snackbar, and no selector opens.
                    showSnackbar("客户来源数据查询失败")
                })
        } else {
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, customerFromList))
            SelectorGuide.openNormalSelector(requestFrom, title, "", max, 0, valueStr)
        }
    }

    /**
     * POSTs JSON and caches the result in markList. Each key is id.toString() and each label is
     * markName, or "" when that is null.
     */
    fun openMarkSelector(title: String, max: Int, valueStr: String) {
        if (markList.isEmpty()) {
            RxHttp.postJson("/blade-custom/custMark/queryCustMark")
                .asRespList<CustomerMarkBean>()
                .subscribe({
                    if (!it.isNullOrEmpty()) {
                        it.forEach { customerFrom ->
                            markList.add(
                                SelectorBean(
                                    customerFrom.id.toString(),
                                    customerFrom.markName ?: ""
                                )
                            )
                        }
                    }
                    // The event is posted and the selector opened even when the response is empty.
                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, markList))
                    SelectorGuide.openNormalSelector(requestFrom, title, "", max, 0, valueStr)
                }, {
                    showSnackbar("客户标签数据查询失败")
                })
        } else {
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, markList))
            SelectorGuide.openNormalSelector(requestFrom, title, "", max, 0, valueStr)
        }
    }

    /**
     * Opens the colleague share screen with the title, max, requestFrom and default values in a
     * bundle.
     */
    fun startColleagueChoose(title: String, max: Int = 1, valueStr: String? = "", result: (Boolean) -> Unit) {
        val bundle = Bundle().apply {
            putString("title", title)
            putInt("max", max)
            putString("from", requestFrom)
            putString("default", valueStr)
        }
        ARouterUtils.navigation("/customer/share", bundle)
        // Called right after navigation, before any choice is made, so true does not reflect a
        // selection.
        result(true)
    }

    /**
     * Sends size "20" and caches the flattened group tree in customerGroupList. An empty response
     * opens nothing and leaves the cache empty.
     */
    fun openCustomerGroupSelector(title: String, max: Int) {
        if (customerGroupList.isEmpty()) {
            RxHttp.postJson("/blade-custom/custType/queryCustType")
                .add("size", "20")
                .asRespList<CustomerGroupBean>()
                .subscribe({
                    if (!it.isNullOrEmpty()) {
                        customerGroupList.clear()
                        it.forEach { bean -> iteratorList(customerGroupList, bean) }
                        EventBus.getDefault()
                            .postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, customerGroupList))
                        SelectorGuide.openTreeSelector(requestFrom, title, "", max, 0)
                    }
                }, {
                    it.printStackTrace()
                    // A failure shows a fixed snackbar and, when the processed message is
                    // non-empty, a toast as well.
                    showSnackbar("请求客户分组失败")
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) showToast(msg)
                    }
                })
        } else {
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, customerGroupList))
            SelectorGuide.openTreeSelector(requestFrom, title, "", max, 0)
        }
    }

    /**
     * Overload for groups that walks children1 instead of children, again in parent-first order.
     */
    private fun iteratorList(tmpList: MutableList<CustomerGroupBean>, bean: CustomerGroupBean) {
        tmpList.add(bean)
        val childrenList = bean.children1
        if (!childrenList.isNullOrEmpty()) {
            childrenList.forEach { iteratorList(tmpList, it) }
        }
    }
}
