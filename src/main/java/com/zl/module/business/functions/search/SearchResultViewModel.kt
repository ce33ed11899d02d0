/*
 * Holds search state and runs paged searches against a POST endpoint. search writes the page and
 * keyword into the shared params, raises the loading flag and posts the params as JSON. On success
 * it publishes the total and merges the records through dealResult. On failure it merges nothing,
 * steps the page back and shows the error message. Callers set page before each search.
 */
package com.zl.module.business.functions.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.model.BusiListRequestParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class SearchResultViewModel : BaseViewModel() {

    private var mParams: BusiListRequestParam = BusiListRequestParam()
    /**
     * Exposes the same object search writes into, so the fragment reads the last keyword from it.
     */
    val params: BusiListRequestParam
        get() {
            return mParams
        }
    var page = 1
    private var mCount: MutableLiveData<Int> = MutableLiveData(0)
    fun observeCount(): LiveData<Int> {
        return mCount
    }
    /**
     * Starts as an empty list so the !! in dealResult always finds a value.
     */
    private var mResultList: MutableLiveData<MutableList<BusiDetailBean>> = MutableLiveData(mutableListOf())
    fun observeList(): LiveData<MutableList<BusiDetailBean>> {
        return mResultList
    }

    fun search(text: String) {
        // An empty query shows a prompt and sends no request; loading is reset so an open refresh
        // header is closed.
        if (text.isEmpty()) {
            showSnackbar("请输入要查询的内容")
            mRefreshLayoutLoading.value = false
            return
        }

        checkLifecycleOwner()

        mParams.current = page
        mParams.keyWord = text
        // Stays true until either the success or the error callback sets it back to false.
        mRefreshLayoutLoading.value = true

        RxHttp.postJson("/blade-opportunity/opportunity/page")
            .addAll(JSON.toJSONString(mParams))
            .asParser(object : ResponseParser<BaseSearchListResp<BusiDetailBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe(object : Consumer<BaseSearchListResp<BusiDetailBean>> {
                override fun accept(t: BaseSearchListResp<BusiDetailBean>) {
                    mCount.value = t.total
                    dealResult(t.records)
                    mRefreshLayoutLoading.value = false
                }

            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    // On page 1 this clears the list; on later pages the existing items stay. For
                    // example, if a load-more for page 3 fails, page goes back to 2 and the list
                    // keeps pages 1 and 2.
                    dealResult(null)
                    if (page > 1) page--
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(e) { msg: String ->
                        if (msg.isNotEmpty()) {
                            showSnackbar(msg)
                        }
                    }
                }

            })
    }

    /**
     * Page 1 with 10 records gives a list of 10; page 2 with 10 more gives 20; page 2 with no
     * records leaves 20.
     */
    fun dealResult(clews: List<BusiDetailBean>?) {
        var oriList = mResultList.value!!
        if (page <= 1) {
            oriList.clear()
        }
        if (clews != null && clews.isNotEmpty()) {
            oriList.addAll(clews)
        }
        // Reassigning the same list object still notifies the observers, and that is what triggers
        // the fragment's redraw.
        mResultList.value = oriList
    }
}
