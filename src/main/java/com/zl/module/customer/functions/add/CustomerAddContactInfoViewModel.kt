/*
 * Holds the state for the contact-info step of adding a customer. The customer detail is exposed
 * as LiveData, submitList holds form maps indexed by key, and socialTypeList holds the
 * social-platform dictionary fetched from the server. getSocialName maps a platform key to its
 * display name, but it finds a match only after querySocialType has filled the list. The query's
 * callbacks are bound to owner through RxLife, so owner must be set before the query runs.
 */
package com.zl.module.customer.functions.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.FieldDictionary
import com.zl.module.common.network.ResponseExceptionProcessor

import rxhttp.RxHttp

class CustomerAddContactInfoViewModel : BaseViewModel() {

    /**
     * 客户详情
     */
    var mDetail = MutableLiveData<CustomerDetailBean1>()

    /**
     * form提交表单
     */
    var submitList: MutableList<HashMap<String, Any>> = mutableListOf()


    /**
     * 社交账号平台类型
     */
    val socialTypeList: MutableList<FieldDictionary> = mutableListOf()


    /**
     * 获取原表单信息
     */
    fun getBasicInfoForm() {

    }

    fun observeDetail(): LiveData<CustomerDetailBean1> {
        return mDetail
    }

    fun setDetail(detail: CustomerDetailBean1) {
        // Assigning value must happen on the main thread. Observers obtained through observeDetail
        // then receive the new detail.
        mDetail.value = detail
    }

    fun getForm(formKey: Int): HashMap<String, Any> {
        // formKey is a list index, so a key outside 0 until submitList.size throws
        // IndexOutOfBoundsException.
        return submitList[formKey]
    }

    fun getSocialName(type: String?): String {
        var resultStr = ""
        if (type.isNullOrEmpty()) {
            return ""
        }
        // Runs a linear search and stops at the first dictKey match. No match, or a null
        // dictValue, gives "".
        for (it in socialTypeList) {
            if (it.dictKey == type) {
                resultStr = it.dictValue ?: ""
                break
            }
        }
        return resultStr
    }

    /**
     * 查询社交平台类型
     */
    fun querySocialType() {
        checkLifecycleOwner()
        // Requests the dictionary list for "socialNetwork". The platform types are the children of
        // the first returned entry.
        RxHttp.get("/blade-system/dict/list")
            .add("params", "socialNetwork")
            .asRespList(FieldDictionary::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({
                // An empty response leaves the current list as it is. Otherwise the list is
                // cleared first so that repeated queries do not add duplicates.
                if (it.size >= 1) {
                    socialTypeList.clear()
                    if (it[0].children.isNullOrEmpty()) {
                        // In this branch the list has already been cleared, so it stays empty.
                        showToast("获取社交平台类型失败")
                    } else {
                        socialTypeList.addAll(it[0].children!!)
                    }
                }
            }, {
                it.printStackTrace()
                // Errors are turned into a message, and a toast is shown only when that message is
                // non-empty.
                ResponseExceptionProcessor.dealException(it) { message ->
                    if (message.isNotEmpty()) {
                        showToast(message)
                    }
                }
            })
    }

}
