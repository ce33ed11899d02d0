/*
 * Searches reports on the server page by page and publishes the accumulated list and total count
 * through LiveData. The caller sets the query text, templateId and page, then calls search(),
 * which asks for 20 drafts-excluded records per page and ends the refresh-loading state when the
 * request finishes. To load more, the caller raises page before calling search(); reset() returns
 * to page 1 so the next search replaces the list. markAsRead sends a read request and announces
 * success on the event bus.
 */
package com.zl.module.report.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ReportListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class ReportSearchViewModel : BaseViewModel() {

    private var mSearchText: String = ""

    var page: Int = 1

    // 是否做过搜索
    var searched: Boolean = false

    private var mReportData = MutableLiveData<MutableList<ReportListBean>>(mutableListOf())
    private var mCountData = MutableLiveData<Int>()

    var templateId: String = ""

    fun setSearchText(text: String) {
        mSearchText = text
    }

    fun reset() {
        page = 1
    }

    fun observeList(): LiveData<MutableList<ReportListBean>> = mReportData

    fun observeCount(): LiveData<Int> = mCountData

    fun search() {
        checkLifecycleOwner()
        RxHttp.get("/blade-synergy/report/page")
            .add("current", page)
            .add("size", 20)
            .add("query", mSearchText)
            .add("draft", 0)
            .add("searchType", 0)
            .add("templateId", templateId)
            .asParser(object : ResponseParser<BaseSearchListResp<ReportListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                searched = true
                val data = mReportData.value
                // Page 1 or lower starts a new result set: the list is cleared and page is
                // clamped, so page 0 becomes 1.
                if (page <= 1) {
                    page = 1
                    data?.clear()
                }
                // Null or empty records leave the list unchanged, but searched and the total are
                // still updated.
                if (it.records?.isEmpty() != false) {
                    // isEmpty
                } else {
                    data?.addAll(it.records!!)
                }
                // Reassigns the same mutated list so observers are notified.
                mReportData.value = data
                mCountData.value = it.total
                mRefreshLayoutLoading.value = false
            }, {
                mRefreshLayoutLoading.value = false
                // Rolls back a failed load-more so a retry requests the same page, e.g. a failed
                // page 3 leaves page at 2.
                if (page > 1) {
                    page--
                }
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    /**
     * 标记为已读.
     */
    fun markAsRead(id: Int?) {
        // A null id sends no request and posts no event.
        if (id == null) return
        checkLifecycleOwner()
        RxHttp.postJson("/blade-synergy/reportRecord/read/{id}".replace("{id}", "$id"))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                EventBus.getDefault().post(BusEvent(EventCode.CODE_REPORT_MARK_AS_READ, id))
            }, {
                ResponseExceptionProcessor.dealException(it) { }
            })
    }
}
