/*
 * Runs mail searches for the overview screen. doSearch posts paged filters to the mail endpoint
 * and merges the records into one LiveData list. getAdapter wraps that same list in a sent or a
 * received row adapter, and onItemClick opens mail detail. mMailType drives both the emailType
 * request field and the adapter choice, so it must be set before getAdapter is first called.
 * Changing it afterwards does not replace the cached adapter.
 */
package com.zl.module.mail.functions.overview.search

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.common.utils.ARouterUtils
import com.zl.module.mail.R
import com.zl.module.mail.functions.overview.list.adapter.OverviewMailReceiveListAdapter
import com.zl.module.mail.functions.overview.list.adapter.OverviewMailSendListAdapter
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailListResponse
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class OverviewMailSearchViewModel : OverviewSearchViewModel() {

    var mMailType: Int = 0//（0 我发出的 1 我收到的）
    /**
     * Sent as searchType. There is no setter, so callers assign it directly.
     */
    var mailSearchType: Int = 0

    fun setMailType(type: Int) {
        mMailType = type
    }

    /**
     * Starts non-null and empty; the same list instance backs the adapter and is re-posted after
     * each load.
     */
    private var mMailListData = MutableLiveData<MutableList<Any>>(arrayListOf())

    private var mAdapter: CommonAdapter<out Any>? = null

    override fun doSearch() {
        if (searchText.isEmpty()) {
            showSnackbar("搜索内容为空")
            return
        }

        checkLifecycleOwner()
        // An empty userIds sends null, rather than the one-element [""] that "".split(",") would
        // give.
        val list = if (userIds.isNotEmpty()) userIds.split(",") else null
        RxHttp.postJson("/blade-app-email/emailInfo/page")
            .add("current", page)
            .add("size", 20)
            .add("emailType", mMailType)
            .add("searchType", mailSearchType)
            .add("query", searchText)
            .add("dateType", filterType)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("userIdList", list)
            .asParser(object : ResponseParser<MailListResponse>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                Consumer<MailListResponse> { response ->
                    Log.d("OverviewMailViewModel", response.toString())
                    // This list shadows the user-id list declared above; it is the LiveData's
                    // backing list.
                    val list = mMailListData.value!!
                    if (page <= 1) {
                        list.clear()
                    }
                    // Unlike the customer search, an empty later page leaves page unchanged.
                    if (!response.records.isNullOrEmpty()) {
                        list.addAll(response.records!!)
                    }
                    mMailListData.value = list
                    mRefreshLayoutLoading.value = false
                    countData.value = response.total
                },
                Consumer<Throwable> { e ->
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    // Error messages here go to a snackbar rather than a toast, and only when
                    // non-empty.
                    ResponseExceptionProcessor.dealException(e) {
                        if (it.isNotEmpty()) {
                            showSnackbar(it)
                        }
                    }
                }
            )
    }

    override fun observeData(): LiveData<MutableList<Any>> {
        return mMailListData
    }

    override fun getAdapter(context: Context): CommonAdapter<out Any> {
        if (mAdapter == null) {
            // Type 0 uses the send layout; any other value uses the receive layout.
            if (mMailType == 0) {
                mAdapter = OverviewMailSendListAdapter(
                    context,
                    R.layout.mail_item_overview_mail_send,
                    mMailListData.value!! as MutableList<MailListBean>
                )
            } else {
                mAdapter = OverviewMailReceiveListAdapter(
                    context,
                    R.layout.mail_item_overview_mail_receive,
                    mMailListData.value!! as MutableList<MailListBean>
                )
            }
        }
        return mAdapter!!
    }

    override fun onItemClick(position: Int, context: Context) {
        // as? gives null for an item that is not a MailListBean, which leads to the snackbar
        // below. An out-of-range position still throws from get.
        val bean = mMailListData.value?.get(position) as? MailListBean
        if (bean != null) {
            val bundle = Bundle().apply {
                putString("id", bean.temailInfoId.toString())
                // mode is 2 for the user's own mail and 1 otherwise.
                putInt("mode", if (isMine) 2 else 1)
            }
            ARouterUtils.navigation("/mail/detail", bundle)
        } else {
            showSnackbar("详情获取失败")
        }
    }

}
