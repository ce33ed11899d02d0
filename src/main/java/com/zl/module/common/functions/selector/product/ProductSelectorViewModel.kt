/*
 * Backs a paged product picker. query posts the active request parameters and merges each page
 * into either the unfiltered list or the search list, chosen by mode. It then republishes the
 * items through one reused list in mListData and a total in mCountData. Selections are kept on the
 * bean objects and in selectedMap, keyed by id, so they survive paging, switching modes and
 * reloading. select and setDefaultChecked keep selectedCount in step and enforce the configured
 * limit. Set mode before calling query, because getParam, getList and count all read it when they
 * run.
 */
package com.zl.module.common.functions.selector.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ProductBean
import com.zl.module.common.model.ProductListRequestParam
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class ProductSelectorViewModel : BaseViewModel() {

    private var config: SelectorConfig? = null

    fun getConfig(): SelectorConfig? = config

    fun setConfig(config: SelectorConfig) {
        this.config = config
    }

    /**
     * Any value other than 0 selects the search list, the search params and the search count.
     */
    var mode = 0 //0原数据；1：搜索并非数据

    private var originalCount = 0L
    private var searchCount = 0L
    var selectedCount = 0

    private val mCountData = MutableLiveData<Long>(0L)

    fun observeCount() : LiveData<Long>{
        return mCountData
    }

    private var searchList = mutableListOf<ProductBean>()
    private var originalList = mutableListOf<ProductBean>()

    /**
     * One list instance is reused: each publish clears and refills it, then assigns value again so
     * observers are notified even though the reference is unchanged.
     */
    private var mListData = MutableLiveData(mutableListOf<ProductBean>())

    fun observeList() : LiveData<MutableList<ProductBean>> {
        return mListData
    }

    private var mParams = ProductListRequestParam()
    private var mSearchParams = ProductListRequestParam()

    fun getParam() : ProductListRequestParam{
        return if (mode == 0) mParams else mSearchParams
    }

    fun getList() : MutableList<ProductBean> {
        return if (mode == 0) originalList else searchList
    }

    fun query(){
        checkLifecycleOwner()
        RxHttp.postJson("/blade-product/product/page")
            .addAll(JSON.toJSONString(getParam()))
            .asParser(object : ResponseParser<BaseSearchListResp<ProductBean>>(){})
            .to(RxLife.toMain(owner))
            .subscribe({
                // Page 1 replaces the list's contents; later pages are appended to it.
                val list = getList()
                if (1 == getParam().current){
                    list.clear()
                }
                if (!it.records.isNullOrEmpty()){
                    list.addAll(it.records!!)
                }
                //初始化选中状态
                list.forEach {
                    if (it.isSelected == null){
                        it.isSelected = false
                    }
                    selectedMap.values.forEach { beans ->
                        if (it.id == beans.id){
                            it.isSelected = beans.isSelected
                        }
                    }
                }
                val listTemp = mListData.value!!
                listTemp.clear()
                listTemp.addAll(list)
                mListData.value = listTemp
                // The count setter writes the active mode's total and pushes it to mCountData; a
                // missing total becomes 0.
                count = it.total?.toLong() ?: 0L
                mRefreshLayoutLoading.value = false
            },{
                // Steps the page back after a failed load so the next query retries the same page;
                // page 1 is left unchanged.
                if (getParam().current > 1) getParam().current--
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it){
                    if (it.isNotEmpty()) showSnackbar(it)
                }
            })
    }

    var count: Long
        get() = if(mode == 0) originalCount else searchCount
        set(value) {
            if (mode == 0){
                originalCount = value
            } else {
                searchCount = value
            }
            mCountData.value = value
        }

    /**
     * 默认选中
     */
    fun setDefaultChecked(idsArr: List<String>){
        val listTemp = mListData.value!!
        listTemp.forEachIndexed { index, bean ->
            idsArr.forEach {
                if (bean.id.toString() == it){
                    if (it.isNotEmpty()){
                        // Sets the item selected, so an id given twice, or one already selected,
                        // is counted once; record keeps it in selectedMap.
                        if (bean.isSelected != true){
                            bean.isSelected = true
                            selectedCount ++
                        }
                        record(bean)
                        lastSelectedIndex = index
                    }
                }
            }
        }
        mListData.value = listTemp
    }

    /**
     * Position of the last toggle in the displayed list, or -1 before any toggle. Tapping this
     * position again skips the limit check.
     */
    var lastSelectedIndex = -1
    fun select(position: Int){
        val listTemp = mListData.value!!
        // A missing config or maxSelectedCount means a limit of 1, and -1 means no limit. Tapping
        // the last toggled position or any selected item is always allowed, so it can be
        // deselected at the limit.
        if ((config?.maxSelectedCount ?: 1) == -1 || selectedCount < (config?.maxSelectedCount ?: 1) || lastSelectedIndex == position || listTemp[position].isSelected == true) {
            listTemp[position].isSelected = !listTemp[position].isSelected!!
            record(listTemp[position])
            if (listTemp[position].isSelected!!){
                selectedCount ++
            } else{
                selectedCount --
            }
            mListData.value = listTemp
            lastSelectedIndex = position
        } else {
            // At a limit of 1 with an item already chosen, tapping another item swaps the choice.
            // Every stored selection is cleared in the map and in the shown list, and the tapped
            // item is selected, so selectedCount is unchanged. Example: A is selected and B is
            // tapped, so A is cleared, B is selected and the count stays 1.
            if (config?.maxSelectedCount == 1){
                //单选
                selectedMap.values.toList().forEach { previous ->
                    previous.isSelected = false
                    listTemp.forEach { if (it.id == previous.id) it.isSelected = false }
                    record(previous)
                }
                listTemp[position].isSelected = !listTemp[position].isSelected!!
                record(listTemp[position])
                mListData.value = listTemp
                lastSelectedIndex = position
            } else {
                showSnackbar("您最多可以选择${config?.maxSelectedCount ?: 1}个")
            }
        }
    }

    //缓存选中的
    private var selectedMap = HashMap<String, ProductBean>()

    /**
     * Returns a new list of the stored beans; its order follows the HashMap, not the order of
     * selection.
     */
    fun getSelectedList() : MutableList<ProductBean> {
        return selectedMap.values.toMutableList()
    }

    //记录选中的
    private fun record(productBean: ProductBean){
        if (productBean.isSelected == true){
            if (!productBean.id.isNullOrEmpty()){
                selectedMap[productBean.id!!] = productBean
            }
        } else {
            if (!productBean.id.isNullOrEmpty()){
                selectedMap.remove(productBean.id!!)
            }
        }
    }

    /**
     * Shows the unfiltered list again and rebuilds each flag from selectedMap, so choices made in
     * search results carry over. It does not change mode.
     */
    fun loadOriginalList(){
        val listTemp = mListData.value!!
        listTemp.clear()
        originalList.forEach { it.isSelected = selectedMap.values.any { bean -> bean.id == it.id } }
        listTemp.addAll(originalList)
        mListData.value = listTemp
        mCountData.value = originalCount
    }
}
