/*
 * Holds the notification detail as LiveData and turns it into styled text. The text has labels for
 * sender, time and content, with the content passed through toSpanned.
 */
package com.zl.module.mail.functions.notify

import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.NotifyDetailBean
import com.zl.module.common.utils.SpanUtils
import com.zl.module.common.utils.toSpanned

class NotifyDetailViewModel : BaseViewModel() {
    private var mDetailData = MutableLiveData<NotifyDetailBean>()

    /**
     * Any field that is missing, or no detail at all, yields an empty string after its label
     * instead of failing.
     */
    fun getContent(): SpannableStringBuilder {
        return SpanUtils().append("发起人：")
                .setBold()
                .append(mDetailData.value?.username ?: "")
                .append("\n时间：")
                .setBold()
                .append(mDetailData.value?.createTime ?: "")
                .append("\n内容:\n")
                .setBold()
                .append(mDetailData.value?.content?.toSpanned() ?: "")
                .create()
    }

    fun observeDetail(): LiveData<NotifyDetailBean> {
        return mDetailData
    }

    fun setDetail(detail: NotifyDetailBean) {
        this.mDetailData.value = detail
    }
}
