/*
 * Keeps search history records in LitePal, limited to rows whose from column equals condtions, and
 * mirrors them newest first in LiveData. queryHistories loads the rows, addHistory saves new
 * unique text and caps the list at 20, and clearAllHistory deletes the rows and empties the list.
 * The in-memory list is changed in place and then set again as the value so that observers are
 * notified.
 */
package com.zl.module.business.functions.product.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SearchHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal

class BusiProductSearchHistoryViewModel: BaseViewModel() {

    private val _mHistoryList: MutableLiveData<MutableList<SearchHistoryBean>> = MutableLiveData(mutableListOf())
    val historyList: LiveData<MutableList<SearchHistoryBean>> get() = _mHistoryList

    var condtions: String = "product"

    fun queryHistories() {
        val result = LitePal.where("from = ? ", condtions).find(SearchHistoryBean::class.java)
        // Reverses the order of the rows returned, so the last one found shows first.
        result.reverse()
        _mHistoryList.value = result
    }

    fun addHistory(search: String) {
        if (search.isEmpty()) return
        // checkDuplicate returns true only when no entry has exactly this text, so repeated text
        // is ignored and the list keeps its order.
        if (checkDuplicate(search)) {
            val record = SearchHistoryBean(search, "", condtions)
            record.save()
            _mHistoryList.value!!.let {
                // At 20 entries, the last and oldest entry is removed and deleted before the new
                // one is inserted at 0, so the size stays at 20.
                if (it.size >= 20) {
                    val delRecord = it[it.size - 1]
                    it.removeAt(it.size - 1)
                    try {
                        delRecord.delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it.add(0, record)
                _mHistoryList.value = it
            }
        }
    }

    fun clearAllHistory() {
        // The database delete runs on the IO dispatcher, while the in-memory list is cleared at
        // once on the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            LitePal.deleteAll(SearchHistoryBean::class.java, "from = ?", condtions)
        }
        _mHistoryList.value!!.let {
            it.clear()
            _mHistoryList.value = it
        }
    }

    private fun checkDuplicate(search: String): Boolean {
        _mHistoryList.value!!.let {
            if (it.size > 0) {
                for (record in it) {
                    if (record.text == search) return false
                }
            }
        }
        return true
    }

}
