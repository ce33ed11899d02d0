/*
 * Holds the data behind the opportunity create and edit screen. It fetches an opportunity's
 * details and the list of form fields from the server, and it posts the filled-in form. Results
 * are published through LiveData for the details and the form, or returned through callbacks.
 * Network calls are bound to owner through RxLife and come back on the main thread.
 * checkLifecycleOwner is called before query and queryForm use owner; submit does not call it.
 */
package com.zl.module.business.functions.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.model.BusiDetailBean
import com.zl.module.common.model.BusiForm
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import rxhttp.RxHttp

class BusiEditViewModel : BaseViewModel() {

    // 详情数据（待编辑的数据）
    private var mDetail = MutableLiveData<BusiDetailBean>()

    fun setBusiDetail(busi:BusiDetailBean) {
        mDetail.value = busi
    }

    fun observeDetail(): LiveData<BusiDetailBean> {
        return mDetail
    }

    /**
     * 获取商机详情
     */
    fun query(id:String,result:(Boolean)->Unit){
        checkLifecycleOwner()

        // The "{id}" placeholder in the path is replaced with the given id by plain text
        // substitution.
        RxHttp.get("/blade-opportunity/opportunity/detail/{id}".replace("{id}",id))
            .asParser(object : ResponseParser<BusiDetailBean>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                setBusiDetail(it)
                result(true)
            },{
                // The failure callback runs before the error message is processed and shown in a
                // snackbar.
                result(false)
                ResponseExceptionProcessor.dealException(it){ errMsg->
                    if (errMsg.isNotEmpty()) showSnackbar(errMsg)
                }
            })
    }

    // 表单数据
    private var mFormData = MutableLiveData<MutableList<BusiForm>>(arrayListOf())

    fun observeForm(): LiveData<MutableList<BusiForm>> {
        return mFormData
    }

    /**
     * 获取商机表单
     */
    fun queryForm(){
        checkLifecycleOwner()

        RxHttp.get("/blade-opportunity/opportunityField/submit")
            .asRespList(BusiForm::class.java)
            .to(RxLife.toMain(owner))
            .subscribe({
                // 在 exchangeRate 字段前显示 币种

                // 1、删除上一次的结果
                val newList = mFormData.value
                // newList is the same list object that mFormData holds. Clearing it removes the
                // previous result before the new fields are added.
                newList?.run {
                    clear()

                    var bean : BusiForm? = null
                    var index = -1
                    // Only the first field named exchangeRate is used. Its fieldType is set to 0
                    // in place before it is copied.
                    for(i in it.indices ){
                        if (it[i].submitFieldName == "exchangeRate"){
                            bean = it[i]
                            bean.fieldType = 0
                            index = i
                            break
                        }
                    }

                    // 2、插入 币种（复制 exchangeRate 字段）
                    if (bean != null && index != -1){
                        // The copy keeps every other property of exchangeRate and only turns it
                        // into the "currency" choice shown as currencyName.
                        var element = bean.copy(
                            submitFieldName = "currency",
                            fieldName = "currencyName",
                            fieldText = "币种",
                            fieldType = 1
                        )

                        // 插入到 exchangeRate 所在位置，exchangeRate 后移一位
                        it.add(index,element)
                    }

                    // 3、添加本次新查到的数据
                    addAll(it)
                }
                // Setting the value again notifies observers, even though it is the same list
                // object.
                mFormData.value = newList
            },{
                ResponseExceptionProcessor.dealException(it){ errMsg->
                    if (errMsg.isNotEmpty()) showSnackbar(errMsg)
                    else showSnackbar("商机表单加载失败")
                }
            })
    }

    /**
     * 新增or编辑商机
     */
    fun submit(map: Map<String,Any?>, result:(Boolean,String)->Unit){
        // A new opportunity is created when "id" is missing, null, not a String, or "". Otherwise
        // the update endpoint is used.
        val add = (map["id"] as? String).isNullOrEmpty()
        val submit = if (add) "/blade-opportunity/opportunity" else "/blade-opportunity/opportunity/update"

        RxHttp.postJson(submit)
            .addAll(map)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({
                // The response body is not used; success only selects the message.
                result(true, if (add) "添加成功" else "修改成功")
            },{
                ResponseExceptionProcessor.dealException(it){ errMsg->
                    if (errMsg.isNotEmpty()) result(false,errMsg)
                    else result(false,if (add) "添加失败" else "修改失败")
                }
            })
    }
}
