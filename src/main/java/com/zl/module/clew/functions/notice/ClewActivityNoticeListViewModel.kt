/*
 * Holds the lead list and the paging state, and loads pages from the list endpoint. query posts
 * the stored ids, a fixed owner value and the current page, then receives the result on the main
 * thread bound to owner. The records go to setList, which replaces the list on page 1 and appends
 * on later pages. Both success and failure clear the loading flag so the screen can close its
 * indicators.
 */
package com.zl.module.clew.functions.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import io.reactivex.rxjava3.functions.Consumer

import rxhttp.RxHttp

class ClewActivityNoticeListViewModel : BaseViewModel() {

    var type = 0

    private val mListData = MutableLiveData<List<ClewListBean>>(mutableListOf())

    private var ids: MutableList<Long> = mutableListOf()

    /**
     * The page is 1-based, and callers set it before calling query.
     */
    var page = 1

    fun observeList(): LiveData<List<ClewListBean>> {
        return mListData
    }

    fun setList(data: List<ClewListBean>?) {
        // Null or empty pages after the first are ignored; an empty first page clears the old
        // rows.
        if (data.isNullOrEmpty() && page != 1) return
        // The stored value is always the mutable list created above
        val list = mListData.value!! as MutableList<ClewListBean>
        if (page == 1) list.clear()
        list.addAll(data.orEmpty())
        // Assigning the same list object again still notifies observers.
        mListData.value = list
    }

    fun setIds(idList: List<Long>){
        ids.clear()
        ids.addAll(idList)
    }


    fun query() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-custom/appCustLeads/list")
            .add("leadsIdList", ids)
            .add("leadsOwner", "0")
            .add("current", page)
            .asParser(object : ResponseParser<BaseSearchListResp<ClewListBean>>() {}).to(RxLife.toMain(owner))
            .subscribe(Consumer {
                setList(it?.records)
                mRefreshLayoutLoading.value = false
            }, Consumer {
                // Rolls back the load-more increment, so a failed page 3 leaves page at 2 and the
                // next load-more asks for page 3 again, while page 1 stays as it is.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { err: String ->
                    if (err.isNotEmpty()) showSnackbar(err)
                }
            })
    }


}
