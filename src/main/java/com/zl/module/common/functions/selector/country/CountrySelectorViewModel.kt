/*
 * Loads the country list, from LitePal storage first and otherwise from the network, and exposes
 * it through one LiveData list that update() refills in place. After a network load, parseList
 * gives each bean an uppercase letter group from the first character of its name (using the pinyin
 * initial for Chinese), sorts by group and flags the first bean of each group. Search and show-all
 * refill the same displayed list, while selections are kept apart in selectedList. queryCountry
 * must run before searching or setting defaults, since those work on the lists it fills.
 */
package com.zl.module.common.functions.selector.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.CountryBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import kotlinx.coroutines.launch
import net.sourceforge.pinyin4j.PinyinHelper
import org.litepal.LitePal
import rxhttp.RxHttp

/**
 * 国家代码选择界面的viewModel
 */
class CountrySelectorViewModel : BaseViewModel() {

    /**
     * matches tests the whole one-character string, so each regex checks exactly one character.
     */
    val letterRegex = "[a-zA-z]".toRegex()
    val numberRegex = "\\d".toRegex()

    /**
     * Full, unfiltered list that update() falls back to and doSearch scans.
     */
    var mOriginalList = mutableListOf<CountryBean>()
    /**
     * The list instance inside is reused: update() clears and refills it rather than replacing it.
     */
    var mOriginalListLiveData = MutableLiveData(mutableListOf<CountryBean>())

    /**
     * Group letter to the index of that group's first bean in mOriginalList, rebuilt only by
     * parseList.
     */
    var mGroupIndexMap = mutableMapOf<String, Int>()

    // 结果数据集合
    val selectedList = mutableListOf<CountryBean>()

    /**
     * 获取数据集
     */
    fun observeList(): LiveData<MutableList<CountryBean>> = mOriginalListLiveData

    /**
     * 选中某个数据
     */
    fun addSelected(pos: Int) {
        // pos indexes the displayed list, which after a search is not mOriginalList.
        addSelected(mOriginalListLiveData.value!![pos])
    }

    /**
     * 选中某个数据
     */
    fun addSelected(bean: CountryBean) {
        // The contains guard keeps selectedList free of duplicates, as judged by CountryBean
        // equality.
        if (!selectedList.contains(bean)) {
            selectedList.add(bean)
        }
    }

    /**
     * 取消选中数据
     */
    fun removeSelected(pos: Int) {
        removeSelected(mOriginalListLiveData.value!![pos])
    }

    /**
     * 取消选中数据
     */
    fun removeSelected(bean: CountryBean) {
        if (selectedList.contains(bean)) {
            selectedList.remove(bean)
        }
    }

    /**
     * 主动通知某个数据集更新
     * 如果 list 为空，则替换成 mOriginalList 的数据
     *
     * force : true则只使用 waitList（搜索结果），false则 waitList 为空时使用 mOriginalList
     */
    fun update(waitList: MutableList<CountryBean>? = null, force: Boolean = false) {
        mOriginalListLiveData.value!!.run {
            clear()
            if (force) {//只处理搜索结果界面
                // With force, an empty search result leaves the list empty instead of showing
                // every country.
                if (!waitList.isNullOrEmpty()) {
                    addAll(waitList)
                }
            } else {
                if (!waitList.isNullOrEmpty()) {
                    addAll(waitList)
                } else {
                    addAll(mOriginalList)
                }
            }
            // Assigning the same, changed-in-place instance back is what notifies observers.
            mOriginalListLiveData.value = this
        }
    }

