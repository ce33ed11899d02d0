/*
 * Keeps the mail search history as a newest-first list in LiveData, backed by LitePal rows whose
 * from column is "mail". Loading, adding and clearing all act on one list instance, which the
 * fragment's adapter also holds, so in-place changes followed by a reassignment refresh the view.
 */
package com.zl.module.mail.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SearchHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal

class MailHistoryViewModel : BaseViewModel() {

    private var type: Int = 0

    private var _mHistoryList = MutableLiveData<MutableList<SearchHistoryBean>>(mutableListOf())

    fun setType(type: Int) {
        this.type = type
        getHistories()
    }

    val historyList: LiveData<MutableList<SearchHistoryBean>>
        get() = _mHistoryList

    fun getHistories() {
        val histories = LitePal.where("from = ? ", "mail").find(SearchHistoryBean::class.java)
        // Reversed so the order matches addHistory, which treats index 0 as newest and trims from
        // the end.
        histories.reverse()
        _mHistoryList.value = histories
    }

    fun addHistory(search: String) {
        if (search.isEmpty()) {
            return
        }
        // checkDuplicate returns true when no entry has the same text; with "a" already listed,
        // adding "a" saves nothing.
        if (checkDuplicate(search)) {
            val searchHistoryBean = SearchHistoryBean(search, "", "mail")
            searchHistoryBean.save()

            val histories = _mHistoryList.value!!
            // Keep at most 20 entries; drop the oldest one
            if (histories.size >= 20) {
                // With 20 entries, the last one leaves both the list and the database and the new
                // one goes to index 0, so the size stays at 20; a failed delete is only logged.
                val last = histories[histories.size - 1]
                histories.removeAt(histories.size - 1)
                try {
                    last.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            histories.add(0, searchHistoryBean)
            _mHistoryList.value = histories
        }
    }
    
    fun clearAllHistory() {
        // The database delete runs on an IO coroutine while the in-memory list is cleared at once,
        // so the UI empties before the rows are gone.
        CoroutineScope(Dispatchers.IO).launch {
            LitePal.deleteAll(SearchHistoryBean::class.java, "from = ?", "mail")
        }
        val histories = _mHistoryList.value!!
        histories.clear()
        _mHistoryList.value = histories
    }

    private fun checkDuplicate(search: String): Boolean {
        val histories = _mHistoryList.value!!
        if (histories.size > 0) {
            for (item in histories) {
                if (item.text == search) {
                    return false
                }
            }
        }
        return true
    }
}
