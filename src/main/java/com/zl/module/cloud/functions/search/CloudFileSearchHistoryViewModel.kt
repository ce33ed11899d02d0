/*
 * Keeps the cloud-file search history in a LiveData list, newest first, backed by LitePal rows
 * whose from column equals condtions. queryHistories loads the rows and reverses them, addHistory
 * saves a new unique entry at the front and trims the list, and clearAllHistory wipes the rows and
 * the list. Each change mutates the same list instance and reposts it so that observers are
 * notified.
 */
package com.zl.module.cloud.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SearchHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal

class CloudFileSearchHistoryViewModel : BaseViewModel() {

    private val _mHistoryList = MutableLiveData<MutableList<SearchHistoryBean>>(mutableListOf())
    val historyList: LiveData<MutableList<SearchHistoryBean>>
        get() = _mHistoryList

    var condtions = "cloud_file"

    fun queryHistories() {
        val histories = LitePal.where("from = ? ", condtions).find(SearchHistoryBean::class.java)
        // The rows are reversed to match addHistory, which puts new entries at index 0.
        histories.reverse()
        _mHistoryList.value = histories
    }

    fun addHistory(search: String) {
        if (search.isEmpty()) return
        // checkDuplicate returns true only when no current entry has the same text, so a repeated
        // search is ignored rather than moved to the front.
        if (checkDuplicate(search)) {
            val history = SearchHistoryBean(search, "", condtions)
            history.save()
            val histories = _mHistoryList.value!!
            // Keep at most 20 entries, dropping the oldest
            if (histories.size >= 20) {
                // For example, with 20 entries the last one is removed from the list and its row
                // is deleted, and the new entry then goes in at index 0, leaving 20.
                val removeHistory = histories[histories.size - 1]
                histories.removeAt(histories.size - 1)
                try {
                    removeHistory.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            histories.add(0, history)
            _mHistoryList.value = histories
        }
    }

    fun clearAllHistory() {
        // The rows are deleted on an IO coroutine, while the list is cleared at once on the
        // calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            LitePal.deleteAll(SearchHistoryBean::class.java, "from = ?", condtions)
        }
        val histories = _mHistoryList.value!!
        histories.clear()
        _mHistoryList.value = histories
    }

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
