/*
 * Holds the record shown on the detail screen and turns its type code into a label. dealIntent
 * reads the "data" extra into the LiveData that the activity observes. If the extra is missing, it
 * shows a toast and calls the fail callback without setting a value.
 */
package com.zl.module.customer.functions.detail

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.RecordListBean

class CustomerRecordDetailViewModel : BaseViewModel() {

    private val _mDetail = MutableLiveData<RecordListBean>()

    fun dealIntent(intent: Intent?, fail: () -> Unit) {
        val detail = intent?.getSerializableExtra("data") as? RecordListBean
        if (detail == null) {
            showToast("获取详情失败")
            fail.invoke()
            return
        }
        _mDetail.value = detail
    }

    fun observeDetail(): LiveData<RecordListBean> = _mDetail

    /**
     * Codes 4 and 5 share a label; any code not listed returns "", which the activity hides.
     */
    fun getTypeString(type: Int): String {
        return when (type) {
            3 -> "邮件"
            4, 5 ->
                "快速记录"
            6 -> "电话会议"
            7 -> "会面"
            8 -> "社交"
            9 -> "商机"
            10 -> "订单"
            else -> ""
        }
    }
}
