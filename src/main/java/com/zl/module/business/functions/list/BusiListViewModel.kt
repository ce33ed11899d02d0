/*
 * Holds the state behind a paged business-opportunity list that shows either the user's own
 * records or subordinates' records. busiOwner decides which of two request parameter objects
 * getParams returns, so each mode keeps its own page number and filters. query posts the selected
 * object and merges the response into one shared LiveData list, while remove, delete and update
 * edit that list in place and republish it. querySubordinateAvailable and querySubordinate fetch
 * whether subordinate mode is allowed and a department tree that is flattened into one list. Each
 * network call runs checkLifecycleOwner before using owner.
 */
package com.zl.module.business.functions.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.model.BusiListRequestParam
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.RxHttp

class BusiListViewModel : BaseViewModel() {

    /**
     * Only 0 selects params in getParams and setParams; any other value selects
     * mSubordinateParams, but query adds subordinate ids only when the value is exactly 1.
     */
    var busiOwner = 0 //0.我的商机，1.下属商机

    var subordinateEnable = false //查询当前用户是否可以查看下级商机

    var subordinateEnableState = MutableLiveData(false)

    var mSubordinateNames = "全部下属"
    private val mSubordinateIdData = MutableLiveData("")

    fun setSubordinateNames(names: String) {
        mSubordinateNames = names
    }

    fun observeId(): LiveData<String> {
        return mSubordinateIdData
    }

    /**
     * The ids are copied into whichever params object is currently selected. For example, "a,b"
     * gives userIdList ["a","b"], while "" gives null instead of a list holding one empty string.
     */
    fun setSubordinateId(ids: String) {
        mSubordinateIdData.value = ids
        getParams().userIds = getSubordinateId()
        getParams().userIdList = getParams().userIds?.let {
            if (it.isNotEmpty()) it.split(",") else null
        }
    }

    fun getSubordinateId(): String {
        return mSubordinateIdData.value ?: ""
    }

    var pageKey = "clew_list"

    private var mBusiData = MutableLiveData<MutableList<BusiDetailBean>>(ArrayList())
    fun observeList(): LiveData<MutableList<BusiDetailBean>> {
        return mBusiData
    }

    /**
     * Two separate objects let a switch of busiOwner keep each mode's paging and filters.
     */
    private var params = BusiListRequestParam()
    private var mSubordinateParams = BusiListRequestParam()

    fun getParams(): BusiListRequestParam {
        return if (busiOwner == 0) params else mSubordinateParams
    }

    /**
     * Replaces only the object for the current mode and leaves the other untouched.
     */
    fun setParams(param: BusiListRequestParam) {
        if (busiOwner == 0) {
            this.params = param
        } else {
            this.mSubordinateParams = param
        }
    }

