/*
 * Holds the state behind the lead filter screen: the request parameters being edited, and a cached
 * list of lead sources fetched from the server. querySourceFrom must finish with entries before
 * openFromSelector can open the source picker. The picker receives the cached list through a
 * sticky EventBus event and pre-selects the ids stored in mParams.resourceIds.
 */
package com.zl.module.clew.functions.filter

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.functions.selector.SelectorGuide
import com.zl.module.common.model.ClewListRequestParam
import com.zl.module.common.model.SelectorBean
import com.zl.module.common.model.SourceFromBean
import com.zl.module.common.network.ResponseExceptionProcessor
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class ClewFilterViewModel : BaseViewModel() {

    private val mSourceList = mutableListOf<SourceFromBean>()
    val pageKey = "clew_filter"
    var mParams: ClewListRequestParam? = null

    //重置筛选器
    fun reset() {
        // Clears only the filter fields, setting each to an empty string; paging and other fields
        // in mParams keep their values, and nothing happens while mParams is null.
        mParams?.run {
            noContactDays = ""
            countryIds = ""
            countryNames = ""
            interests = ""
            hasEmails = ""
            aiStates = ""
            resourceIds = ""
            resourceNames = ""
            createTimeStart = ""
            createTimeEnd = ""
            followTimeStart = ""
            followTimeEnd = ""
            nextFollowTimeStart = ""
            nextFollowTimeEnd = ""
        }
    }

    fun querySourceFrom() {
        checkLifecycleOwner()
        RxHttp.get("/blade-custom/custResource/query")
            .asRespList(SourceFromBean::class.java)
            .to(RxLife.toMain(getOwner()))
            .subscribe({ result ->
                mSourceList.run {
                    // The cache is replaced rather than merged, so a null or empty response leaves
                    // it empty and openFromSelector then reports the empty list.
                    clear()
                    if (!result.isNullOrEmpty()) {
                        addAll(result)
                    }
                }
            }, {
                ResponseExceptionProcessor.dealException(it) { str ->
                    if (str.isNotEmpty()) {
                        showSnackbar(str)
                    }
                }
            })
    }

    fun openFromSelector(result: (msg: String) -> Unit) {
        if (mSourceList.isEmpty()) {
            result.invoke("线索来源列表为空")
            return
        }
        val list = mutableListOf<SelectorBean>()
        for (s in mSourceList) {
            list.add(SelectorBean(s.fixId ?: "", s.name ?: ""))
        }
        // Posted sticky before the selector opens so the selector can still pick up the list after
        // it starts; a null fixId or name becomes an empty string.
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_NORMAL_SELECTOR, list))
        val selectedId = mParams?.resourceIds ?: ""
        SelectorGuide.openNormalSelector("clew_source_from", "选择线索来源", "", -1, 0, selectedId)
    }

}
