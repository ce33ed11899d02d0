/*
 * Holds one lead, turns it into display rows, and sends requests about the lead to the server. The
 * lead is either set directly or loaded by mId. initBasicInfo and initContactInfo then refill two
 * row lists in place; the contact list is built from a per-contact map in insertion order. Three
 * further requests act on mId, and each reports success or failure through a callback after any
 * error message is shown. Results arrive on the main thread, bound to the lifecycle owner.
 */
package com.zl.module.clew.functions.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.ClewListBean
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.DetailDisplayBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class ClewDetailViewModel : BaseViewModel() {

    /**
     * Returns the LiveData's own list object, not a new one; initBasicInfo refills this same
     * object, so an adapter built on it sees later changes.
     */
    fun getBasicInfoList(): MutableList<DetailDisplayBean> {
        return mBasicInfoList.value!!
    }

    private val mBasicInfoList = MutableLiveData(mutableListOf<DetailDisplayBean>())

    /**
     * Clears and rebuilds the contact rows from contactListMap on every call. With two contacts
     * under keys 0 and 1, it yields a split row labelled 联系人1, that contact's six rows, a split
     * row labelled 联系人2, and its six rows. With a single contact, no split rows are added.
     */
    fun getContactList(): MutableList<DetailDisplayBean> {
        return mContactInfoList.value!!.apply {
            clear()
            for (entry in contactListMap) {
                if (contactListMap.size > 1) {
                    add(DetailDisplayBean("联系人" + (entry.key + 1), "split", "", ""))
                }
                addAll(entry.value)
            }
        }
    }

    //当前客户可以拥有多个联系人
    var contactListMap: MutableMap<Int, List<DetailDisplayBean>> = mutableMapOf()
    private val mContactInfoList = MutableLiveData(mutableListOf<DetailDisplayBean>())

    var mContactCount = 1
    fun setContactCount(count: Int) {
        mContactCount = count
    }

    /**
     * Latest lead; setting it, whether directly or through queryDetail, is what the fragment's
     * observer reacts to.
     */
    private val mDetail = MutableLiveData<ClewListBean>()
    fun observeDetail(): LiveData<ClewListBean> {
        return mDetail
    }

    fun setDetail(detail: ClewListBean) {
        mDetail.value = detail
    }

    /**
     * Does nothing until a detail is set. Otherwise it writes eight label/value rows into the
     * existing list, then reassigns that same list so observers are notified.
     */
    fun initBasicInfo() {
        if (mDetail.value != null) {
            val result = mBasicInfoList.value!!.apply {
                clear()
                add(DetailDisplayBean("公司名称", "", "", mDetail.value!!.fullname))
                add(DetailDisplayBean("国家", "", "", mDetail.value!!.countryName))
                add(DetailDisplayBean("联系地址", "", "", mDetail.value!!.addrs))
                add(DetailDisplayBean("网址", "", "", mDetail.value!!.website))
                add(DetailDisplayBean("搜索关键字", "", "", mDetail.value!!.keyWords))
                add(DetailDisplayBean("线索备注", "", "", mDetail.value!!.remark))
                add(DetailDisplayBean("创建方式", "", "", mDetail.value!!.createTypeName))
                add(DetailDisplayBean("创建时间", "", "", mDetail.value!!.createTime))
            }
            mBasicInfoList.value = result
        }
    }

    /**
     * Clearing the map first drops contacts from an earlier detail. Keys are 0-based in
     * custLinkDtos order, each holding six rows for one contact; a null contact list leaves the
     * map and the display list empty.
     */
    fun initContactInfo() {
        if (mDetail.value != null) {
            contactListMap.clear()
            var ind = 0
            mDetail.value!!.custLinkDtos?.forEach {
                val result = mutableListOf<DetailDisplayBean>()
                result.add(DetailDisplayBean("联系人姓名", "", "", it.linker))
                result.add(DetailDisplayBean("联系人邮箱", "", "", it.email))
                result.add(DetailDisplayBean("联系人电话", "", "", it.phone))
                result.add(DetailDisplayBean("社交网络", "", "", it.socialType + ":" + it.socialAccount))
                result.add(DetailDisplayBean("职位", "", "", it.postType))
                result.add(DetailDisplayBean("客户备注", "", "", it.remarksl))
                contactListMap[ind] = result
                ind++
            }
            // getContactList refills mContactInfoList's existing list, so this assignment mainly
            // notifies observers.
            mContactInfoList.value = getContactList()
        }
    }

    //线索id, the detail screen's "id" extra
    var mId: String = ""

    /**
     * finish runs once on every path, after success or failure.
     */
    fun queryDetail(finish: () -> Unit) {
        checkLifecycleOwner()
        // The id is substituted into the path placeholder; checkLifecycleOwner runs first because
        // owner is then handed to RxLife.
        RxHttp.get("/blade-custom/custLeads/detail/{leadsId}".replace("{leadsId}", mId))
            .asParser(object : ResponseParser<ClewListBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                mDetail.value = it
                finish()
            }, {
                // Only a non-empty processed message is shown, and finish still runs afterwards.
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showSnackbar(e)
                    }
                }
                finish()
            })
    }

    //转移线索
    fun moveToOther(userId: String, result: (Boolean) -> Unit) {
        // Sends mId and the chosen user id as JSON body fields. The callback gets true on success,
        // or false after any error message is toasted.
        RxHttp.postJson("/blade-custom/custLeads/transferLeads")
            .add("leadsIds", mId)
            .add("transferUserIds", userId)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result(true)
            }, {
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showToast(e)
                    }
                }
                result(false)
            })
    }

    //移入公海
    fun moveToSea(result: (Boolean) -> Unit) {
        RxHttp.get("/blade-custom/custLeads/cancelFlowUp/{leadsIds}".replace("{leadsIds}", mId))
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result(true)
            }, {
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showToast(e)
                    }
                }
                result(false)
            })
    }

    /**
     * 领取线索: the customer the lead turns into, as far as the server already knows it; the
     * callback fills the rest from the lead and opens the customer form.
     */
    fun receive(result: (Boolean, CustomerDetailBean1) -> Unit) {
        // Same request pattern as the others, but on success the server's bean is passed through
        // to the callback.
        RxHttp.get("/blade-custom/custLeads/receive/{leadsId}".replace("{leadsId}", mId))
            .asParser(object : ResponseParser<CustomerDetailBean1>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result(true, it)
            }, {
                ResponseExceptionProcessor.dealException(it) { e ->
                    if (e.isNotEmpty()) {
                        showToast(e)
                    }
                }
                // On failure the callback still receives a fresh empty bean rather than null.
                result(false, CustomerDetailBean1())
            })
    }

}
