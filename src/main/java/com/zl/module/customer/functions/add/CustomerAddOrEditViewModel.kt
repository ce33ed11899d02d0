/*
 * Backs the customer add/edit form screen. It loads the form's field setup and, when an id is set,
 * the customer's detail, and publishes each through LiveData that the screen observes. It then
 * posts the filled form's JSON to one of four endpoints chosen by type. Requests are bound to
 * owner through RxLife and deliver on the main thread; loadUserForm and queryDetail call
 * checkLifecycleOwner first. Request errors go to ResponseExceptionProcessor, and any non-empty
 * message is shown as a toast.
 */
package com.zl.module.customer.functions.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.model.UserFormBean
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser

import rxhttp.RxHttp

class CustomerAddOrEditViewModel : BaseViewModel() {

    val TAG = "CustomerAddOrEditViewModel"


    /**
     * Picks the submit endpoint in addOrEdit: 1 saves and 2 edits a customer, 3 and 4 go to lead
     * endpoints; 2 and 4 count as editing.
     */
    var type = 1//操作，默认新增
    private var mUserFormBean = MutableLiveData<UserFormBean>()
    // 判断是否处于修改时
    val isInEdit: Boolean
        get() = type == 2 || type == 4

    fun observeUserFormBean(): LiveData<UserFormBean> = mUserFormBean

    var mId: String = ""
    private var mDetail = MutableLiveData<CustomerDetailBean1>()

    fun observeDetail(): LiveData<CustomerDetailBean1> = mDetail

    //加载客户表单数据
    fun loadUserForm() {
        checkLifecycleOwner()
        RxHttp.get("/blade-custom/custRequired/query")
            .add("isShow", "1")
            .asParser(object : ResponseParser<UserFormBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ result ->
                mUserFormBean.value = result
            }) { throwable ->
                ResponseExceptionProcessor.dealException(throwable) { message ->
                    if (message.isNotEmpty()) showToast(message)
                }
            }
    }

    /**
     * Null becomes an empty id, which makes queryDetail skip the request.
     */
    fun setId(id: String?) {
        mId = id.orEmpty()
    }

    fun setCustDetail(detail: CustomerDetailBean1) {
        mDetail.value = detail
    }

    //根据custId查询详情
    fun queryDetail(finish: () -> Unit) {
        // An empty id or "0" means there is no stored customer to fetch, as when adding.
        if (mId.isNotEmpty() && mId != "0") {
            checkLifecycleOwner()
            RxHttp.get("/blade-custom/custInfo/detail/{custId}".replace("{custId}", mId))
                .asParser(object : ResponseParser<CustomerDetailBean1>() {})
                .to(RxLife.toMain(owner))
                .subscribe({ result ->
                    mDetail.value = result
                    // finish runs on every path (success, error, or no request), so the caller
                    // always goes on.
                    finish()
                }) { throwable: Throwable ->
                    ResponseExceptionProcessor.dealException(throwable) { message ->
                        if (message.isNotEmpty()) showToast(message)
                    }
                    finish()
                }
        } else {
            // A detail handed over with the screen (a lead turned into a customer) arrived before
            // the form: it is given again now that the form is there.
            mDetail.value?.let { mDetail.value = it }
            finish()
        }

    }

    fun addOrEdit(json: String, result: (success: Boolean) -> Unit) {
        if (json.isEmpty()) {
            result(false)
            showSnackbar("未获取到表单数据")
            return
        }
        // For example, type 3 posts to custLeads/change; any value outside 1–4 gives an empty url,
        // which is rejected below.
        val url: String = when (type) {
            1 -> "/blade-custom/custInfo/saveCust"            // 新增客户
            2 -> "/blade-custom/custInfo/editCust"            // 编辑客户
            3 -> "/blade-custom/custLeads/change"
            4 -> "/blade-custom/custLeads/replace"
            else -> ""
        }
        if (url.isEmpty()) {
            result(false)
            showSnackbar("指定客户添加类型失败")
            return
        }
        // The form JSON is sent as the body; result gets true on a parsed response and false after
        // an error.
        RxHttp.postJson(url)
            .addAll(json)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                result(true)
            }) { throwable: Throwable ->
                ResponseExceptionProcessor.dealException(throwable) { message ->
                    if (message.isNotEmpty()) showToast(message)
                }
                result(false)
            }


    }

    fun getContactForm() {

    }

}
