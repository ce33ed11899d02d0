/*
 * Holds the filters and the paged list of follow-up records for one id, and loads them from the
 * server with RxHttp. initDropList seeds four filter lists, each with a selected "0" entry, and
 * the setters store the chosen codes. getRecordList posts those codes with page and a fixed size
 * of 20, then merges the result into a LiveData list. queryTimeFilters refills timeList from the
 * server. Both requests call checkLifecycleOwner first and bind through RxLife.toMain(owner), so
 * results arrive on the main thread.
 */
package com.zl.module.business.functions.detail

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

class BusiRecordsViewModel : BaseViewModel() {
    /**
     * Sent as opportunityId in getRecordList and put into the custId slot of the time-filter path.
     * It stays empty until a caller sets it.
     */
    var mId = ""

    val typeList = mutableListOf<RecordFilter>()
    val followerList = mutableListOf<RecordFilter>()
    val contactList = mutableListOf<RecordFilter>()
    val timeList = mutableListOf<RecordFilter>()

    // 当前页
    var page = 1

    /**
     * Starts as an empty list, which lets the success handler use value!!. Every response edits
     * this same list instance.
     */
    private var mRecordList = MutableLiveData<MutableList<RecordListBean>>(mutableListOf())

    fun observeRecordList(): LiveData<MutableList<RecordListBean>> {
        return mRecordList
    }


    /**
     * 初始化跟进记录下拉List（非接口）
     */
    fun initDropList() {
        typeList.clear()
        // "0" is the all entry and matches the "0" default of each of the four filter codes below.
        typeList.add(RecordFilter("0", "全部", true))
        typeList.add(RecordFilter("3", "邮件", false))
        typeList.add(RecordFilter("5", "快速记录", false))
        typeList.add(RecordFilter("6", "电话", false))
        typeList.add(RecordFilter("7", "会面", false))
        typeList.add(RecordFilter("8", "社交", false))
        typeList.add(RecordFilter("9", "商机", false))
        typeList.add(RecordFilter("10", "订单", false))
        followerList.clear()
        followerList.add(RecordFilter("0", "全部", true))
        contactList.clear()
        contactList.add(RecordFilter("0", "全部", true))
        timeList.clear()
        timeList.add(RecordFilter("0", "全部", true))
    }

    // 操作类型(默认0全部)
    private var mOperType = "0"

    // 跟进人
    private var mFollowerType = "0"

    // 联系人
    private var mContactType = "0"

    // 跟进时间段
    private var mTimeType = "0"

    /**
     * Calling any of these setters with no argument resets that filter to "0". The new value only
     * takes effect on the next getRecordList.
     */
    fun setOperType(type: String = "0") {
        mOperType = type
    }

    fun setFollowerType(type: String = "0") {
        mFollowerType = type
    }

    fun setContactType(type: String = "0") {
        mContactType = type
    }

    fun setTimeType(type: String = "0") {
        mTimeType = type
    }

    /**
     * 获取跟进记录列表
     */
    fun getRecordList() {
        checkLifecycleOwner()
        RxHttp.postJson("/blade-custom/custOperlog/page")
            .add("operType", mOperType)
            .add("opportunityId", mId)
            .add("userid", mFollowerType)
            .add("linker", mContactType)
            .add("createTime", mTimeType)
            .add("current", page)
            .add("size", 20)
            .asParser(object : ResponseParser<BaseSearchListResp<RecordListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                { resp ->
                    val list: MutableList<RecordListBean> = mRecordList.value!!
                    // Page 1 is a refresh, so old records are dropped before adding. Later pages
                    // append.
                    if (page == 1) {
                        list.clear()
                    }
                    if (!resp.records.isNullOrEmpty()) {
                        list.addAll(resp.records!!)
                    } else {
                        // If page 3 comes back empty, page goes back to 2, so the next load-more
                        // asks for 3 again. On page 1 the list is just left empty.
                        if (page > 1)
                            page--
                    }
                    // Reassigning the same instance is what makes observers see the change.
                    mRecordList.value = list
                    mRefreshLayoutLoading.value = false
                },
                { throwable ->
                    if (page > 1)
                        // Undoes a load-more increment the same way. The list keeps its earlier
                        // records.
                        page--
                    mRefreshLayoutLoading.value = false
                    ResponseExceptionProcessor.dealException(throwable)
                    { msg: String -> if (msg.isNotEmpty()) showToast(msg) }
                }
            )
    }

    /**
     * 获取跟进时间段Filter
     */
    fun queryTimeFilters() {
        checkLifecycleOwner()
        RxHttp.get("/blade-custom/custOperlog/followTime/{custId}".replace("{custId}", mId))
            .asParser(object : ResponseParser<MutableList<String>>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                { list ->
                    timeList.clear()
                    // The all entry always comes first. If the request fails, timeList keeps its
                    // previous entries.
                    timeList.add(RecordFilter("0", "全部", true))
                    if (!list.isNullOrEmpty()) {
                        for (s in list) {
                            // Each server string is both the code and the label, so the chosen one
                            // is sent unchanged as createTime.
                            timeList.add(RecordFilter(s, s, false))
                        }
                    }
                },
                { throwable ->
                    ResponseExceptionProcessor.dealException(throwable)
                    { msg: String -> if (msg.isNotEmpty()) showToast(msg) }
                }
            )
    }

}
