/*
 * Adds a note to a business opportunity and marks an opportunity finished, and holds the
 * opportunity detail for observers. Both requests check their inputs first and show a snackbar
 * instead of sending when a value is null or empty. They then post JSON through RxHttp and parse
 * the reply with ResponseParser. Results come back on the main thread, bound to owner, which
 * checkLifecycleOwner must prepare before each request. Success shows a snackbar and calls the
 * callback with true, while failure only shows a message.
 */
package com.zl.module.business.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class BusiCommentViewModel : BaseViewModel() {

    var isEdit = false

    /**
     * Kept private and mutable, and exposed read-only through observeDetail; setDetail assigns
     * value directly, so it must be called on the main thread.
     */
    private var mDetailData = MutableLiveData<BusiDetailBean>()
    /**
     * Its current value is sent as suggestFollowDate when a note is posted, and it is null if
     * nothing set it.
     */
    val mTimeData = MutableLiveData<String>()

    fun observeDetail(): LiveData<BusiDetailBean> {
        return mDetailData
    }
    fun setDetail(detail: BusiDetailBean) {
        mDetailData.value = detail
    }

    /**
     * The callback is invoked only on success, always with true, so callers get no signal on
     * validation or network failure.
     */
    fun makeComment(comment: String?, id: String?, result: (Boolean) -> Unit) {
        if (comment.isNullOrEmpty()) {
            showSnackbar("请填写批注内容")
            return
        }
        if (id.isNullOrEmpty()) {
            showSnackbar("商机ID为空")
            return
        }
        // Runs before owner is used by RxLife.toMain, which also delivers on the main thread and
        // ends the subscription with that lifecycle.
        checkLifecycleOwner()
        RxHttp.postJson("/blade-opportunity/opportunity/note")
            .add("id", id)
            .add("note", comment)
            .add("suggestFollowDate", mTimeData.value)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                showSnackbar("批注添加成功")
                result.invoke(true)
            }) {
                // A non-empty message from the exception processor is shown as is; an empty one
                // falls back to the generic failure text.
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("批注添加失败")
                    }
                }

            }
    }

    /**
     * 标记完成
     */
    fun markFinish(id: String?, result: (Boolean) -> Unit) {
        if (id.isNullOrEmpty()) {
            showSnackbar("商机ID为空")
            return
        }
        checkLifecycleOwner()
        // The id replaces the path placeholder, and because empty ids were rejected above, the
        // path always gets a segment.
        RxHttp.postJson("/blade-opportunity/opportunity/finish/note/{id}".replace("{id}", id))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                showSnackbar("操作成功")
                result.invoke(true)
            }) {
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("操作失败")
                    }
                }
            }
    }

}
