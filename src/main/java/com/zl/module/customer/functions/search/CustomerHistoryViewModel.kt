/*
 * Keeps search history in LitePal rows tagged by a "from" value, "customer" for type 1 and
 * "duplicate" otherwise, and mirrors it in LiveData. setType loads the rows; addHistory and
 * clearAllHistory then change the database and the in-memory list together. New entries go to the
 * front, exact duplicates are skipped, and the list is capped at 20 entries.
 */
package com.zl.module.customer.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SearchHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal

class CustomerHistoryViewModel : BaseViewModel() {
    private var type = 0
    private val _mHistoryList: MutableLiveData<MutableList<SearchHistoryBean>> =
        MutableLiveData<MutableList<SearchHistoryBean>>(
            mutableListOf()
        )


    fun setType(type: Int) {
        this.type = type
        getHistories()
    }

    fun getHistoryList(): LiveData<MutableList<SearchHistoryBean>> = _mHistoryList

    fun getHistories() {
        val list = LitePal.where("from = ? ", if(type == 1) "customer" else "duplicate").find(SearchHistoryBean::class.java)
        // Reversed to match addHistory, which inserts new entries at index 0.
        list.reverse()
        _mHistoryList.value = list
    }

    fun addHistory(search: String) {
        if(search.isEmpty()) return

        val from = if(type == 1) "customer" else "duplicate"
        // checkDuplicate returns true only when the text is not already listed.
        if(checkDuplicate(search)) {
        val historyBean = SearchHistoryBean(search, "", from)
        historyBean.save()
        val list = _mHistoryList.value!!
        list.let {
            // At 20 entries, the last one is dropped and its row deleted before the new entry goes
            // in, so the count stays at 20.
            if (it.size >= 20) {
                val delBean =it[it.size - 1]
                it.removeAt(it.size - 1)
                try {
                    delBean.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            it.add(0, historyBean)
            // Assigning the same mutated list again still notifies the observers.
            _mHistoryList.value = it
        }
        }
    }

    fun clearAllHistory() {
        // The delete runs on the IO dispatcher while the in-memory list is cleared at once, so the
        // UI empties without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            if(type == 0) {
                LitePal.deleteAll(SearchHistoryBean::class.java, "from = ?", "duplicate")
            } else {
                LitePal.deleteAll(SearchHistoryBean::class.java, "from = ?", "customer")
            }
        }
        val list = _mHistoryList.value!!
        list.let {
            it.clear()
            _mHistoryList.value = it
        }
    }

    /**
     * Exact, case-sensitive text match against the current in-memory list.
     */
    private fun checkDuplicate(search: String) :Boolean {
        val list = _mHistoryList.value!!
        list.let {
            it.forEach { bean ->
                if(bean.text == search) {
                    return false
                }
            }
        }
        return true
    }
}
