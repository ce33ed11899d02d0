/*
 * Holds the screen's list state and fetches pages of records filtered by an id list. query posts
 * the ids and the current page. On success, setList replaces the rows (page 1) or appends them to
 * the single list instance. Both success and failure clear the loading flag.
 */
package com.zl.module.business.functions.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class BusiActivityNoticeListViewModel : BaseViewModel() {
    private val mListData  by lazy { MutableLiveData<MutableList<BusiDetailBean>>(ArrayList()) }
    var type = 0
    private val ids by lazy { ArrayList<Long>() }

    fun observeList(): LiveData<MutableList<BusiDetailBean>> {
        return mListData
    }

    fun setList(list: List<BusiDetailBean>?) {
        // An empty or null page after the first leaves the list untouched and posts no update; on
        // refresh with no results the old rows are cleared.
        if (list.isNullOrEmpty() && page != 1) return
        val old = mListData.value!!
        if (page == 1) {
            old.clear()
        }
        old.addAll(list.orEmpty())
        // Setting the same instance again still notifies observers, which is what drives the
        // adapter refresh.
        mListData.value = old
    }

    /**
     * Starts at 1, and setList treats 1 as a refresh.
     */
    var page = 1


    fun setIds(idList: MutableList<Long>) {
        ids.clear()
        ids.addAll(idList)
    }

    fun query() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-opportunity/opportunity/page")
            .add("opportunityIdList", ids)
            .add("current", page)
            .asParser(object : ResponseParser<BaseSearchListResp<BusiDetailBean>>() {})
            .to(RxLife.toMain(this.owner))
            .subscribe({
                setList(it?.records)
                mRefreshLayoutLoading.value = false
            }, {
                // This undoes the load-more increment. For example, if page 3 fails, the page
                // returns to 2, so the next load-more requests 3 again.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) {
                    if (it.isNotEmpty()) showSnackbar(it)
                }
            })
    }

}
