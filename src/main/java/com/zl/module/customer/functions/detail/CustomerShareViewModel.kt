/*
 * Loads users from the server, groups them under an index letter and feeds the shown list, with
 * search filtering and a set of selected users. queryUsers stores the response in mOriginalList.
 * parseList then assigns groups, sorts and records where each group starts. update copies the full
 * list or a filtered one into the single list held by mOriginalListLiveData. Positions passed to
 * the selection methods refer to whatever list is currently shown.
 */
package com.zl.module.customer.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CompanyUserBean
import com.zl.module.common.network.ResponseExceptionProcessor
import net.sourceforge.pinyin4j.PinyinHelper
import rxhttp.RxHttp

class CustomerShareViewModel: BaseViewModel() {

    val letterRegex = Regex("[a-zA-Z]")
    val numberRegex = Regex("\\d")
    /**
     * The full unfiltered result of the last non-empty query; doSearch and showAll read from it,
     * so it must be filled and parsed first.
     */
    var mOriginalList:MutableList<CompanyUserBean> = mutableListOf()
    /**
     * Its value is created once and then cleared and refilled in place, so observers always
     * receive the same non-null list object, which the !! calls rely on.
     */
    var mOriginalListLiveData = MutableLiveData<MutableList<CompanyUserBean>>(mutableListOf())

    fun observeList(): LiveData<MutableList<CompanyUserBean>> = mOriginalListLiveData

    // group letter -> index of the first user in that group
    var mGroupIndexMap:MutableMap<String,Int> = mutableMapOf()

    val selectedList = mutableListOf<CompanyUserBean>()
    /**
     * pos indexes the shown list, which after doSearch is the filtered one, not mOriginalList.
     */
    fun addSelected(pos: Int) {
        addSelected(mOriginalListLiveData.value!![pos])
    }
    fun addSelected(bean: CompanyUserBean) {
        if (!selectedList.contains(bean)) {
            selectedList.add(bean)
        }
    }
    fun removeSelected(pos: Int) {
        removeSelected(mOriginalListLiveData.value!![pos])
    }
    fun removeSelected(bean: CompanyUserBean) {
        if (selectedList.contains(bean)) {
            selectedList.remove(bean)
        }
    }

    /**
     * With force, a null or empty waitList leaves the shown list empty, as for a search with no
     * hits; without force it falls back to mOriginalList. Reassigning the same instance is what
     * notifies observers.
     */
    fun update(waitList: MutableList<CompanyUserBean>? = null, force: Boolean = false) {
        val l = mOriginalListLiveData.value!!
        l.clear()
        if (force) {
            if (!waitList.isNullOrEmpty()) {
                l.addAll(waitList)
            }
        } else {
            if (!waitList.isNullOrEmpty()) {
                l.addAll(waitList)
            } else {
                l.addAll(mOriginalList)
            }
        }
        mOriginalListLiveData.value = l
    }

    fun queryUsers() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/bladeUser/findUserByCrop")
            .asRespList(CompanyUserBean::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({
                // An empty response keeps the previous users, but parsing and display still run.
                if (!it.isNullOrEmpty()) {
                    mOriginalList.clear()
                    mOriginalList.addAll(it)
                }

                parseList()

                update()

                mRefreshLayoutLoading.value = false
            }, {
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty())
                        showToast(msg)
                }
            })
    }

    fun parseList() {
        mOriginalList.forEach {
            // A null or empty name falls back to '#'.
            it.group = getGroup(it.name?.firstOrNull() ?: '#')
        }
        if (mOriginalList.size > 1) {
            // sortBy is stable and compares strings, so '#' (code 35) comes before 'A' to 'Z', and
            // users keep server order within a group.
            mOriginalList.sortBy {
                it.group
            }
        }

        mGroupIndexMap.clear()
        // Groups #, A, A, B give # to 0, A to 1 and B to 3, and only those users get showGroup
        // true; these indexes match the shown list only while it holds the full list.
        for (i in 0 until mOriginalList.size) {
            val bean = mOriginalList[i]
            bean.showGroup = false
            if (!mGroupIndexMap.containsKey(bean.group)) {
                mGroupIndexMap[bean.group!!] = i
                bean.showGroup = true
            }
        }
    }

    /**
     * Digits give '#' and ASCII letters give their capital; any other character gives the first
     * letter of its first pinyin reading, or '#' when it has none.
     */
    fun getGroup(first: Char): String {
        return when {
            first.toString().matches(numberRegex) -> {
                "#"
            }
            first.toString().matches(letterRegex) -> {
                first.uppercaseChar().toString()
            }
            else -> {
                (PinyinHelper.toHanyuPinyinStringArray(first)?.get(0) ?: "#").first().uppercaseChar()
                    .toString()
            }
        }
    }

    fun doSearch(searchText: String) {
        val waitFilterList = mutableListOf<CompanyUserBean>()
        mOriginalList.forEach {
            // The match is case-sensitive, so an empty searchText keeps every named user; users
            // without a name never match.
            if (it.name != null && it.name!!.contains(searchText))
                waitFilterList.add(it)
        }
        update(waitFilterList, true)
    }

    fun showAll() {
        update()
    }

    /**
     * Ids missing from the shown list are skipped, so this only has an effect once the list is
     * loaded.
     */
    fun setDefaultChecked(idsArr: List<String>) {
        val l = mOriginalListLiveData.value
        idsArr.forEach { id ->
            l?.forEach {
                if (it.id == id) {
                    it.isSelected=true
                    addSelected(it)
                }
            }
        }
        mOriginalListLiveData.value = l
    }
}
