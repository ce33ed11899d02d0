/*
 * Loads one customer's records page by page, filtered by operation type, follower, contact and
 * time, and publishes them through LiveData. Callers set mId and the filter values, raise page for
 * more, then call getRecordList. The four dropdown lists are rebuilt by initDropList, and timeList
 * is refilled from the server by queryTimeFilters. Both requests show errors through showToast.
 */
package com.zl.module.customer.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.RecordFilter
import com.zl.module.common.model.RecordListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class CustomerRecordsViewModel : BaseViewModel() {

    /**
     * Sent as custid in getRecordList and placed in the path by queryTimeFilters, so it must be
     * set before either runs.
     */
    var mId = ""

    val typeList = mutableListOf<RecordFilter>()
    val followerList = mutableListOf<RecordFilter>()
    val contactList = mutableListOf<RecordFilter>()
    val timeList = mutableListOf<RecordFilter>()

    /**
     * Page 1 replaces the shown list and higher pages append to it. The request callbacks step
     * this back after an empty page or an error.
     */
    var page = 1

    private var mRecordList = MutableLiveData(mutableListOf<RecordListBean>())
    fun observeRecordList(): LiveData<MutableList<RecordListBean>> = mRecordList

    /**
     * Each list gets an entry with id "0" built with true, which matches the "0" the filter fields
     * hold by default.
     */
    fun initDropList() {
        typeList.clear()
        typeList.add(RecordFilter("0", "全部",true))
        typeList.add(RecordFilter("3", "邮件"))
        typeList.add(RecordFilter("5", "快速记录"))
        typeList.add(RecordFilter("6", "电话"))
        typeList.add(RecordFilter("7", "会面"))
        typeList.add(RecordFilter("8", "社交"))
        typeList.add(RecordFilter("9", "商机"))
        typeList.add(RecordFilter("10", "订单"))


        followerList.clear()
        followerList.add(RecordFilter("0", "全部",true))

        contactList.clear()
        contactList.add(RecordFilter("0", "全部",true))

        timeList.clear()
        timeList.add(RecordFilter("0", "全部",true))
    }

    /**
     * Sent as they stand in getRecordList, as operType, userid, linker and createTime.
     */
    private var mOperType = "0"
    private var mFollowerType = "0"
    private var mContactType = "0"
    private var mTimeType = "0"

    fun setOperType(type:String="0") {
        this.mOperType = type
    }

    fun setFollowerType(type:String="0") {
        this.mFollowerType = type
    }

    fun setContactType(type:String="0") {
        this.mContactType = type
    }

    fun setTimeType(type:String="0") {
        this.mTimeType = type
    }

    fun getRecordList() {
        // Runs first because the request is bound to owner through RxLife.toMain.
        checkLifecycleOwner()

        RxHttp.postJson("/blade-custom/custOperlog/page")
            .add("operType", mOperType)
            .add("custid", mId)
            .add("userid",mFollowerType)
            .add("linker", mContactType)
            .add("createTime", mTimeType)
            .add("current", page)
            .add("size", 20)
            .asParser(object : ResponseParser<BaseSearchListResp<RecordListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The LiveData starts with an empty list, so value is not null. The same list is
                // changed in place and set again, so observers are notified.
                val list = mRecordList.value!!
                if (page == 1) {
                    list.clear()
                }
                // For example, if page 3 comes back empty, page drops to 2, so the next load asks
                // for page 3 again.
                if (!it.records.isNullOrEmpty()) {
                    list.addAll(it.records!!)
                }else if (page>1) {
                    // nothing more to load, stay on the previous page
                    page--
                }
                mRecordList.value = list
                mRefreshLayoutLoading.value = false
            }, {
                // On failure, a later load asks for the same page again. On page 1 the list is
                // left unchanged.
                if (page>1){
                    page--
                }
                mRefreshLayoutLoading.value = false
                ResponseExceptionProcessor.dealException(it) { e ->
                    if(e.isNotEmpty()) showToast(e)
                }
            })

    }

    fun queryTimeFilters() {
        checkLifecycleOwner()
        RxHttp.get("/blade-custom/custOperlog/followTime/{custId}"
            .replace("{custId}", mId))
            .asParser(object : ResponseParser<MutableList<String>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The list is rebuilt with the "0" entry first, so a failed request keeps the old
                // list.
                timeList.clear()
                timeList.add(RecordFilter("0","全部",true))
                if (!it.isNullOrEmpty()) {
                    it.forEach { str ->
                        timeList.add(RecordFilter(str,str))
                    }
                }

            },{
                ResponseExceptionProcessor.dealException(it) { e ->
                    if(e.isNotEmpty()) showToast(e)

                }
            })
    }
}
