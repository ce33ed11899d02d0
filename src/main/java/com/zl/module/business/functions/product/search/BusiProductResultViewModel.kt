/*
 * Holds the state for a paged product search: the request params, the current page, the total
 * count and the accumulated result list. search() writes the page and query into the params and
 * posts them as JSON to the product page endpoint, delivering the result on the main thread tied
 * to the owner's lifecycle. On success it publishes the total and merges the records through
 * dealResult. On failure it steps the page back and shows the error message. Loading is set to
 * true before each request and to false after either outcome.
 */
package com.zl.module.business.functions.product.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ProductBean
import com.zl.module.common.model.ProductListRequestParam
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class BusiProductResultViewModel: BaseViewModel() {
    private var mParams = ProductListRequestParam()
    private var page = 1
    private var mCount = MutableLiveData(0)
    /**
     * Starts as an ArrayList so dealResult can cast it to MutableList and change it in place.
     */
    private var mResultList = MutableLiveData<List<ProductBean>>(ArrayList())

    fun getParams() : ProductListRequestParam = mParams

    fun getPage() : Int = page

    fun setPage(page:Int){
        this@BusiProductResultViewModel.page = page
    }

    fun observeCount() : LiveData<Int> = mCount

    fun observeList() : LiveData<List<ProductBean>> = mResultList

    fun search(text:String){
        // An empty query stops here; loading is reset so a pull gesture started with no text is
        // finished by the loading observer.
        if (text.isEmpty()){
            showSnackbar("请输入要查询的内容")
            mRefreshLayoutLoading.value = false
            return
        }

        checkLifecycleOwner()
        mParams.current = page
        mParams.query = text
        mRefreshLayoutLoading.value = true
        RxHttp.postJson("/blade-product/product/page")
            .addAll(JSON.toJSONString(mParams))
            .asParser(object : ResponseParser<BaseSearchListResp<ProductBean>?>() {})
            .to(RxLife.toMain(getOwner()))
            .subscribe(object : Consumer<BaseSearchListResp<ProductBean>?> {
                override fun accept(resp: BaseSearchListResp<ProductBean>?) {
                    // resp!! throws if the parser yields a null response.
                    mCount.setValue(resp!!.total)
                    dealResult(resp.records)
                    mRefreshLayoutLoading.value = false
                }
            }, object : Consumer<Throwable?> {
                override fun accept(e: Throwable?) {
                    // Rolls back only pages above 1, so a failed load-more retries the same page
                    // next time; for example, a failure at page 3 leaves page 2.
                    if (page > 1) {
                        page--
                    }
                    mRefreshLayoutLoading.value = false
                    if (e != null) {
                        // Only non-empty messages from the exception processor reach the snackbar.
                        ResponseExceptionProcessor.dealException(e) { msg ->
                            if (msg.isNotEmpty()) {
                                showSnackbar(msg)
                            }
                        }
                    }
                }

            })
    }

    private fun dealResult(clews: List<ProductBean>?){

        // Page 1 or below replaces the list and later pages append to it; for example, 10 records
        // on page 1 plus 10 on page 2 give 20 rows.
        val list = mResultList.value!! as MutableList<ProductBean>
        if (page <= 1){
            list.clear()
        }
        if (clews != null && clews.isNotEmpty()){
            list.addAll(clews)
        }

        // Reassigning the same instance still notifies observers, which redraws the fragment's
        // list.
        mResultList.value = list
    }
}
