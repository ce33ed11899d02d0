/*
 * Keeps a paged list of pending mail approval items and exposes it to the UI as LiveData. query
 * fetches one page of 20 using searchType, statusType and page: page 1 replaces the list and later
 * pages append to it. remove drops a handled item locally by id. On a failed request, page is
 * stepped back by one so a retry asks for the same page again.
 */
package com.zl.module.mail.functions.notify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.MailPendingListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class MailPendingListViewModel : BaseViewModel() {
    /**
     * Starts as an empty list rather than null, which the non-null assertion in query relies on.
     */
    private var mPendingListData = MutableLiveData<MutableList<MailPendingListBean>>(mutableListOf())

    // 搜索条件
    var searchType: String = "1" // 查询类型

    // 搜索条件
    var statusType: String = "0" // 状态类型

    var page = 1 // 当前页

    fun observeList(): LiveData<MutableList<MailPendingListBean>> {
        return mPendingListData
    }

    /**
     * 查询待我处理的邮件
     */
    fun query() {
        checkLifecycleOwner()
        RxHttp.get("/blade-email/EmailApproval/page")
                .add("searchType", searchType)
                .add("statusType", statusType)
                .add("current", page)
                .add("size", 20)
                .asParser(object : ResponseParser<BaseSearchListResp<MailPendingListBean>>() {})
                .to(RxLife.toMain(owner))
                .subscribe({
                    mRefreshLayoutLoading.value = false
                    val list = mPendingListData.value!!
                    // A first-page load is a refresh, so old rows are dropped before the new ones
                    // are added.
                    if (page == 1) {
                        list.clear()
                    }
                    // Null or empty records leave the list as it is, but observers are still
                    // notified below.
                    it.records?.takeIf { it.isNotEmpty() }?.apply {
                        list.addAll(this)
                    }
                    // Reassigning the same list instance is what makes observers see the change.
                    mPendingListData.value = list
                }, {
                    // For example, if loading page 3 fails, page goes back to 2, so the next
                    // load-more asks for page 3 again.
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if (msg.isNotEmpty()) {
                            showSnackbar(msg)
                        }
                    }
                })
    }

    /**
     * 处理完成。
     */
    fun remove(id: String?) {
        if (id.isNullOrEmpty()) return
        val list = mPendingListData.value
        // Only the last matching item is removed if ids repeat; the id "0" never matches.
        val delItem = list?.lastOrNull {
            it.id.toString() == id && id != "0"
        }
        // With no match, delItem is null, nothing is removed, and observers are still notified.
        list?.remove(delItem)
        mPendingListData.value = list
    }
}
