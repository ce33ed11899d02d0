/*
 * Turns a form field's key into a list of choices and opens a selector screen for it. The entry
 * points openSelector and openTreeSelector first ask isSpecialKey whether the key has its own
 * source. If it does, dealSpecialKey fetches options from a dedicated endpoint or returns a route
 * name; otherwise the shared dictionary endpoint is queried. Each option list is posted as a
 * sticky EventBus event before SelectorGuide opens the screen, so the screen finds the list
 * waiting when it starts. Tree data is flattened depth-first by iteratorList before it is posted.
 */
package com.zl.module.common.widget.dynamic

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.CurrencyBean
import com.zl.module.common.model.CustomerGroupBean
import com.zl.module.common.model.CustomerMarkBean
import com.zl.module.common.model.CustomerTypeBean
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.model.SourceFromBean
import com.zl.module.common.model.UserOption
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.utils.ARouterUtils
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * Holds no fields, so each call depends only on its arguments and the network results it receives.
 */
object FormOperator {

    /**
     * 单选和多选打开选择器
     */
    fun openSelector(key: String, from: String, title: String, max: Int, default: String = "", options: MutableList<UserOption>? = null) {
        // Sources are chosen by precedence: non-empty caller options win, then a special key goes
        // through dealSpecialKey, and otherwise the dictionary is queried with the raw key, which
        // openTreeSelector would first map through getParamsKey.
        if (options.isNullOrEmpty()) {
            if (isSpecialKey(key)) {
                // With isTree false, list results hold SelectorBean items, while string results
                // name a dedicated screen that replaces the generic selector.
                dealSpecialKey(key, false) { resultValue ->
                    if (resultValue is MutableList<*>) {
                        (resultValue as List<SelectorBean>).run { EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, this)) }
                        // The error paths in dealSpecialKey also deliver an empty list, so after a
                        // failed request the selector still opens, with no choices.
                        SelectorGuide.openNormalSelector(from, title, "", max, 0, default)
                    } else if (resultValue is String) {
                        // dealSpecialKey only sends these three strings, and "custId" and
                        // "customer" both arrive here as "customer".
                        when (resultValue) {
                            //跳转选择商机阶段页面
                            "stage" -> {
                                // The stage screen receives everything in one SelectorConfig,
                                // while the customer and region screens get loose Bundle extras;
                                // only the region screen also receives max and default.
                                ARouterUtils.navigation("/common/stage_selector", bundleOf("config" to SelectorConfig(title, "", 1, 0, from, false, default)))
                            }
                            //跳转选择客户页面
                            "customer" -> {
                                ARouterUtils.navigation("/common/customer_selector", Bundle().apply {
                                    putString("from", from)
                                })
                            }
                            //跳转选择地区页面
                            "countryId" -> {
                                ARouterUtils.navigation("/common/country_selector", Bundle().apply {
                                    putString("from", from)
                                    putInt("max",max)
                                    putString("default", default)
                                })
                            }
                        }
                    }
                }
            } else {
                //从网络获取
                RxHttp.get("/blade-system/dict/list")
                    .add("params", key)
                    .asRespList(FieldDictionary::class.java)
                    .subscribe({
                        // Only the first returned dictionary is used, and its children become the
                        // options, keyed by dictKey, labelled by dictValue and all unselected; an
                        // empty response or child list posts nothing and opens no screen.
                        if (it.isNullOrEmpty().not()) {
                            it[0].children.let { children ->
                                if (children.isNullOrEmpty().not()) {
                                    val tempList = mutableListOf<SelectorBean>()
                                    children!!.map { bean ->
                                        tempList.add(
                                            SelectorBean(
                                                bean.dictKey.orEmpty(),
                                                bean.dictValue.orEmpty(),
                                                false
                                            )
                                        )
                                    }
                                    EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, tempList))
                                    SelectorGuide.openNormalSelector(from, title, "", max, 0, default)
                                }
                            }
                        }
                    }, {
                        // A failed request is only printed, so the user sees no selector.
                        it.printStackTrace()
                    })
            }
        } else {
            //使用传入的选项
            val tempList = mutableListOf<SelectorBean>()
            // Caller options are converted with dictKey passed through toString and dictValue
            // falling back to empty text when null.
            options.map { bean ->
                tempList.add(
                    SelectorBean(
                        bean.dictKey.toString(),
                        bean.dictValue.orEmpty(),
                        false
                    )
                )
            }
            // Posting before opening lets the selector screen read the sticky list as soon as it
            // subscribes.
            EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, tempList))
            SelectorGuide.openNormalSelector(from, title, "", max, 0, default)
        }
    }

    /**
     * Works like openSelector for hierarchical choices: there is no caller option list, and only
     * list results from dealSpecialKey are used, so route keys such as "stage" open nothing here.
     */
    fun openTreeSelector(max: Int, key: String, from: String, title: String) {
        if (isSpecialKey(key)) {
            dealSpecialKey(key, true) {
                if (it is MutableList<*>) {
                    (it as MutableList<FieldDictionary>).let {
                        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, it))
                        SelectorGuide.openTreeSelector(from, title, "", max, 0)
                    }
                }
            }
        } else {
            // The key goes through getParamsKey, so "socialType" and "socialAccount" both query
            // "socialNetwork".
            RxHttp.get("/blade-system/dict/list")
                .add("params", getParamsKey(key))
                .asRespList(FieldDictionary::class.java)
                .subscribe({
                    // A null or empty response ends the call without opening anything.
                    if (it.isNullOrEmpty()) return@subscribe
                    val rootDictOption = it[0]
                    val tmpList = mutableListOf<FieldDictionary>()
                    rootDictOption.children.let { children ->
                        if (rootDictOption == null || children.isNullOrEmpty()) return@subscribe
                        // Only the root's descendants are collected, not the root itself; a root A
                        // with children B (which has child C) and D yields [B, C, D].
                        children.forEach { child ->
                            iteratorList(tmpList, child)
                        }
                        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_TREE_SELECTOR, tmpList))
                        // The root's dictValue is passed as the third argument, where openSelector
                        // passes empty text.
                        SelectorGuide.openTreeSelector(from, title, "${rootDictOption.dictValue.orEmpty()}", max, 0)
                    }
                }, {
                    it.printStackTrace()
                })
        }
    }

    fun openDatePicker(context: Context) {

    }

    fun openDateTimePicker(context: Context) {

    }

    fun upload() {

    }

    /**
     * 判断该字段是否需要特殊处理
     */
    fun isSpecialKey(key: String): Boolean {
        // Any key that returns true here needs a matching branch in dealSpecialKey, otherwise the
        // callback never runs and no screen opens.
        if (key == "countryId") return true
        if (key == "bussType") return true
        if (key == "typeId") return true
        if (key == "markIds") return true
        if (key == "resourceId") return true
        if (key == "currency") return true
        if (key == "opportunitySource") return true
        if (key == "opportunityType") return true
        if (key == "stage") return true
        if (key == "customer" || key == "custId") return true
        return false
    }

    /**
     * 获取特殊字段的选项列表，或返回需要跳转的页面标识
     */
    private fun dealSpecialKey(key: String, isTree: Boolean, success: (Any) -> Unit) {
        // Branches reply through success with either an option list or a route name; fetching
        // branches reply later from the subscribe callback, and the fixed branches reply before
        // this method returns.
        when (key) {
            "resourceId" -> {
                RxHttp.get("/blade-custom/custResource/query")
                    .asRespList(SourceFromBean::class.java)
                    .subscribe({
                        val tempList = mutableListOf<Any>()
                        if (it.isNullOrEmpty().not()) {
                            it.map { bean ->
                                tempList.add(
                                    SelectorBean(
                                        bean.id.toString(),
                                        bean.name.orEmpty(),
                                        false
                                    )
                                )
                            }
                        }
                        // An empty response still calls success, with an empty list.
                        success(tempList)
                    }, {
                        // On failure an empty list is delivered first and the error then goes to
                        // ResponseExceptionProcessor, whose message handler here discards the
                        // message.
                        success(mutableListOf<String>())
                        ResponseExceptionProcessor.dealException(it) { message -> message.length }
                    })
            }
            "currency" -> {
                RxHttp.get("/blade-public/dictCurrency/query")
                    .asRespList(CurrencyBean::class.java)
                    .subscribe({
                        val tempList = mutableListOf<Any>()
                        if (it.isNullOrEmpty().not()) {
                            // Labels join both currency names, so a currencyName of "Euro" and a
                            // currencyEname of "EUR" give "Euro (EUR)", and the whole bean is
                            // carried along as the fourth argument.
                            it.map { bean ->
                                tempList.add(
                                    SelectorBean(
                                        bean.id.toString(),
                                        bean.currencyName + " (${bean.currencyEname})",
                                        false,
                                        bean
                                    )
                                )
                            }
                        }
                        success(tempList)
                    }, {
                        success(mutableListOf<String>())
                        ResponseExceptionProcessor.dealException(it) { message -> message.length }
                    })
            }
            "opportunityType" -> {
                //商机类型
                mutableListOf<Any>().let { list ->
                    list.add(
                        SelectorBean("0", "老客户商机", false)
                    )
                    // The two fixed opportunity types, keyed "0" for existing customers and "1"
                    // for new ones, need no request.
                    list.add(
                        SelectorBean("1", "新客户商机", false)
                    )
                    success(list)
                }
            }
            "opportunitySource" -> {
                // Opportunity sources share the customer resource endpoint and the same id/name
                // mapping as "resourceId".
                RxHttp.get("/blade-custom/custResource/query")
                    .asRespList(SourceFromBean::class.java)
                    .subscribe({
                        val tempList = mutableListOf<Any>()
                        if (it.isNullOrEmpty().not()) {
                            it.map { bean ->
                                tempList.add(
                                    SelectorBean(
                                        bean.id.toString(),
                                        bean.name.orEmpty(),
                                        false
                                    )
                                )
                            }
                        }
                        success(tempList)
                    }, {
                        success(mutableListOf<String>())
                        ResponseExceptionProcessor.dealException(it) { message -> message.length }
                    })
            }
            "bussType" -> {
                // Customer types use dictKey as the value and clientName as the label.
                RxHttp.get("/blade-custom/custClientType/list")
                    .asRespList(CustomerTypeBean::class.java)
                    .subscribe({
                        val tempList = mutableListOf<Any>()
                        if (it.isNullOrEmpty().not()) {
                            it.map { bean ->
                                tempList.add(
                                    SelectorBean(
                                        bean.dictKey.orEmpty(),
                                        bean.clientName.orEmpty(),
                                        false
                                    )
                                )
                            }
                        }
                        success(tempList)
                    }, {
                        success(mutableListOf<String>())
                        ResponseExceptionProcessor.dealException(it) { message -> message.length }
                    })
            }
            "markIds" -> {
                // Marks are fetched with a JSON POST that adds no fields.
                RxHttp.postJson("/blade-custom/custMark/queryCustMark")
                    .asRespList(CustomerMarkBean::class.java)
                    .subscribe({
                        val tempList = mutableListOf<Any>()
                        if (it.isNullOrEmpty().not()) {
                            it.map { bean ->
                                tempList.add(
                                    SelectorBean(
                                        bean.id.toString(),
                                        bean.markName.orEmpty(),
                                        false
                                    )
                                )
                            }
                        }
                        success(tempList)
                    }, {
                        success(mutableListOf<String>())
                        ResponseExceptionProcessor.dealException(it) { message -> }
                    })
            }
            "typeId" -> {
                // Customer groups form a tree; each top-level item is flattened with all its
                // children1 descendants into one list, and "size" is sent as 20.
                RxHttp.postJson("/blade-custom/custType/queryCustType")
                    .add("size", "20")
                    .asRespList(CustomerGroupBean::class.java)
                    .subscribe({
                        if (it.isNullOrEmpty().not()) {
                            val tmpList = mutableListOf<CustomerGroupBean>()
                            it.forEach { child ->
                                iteratorList(tmpList, child)
                            }
                            // success is called only when the response has items, so an empty
                            // response triggers no callback at all.
                            success(tmpList)
                        }
                    }, {
                        success(mutableListOf<String>())
                        ResponseExceptionProcessor.dealException(it) { message -> }
                    })
            }
            "custId", "customer" -> success("customer")
            "stage" -> success("stage")
            "countryId" -> success("countryId")
        }
    }

    /**
     * Pre-order flattening adds each node before its descendants; G1 with children1 [G2 (children1
     * [G3])] gives [G1, G2, G3], and recursion depth equals tree depth.
     */
    private fun iteratorList(tmpList: MutableList<CustomerGroupBean>, bean: CustomerGroupBean) {
        tmpList.add(bean)
        bean.children1.let {
            if (it.isNullOrEmpty().not()) {
                it!!.forEach { b ->
                    iteratorList(tmpList, b)
                }
            }
        }
    }

    /**
     * Same pre-order walk for dictionary trees, following children instead of children1.
     */
    private fun iteratorList(tmpList: MutableList<FieldDictionary>, bean: FieldDictionary) {
        tmpList.add(bean)
        bean.children.let { children ->
            if (children.isNullOrEmpty().not()) {
                children!!.forEach { b ->
                    iteratorList(tmpList, b)
                }
            }
        }
    }

    /**
     * Folds keys that share one dictionary onto its name and passes every other key through
     * unchanged; only openTreeSelector calls it.
     */
    fun getParamsKey(key: String): String = when (key) {
        "socialAccount", "socialType" -> "socialNetwork"
        else -> key
    }
}
