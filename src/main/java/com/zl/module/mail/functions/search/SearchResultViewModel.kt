/*
 * Runs a paged mail search against the server and exposes the hit count and the accumulated result
 * list as LiveData. Callers set the search type, list type and optional folder first; search then
 * fills the shared mParams object, with dealType turning the list type into box, finish and unread
 * filters, and posts it as JSON. On success dealResult replaces the list for page 1 or appends for
 * later pages. On failure page 1 clears the list and later pages step the page back. markAsRead
 * edits the cached list in place and re-assigns it so observers are notified.
 */
package com.zl.module.mail.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailRequestParam
import io.reactivex.rxjava3.functions.Consumer
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * 邮件搜索结果ViewModel
 */
class SearchResultViewModel : BaseViewModel() {

    /**
     * Read by dealType on every search and by markAsRead; a value dealType does not handle keeps
     * boxId from the previous search.
     */
    private var type: Int = 0
    private val mParams = MailRequestParam()
    /**
     * Page 1 or less makes results replace the list; a failed load of a later page decrements it
     * so the same page is requested again.
     */
    var page = 1
    private var mCount = MutableLiveData(0)
    private var mResultList = MutableLiveData<MutableList<MailListBean>>(ArrayList())

    fun observeCount(): LiveData<Int> = mCount

    fun observeList(): LiveData<MutableList<MailListBean>> = mResultList


    fun setSearchType(type: Int) {
        mParams.searchType = type
    }

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Empty text sends no request and only stops the refresh indicator.
     */
    fun search(text: String) {
        if (text.isEmpty()) {
            showSnackbar("请输入要查询的内容")
            mRefreshLayoutLoading.value = false
            return
        }
        checkLifecycleOwner()
        mParams.current = page
        mParams.query = text
        mRefreshLayoutLoading.value=true
        dealType(type)
        mParams.emailAddress = MailServiceImpl.get().mailAccountMgr.currentAccount()

        RxHttp.postJson("/blade-app-email/emailInfo/page")
            .addAll(JSON.toJSONString(mParams))
            //连接超时时间
            .connectTimeout(60 * 1000)
            //写入超时时间
            .writeTimeout(60 * 1000)
            //读取超时时间
            .readTimeout(60 * 1000)
            .asParser(object : ResponseParser<BaseSearchListResp<MailListBean>>() {})
            .timeout(60L, TimeUnit.SECONDS)
            .to(RxLife.toMain(owner))
            .subscribe(Consumer {
                mCount.value=it.total
                dealResult(it.records)
                mRefreshLayoutLoading.value=false
            },Consumer {
            mRefreshLayoutLoading.value=false
            // clear() returns Unit, so also re-assigns the same list to notify observers that it
            // is now empty.
            if(page<=1) mResultList.value!!.clear().also { mResultList.value=mResultList.value }
            else page--
            ResponseExceptionProcessor.dealException(it) { msg ->
                if(it is SocketTimeoutException){
                    // Timeouts are reported through the event bus instead of a snackbar; other
                    // errors show a message only when it is non-empty.
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_MAIL_SEARCH_TIMEOUT))
                }else if (msg.isNotEmpty()) {
                    showSnackbar(msg)
                }
            }
        })

    }

    /**
     * finish and unread are reset first so filters from a previous type do not carry over; e.g.
     * type 3 gives boxId "0" and unread "1", type 2 gives boxId "" and finish "1".
     */
    fun dealType(type:Int) {
        mParams.finish = ""
        mParams.unread = ""
        when (type) {
            1 -> {
                mParams.boxId="0"
            } //收件箱
            5 -> {
                mParams.boxId="2"
            } //发件箱
            6 -> {
                mParams.boxId="3"
            } //草稿箱
            7 -> {
                mParams.boxId="4"
            } //已发邮件
            8 -> {
                mParams.boxId="5"
            } //垃圾箱
            9 -> {
                mParams.boxId="7"
            } //已删邮件
            2 -> {
                mParams.boxId=""
                mParams.finish="1"
            } //待办
            3 -> {
                mParams.boxId="0"
                mParams.unread="1"
            } //未读
        }
    }

    private fun dealResult(customers: List<MailListBean>?) {
        // The list held by the LiveData is mutated and then re-assigned, which triggers observers;
        // e.g. page 2 with 10 records on 20 existing gives 30.
        var data = mResultList.value!!
        if (page <= 1) {
            data.clear()
        }
        if (!customers.isNullOrEmpty()) {
            data.addAll(customers)
        }
        mResultList.value = data
        // Also posted for a later page when nothing has been loaded at all.
        if (data.isEmpty()) {
            EventBus.getDefault().post(BusEvent(EventCode.CODE_SEARCH_EMPTY))
        }
    }

    fun markAsRead(mailId: Long) {
        var temp: MailListBean? = null
        mResultList.value?.forEach {
            // Every entry with a matching id is marked; temp keeps the last one.
            if (it.temailInfoId != null && it.temailInfoId == mailId) {
                it.readStatus = 0
                temp = it
            }
        }
        // Type 3 requests unread mail, so a mail marked read is dropped from the list.
        if (this.type == 3 && temp != null) {
            mResultList.value?.remove(temp!!)
            var count: Int = mCount.value!!
            // The count is lowered only when above 1, so a count of 1 stays 1.
            if (count > 1) {
                mCount.value=--count
            }
        }
        mResultList.value = mResultList.value
    }

    fun setFolderId(archiveFolderId: String?) {
        // Null or empty becomes "".
        mParams.archiveFolderId = if (archiveFolderId.isNullOrEmpty()) "" else archiveFolderId
    }

}
