/*
 * Backs the contact add and edit screen: it loads the required-field form setup, can load one
 * customer's detail, and posts the edited contact JSON. Each request's response is parsed by a
 * ResponseParser and delivered on the main thread through RxLife, tied to owner. Failures go to
 * ResponseExceptionProcessor, and only non-empty messages are toasted. setId must be called before
 * queryDetail, because queryDetail uses mId and skips the network call when mId is empty.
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

class CustomerLinkerAddViewModel : BaseViewModel() {

    /**
     * Set only by setId: true exactly when a non-empty id was given.
     */
    var isInEdit = false
    private var mUserFormBean = MutableLiveData<UserFormBean>()

    fun observeUserFormBean(): LiveData<UserFormBean> = mUserFormBean

    /**
     * 加载表单数据
     */
    fun loadUserForm() {
        checkLifecycleOwner()
        // isShow=1 is sent as a fixed query parameter; errors are shown as a toast, and mUserFormBean
        // keeps its old value.
        RxHttp.get("/blade-custom/custRequired/query")
            .add("isShow", "1")
            .asParser(object: ResponseParser<UserFormBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    mUserFormBean.value = it
                },
                {
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) showToast(it)
                    }
                }
            )
    }

    var mId = ""
    /**
     * A null or empty id becomes "" and leaves the screen in add mode.
     */
    fun setId(id: String?) { mId = id?: ""; isInEdit = mId.isNotEmpty() }
    private var mDetail = MutableLiveData<CustomerDetailBean1>()
    fun observeDetail(): LiveData<CustomerDetailBean1> = mDetail

    fun queryDetail(finish: () -> Unit) {
        // finish runs on every path (no id, success, failure), so a caller waiting on it is always
        // released.
        if (mId.isEmpty()) { finish(); return }
        checkLifecycleOwner()
        // For example, id "42" gives /blade-custom/custInfo/detail/42.
        val p = RxHttp.get("/blade-custom/custInfo/detail/{custId}".replace("{custId}", mId))
        p.asParser(object : ResponseParser<CustomerDetailBean1>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    mDetail.value = it
                    finish()
                },
                {
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) { showToast(it) }
                    }
                    finish()
                }
            )
    }

    /**
     * 新增修改联系人
     */
    fun addOrEdit(json: String, result: (Boolean) -> Unit) {
        // An empty json string reports false and shows a snackbar without sending any request.
        if (json.isEmpty()) {
            result(false)
            showSnackbar("未获取到表单数据")
            return
        }
        // addAll merges the fields of the JSON object string into the request body.
        val p = RxHttp.postJson("/blade-custom/custInfo/editLinkers").addAll(json)
        // The String response body is not used; only success or failure reaches result.
        p.asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe(
                {
                    result(true)
                },
                {
                    ResponseExceptionProcessor.dealException(it) {
                        if (it.isNotEmpty()) showToast(it)
                    }
                    result(false)
                }
            )
    }

}
