/*
 * Stores search history rows tagged with condtions in a LitePal table and mirrors them
 * newest-first in a LiveData list. queryHistories loads that list, addHistory saves a new unique
 * entry at its front and keeps at most 20, and clearAllHistory empties both the table and the
 * list. Every change edits the one MutableList and then assigns it back to value, so observers are
 * notified each time.
 */
package com.zl.module.business.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SearchHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal

/**
 * 最近搜索
 */
class BusiHistoryViewModel : BaseViewModel() {

    /**
     * Starts with an empty list, so the !! calls below succeed even before queryHistories runs.
     */
    private val _mHistoryList = MutableLiveData<MutableList<SearchHistoryBean>>(ArrayList())
    /**
     * The cast is valid because a MutableList is a List; observers get a read-only type.
     */
    @Suppress("UNCHECKED_CAST")
    val historyList: LiveData<List<SearchHistoryBean>>
        get() = _mHistoryList as LiveData<List<SearchHistoryBean>>

    /**
     * This tag is stored in each row's from column and filters both the query and the delete.
     */
    var condtions = "busi"

    /**
     * 查询历史记录，按倒序展示
     */
    fun queryHistories() {
        val histories = LitePal.where("from = ? ", condtions).find(SearchHistoryBean::class.java)
        // The rows are reversed so the last one returned comes first, which matches addHistory
        // inserting at index 0.
        histories.reverse()
        _mHistoryList.value = histories
    }

    fun addHistory(search: String) {
        if (search.isEmpty()) return
        if (checkDuplicate(search)) {
            val searchHistoryBean = SearchHistoryBean(search, "", condtions)
            searchHistoryBean.save()
            var oldHistory = _mHistoryList.value!!
            // With 20 entries, the last (oldest) one is removed and its row deleted before the
            // insert, so the count stays at 20.
            if (oldHistory.size >= 20) {
                val last = oldHistory[oldHistory.size - 1]
                oldHistory.removeAt(oldHistory.size - 1)
                // If the row delete fails, the error is only logged, and the entry stays out of
                // the list.
                try {
                    last.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            oldHistory.add(0, searchHistoryBean)
            _mHistoryList.value = oldHistory
        }
    }

    /**
     * 删除所有历史记录
     */
    fun clearAllHistory() {
        // The table delete runs on an IO thread, while the in-memory list is cleared right away on
        // the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            LitePal.deleteAll(SearchHistoryBean::class.java, "from = ?", condtions)
        }
        var oldHistory = _mHistoryList.value!!
        oldHistory.clear()
        _mHistoryList.value = oldHistory
    }

    /**
     * Returns true when no entry has exactly this text; false means a duplicate, and addHistory
     * then skips it.
     */
    private fun checkDuplicate(search: String): Boolean {
        val histories = _mHistoryList.value!!
        if (histories.size > 0) {
            for (history in histories) {
                if (history.text == search) {
                    return false
                }
            }
        }
        return true
    }
}
