/*
 * Loads one archive folder's mails page by page and publishes the running list through LiveData.
 * The caller sets the folder id and page, then calls query(). Each call cancels any unfinished
 * request and fills queryParam from the current account. It posts the request and, on success,
 * replaces or extends the one list instance before clearing the refresh indicator.
 * deleteMailFromLocal edits that same instance in memory and republishes it, without a network
 * call.
 */
package com.zl.module.mail.functions.chooser.folder.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.mail.core.MailServiceImpl
import com.zl.module.mail.model.MailListBean
import com.zl.module.mail.model.MailListResponse
import com.zl.module.mail.model.MailRequestParam
import io.reactivex.rxjava3.disposables.Disposable
import rxhttp.RxHttp

/**
 * 邮箱中文件夹下邮件列表页面ViewModel
 */
class FolderMailListViewModel : BaseViewModel() {

    /**
     * Starts as an empty ArrayList. query and deleteMailFromLocal cast and mutate this same
     * instance and then reassign it, which makes observers get notified again.
     */
    private val mMailListData: MutableLiveData<List<MailListBean>> = MutableLiveData(arrayListOf())

    val queryParam = MailRequestParam()

    /**
     * The page is 1-based and is set by the caller before query(). The error handler steps it back
     * by one when it is above 1, so a failed later page can be requested again.
     */
    var page = 1

    private var requestDisposable: Disposable? = null

    var mFolderId = ""

    fun setFolderId(folderId: String) {
        mFolderId = folderId
    }

    fun observeMailList(): LiveData<List<MailListBean>> {
        return mMailListData
    }

    fun query() {
        checkLifecycleOwner()
        // Cancelling the previous request keeps a late response for an older page from landing
        // after a newer one.
        if (requestDisposable?.isDisposed == false) {
            requestDisposable?.dispose()
        }
        queryParam.current = page
        val mailAddress = MailServiceImpl.get().mailAccountMgr.currentAccount()
        // An empty current account sends every account's address in userEmailList. Otherwise only
        // that one address is sent.
        if (mailAddress.isEmpty()) {
            queryParam.userEmailList = MailServiceImpl.get().mailAccountMgr.allEmail
        } else {
            queryParam.emailAddress = mailAddress
        }
        queryParam.archiveFolderId = mFolderId
        queryParam.boxId = "7"
        // retry(5L) resubscribes up to five times before the error callback runs. RxLife.toMain
        // delivers results on the main thread, tied to owner.
        requestDisposable = RxHttp.postJson("/blade-app-email/emailInfo/page")
            .add("current", queryParam.current)
            .add("size", queryParam.size)
            .add("boxId", queryParam.boxId)
            .add("archiveFolderId", queryParam.archiveFolderId)
            .add("emailAddress", queryParam.emailAddress)
            .add("userEmailList", queryParam.userEmailList)
            .asParser(object : ResponseParser<MailListResponse>(){})
            .retry(5L)
            .to(RxLife.toMain(owner))
            .subscribe({
                val list = mMailListData.value as ArrayList
                // Page 1 replaces the list and later pages append to it. For example, page 2
                // bringing 20 records grows a 20-item list to 40.
                if (page == 1) {
                    list.clear()
                }
                val records = it.records
                if (records.isNullOrEmpty()) {
                    // An empty page leaves the list unchanged. When above 1, current is set back
                    // to page - 1.
                    if (queryParam.current!! > 1) {
                        queryParam.current = page - 1
                    }
                } else {
                    list.addAll(records)
                }
                mMailListData.value = list
                mRefreshLayoutLoading.value = false
            }, {
                if (page > 1) page--
                it.printStackTrace()
                mRefreshLayoutLoading.value = false
                // The error message is shown only when the processor hands back a non-empty
                // string.
                ResponseExceptionProcessor.dealException(it){ str ->
                    if (str.isNotEmpty()) {
                        showSnackbar(str)
                    }
                }
            })
    }

    /**
     * 从当前内存中删除列表上的邮件
     */
    fun deleteMailFromLocal(mailId: String) {
        if (mailId.isEmpty()) {
            return
        }
        // A null value makes the removal a no-op. Otherwise the ids are compared after parsing
        // mailId as a Long.
        val list = mMailListData.value as ArrayList?
        list?.removeAll { mailBean ->
            mailBean.temailInfoId == mailId.toLong()
        }
        mMailListData.value = list
    }

}
