/*
 * Loads a lead's paged activity records, filtered by type, and publishes the accumulated list.
 * query fetches the current page for mId and operType, replaces the list on page 1, appends on
 * later pages, and clears the refresh-loading flag either way. typeList holds the filter choices,
 * built once at construction with the all-types entry selected.
 */
package com.zl.module.clew.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.RecordFilter
import com.zl.module.common.model.RecordListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class ClewRecordListViewModel : BaseViewModel() {

    /**
     * The same list object is cleared, extended and reassigned, so observers always receive one
     * object.
     */
    private var mRecordData = MutableLiveData<MutableList<RecordListBean>>(mutableListOf())
    fun observeList(): LiveData<MutableList<RecordListBean>> {
        return mRecordData
    }

    val typeList = mutableListOf<RecordFilter>()

    init {
        initDropList()
    }

    private fun initDropList() {
        typeList.run {
            clear()
            // Code 0 starts selected, matching operType's default.
            add(RecordFilter("0", "全部", true))
            add(RecordFilter("3", "邮件", false))
            add(RecordFilter("5", "快速记录", false))
            add(RecordFilter("6", "电话", false))
            add(RecordFilter("7", "会面", false))
            add(RecordFilter("8", "社交", false))
            add(RecordFilter("9", "商机", false))
            add(RecordFilter("10", "订单", false))
        }
    }

    /**
     * Callers raise this before loading more; query itself never increments it.
     */
    var page: Int = 1 //第一页从1开始

    private var operType: String = "0"
    fun setOperType(type: String) {
        this.operType = type
    }

    var mId: String = ""


    /**
     * Held only for observers; query does not read it.
     */
    private var mDetail = MutableLiveData<ClewListBean>()
    fun observeDetail(): LiveData<ClewListBean> {
        return mDetail
    }

    fun setDetail(detail: ClewListBean) {
        mDetail.value = detail
    }

    fun query() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-custom/custOperlog/page")
                .add("current", page)
                .add("size", 20)
                .add("operType", operType)
                .add("leadsId", mId)
                .add("createTime", "0")
                .asParser(object : ResponseParser<BaseSearchListResp<RecordListBean>>() {})
                .to(RxLife.toMain(getOwner()))
                .subscribe(
                        { resp ->
                            var target = mRecordData.value
                            // Only the first page replaces content: page 1 clears the old rows
                            // before adding new ones, while page 2 onward appends.
                            if (page <= 1 && target != null) {
                                target!!.clear()
                            }
                            if (resp.records.isNullOrEmpty().not() && target != null) {
                                target!!.addAll(resp.records!!)
                            }
                            mRecordData.value = target
                            // Loading stops only after the list has been published.
                            mRefreshLayoutLoading.value = false
                        },
                        { e ->
                            if (page > 1) page--
                            mRefreshLayoutLoading.value = false
                            // Because of the rollback just above, a failed page 3 leaves page at
                            // 2, so the next load-more retries page 3.
                            ResponseExceptionProcessor.dealException(e) { msg ->
                                if (msg.isNotEmpty()) {
                                    showSnackbar(msg)
                                }
                            }
                        }
                )
    }


}
