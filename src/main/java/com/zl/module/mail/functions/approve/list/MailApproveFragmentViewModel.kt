/*
 * Fetches pages of the email approval list and keeps all loaded rows in one LiveData list that the
 * screen observes. query appends each page, replaces the list when page is 1, and steps page back
 * on failure. update and updateSendStatus edit rows in that same list and re-post it so observers
 * redraw.
 */
package com.zl.module.mail.functions.approve.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ApproveListBean
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class MailApproveFragmentViewModel : BaseViewModel() {

    /**
     * 搜索类型
     */
    var searchType = 0

    /**
     * 审批状态
     */
    var statusType = ""
    /**
     * One-based page index, sent as "current" with 20 rows per request.
     */
    var page = 1
        set
    /**
     * 第一次加载标志
     */
    var firstLoad = true

    /**
     * 审批列表数据
     */
    private var mApproveData = MutableLiveData<MutableList<ApproveListBean>>(ArrayList())

    /**
     * 监听审批列表数据
     */
    @Suppress("UNCHECKED_CAST")
    fun observeData(): LiveData<List<ApproveListBean>> = mApproveData as LiveData<List<ApproveListBean>>

    fun query() {
        checkLifecycleOwner()
        RxHttp.get("/blade-email/EmailApproval/page")
                .add("searchType", searchType)
                .add("statusType", statusType)
                .add("current", page)
                .add("size", 20)
            .asParser<BaseSearchListResp<ApproveListBean>>(object : ResponseParser<BaseSearchListResp<ApproveListBean>>() {})
                .to(RxLife.toMain(owner))
                .subscribe({ resp ->
                    firstLoad = false
                    // The same list instance is changed in place and then reassigned. For example,
                    // page 1 clears it and loads up to 20 rows, and page 2 appends up to 20 more,
                    // giving 40.
                    val value = mApproveData.value
                    mApproveData.value = value?.apply {
                        if (page == 1) clear()
                        if (!resp.records.isNullOrEmpty())
                            addAll(resp.records!!)
                    }
                    mRefreshLayoutLoading.value = false
                }) { throwable: Throwable ->
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(throwable) {
                        if (it.isNotEmpty())
                            showSnackbar(it)
                    }
                }
    }

    fun update(bean: ApproveListBean) {
        val value = mApproveData.value
        value?.find { t -> t.id == bean.id }?.run {
            status = bean.status
        }
        // After the new status is copied in, the row is dropped if it no longer fits the active
        // tab. Tab "0" keeps only status 0, and tab "1" keeps only status 2 or 3.
        value?.find { t -> t.id == bean.id }?.let {
            when (statusType) {
                "0" -> {
                    if (it.status != 0) {
                        value.remove(it)
                    }
                }
                "1" -> {
                    if (it.status != 2 && it.status != 3)
                        value.remove(it)
                }
            }
        }
        mApproveData.value = value
    }

    fun updateSendStatus(mailId: String) {
        val value = mApproveData.value
        // Unmatched ids change nothing, but the list is still re-posted.
        value?.find { t -> t.emailInfoId == mailId }?.run {
            send = 1
        }
        mApproveData.value = value
    }
}
