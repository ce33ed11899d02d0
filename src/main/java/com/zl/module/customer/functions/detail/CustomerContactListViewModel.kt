/*
 * Loads one customer's detail by id and turns its contact entries and its own phone into a list of
 * phone entries, exposed as LiveData. dealIntent must run first to store the id taken from the
 * intent. queryDetail then fetches the detail on the owner's main thread and refills the list, or
 * empties it and shows the error message on failure.
 */
package com.zl.module.customer.functions.detail

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import com.zl.module.customer.model.CustomerContactListBean
import rxhttp.RxHttp

/**
 * @describe mId : String【id】
 */
class CustomerContactListViewModel : BaseViewModel(){
    /**
     * Starts as an ArrayList so the success path can cast the held value to MutableList and refill
     * it in place.
     */
    private val mCustomerContactList = MutableLiveData<List<CustomerContactListBean>>(ArrayList())
    val list:LiveData<List<CustomerContactListBean>> = mCustomerContactList

    private var mId = ""

    /**
     * A null intent, or a missing or empty "id" extra, calls fail; otherwise the id is kept for
     * queryDetail and success is called.
     */
    fun dealIntent(intent: Intent?, success:()->Unit,fail:()->Unit){
        intent?.let {
            mId = intent.getStringExtra("id") ?: ""
            if (mId.isNotEmpty()){
                success.invoke()
            }else{
                fail.invoke()
            }
        } ?: fail.invoke()
    }

    fun queryDetail(){
        checkLifecycleOwner()
        RxHttp
            .get("/blade-custom/custInfo/detail/{custId}".replace("{custId}", mId, false))
            .asParser(object: ResponseParser<CustomerDetailBean1>(){})
            .to(RxLife.toMain(owner))
            .subscribe({
                // Refills the list already held (the screen's adapter keeps that instance), so
                // each successful query shows only its own entries.
                val list = mCustomerContactList.value!! as MutableList<CustomerContactListBean>
                list.clear()
                // Links with an empty telFax are dropped; e.g. three links, one with an empty
                // telFax, plus a customer tel give three rows, with the customer phone last.
                if(!it.custLinkDtos.isNullOrEmpty()){
                    it.custLinkDtos?.let { cs->
                        for (c in cs){
                            if (!c.telFax.isNullOrEmpty()){
                                list.add(CustomerContactListBean(c.id.toString(),c.telFax!!,c.linker?:"无名称"))
                            }
                        }
                    }
                }

                if (!it.tel.isNullOrEmpty())
                    list.add(CustomerContactListBean(it.id.toString(),it.tel?:"","客户电话"))

                mCustomerContactList.value = list
            },{
                it.printStackTrace()
                // A fresh ArrayList keeps the cast in the success path valid for the next query.
                mCustomerContactList.value = ArrayList()
                ResponseExceptionProcessor.dealException(it){
                    if (it.isNotEmpty()){
                        showToast(it)
                    }
                }
            })
    }
}
