/*
 * Holds the search state for the result screen and runs the paged request. search() writes the
 * page and the query into the shared params and posts them as JSON. On success it publishes the
 * total count and merges the records into one list: page 1 replaces it and later pages append.
 * mRefreshLayoutLoading is set true before the request and false on every exit path, which the
 * fragment uses to close its animations.
 */
package com.zl.module.clew.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.ClewListRequestParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

/**
 * 描述    搜索结果数据
 *
 */
class SearchResultViewModel : BaseViewModel() {

    /**
     * Stays 0 until the first successful response.
     */
    private var mCount = MutableLiveData(0)
    /**
     * A single list instance is changed in place across pages and re-posted, so observers fire.
     */
    private var mResultList = MutableLiveData<MutableList<ClewListBean>>(ArrayList())

    /**
     * followTimeSort is set once here; current and searchWords are overwritten on each search.
     */
    val params = ClewListRequestParam().apply {
        followTimeSort = 1
    }
    /**
     * Page numbers start at 1; the fragment sets this before each search call.
     */
    var page = 1


    fun observeCount(): LiveData<Int> {
        return mCount
    }

    /**
     * MutableLiveData is invariant, so a cast is needed to expose the mutable list under the
     * read-only List type.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeList(): LiveData<List<ClewListBean>> {
        return mResultList as LiveData<List<ClewListBean>>
    }

    fun search(text : String){
        // An empty query never reaches the network; loading is reset so an open refresh
        // header is closed here.
        if (text.isEmpty()){
            showSnackbar("请输入要查询的内容")
            mRefreshLayoutLoading.value = false
            return
        }
        checkLifecycleOwner()
        params.current = page
        params.searchWords = text
        mRefreshLayoutLoading.value = true
        // RxLife.toMain delivers results on the main thread, bound to owner's lifecycle, so the
        // LiveData writes below run on that thread.
        RxHttp.postJson("/blade-custom/appCustLeads/list")
            .addAll(JSON.toJSONString(params))
            .asParser(object : ResponseParser<BaseSearchListResp<ClewListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe(object : Consumer<BaseSearchListResp<ClewListBean>> {
                override fun accept(resp: BaseSearchListResp<ClewListBean>) {
                    mCount.value = resp.total
                    dealResult(resp.records)
                    mRefreshLayoutLoading.value = false
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    // For example, if a load-more moved the page from 2 to 3 and then failed, the
                    // page returns to 2 and the next load-more asks for 3 again. A page-1 failure
                    // stays at 1.
                    if (page > 1) {
                        page--
                    }
                    mRefreshLayoutLoading.value = false
                    // Only a non-empty message reaches the snackbar.
                    ResponseExceptionProcessor.dealException(throwable) { msg ->
                        if (msg.isNotEmpty()) {
                            showSnackbar(msg)
                        }
                    }
                }
            })
    }

    private fun dealResult(clews : List<ClewListBean>?) {
        val pid = mResultList.value!!
        // A page of 1 or less replaces the results. For example, page 2 with 10 records added to
        // 10 existing records gives 20.
        if (page <= 1){
            pid.clear()
        }
        // Null or empty records leave the list unchanged, but it is still re-posted, so the
        // fragment re-checks its visibility.
        if (clews != null && !clews.isEmpty()) {
            pid.addAll(clews);
        }
        // Assigning the same instance again is what makes LiveData notify observers of the
        // in-place change.
        mResultList.value = pid
    }
}
