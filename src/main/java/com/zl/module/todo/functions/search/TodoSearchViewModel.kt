package com.zl.module.todo.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

/**
 * Keeps the search text, page number and loaded results for a paged to-do search, and lets single
 * items in those results be starred or finished on the server.
 */
class TodoSearchViewModel : BaseViewModel() {

    /**
     * Sent as the "query" parameter by search and cleared by reset.
     */
    private var mSearchText = ""

    fun setSearchText(text: String) {
        mSearchText = text
    }

    /**
     * One-based page index sent as "current"; page 1 replaces the list and any higher page appends
     * to it.
     */
    var page: Int = 1

    /**
     * Holds the "total" field from the latest successful search response.
     */
    var mCountData = MutableLiveData(0)

    /**
     * One list instance is mutated in place and then reassigned, so observers see each change.
     */
    private var mListData = MutableLiveData<MutableList<TodoDetailBean>>(arrayListOf())

    /**
     * 重置搜索条件
     */
    fun reset() {
        mSearchText = ""
        page = 1
    }

    /**
     * 获取列表数据接口
     */
    fun observeListData(): LiveData<MutableList<TodoDetailBean>> {
        return mListData
    }

    /**
     * 分页查询
     */
    fun search() {
        // The owner used by RxLife.toMain below must be available before the request is built.
        checkLifecycleOwner()

        // Pages hold 20 records, with sortType 0 and endDateType and searchType sent empty.
        val param = RxHttp.get("/blade-synergy/backlog/page")
            .add("size", 20)
            .add("current", page)
            .add("endDateType", "")
            .add("query", mSearchText)
            .add("sortType", 0)
            .add("searchType", "")

        param.asParser(object : ResponseParser<BaseSearchListResp<TodoDetailBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                mRefreshLayoutLoading.value = false
                val list = mListData.value
                val data = it.records
                if (list != null) {
                    // A fresh search clears old results; loading page 2 after 20 records grows the
                    // list to 40.
                    if (page == 1) {
                        list.clear()
                    }
                    if (!data.isNullOrEmpty()) {
                        list.addAll(data)
                    }
                }
                // The same instance is set again so observers are notified of the in-place
                // changes.
                mListData.value = list
                mCountData.value = it.total
            }, {
                mRefreshLayoutLoading.value = false
                // Undoes a page increment on failure, so a failed page 3 leaves page at 2 for a
                // retry.
                if (page > 1) {
                    page--
                }
                // Errors with an empty message show no snackbar here.
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    /**
     * 标记星标待办
     * @param result 返回函数，根据情况做刷新列表之类的自定义操作，这里一般满足业务即可，不用做其他检测，所以直接给默认实现
     */
    fun mark(id: String, result: (flag: Boolean) -> Unit = {}) {
        checkLifecycleOwner()

        val list = mListData.value
        if (list != null) {
            // Only items already in the loaded list can be starred; for an unknown id no request
            // is sent and result is never called.
            val item = list.find { it.id == id }
            if (item != null) {
                val param = RxHttp.postJson("/blade-synergy/backlog/star/{id}".replace("{id}", id))

                param.asParser(object : ResponseParser<String>() {})
                    .to(RxLife.toMain(owner))
                    .subscribe({
                        // After success, star is flipped locally between 1 and 0 instead of
                        // reloading the list.
                        item.star = if (item.star == 1) 0 else 1
                        mListData.value = mListData.value
                        result(true)
                    }, {
                        // The caller hears false first; an empty error message falls back to a
                        // fixed failure text.
                        result(false)
                        ResponseExceptionProcessor.dealException(it) { msg ->
                            if (msg.isNotEmpty()) {
                                showSnackbar(msg)
                            } else {
                                showSnackbar("标记失败")
                            }
                        }
                    })
            }
        }
    }

    /**
     * 已完成待办
     * @param result 返回函数，根据情况做刷新列表之类的自定义操作，这里一般满足业务即可，不用做其他检测，所以直接给默认实现
     */
    fun finish(id: String, result: (flag: Boolean) -> Unit = {}) {
        checkLifecycleOwner()

        val list = mListData.value
        if (list != null) {
            val item = list.find { it.id == id }
            if (item != null) {
                val param = RxHttp.postJson("/blade-synergy/backlog/finish/{id}".replace("{id}", id))

                param.asParser(object : ResponseParser<String>() {})
                    .to(RxLife.toMain(owner))
                    .subscribe({
                        // After success, finish is flipped locally between 1 and 0, following the
                        // same pattern as mark.
                        item.finish = if (item.finish == 1) 0 else 1
                        mListData.value = mListData.value
                        result(true)
                    }, {
                        result(false)
                        ResponseExceptionProcessor.dealException(it) { msg ->
                            if (msg.isNotEmpty()) {
                                showSnackbar(msg)
                            } else {
                                showSnackbar("请求完成待办失败")
                            }
                        }
                    })
            }
        }
    }
}
