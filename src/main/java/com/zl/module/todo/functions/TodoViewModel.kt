/*
 * Holds the state behind a to-do screen and calls the backlog endpoints over RxHttp, with results
 * delivered on the main thread and bound to the owner's lifecycle. Items appear either as three
 * sections (overdue, today, other) or as one flat list. The sections are the active lists when
 * searchType and sortType are both 0, and markAsDelete and getWaitDeleteList choose lists by that
 * same test. queryTodo fetches a page and hands it to a callback, which then feeds the matching
 * update*List method, where pageMap decides between replacing and appending. Local edits change
 * the list held in a LiveData in place, then assign that same list back so observers are notified.
 */
package com.zl.module.todo.functions

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.MenuBean
import com.zl.module.common.model.TodoDetailBean
import com.zl.module.common.model.TodoNumberBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class TodoViewModel : BaseViewModel() {

    /**
     * Sent with every page request. Together with sortType it decides whether the three sections
     * or the flat list are active, and updateFinish drops items from the flat list when it is 1 or
     * 3.
     */
    var searchType = 0

    var menuMode = 0

    // 排序类型
    // 最近截止时间：0
    // 最近创建时间：1
    // 最近更新时间：2
    var sortType = 0

    /**
     * Current page per list: keys 0, 1 and 2 are the overdue, today and other sections, and key 3
     * is the flat list. A value of 1 makes the next update*List call replace that list instead of
     * appending to it.
     */
    var pageMap: HashMap<Int, Int> = hashMapOf(
        0 to 1,
        1 to 1,
        2 to 1,
        3 to 1,
    )

    /**
     * Filled by queryNumber with the server's counts; the previous value stays when a request
     * fails.
     */
    var mNumberData = MutableLiveData<TodoNumberBean>()

    // 顶部筛选项
    private val menu = mutableListOf<MenuBean>()

    var mOverDueNumberData = MutableLiveData<Int>(0)
    var mTodayNumberData = MutableLiveData<Int>(0)
    var mOtherNumberData = MutableLiveData<Int>(0)
    /**
     * Each starts with its own mutable list, so the update and removal methods can change it in
     * place instead of building a new one.
     */
    var mOverDueData = MutableLiveData<MutableList<TodoDetailBean>>(mutableListOf())
    var mTodayData = MutableLiveData<MutableList<TodoDetailBean>>(mutableListOf())
    var mOtherData = MutableLiveData<MutableList<TodoDetailBean>>(mutableListOf())

    var mTodoListData = MutableLiveData<MutableList<TodoDetailBean>>(mutableListOf())

    fun setMenu1() {
        menu.clear()
        menu.add(MenuBean(0, "排序"))
        menu.add(MenuBean(0, "删除"))
    }

    /**
     * sortType indexes the three entries and marks one as selected, so it must be 0, 1 or 2 or
     * this throws.
     */
    fun setMenu2() {
        menu.clear()
        menu.add(MenuBean(0, "按最近截止时间"))
        menu.add(MenuBean(0, "按最近创建时间"))
        menu.add(MenuBean(0, "按最近更新时间"))
        menu[sortType].selected = true
    }

    fun getMenus(): MutableList<MenuBean> = menu

    fun queryOtherTodo() {

    }

    fun queryMyTodo(result: () -> Unit = {}) {

    }

    /**
     * Loads one page of 20 items. endDateType is sent as text and, when parsed as an integer,
     * names the pageMap key; "" or any non-number falls back to key 3. On success the callback
     * receives the records and total, on failure it receives (null, 0), and the refresh indicator
     * is cleared in both cases.
     */
    @SuppressLint("CheckResult")
    fun queryTodo(
        page: Int,
        endDateType: String = "",
        result: (list: List<TodoDetailBean>?, total: Int?) -> Unit
    ) {
        checkLifecycleOwner()
        RxHttp.get("/blade-synergy/backlog/page")
            .add("size", 20)
            .add("current", page)
            .add("endDateType", endDateType)
            .add("query", "")
            .add("sortType", sortType)
            .add("searchType", searchType)
            .asParser(object : ResponseParser<BaseSearchListResp<TodoDetailBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ resp ->
                mRefreshLayoutLoading.value = false
                result(resp.records, resp.total)
            }, { e ->
                // The section's page steps back (key 3 is the flat list), so its next load-more
                // asks for the failed page again.
                if (page > 1) pageMap[endDateType.toIntOrNull() ?: 3] = page - 1
                mRefreshLayoutLoading.value = false
                result(null, 0)
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    /**
     * Example: with pageMap[0] == 1, a fetched list of 20 replaces the overdue section; with
     * pageMap[0] == 2, the same 20 are appended after the existing items. A null list still clears
     * the section on page 1 and republishes it.
     */
    fun updateOverDueList(list: List<TodoDetailBean>?) {
        val oldList = mOverDueData.value
        // 说明是刷新
        if (pageMap[0] != null && pageMap[0] == 1) {
            oldList?.clear()
        }
        // 追加
        if (list != null) oldList?.addAll(list)
        // Assigning the mutated list back is what notifies observers; without it they would not
        // see the change.
        mOverDueData.value = oldList
    }

    fun updateTodayList(list: List<TodoDetailBean>?) {
        val oldList = mTodayData.value
        // 说明是刷新
        if (pageMap[1] != null && pageMap[1] == 1) {
            oldList?.clear()
        }
        // 追加
        if (list != null) oldList?.addAll(list)
        mTodayData.value = oldList
    }

    fun updateOtherList(list: List<TodoDetailBean>?) {
        val oldList = mOtherData.value
        // 说明是刷新
        if (pageMap[2] != null && pageMap[2] == 1) {
            oldList?.clear()
        }
        // 追加
        if (list != null) oldList?.addAll(list)
        mOtherData.value = oldList
    }

    /**
     * Same replace-or-append rule as the section updates, driven by pageMap[3] for the flat list.
     */
    fun updateTodoList(list: List<TodoDetailBean>?) {
        val oldList = mTodoListData.value
        // 说明是刷新
        if (pageMap[3] != null && pageMap[3] == 1) {
            oldList?.clear()
        }
        // 追加
        if (list != null) oldList?.addAll(list)
        mTodoListData.value = oldList
    }

    /**
     * Fetches the counts. On error, a message is shown only when the exception processor supplies
     * a non-empty one.
     */
    @SuppressLint("CheckResult")
    fun queryNumber() {
        checkLifecycleOwner()
        RxHttp.get("/blade-synergy/backlog/number")
            .asParser(object : ResponseParser<TodoNumberBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ bean ->
                mNumberData.value = bean
            }, { e ->
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    /**
     * Sets or clears the delete mark on every given item and passes the same list straight back; a
     * null list is passed back as null.
     */
    fun markAsDelete(
        list: MutableList<TodoDetailBean>?,
        markAsDelete: Boolean,
        result: (list: MutableList<TodoDetailBean>?) -> Unit
    ) {
        list?.forEach { bean ->
            bean.markAsDelete = markAsDelete
        }
        result(list)
    }

    /**
     * Toggles the delete mark on the item with this id, treating an unset mark as false, so the
     * first toggle sets it to true. In grouped mode all three sections are searched and only a
     * section containing the id is republished. Otherwise only the flat list is searched, and it
     * is republished even when nothing matched. A null or empty id does nothing.
     */
    fun markAsDelete(id: String?) {
        if (id.isNullOrEmpty()) return
        if (searchType == 0 && sortType == 0) {
            var bean = mOverDueData.value?.find {
                it.id == id
            }
            bean?.markAsDelete = !(bean?.markAsDelete ?: false)
            if (bean != null) {
                mOverDueData.value = mOverDueData.value
            }

            bean = mTodayData.value?.find {
                it.id == id
            }
            bean?.markAsDelete = !(bean?.markAsDelete ?: false)
            if (bean != null) {
                mTodayData.value = mTodayData.value
            }

            bean = mOtherData.value?.find {
                it.id == id
            }
            bean?.markAsDelete = !(bean?.markAsDelete ?: false)
            if (bean != null) {
                mOtherData.value = mOtherData.value
            }
        } else {
            val bean = mTodoListData.value?.find {
                it.id == id
            }
            bean?.markAsDelete = !(bean?.markAsDelete ?: false)
            mTodoListData.value = mTodoListData.value
        }
    }

    /**
     * Collects items whose mark is exactly true from the lists chosen by the same grouped-or-flat
     * test, in the order overdue, today, other; the result is the usual input to delete.
     */
    fun getWaitDeleteList(): List<TodoDetailBean> {
        val list = mutableListOf<TodoDetailBean>()
        if (searchType == 0 && sortType == 0) {
            mOverDueData.value?.forEach {
                if (it.markAsDelete == true) {
                    list.add(it)
                }
            }
            mTodayData.value?.forEach {
                if (it.markAsDelete == true) {
                    list.add(it)
                }
            }
            mOtherData.value?.forEach {
                if (it.markAsDelete == true) {
                    list.add(it)
                }
            }
        } else {
            mTodoListData.value?.forEach {
                if (it.markAsDelete == true) {
                    list.add(it)
                }
            }
        }
        return list
    }

    /**
     * Joins item ids with commas, using an empty string for a missing id, then splits them back
     * into the JSON array body. Example: ids "a" and "b" become "a,b" and are sent as ["a","b"].
     * When the joined text is empty, as for an empty list, a prompt is shown and neither the
     * request nor the callback runs.
     */
    @SuppressLint("CheckResult")
    fun delete(list: List<TodoDetailBean>, result: (success: Boolean) -> Unit) {
        val sList = list.joinToString(",") { it.id ?: "" }
        if (sList.isEmpty()) {
            showSnackbar("请选择要删除的待办")
            return
        }
        RxHttp.postJsonArray("/blade-synergy/backlog/delete")
            .addAll(sList.split(",").toList())
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                showSnackbar("删除成功")
                result(true)
            }, { e ->
                result(false)
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("删除失败")
                    }
                }
            })
    }

    // 0-已逾期；1-今天；2-其他；3-全部
    fun getBeanByPos(pos: Int?, type: Int): TodoDetailBean? {
        // A null position or a type outside 0..3 gives null. A position outside the chosen list
        // throws instead of returning null.
        if (pos == null) return null
        return if (type == 0) {
            mOverDueData.value?.get(pos)
        } else if (type == 1) {
            mTodayData.value?.get(pos)
        } else if (type == 2) {
            mOtherData.value?.get(pos)
        } else if (type == 3) {
            mTodoListData.value?.get(pos)
        } else null
    }

    /**
     * Removes the item with this id from all four lists and republishes only the lists that held
     * it, so an item found in both a section and the flat list is removed from both.
     */
    fun remove(id: String) {
        var bean = mOverDueData.value?.find { it.id == id }
        if (bean != null) {
            mOverDueData.value?.remove(bean)
            mOverDueData.value = mOverDueData.value
        }

        bean = mTodayData.value?.find { it.id == id }
        if (bean != null) {
            mTodayData.value?.remove(bean)
            mTodayData.value = mTodayData.value
        }

        bean = mOtherData.value?.find { it.id == id }
        if (bean != null) {
            mOtherData.value?.remove(bean)
            mOtherData.value = mOtherData.value
        }

        bean = mTodoListData.value?.find { it.id == id }
        if (bean != null) {
            mTodoListData.value?.remove(bean)
            mTodoListData.value = mTodoListData.value
        }
    }

    // 0-已逾期；1-今天；2-其他；3-全部
    fun getBeanById(id: String?, type: Int): TodoDetailBean? {
        // Uses the same 0-3 type codes as getBeanByPos. A null or empty id, an unknown type or a
        // missing item gives null, so this never throws on lookup.
        if (id.isNullOrEmpty()) return null
        return if (type == 0) {
            mOverDueData.value?.find { it.id == id }
        } else if (type == 1) {
            mTodayData.value?.find { it.id == id }
        } else if (type == 2) {
            mOtherData.value?.find { it.id == id }
        } else if (type == 3) {
            mTodoListData.value?.find { it.id == id }
        } else null
    }

    /**
     * Star toggle. The item is looked up before the request; if it is not in the list for type,
     * the method returns without calling result.
     */
    @SuppressLint("CheckResult")
    // 0-已逾期；1-今天；2-其他；3-全部
    fun mark(id: String, type: Int, result: (success: Boolean) -> Unit = {}) {
        checkLifecycleOwner()
        val bean = getBeanById(id, type) ?: return
        RxHttp.postJson("/blade-synergy/backlog/star/{id}".replace("{id}", id))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // Changed only after the server accepts: 1 becomes 0 and any other value becomes
                // 1. Only the list named by type is then republished.
                bean.apply {
                    star = if (star == 1) 0 else 1
                }
                if (type == 0) {
                    mOverDueData.value = mOverDueData.value
                } else if (type == 1) {
                    mTodayData.value = mTodayData.value
                } else if (type == 2) {
                    mOtherData.value = mOtherData.value
                } else if (type == 3) {
                    mTodoListData.value = mTodoListData.value
                }
                result(true)
            }, { e ->
                result(false)
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("标记失败")
                    }
                }
            })
    }

    /**
     * Same flow as mark but for the finish flag: 1 becomes 0 and any other value becomes 1. A
     * default failure message is shown when the processor supplies none.
     */
    @SuppressLint("CheckResult")
    // 0-已逾期；1-今天；2-其他；3-全部
    fun finish(id: String, type: Int, result: (success: Boolean) -> Unit = {}) {
        checkLifecycleOwner()
        val bean = getBeanById(id, type) ?: return
        RxHttp.postJson("/blade-synergy/backlog/finish/{id}".replace("{id}", id))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                bean.apply {
                    finish = if (finish == 1) 0 else 1
                }
                if (type == 0) {
                    mOverDueData.value = mOverDueData.value
                } else if (type == 1) {
                    mTodayData.value = mTodayData.value
                } else if (type == 2) {
                    mOtherData.value = mOtherData.value
                } else if (type == 3) {
                    mTodoListData.value = mTodoListData.value
                }
                result(true)
            }, { e ->
                result(false)
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    } else {
                        showSnackbar("请求完成待办失败")
                    }
                }
            })
    }

    /**
     * Applies a finish state set elsewhere to every list holding the id. In the three sections a
     * finish of 1 removes the item. In the flat list, removal depends on searchType being 1 or 3
     * rather than on the finish value; otherwise the item stays with its flag updated.
     */
    fun updateFinish(id: String, finish: Int) {
        var bean = mOverDueData.value?.find { it.id == id }
        if (bean != null) {
            bean.finish = finish
            if (bean.finish == 1) {
                mOverDueData.value?.remove(bean)
            }
            mOverDueData.value = mOverDueData.value
        }

        bean = mTodayData.value?.find { it.id == id }
        if (bean != null) {
            bean.finish = finish
            if (bean.finish == 1) {
                mTodayData.value?.remove(bean)
            }
            mTodayData.value = mTodayData.value
        }

        bean = mOtherData.value?.find { it.id == id }
        if (bean != null) {
            bean.finish = finish
            if (bean.finish == 1) {
                mOtherData.value?.remove(bean)
            }
            mOtherData.value = mOtherData.value
        }

        bean = mTodoListData.value?.find { it.id == id }
        if (bean != null) {
            bean.finish = finish
            if (searchType == 1 || searchType == 3) {
                mTodoListData.value?.remove(bean)
            }
            mTodoListData.value = mTodoListData.value
        }
    }

    /**
     * Matches by id only in the flat list and republishes it even when nothing matched.
     */
    fun remove(bean: TodoDetailBean) {
        var beanItem = mTodoListData.value?.find {
            it.id == bean.id
        }
        if (beanItem != null) {
            mTodoListData.value?.remove(beanItem)
        }
        mTodoListData.value = mTodoListData.value
    }

    /**
     * Counterpart for the three sections: removes the item with a matching id from each and
     * republishes all three whether or not a match was found.
     */
    fun removeFromMine(bean: TodoDetailBean) {
        var beanItem = mOverDueData.value?.find {
            it.id == bean.id
        }
        if (beanItem != null) {
            mOverDueData.value?.remove(beanItem)
        }
        mOverDueData.value = mOverDueData.value

        beanItem = mTodayData.value?.find {
            it.id == bean.id
        }
        if (beanItem != null) {
            mTodayData.value?.remove(beanItem)
        }
        mTodayData.value = mTodayData.value

        beanItem = mOtherData.value?.find {
            it.id == bean.id
        }
        if (beanItem != null) {
            mOtherData.value?.remove(beanItem)
        }
        mOtherData.value = mOtherData.value
    }

}
