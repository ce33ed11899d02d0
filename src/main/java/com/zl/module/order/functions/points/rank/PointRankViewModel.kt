/*
 * Loads a point ranking and the list of point types over HTTP, with results delivered on the main
 * thread and tied to owner's lifecycle. Callers set startTime, endTime and typeId before calling
 * query, then read the ranking through observeRankList. queryTypeList refills mTypeList in place.
 * Both report success through a Boolean callback and show any non-empty error message as a
 * snackbar.
 */
package com.zl.module.order.functions.points.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.PointRankBean
import com.zl.module.common.model.PointTypeListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class PointRankViewModel : BaseViewModel() {
    var month = 0
    var year = 0
    var monthTypeId: String = ""
    var yearTypeId: String = ""
    var typeId: String = ""
    /**
     * Used as a bare day: query appends " 00:00:00" to startTime and " 23:59:59" to endTime, so
     * both end days are covered in full.
     */
    var startTime = ""
    var endTime = ""
    /**
     * Exposes the same list object that query clears and refills, viewed as read-only.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeRankList(): LiveData<List<PointRankBean>> = mRankData as LiveData<List<PointRankBean>>
    private var mRankData = MutableLiveData<MutableList<PointRankBean>>(arrayListOf())

    var mTypeList: MutableList<PointTypeListBean> = arrayListOf()

    fun query(result: ((Boolean) -> Unit)) {
        RxHttp.postJson("/blade-integral/integral/rankingList")
            .add("startTime", "$startTime 00:00:00")
            .add("endTime", "$endTime 23:59:59")
            .add("typePid", typeId)
            .asParser(object : ResponseParser<List<PointRankBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The list is refilled in place and then set again, so observers are notified even
                // though the reference is unchanged.
                val data = mRankData.value
                data?.clear()
                if(!it.isNullOrEmpty() && data != null) {
                    data.addAll(it)
                }
                mRankData.value = data

                result(true)
            }, {
                result(false)
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if(msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    fun queryTypeList(result: (Boolean) -> Unit) {
        RxHttp.postJson("/blade-integral/integralType/list")
            .add("", "")
            .asParser(object : ResponseParser<List<PointTypeListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                mTypeList.clear()
                // A fixed leading entry comes before the server's types, so index 0 never holds a
                // server type.
                mTypeList.add(PointTypeListBean(null, "", "", 0, 0, "全部类型"))
                mTypeList.addAll(it)
                result(true)
            }, {
                result(false)
                ResponseExceptionProcessor.dealException(it) {
                    if(it.isNotEmpty()) {
                        showSnackbar(it)
                    }
                }
            })
    }
}
