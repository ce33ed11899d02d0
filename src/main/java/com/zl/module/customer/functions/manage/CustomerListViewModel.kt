/*
 * Loads a paged customer list from the server and keeps each page's rows in one LiveData list for
 * observers. It also keeps a flattened list of subordinate departments and a flag for whether
 * subordinate customers can be viewed. query copies page and orderType into the shared parameter
 * object when it runs, so resetParams, setSubordinateId, setOrderType and page changes must happen
 * before it. Page 1 replaces the list and later pages append to it. removeCustomer, sync and clear
 * edit that same list in place, then post it again so observers refresh.
 */
package com.zl.module.customer.functions.manage

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BaseSearchListResp
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.CustomerListBean
import com.zl.module.common.model.CustomerQueryParam
import com.zl.module.common.model.SubordinateChooseListBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class CustomerListViewModel : BaseViewModel() {

    var pageKey: String = "customer_manager_fragment"
        set(value) {
            field = value
        }

    /**
     * 查询参数
     */
    var queryParam: CustomerQueryParam
        get() = mParams
        set(value) {
            mParams = value
        }
    private var mParams = CustomerQueryParam()

    /**
     * 页码
     */
    var page: Int = 1
        set(value) {
            // Clamps to at least 1, so setting 0 or -3 stores 1 and query never sends a page below
            // 1.
            field = if (value < 1) 1 else value
        }

    /**
     * 总数
     */
    private var mCount: MutableLiveData<Int> = MutableLiveData(0)
    fun observeCount(): LiveData<Int> = mCount
    fun setCount(count: Int) {
        mCount.value = count
    }

    /**
     * 排序字段
     */
    private var orderType: Int = 1

    /**
     * 客户列表
     */
    private var mCustomersData: MutableLiveData<List<CustomerListBean>> = MutableLiveData(ArrayList())
    /**
     * The list starts as an ArrayList, which lets query, removeCustomer, sync and clear cast the
     * value to MutableList and change it in place.
     */
    fun observeCustomerList(): LiveData<List<CustomerListBean>> = mCustomersData

    /**
     * 查询客户列表
     */
    fun query() {
        checkLifecycleOwner()
        // These are copied on every call, so a page or order type changed later only takes effect
        // on the next query.
        mParams.current = page
        mParams.orderType = orderType
        // Both the success path and the error path set this back to false.
        mRefreshLayoutLoading.value = true
        RxHttp.postJson("/blade-custom/appCust/list")
            .addAll(JSON.toJSONString(mParams))
            .asParser(object : ResponseParser<BaseSearchListResp<CustomerListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                Log.d("CustomerListViewModel", it.toString())
                // A missing total is shown as 0.
                mCount.value = it.total ?: 0
                val list: MutableList<CustomerListBean> = mCustomersData.value!! as MutableList<CustomerListBean>
                // Page 1 starts a fresh result, and any other page appends to it: page 2 with 20
                // records after 20 existing rows gives 40.
                if (page == 1) {
                    list.clear()
                }
                if (!it.records.isNullOrEmpty()) {
                    Log.d("CustomerListViewModel", "bean.records>>>${it.records}")
                    list.addAll(it.records!!)
                }
                // Posting the same list instance again notifies observers even though its contents
                // were changed in place.
                mCustomersData.value = list
                mRefreshLayoutLoading.value = false
            }, {
                // Rolls back the page number on failure so page again names the last page that
                // loaded: a failed page 3 leaves page at 2.
                if (page > 1) page--
                mRefreshLayoutLoading.value = false
                // Empty error messages are not shown.
                ResponseExceptionProcessor.dealException(it) { errMsg: String ->
                    if (errMsg.isNotEmpty()) {
                        showToast(errMsg)
                    }
                }
            })
    }

    /**
     * 下属客户查询 是否可用
     */
    var subordinateEnable: Boolean = true

    /**
     * subordinateEnable becomes true only when isOwnSubCustom equals 1, and any other or missing
     * value gives false. On failure the flag keeps its previous value.
     */
    fun querySubordinateAvailable() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/isOwnSubCustom")
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                val jsonObject: JSONObject = JSON.parseObject(it)
                subordinateEnable = jsonObject.getIntValue("isOwnSubCustom") == 1
            }, {
                ResponseExceptionProcessor.dealException(it) { errMsg: String ->
                    if (errMsg.isNotEmpty()) {
                        showToast(errMsg)
                    }
                }
            })
    }

    /**
     * 可查看下属
     */

    var mSubordinateChooseList: MutableList<SubordinateChooseListBean> = ArrayList()

    /**
     * Loads the subordinate department tree and stores it flattened in mSubordinateChooseList.
     * Errors show no toast.
     */
    fun querySubordinate() {
        checkLifecycleOwner()
        RxHttp.get("/blade-public/sysdept/subDeptTree")
            .asParser(object : ResponseParser<List<SubordinateChooseListBean>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ list ->
                mSubordinateChooseList.clear()
                if (!list.isNullOrEmpty()) {
                    mSubordinateChooseList.addAll(list)
                } else {
                    if (page > 1) {
                        page--
                    }
                }

                // flatten the department tree into a single list
                val tmpList = ArrayList<SubordinateChooseListBean>()
                // Pre-order walk: A with children B and C, followed by D, gives A, B, C, D.
                iteratorList(tmpList, mSubordinateChooseList)
                mSubordinateChooseList.clear()
                mSubordinateChooseList.addAll(tmpList)
            }, {
                if (page > 1) {
                    page--
                }
                ResponseExceptionProcessor.dealException(it) { _: String -> }
            })
    }

    /**
     * Depth-first recursion that appends each node before its children. Nodes keep their own
     * children lists.
     */
    private fun iteratorList(
        tmpList: MutableList<SubordinateChooseListBean>,
        list: List<SubordinateChooseListBean>
    ) {
        list.forEach { bean ->
            tmpList.add(bean)
            if (!bean.children.isNullOrEmpty()) {
                iteratorList(tmpList, bean.children!!)
            }
        }
    }

    fun setOrderType(type: Int) {
        orderType = type
    }

    /**
     * Discards every earlier filter, sets the owner type, clears the user ids and returns to page
     * 1. orderType is kept.
     */
    fun resetParams(pageType: Int) {
        mParams = CustomerQueryParam()
        mParams.custOwner = pageType
        mParams.userIds = ""
        page = 1
    }

    private var mSubordinateId: String = ""

    fun getSubordinateId(): String = mSubordinateId

    /**
     * Updates both the stored id and the query filter, so the next query is limited to these user
     * ids.
     */
    fun setSubordinateId(id: String = "") {
        mSubordinateId = id
        mParams.userIds = id
        Log.d("CustomerListViewModel", mSubordinateId)
    }

    var mSubordinateNames: String = "全部下属"

    fun setSubordinateNames(names: String) {
        mSubordinateNames = names
    }

    /**
     * Removes every row whose numeric id matches the string, so "42" removes rows with id 42. A
     * null or empty id does nothing.
     */
    fun removeCustomer(id: String?) {
        if (id.isNullOrEmpty()) {
            return
        }
        val list: MutableList<CustomerListBean> = mCustomersData.value!! as MutableList<CustomerListBean>
        val it = list.iterator()
        while (it.hasNext()) {
            if (it.next().id == id.toInt()) {
                it.remove()
            }
        }
        mCustomersData.value = list
    }

    /**
     * Copies display fields from a fetched detail onto rows with the same id, then posts the list
     * again so the row refreshes without a reload. A detail with no id changes nothing.
     */
    fun sync(detail: CustomerDetailBean1) {
        val list: MutableList<CustomerListBean> = mCustomersData.value!! as MutableList<CustomerListBean>
        list.forEach { bean ->
            if (!detail.id.isNullOrEmpty() && bean.id == detail.id?.toInt()) {
                bean.custMarkVos
                bean.typeName = detail.typeName
                bean.lastActionContent = detail.lastActionContent
                bean.gradeType = detail.gradeType
                bean.gradeTypeName = detail.gradeTypeName
                bean.fullname = detail.fullname
            }
        }
        mCustomersData.value = list
    }

    /**
     * Empties the list in place and posts it again. mCount keeps its previous value.
     */
    fun clear(){
        val list: MutableList<CustomerListBean> = mCustomersData.value!! as MutableList<CustomerListBean>
        list.clear()
        mCustomersData.value = list
    }
}
