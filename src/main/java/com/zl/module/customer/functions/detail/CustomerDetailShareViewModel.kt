/*
 * Keeps customer detail state that several screens share, as two LiveData values: a flag for
 * whether the customer is a sea customer and the detail bean itself. Callers can set either value
 * directly, or call queryDetail to fetch the detail by customer id. queryDetail then publishes
 * both values on the main thread and reports success or an error message through its callback.
 */
package com.zl.module.customer.functions.detail

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rxjava.rxlife.RxLife
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class CustomerDetailShareViewModel: ViewModel() {
    private val isSeaCustomer = MutableLiveData(false)
    fun setIsSeaCustomer(isSeaCustomer: Boolean) {
        this.isSeaCustomer.value = isSeaCustomer
    }
    fun observeIsSeaCustomer(): LiveData<Boolean> = isSeaCustomer

    private val mDetail = MutableLiveData<CustomerDetailBean1>();
    fun setDetail(detail: CustomerDetailBean1) {
        mDetail.value = detail;
    }
    fun observeDetail(): LiveData<CustomerDetailBean1> = mDetail

    /*********************************************
     * 请求类方法
     ********************************************/

    /**
     * 查询客户详情，并更新是否公海字段
     *
     * @param owner LifecycleOwner
     * @param id String  客户ID
     * @param finish Function2<Boolean, String, Unit>   回调
     */
    @SuppressLint("NullSafeMutableLiveData", "CheckResult")
    fun queryDetail(owner: LifecycleOwner, id: String, finish: (s: Boolean, msg: String) -> Unit = {_, _ ->}) {
        // The id is put into the path template by plain string replacement. The subscription is
        // bound to owner's lifecycle. On failure, an empty processed message is replaced with the
        // default failure text before finish is called.
        RxHttp.get("/blade-custom/custInfo/detail/{custId}".replace("{custId}", id))
            .asParser(object : ResponseParser<CustomerDetailBean1>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // A null result or a null ispublic counts as not a sea customer. The flag is
                // written before the detail, so a detail observer that reads the flag sees the
                // matching value.
                isSeaCustomer.value = it?.ispublic == true;
                mDetail.value = it;
                finish(true, "");
            }, { e ->
                ResponseExceptionProcessor.dealException(e) { msg ->
                    if (msg.isNotEmpty()) finish(false, msg)
                    else finish(false, "客户详情请求失败")
                }
            })
    }
}
