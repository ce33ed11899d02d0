/*
 * Base for the overview list screens. It holds the request filters and paging state that
 * subclasses read in query, and it derives the screen title and count text from type. dealIntent
 * fills those filters from the launching Intent.
 */
package com.zl.module.mail.functions.overview.list

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zhy.adapter.CommonAdapter
import com.zl.module.common.base.BaseViewModel

abstract class OverviewListViewModel():BaseViewModel(){
    abstract fun observeData(): LiveData<MutableList<Any>>

    fun observeCount(): LiveData<Int> = countData

    abstract fun getAdapter(context: Context): CommonAdapter<*>?

    //根据跳转的类型，获取不同界面上方标题的String值
    val title: String
        get() = when (type) {
            0 -> "发送的邮件"
            1 -> "接收的邮件"
            2 -> "新增客户"
            3 -> "跟进客户"
            4 -> "新建商机"
            5 -> "商机赢单"
            6,7 -> "待收款订单"
            8,9 -> "已收款订单"
            else -> ""
        }


    //根据跳转的类型，获取不同界面的总数文本模板，比如邮件列表界面为：“共%d封邮件”
    val countTemplate: String
        get() = when (type) {
            // The count is placed through %d, so type 2 with a count of 7 reads 共7个客户.
            0, 1 -> "共%d封邮件"
            2, 3 -> "共%d个客户"
            4, 5 -> "共%d条商机"
            6,7,8,9 -> "共%d个订单"
            else -> "共%d条数据"
        }

    abstract fun onItemClick(position: Int, context: Context)

    abstract fun query()

    //activity界面跳转携带的数据
    var type = 0

    /**
     * Current page, starting at 1. Subclasses clear their list when it is 1 or less and append to
     * it otherwise.
     */
    var page = 1

    var countData = MutableLiveData(0)

    var orderByType = 0

    var userIds = ""

    var isMine = true

    var filterType = 0

    var startTime = ""

    var endTime = ""

    //时间过滤选项的展示文本
    var displayValue = MutableLiveData<String>()

    /**
     * 根据接收到的intent来处理数据
     */
    fun dealIntent(intent: Intent,result: (Boolean, msg: String) -> Unit){
        userIds = intent.getStringExtra("userIds") ?: ""
        isMine = intent.getBooleanExtra("isMine", true)
        type = intent.getIntExtra("type", 0)
        startTime = intent.getStringExtra("startTime") ?: ""
        endTime = intent.getStringExtra("endTime") ?: ""
        // filterType falls back to 1 here, although the field itself starts at 0.
        filterType = intent.getIntExtra("filterType",1)
        displayValue.value = intent.getStringExtra("displayValue") ?: ""
        // When viewing others (isMine false), userIds must not be empty. If it is, result gets
        // false with a message; otherwise result gets true.
        if (!isMine && userIds.isEmpty()){
            result(false,"用户id为空")
            return
        }
        result(true, "")
    }

}
