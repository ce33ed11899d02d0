/*
 * Keeps the order-search history in LiveData and mirrors it in LitePal rows whose from column
 * equals condtions. queryHistories loads those rows. addHistory and clearAllHistory change both
 * the database and the in-memory list, mutating and re-posting the same list object. addHistory
 * keeps at most 20 entries.
 */
package com.zl.module.order.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SearchHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal

class OrderHistoryViewModel : BaseViewModel() {

    private val _mHistoryList = MutableLiveData<List<SearchHistoryBean?>?>(ArrayList<SearchHistoryBean>())
    val historyList: LiveData<List<SearchHistoryBean?>?>
        get() = _mHistoryList

    var condtions = "order"

    fun queryHistories() {
        val list = LitePal.where("from = ? ", condtions).find(SearchHistoryBean::class.java)
        // The list is reversed in place before posting, because addHistory inserts new entries at
        // index 0 and trims from the end.
        list.reverse()
        _mHistoryList.value = list
    }

    fun addHistory(search: String) {
        if (search.isEmpty()) { // 过滤空
            return
        }
        if (checkDuplicate(search)) {
            val newRecord = SearchHistoryBean(search, "", condtions)
            newRecord.save()
            val list = _mHistoryList.value as MutableList<SearchHistoryBean?>
            // With 20 or more entries, the last one is removed and its row deleted before the new
            // one is inserted, so 20 entries stay 20.
            if (list.size >= 20) {
                val lastIndex = list[list.size - 1]
                list.removeAt(list.size - 1)
                try {
                    lastIndex!!.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            list.add(0, newRecord)
            _mHistoryList.setValue(list)
        }
    }

    fun clearAllHistory() {
        // The row deletion runs on an IO coroutine, while the list is cleared at once without
        // waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            LitePal.deleteAll(SearchHistoryBean::class.java, "from = ?", condtions)
        }
        val list = _mHistoryList.value as MutableList<SearchHistoryBean?>
        list.clear()
        _mHistoryList.value = list
    }

    /**
     * Returns true only when no entry has exactly this text, so addHistory saves only new text.
     */
    private fun checkDuplicate(search: String): Boolean {
        val list = _mHistoryList.value
        if (list!!.isNotEmpty()) {
            for (history in list) {
                if (history!!.text == search) {
                    return false
                }
            }
        }
        return true
    }

}
