/*
 * Holds the search state shared by the overview search screens and declares the hooks that each
 * concrete search implements. dealIntent fills the fields from the launching Intent and should run
 * before doSearch, which reads them. type selects the count template and the input hint.
 */
package com.zl.module.mail.functions.overview.search

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zhy.adapter.CommonAdapter
import com.zl.module.common.base.BaseViewModel

abstract class OverviewSearchViewModel : BaseViewModel() {

    var type = 0
    /**
     * Subclasses treat 1 or lower as a fresh search.
     */
    var page = 1
    var countData = MutableLiveData(0)
    var userIds = ""
    var isMine = true
    var startTime = ""
    var endTime = ""
    var searchText: String = ""
    var filterType = 0

    fun observeCount(): LiveData<Int> {
        return countData
    }

    /**
     * Missing extras fall back to defaults: an empty string for the text extras, true for isMine,
     * 0 for type and 1 for filterType. The result callback reports false only when the search is
     * not "mine" and no user ids were given.
     */
    fun dealIntent(intent: Intent, result: (Boolean, String) -> Unit) {
        this.userIds = intent.getStringExtra("userIds") ?: ""
        this.isMine = intent.getBooleanExtra("isMine", true)
        this.type = intent.getIntExtra("type", 0)
        this.startTime = intent.getStringExtra("startTime") ?: ""
        this.endTime = intent.getStringExtra("endTime") ?: ""
        // When the extra is missing, this sets filterType to 1, not the field's initial value of
        // 0.
        this.filterType = intent.getIntExtra("filterType", 1)

        if (!isMine && this.userIds.isEmpty()) {
            result.invoke(false, "用户id为空")
        } else {
            result.invoke(true, "")
        }
    }

    fun getCountTemplate(): String {
        // Types are grouped in pairs, and type 6 through 9 all map to orders. %d is meant to be
        // filled with the total count.
        return when (type) {
            0, 1 -> "共%d封邮件"
            2, 3 -> "共%d个客户"
            4, 5 -> "共%d条商机"
            6, 7, 8, 9 -> "共%d个订单"
            else -> "共%d条数据"
        }
    }

    fun getHint() : String {
        return when (type) {
            0, 1 -> "请输入主题、正文、附件名、收件人等......"
            2, 3 -> "请输入客户名称......"
            4, 5 -> "请输入商机名称......"
            6, 7, 8, 9 -> "请输入订单名称、订单编号......"
            else -> "请输入要查询的内容"
        }
    }

    fun setSearchContent(search: String) {
        this.searchText = search
    }

    abstract fun doSearch()
    /**
     * Using out lets subclasses return LiveData of a List<Any>.
     */
    abstract fun observeData(): LiveData<out List<Any>>
    abstract fun getAdapter(context: Context): CommonAdapter<*>
    abstract fun onItemClick(position: Int, context: Context)
}
