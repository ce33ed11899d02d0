/*
 * Loads the department tree from the server and flattens it depth first into one list for
 * observeList. doSearch filters that list down to users whose value contains a term and exposes
 * them through observeSearchList. Each LiveData keeps one ArrayList instance, which every update
 * changes in place and then reassigns so observers are notified. doSearch reads the flattened
 * list, so it finds nothing until query has succeeded.
 */
package com.zl.module.common.functions.selector.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.SelectorConfig
import com.zl.module.common.model.UserEmailSelectorBean
import com.zl.module.common.network.ResponseExceptionProcessor

import rxhttp.RxHttp

class UserSelectorViewModel : BaseViewModel() {

    var config: SelectorConfig? = null
    /**
     * Both lists start as ArrayList because query and doSearch cast the current value to
     * MutableList and change it in place.
     */
    private var mUserListData: MutableLiveData<List<UserEmailSelectorBean>> = MutableLiveData(ArrayList<UserEmailSelectorBean>())
    private var mSearchUserListData: MutableLiveData<List<UserEmailSelectorBean>>
            = MutableLiveData(ArrayList<UserEmailSelectorBean>())

    fun observeList(): LiveData<List<UserEmailSelectorBean>> {
        return mUserListData
    }

    fun observeSearchList(): LiveData<List<UserEmailSelectorBean>> {
        return mSearchUserListData
    }

    fun query() {
        RxHttp.get("/blade-public/sysdept/tree")
            .asParser(UserEmailListParser())
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    // New entries are added to the list already held, because nothing clears it on
                    // success.
                    val list = mUserListData.value as MutableList
                    if (!it.isNullOrEmpty()) {
                        for (bean: UserEmailSelectorBean in it) {
                            iteratorList(list, bean)
                        }
                    }
                    mUserListData.value = list
                },
                {
                    // On failure the shared list is emptied and republished before any message is
                    // shown.
                    val list = mUserListData.value as MutableList
                    list.clear()
                    mUserListData.value = list
                    ResponseExceptionProcessor.dealException(it) { msg ->
                        if(msg.isNotEmpty()) {
                            showSnackbar(msg)
                        }
                    }
                }
            )
    }

    /**
     * Adds each parent before its children, in pre-order. For example, department A with users b
     * and c gives [A, b, c].
     */
    private fun iteratorList(list: MutableList<UserEmailSelectorBean>, bean: UserEmailSelectorBean){
        list.add(bean)
        bean.children?.let {
            if(it.isNotEmpty()){
                it.forEach { sub ->
                    iteratorList(list, sub)
                }
            }
        }
    }


    var keywords: String = ""

    /**
     * 搜索关键词
     * 当前类型为 user的做模糊匹配
     */
    fun doSearch(keywords: String) {
        this.keywords = keywords
        // The search list is reused and cleared, so earlier results do not carry over.
        val list: MutableList<UserEmailSelectorBean> = mSearchUserListData.value as MutableList<UserEmailSelectorBean>
        list.clear()
        mUserListData.value!!.forEach {
            // The match is a case-sensitive substring, so an empty keywords string matches every
            // non-null value. Only the types "user" or "1" count as users.
            if (null != it.value && it.value?.contains(keywords) == true) {
                if (it.type == "user" || it.type == "1") {
                    list.add(it)
                }
            }
        }
        mSearchUserListData.value = list

    }
}
