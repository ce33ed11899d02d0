/*
 * Keeps the clew search history both in memory and in the LitePal table, reading and deleting only
 * rows whose from column equals condtions. queryHistories loads the rows, addHistory saves new
 * unique text at the front and caps the list at 20, and clearAllHistory empties both the table and
 * the list. After each change the same mutable list is written back into the LiveData so the
 * fragment's observer redraws.
 */
package com.zl.module.clew.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SearchHistoryBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal

class ClewHistoryViewModel :BaseViewModel(){
    private val _mHistoryList = MutableLiveData<MutableList<SearchHistoryBean>>(ArrayList())

    val historyList:LiveData<MutableList<SearchHistoryBean>>
        get() {
            return _mHistoryList
        }
    /**
     * Matched against the from column in the query and the delete, and passed as the third
     * SearchHistoryBean argument.
     */
    var condtions = "clew"//条件
/////////////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////功能区/////////////////////////////////////////////////

    fun queryHistories() {
        // Runs synchronously on the calling thread; reverse() then flips the result to match
        // addHistory, which puts new entries at index 0.
        val searchList= LitePal.where("from = ? ", condtions)
            .find(SearchHistoryBean::class.java)
        searchList.reverse()
        _mHistoryList.value=searchList
    }

    /**
     * 新增历史记录
     * (最多保存20条历史记录)
     * @param search
     */
    fun addHistory(search: String) {
        if(search.isEmpty()){
            return
        }
        //判断是否已存在
        if(checkDuplicate(search)){
            //插入当前记录
            val bean=SearchHistoryBean(search, "", condtions)
            bean.save()
            var tempList = _mHistoryList.value!!
            //达到20个时，去除最后一个
            if (tempList.size >= 20) {
                val lastSearch = tempList[tempList.size - 1]
                tempList.removeAt(tempList.size - 1)
                try{
                    lastSearch.delete()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            tempList.add(0,bean)
            // Setting the same mutated list again is what notifies observers.
            _mHistoryList.value=tempList
        }
    }

    /**
     * 删除全部历史搜索数据
     */
    fun clearAllHistory() {
        //清空数据库表中全部数据
        CoroutineScope(Dispatchers.IO).launch {
            LitePal.deleteAll(SearchHistoryBean::class.java,"from = ?", condtions)
        }
        val tempList = _mHistoryList.value!!
        tempList.clear()
        _mHistoryList.value=tempList
    }
//////////////////////////////////////////功能区/////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 检查是否有重复数据
     * @return true:不存在，false:存在
     */
    private fun checkDuplicate(search: String): Boolean {
        val tempList = _mHistoryList.value!!
        if (tempList.size > 0) {
            for (searchInfo in tempList) {
                // Exact, case-sensitive match on text.
                if (searchInfo.text.equals(search)) {
                    return false
                }
            }
        }
        return true
    }




}
