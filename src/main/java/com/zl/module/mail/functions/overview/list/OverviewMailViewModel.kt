/*
 * Loads a paged mail list, sent or received depending on mMailType, and exposes it as LiveData
 * shared with one adapter. query posts the paging, date filters, user ids and sort order to the
 * mail page endpoint. It replaces the list on page 1 and appends to it on later pages. The adapter
 * kind is fixed by the first getAdapter call, so setMailType must come before that call.
 * onItemClick opens the mail detail route.
 */
package com.zl.module.mail.functions.overview.list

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

import rxhttp.RxHttp

class OverviewMailViewModel(): OverviewListViewModel() {

    private var mMailListData = MutableLiveData<MutableList<Any>>(mutableListOf())
    private var mAdapter: CommonAdapter<*>? = null
    var mMailType = 0
    fun setMailType(type: Int){
        mMailType = type
    }

    override fun observeData(): LiveData<MutableList<Any>> {
        return mMailListData
    }

    override fun getAdapter(context: Context): CommonAdapter<*>? {
        if (mAdapter==null){
            // An mMailType of 0 picks the sent-mail adapter and layout, and any other value picks
            // the received one. Both wrap the LiveData's own list, so changes made in query reach
            // them directly.
            if (mMailType == 0){
                //发件
                mAdapter = OverviewMailSendListAdapter(context, R.layout.mail_item_overview_mail_send,mMailListData.value!! as MutableList<MailListBean>)
            }else{
                //收件
                mAdapter = OverviewMailReceiveListAdapter(context, R.layout.mail_item_overview_mail_receive,mMailListData.value!! as MutableList<MailListBean>)
            }
        }
        return mAdapter!!
    }

    override fun onItemClick(position: Int, context: Context) {
        // Rows that are not a MailListBean are ignored rather than opened.
        val bean = mMailListData.value?.get(position) as? MailListBean
        bean?.let {
            val bundle = Bundle().apply {
                putString("id", it.temailInfoId.toString())
                // mode is 2 when viewing one's own mail and 1 otherwise.
                putInt("mode",if (isMine) 2 else 1)
            }
            ARouterUtils.navigation("/mail/detail", bundle)
        }
    }

    override fun query() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-app-email/emailInfo/page")
            .add("current", page)
            .add("size", 20)
            .add("emailType", mMailType)
            .add("dateType", filterType)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("userIdList", if (userIds.isNotEmpty()) userIds.split(",") else null)
            .add("sortType", orderByType)
            .asParser(object : ResponseParser<MailListResponse>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                Log.d("OverviewMailViewModel", it.toString())
                val list = mMailListData.value!!
                if (page<=1){
                    list.clear()
                }
                // Unlike the customer list, an empty result leaves page unchanged.
                if (!it.records.isNullOrEmpty()){
                    list.addAll(it.records!!)
                }
                mMailListData.value = list
                mRefreshLayoutLoading.value = false
                countData.value = it.total
            }, {
                // A failed request rolls page back by one, but never below 1.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty())
                        showSnackbar(msg)
                }
            })

    }
}
