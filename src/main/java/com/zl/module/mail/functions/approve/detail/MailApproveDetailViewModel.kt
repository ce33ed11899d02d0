/*
 * Backs an email approval detail screen. The caller sets mId, emailId and the ApproveListBean,
 * then calls withdraw, reject, pass or queryLog, each of which sends an RxHttp request whose
 * result comes back on the main thread through RxLife bound to getOwner(). Actions report only
 * success or failure through their callback, and the caller then patches the shown detail with
 * updateStatus, updateSendStatus or updateReason, which change the same bean and set it again.
 * Every failure goes through ResponseExceptionProcessor, and a snackbar appears when its message
 * is non-empty.
 */
package com.zl.module.mail.functions.approve.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ApproveListBean
import com.zl.module.common.model.ApproveLogBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class MailApproveDetailViewModel : BaseViewModel() {
    /**
     * Approval record id, which is put into the recall and log URL paths and sent as id in
     * approval posts.
     */
    var mId: String = ""
        set(value) {
            field = value
        }

    var emailId: String = ""
        set(value) {
            field = value
        }

    private var mApproveData = MutableLiveData<ApproveListBean>()

    /**
     * Starts with an empty list, so queryLog's null-safe update always has a list to refill.
     */
    private var mLogData = MutableLiveData<MutableList<ApproveLogBean>>(arrayListOf())

    fun observeData(): LiveData<ApproveListBean> {
        return mApproveData
    }

    fun setDetail(detail: ApproveListBean) {
        mApproveData.value = detail
    }

    fun withdraw(callback: (Boolean) -> Unit = {}) {
        checkLifecycleOwner()
        // Puts the id into the path, so mId "42" gives /blade-email/EmailApproval/recall/42.
        val post = "/blade-email/EmailApproval/recall/{id}".replace("{id}", mId, false)
        RxHttp.postJson(post).asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({ s ->
                callback(true)
            }, { e ->
                callback(false)
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    fun reject(reason: String, callback: (Boolean) -> Unit = {}) {
        checkLifecycleOwner()
        val post = "/blade-email/EmailApproval/approval"
        // Rejection sends status 3 with noPassCause, while pass posts to the same endpoint with
        // status 2 and no reason.
        RxHttp.postJson(post).add("emailInfoId", emailId).add("id", mId).add("status", 3).add("noPassCause", reason)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({ s ->
                callback(true)
            }, { e ->
                callback(false)
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    fun pass(callback: (Boolean) -> Unit = {}) {
        checkLifecycleOwner()
        val post = "/blade-email/EmailApproval/approval"
        RxHttp.postJson(post).add("emailInfoId", emailId).add("id", mId).add("status", 2)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({ s ->
                callback(true)
            }, { e ->
                callback(false)
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    @Suppress("UNCHECKED_CAST")
    fun observeLog(): LiveData<List<ApproveLogBean>> {
        // The cast only widens MutableList to List, and because LiveData's type argument is erased
        // it cannot fail at runtime.
        return mLogData as LiveData<List<ApproveLogBean>>
    }

    fun queryLog(result: () -> Unit) {
        checkLifecycleOwner()
        val post = "/blade-email/EmailApprovalLog/list/{id}".replace("{id}", mId, false)
        RxHttp.get(post).asParser(object : ResponseParser<List<ApproveLogBean>>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe({ s ->
                mLogData.value = mLogData.value?.also {
                    it.clear()
                    it.addAll(s)
                }
                // result runs on both success and failure, so the caller can always end its
                // loading state.
                result()
            }, { e ->
                result()
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) showSnackbar(msg)
                }
            })
    }

    fun updateStatus(newStatus: Int) {
        // If setDetail was never called the value is null, the block is skipped and nothing is
        // set.
        mApproveData.value = mApproveData.value?.also {
            it.status = newStatus
        }
    }

    fun updateSendStatus(status: Int) {
        mApproveData.value = mApproveData.value?.also {
            it.send = status
        }
    }

    fun updateReason(reason: String) {
        mApproveData.value = mApproveData.value?.also {
            it.noPassCause = reason
        }
    }
}
