/*
 * Keeps the state for a lead's contact-info step. That state is a detail LiveData for observers, a
 * list of per-entry form maps read by index, and a cache of social-network dictionary entries.
 * querySocialType fills the cache from the dictionary endpoint, and getSocialName resolves names
 * from it, so lookups return an empty string until the query has succeeded.
 */
package com.zl.module.clew.functions.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.network.ResponseExceptionProcessor

import rxhttp.RxHttp

class ClewAddContactInfoViewModel : BaseViewModel() {

    fun getBasicInfoForm() {}

    var mDetail: MutableLiveData<ClewListBean> = MutableLiveData()

    var submitList: MutableList<HashMap<String, Any>> = mutableListOf()

    val socialTypeList = mutableListOf<FieldDictionary>()

    fun observeDetail() : LiveData<ClewListBean> {
        return mDetail
    }

    fun setDetail(detail: ClewListBean) {
        mDetail.value = detail
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside submitList, so the entry must be added
     * before it is read.
     */
    fun getForm(index: Int): HashMap<String, Any> {
        return submitList[index]
    }

    /**
     * Returns the first dictValue whose dictKey matches. For example, with keys "1" and "2", type
     * "2" gives the second entry's value, and an unknown key gives "".
     */
    fun getSocialName(type: String?) : String {
        if (type.isNullOrEmpty()) {
            return ""
        }
        var name = ""
        for (social in socialTypeList) {
            if (social.dictKey == type) {
                name = social.dictValue ?: ""
                break
            }
        }
        return name
    }

    fun querySocialType() {
        checkLifecycleOwner()
        RxHttp.get("/blade-system/dict/list")
            .add("params", "socialNetwork")
            .asRespList(FieldDictionary::class.java)
            .to(RxLife.toMain(getOwner()))
            .subscribe({
                // Only the first node's children are cached. An empty response keeps the old
                // cache, while a first node without children clears it before the toast.
                if (it.size >= 1) {
                    socialTypeList.clear()
                    val children = it[0].children
                    if (!children.isNullOrEmpty()) {
                        socialTypeList.addAll(children)
                    } else {
                        showToast("获取社交平台类型失败")
                    }
                }
            }, {
                it.printStackTrace()
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showToast(e)
                    }
                }
            })
    }
}