    /**
     * 获取国家列表-优先从本地获取
     */
    fun queryCountry() {
        val countryBeans = mutableListOf<CountryBean>()

        countryBeans.addAll(LitePal.findAll(CountryBean::class.java))

        if (countryBeans.isNullOrEmpty()) {//本地没有数据，那么从网络获取，并且缓存
            // owner must be set before it is bound through RxLife.toMain.
            checkLifecycleOwner()

            // 从网络请求，并存在手机中
            RxHttp.postJson("/blade-public/dictCountry/query")
                .add("size", "240")
                .asParser(object : ResponseParser<BaseSearchListResp<CountryBean>>() {})
                .to(RxLife.toMain(owner))
                .subscribe({ resp ->
                    //网络请求成功，解析数据
                    resp.records?.let {
                        // An empty or null records list keeps whatever mOriginalList already held.
                        if (it.isNotEmpty()) {
                            mOriginalList.clear()
                            mOriginalList.addAll(it)
                        }
                    }
                    mOriginalList.forEach { bean ->
                        if (bean.isSelected == null) {
                            bean.isSelected = false
                        }
                    }

                    // 解析数据
                    parseList()

                    // 更新数据集
                    update()

                    // 正常数据，关闭
                    mRefreshLayoutLoading.value = false

                    // 在子协程中，缓存到本地，方便后续使用
                    viewModelScope.launch {
                        // Deleting before saving keeps the store from holding old and new rows
                        // together; this runs after the list is already shown.
                        LitePal.deleteAll(CountryBean::class.java)// 清空原来本地存储的数据
                        LitePal.saveAll(mOriginalList)
                    }
                }, { e ->
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(e) { msg ->
                        if (msg.isNotEmpty()) {
                            showToast(msg)
                        }
                    }
                })
        } else {
            // This path does not call parseList, so groups and mGroupIndexMap are not recomputed
            // here.
            mOriginalList.clear()
            mOriginalList.addAll(countryBeans)
            update()// 更新数据集
            mRefreshLayoutLoading.value = false
        }
    }

    /**
     * 解析数据
     */
    fun parseList() {
        mOriginalList.forEach {
            // A null or empty country name is grouped under '#'.
            val firstChar = it.countryName?.firstOrNull() ?: '#'
            it.group = getGroup(firstChar)
        }
        if (mOriginalList.size > 1) {
            // sortBy is stable, so names within one group keep their loaded order.
            mOriginalList.sortBy { it.group }
        }
        // 把分类信息插入进列表
        mGroupIndexMap.clear()
        // For groups [A, A, B] this gives {A=0, B=2}, and showGroup is true only at indexes 0 and
        // 2.
        for (i in 0 until mOriginalList.size) {
            val bean = mOriginalList[i]
            bean.showGroup = false
            // Not null here, since every bean was given a group in the loop above.
            val group = bean.group!!
            if (!mGroupIndexMap.containsKey(group)) {
                mGroupIndexMap[group] = i
                bean.showGroup = true
            }
        }
    }

    fun getGroup(firstChar: Char): String {
        var group = "#"
        // '7' gives "#", 'c' gives "C", and a Chinese character gives its first pinyin reading's
        // initial, such as 中 giving "zhong1" and then "Z".
        if (numberRegex.matches(firstChar.toString())) {// 数字
            group = "#"
        } else if (letterRegex.matches(firstChar.toString())) {// 字母
            group = firstChar.uppercaseChar().toString()
        } else {// 中文
            // Characters with no pinyin reading return null and fall back to "#", which the next
            // line keeps as "#".
            group = PinyinHelper.toHanyuPinyinStringArray(firstChar)?.get(0) ?: "#"// 获取第一个拼音
            group = group.first().uppercaseChar().toString()// 获取首字母
        }
        return group
    }

    /**
     * 搜索数据集
     */
    fun doSearch(searchText: String) {
        val tempList = mutableListOf<CountryBean>()
        mOriginalList.forEach { countryBean ->
            if (countryBean.countryName?.contains(searchText) == true) {
                tempList.add(countryBean)
            }
        }
        update(tempList, true)
    }

    /**
     * 显示所有数据
     */
    fun showAll() {
        update()
    }

    /**
     * 默认选中的数据
     */
    fun setDefaultChecked(idsArr: List<String>) {
        val value = mOriginalListLiveData.value
        idsArr.forEach { countryID ->
            value?.forEach {
                // toInt throws NumberFormatException for an id that is not a number, and only
                // beans in the displayed list are marked.
                if (it.id == countryID.toInt()) {
                    it.isSelected = true
                    addSelected(it)
                }
            }
        }
        mOriginalListLiveData.value = value
    }
}