    /**
     * The user-id filter is rebuilt before every request. Own mode clears it so that ids chosen
     * for subordinates are never sent.
     */
    fun query() {
        if (busiOwner == 1) {
            getParams().userIds = getSubordinateId()
            getParams().userIdList = getParams().userIds?.let {
                if (it.isNotEmpty()) it.split(",") else null
            }
        } else {
            getParams().userIds = ""
            getParams().userIdList = null
        }

        // This must run before owner is read, because RxLife.toMain ties the subscription to owner
        // and delivers results on the main thread.
        checkLifecycleOwner()
        RxHttp.postJson("/blade-opportunity/opportunity/page")
            .addAll(JSON.toJSONString(getParams()))
            .asParser(object : ResponseParser<BaseSearchListResp<BusiDetailBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer<BaseSearchListResp<BusiDetailBean>> {
                val data = mBusiData.value

                // Page 1 is treated as a refresh, so the old rows are dropped. Later pages append;
                // for example, current 3 adds its rows after pages 1 and 2.
                if (getParams().current == 1) {
                    data?.clear()
                }

                if (!it.records.isNullOrEmpty()) {
                    data?.addAll(it.records!!)
                }

                // Reassigning the same list instance is what notifies observers of the change.
                mBusiData.value = data

                mRefreshLayoutLoading.value = false
            }, Consumer {
                // After a failure the page counter steps back so the same page is requested again.
                // Page 1 is never decremented.
                if (getParams().current > 1) getParams().current--
                mRefreshLayoutLoading.value = false

                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showSnackbar(msg)
                    }
                }
            })
    }

    /**
     * A row is matched on both opportunityNo and id. If several rows match, only the last one
     * found is removed.
     */
    fun remove(bean: BusiDetailBean?) {
        if (bean == null) {
            return
        }

        val data = mBusiData.value
        var busi: BusiDetailBean? = null
        data?.forEach {
            if (bean.opportunityNo == it.opportunityNo && bean.id == it.id) {
                busi = it
            }
        }

        if (busi != null) {
            data?.remove(busi)
            mBusiData.value = data
        }

    }


    /**
     * Matches on id alone; a null or empty id changes nothing.
     */
    fun delete(id: String?) {
        if (id.isNullOrEmpty()) {
            return
        }

        val data = mBusiData.value
        var busi: BusiDetailBean? = null
        data?.forEach {
            if (it.id == id) {
                busi = it
            }
        }

        if (busi != null) {
            data?.remove(busi)
            mBusiData.value = data
        }

    }

    /**
     * Only the listed display fields are copied onto each row with a matching id, and all other
     * fields are kept. The list is republished even when no row matched.
     */
    fun update(detail: BusiDetailBean) {
        val data = mBusiData.value

        data?.forEach {
            if (it.id == detail.id) {
                it.opportunityName = detail.opportunityName //商机标题
                it.custName = detail.custName //客户名称
                it.custId = detail.custId
                it.salesAmount = detail.salesAmount //商机金额
                it.currency = detail.currency
                it.currencyName = detail.currencyName
                it.linkerName = detail.linkerName
                it.custLinkerId = detail.custLinkerId
                it.opportunityType = detail.opportunityType //商机类型ID
                it.opportunityTypeName = detail.opportunityTypeName
                it.stage = detail.stage //商机阶段ID
                it.stageName = detail.stageName

            }
        }

        mBusiData.value = data
    }

    fun querySubordinateAvailable() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/isOwnSubCustom")
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer {
                val obj = JSON.parseObject(it)
                // A missing isOwnSubCustom, or any value other than 1, counts as not allowed.
                subordinateEnable = obj.getIntValue("isOwnSubCustom") == 1
                subordinateEnableState.value = subordinateEnable
            }, Consumer {
                // On error the mode is reported as unavailable, so observers see false.
                subordinateEnable = false
                subordinateEnableState.value = subordinateEnable
                ResponseExceptionProcessor.dealException(it) { msg ->
                    if (msg.isNotEmpty()) {
                        showToast(msg)
                    }
                }
            })
    }

    var mSubordinateChooseList: MutableList<SubordinateChooseListBean> = arrayListOf()

    fun querySubordinate() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/subDeptTree")
            .asParser(object : ResponseParser<List<SubordinateChooseListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe(Consumer {
                mSubordinateChooseList.clear()
                if (it != null && it.isNotEmpty()) {
                    mSubordinateChooseList.addAll(it)
                }

                // The tree is rebuilt in pre-order, with parents before their children. For
                // example, A with children B and C becomes A, B, C, and each node keeps its
                // children list.
                val tmpList = arrayListOf<SubordinateChooseListBean>()
                mSubordinateChooseList.forEach {
                    iteratorList(tmpList, it)
                }

                mSubordinateChooseList.clear()
                mSubordinateChooseList.addAll(tmpList)

            }, Consumer {
                // Errors go to the processor, but no message is shown and the list keeps its last
                // contents.
                ResponseExceptionProcessor.dealException(it) { msg ->

                }
            })
    }

    // Flattens the department tree depth-first into tmpList
    private fun iteratorList(
        tmpList: MutableList<SubordinateChooseListBean>,
        bean: SubordinateChooseListBean
    ) {
        tmpList.add(bean)

        if (!bean.children.isNullOrEmpty()) {
            bean.children!!.forEach {
                iteratorList(tmpList, it)
            }
        }
    }

}
