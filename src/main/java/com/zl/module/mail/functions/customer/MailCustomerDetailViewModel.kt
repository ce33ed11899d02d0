/*
 * Holds the address and nickname of one mail sender and links them to a customer record through
 * two server calls. queryDetail looks up which customer already owns the address, and
 * createCustomer creates a new customer with this address. Both requests store the resulting
 * customer id in mCustomerId. Both are tied to owner through RxLife, so checkLifecycleOwner runs
 * first. setMail must be called before either request, because an empty email stops both of them.
 */
package com.zl.module.mail.functions.customer

import com.zl.module.mail.model.MailCustomerInfo
import com.alibaba.fastjson.JSON
import com.rxjava.rxlife.RxLife
import com.zl.module.common.base.BaseViewModel
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.network.ResponseExceptionProcessor
import com.zl.module.common.network.ResponseParser
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class MailCustomerDetailViewModel : BaseViewModel() {

    /**
     * When this is empty, queryDetail returns without a request and createCustomer shows a
     * snackbar.
     */
    var email = ""
    var nickname = ""

    /**
     * An empty value means no customer is known for the address; both requests overwrite it.
     */
    var mCustomerId = ""

    fun setMail(email: String) {
        this.email = email
    }

    fun setNickName(nickname: String) {
        this.nickname = nickname
    }


    /**
     * Looks the address up among the customers' linkers; a match means the sender already has a
     * customer record (mCustomerId).
     */
    fun queryDetail() {
        checkLifecycleOwner()
        if (email.isEmpty()) return
        // The endpoint takes a list, so the one address is wrapped. Only the first match is used,
        // and an empty result resets mCustomerId to "".
        RxHttp.postJson("/blade-custom/tCustLinker/exist/list")
            .add("emailList", listOf(email))
            .asParser(object : ResponseParser<List<MailCustomerInfo>>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ list: List<MailCustomerInfo> ->
                mCustomerId = list.firstOrNull()?.custid ?: ""
            }, { e ->
                ResponseExceptionProcessor.dealException(e) { if (it.isNotEmpty()) showSnackbar(it) }
            })
    }

    fun createCustomer(result: (Boolean) -> Unit) {
        checkLifecycleOwner()

        if (email.isEmpty()) {
            showSnackbar("未获取到邮箱号")
            return
        }

        // The body becomes {"fullname": nickname, "custLinkDtos": [{"linker": nickname, "email":
        // email}]}. The nickname is sent even if it is empty.
        val params: MutableMap<String, Any?> = HashMap()
        params["fullname"] = nickname
        val map: MutableMap<String, String> = HashMap()
        map["linker"] = nickname
        map["email"] = email
        params["custLinkDtos"] = listOf(map)

        val modelJson = JSON.toJSONString(params)

        RxHttp.postJson("/blade-custom/custInfo/saveCust")
            .addAll(modelJson)
            .asParser(object : ResponseParser<String>() {})
            .to(RxLife.toMain(owner))
            .subscribe({ data: String ->
                val json = JSON.parseObject(data)
                // getString gives null when the key is absent, and the elvis turns that into "".
                var id = json.getString("id") ?: ""
                // The id may come back as a number instead of a string
                if (id.isEmpty()) id = json.getIntValue("id").toString()
                if (id.isNotEmpty()) {
                    // The event carries the new id together with the email and nickname, so
                    // anything listening for CODE_QUICK_ADD_CUSTOMER gets all three.
                    val event = BusEvent(EventCode.CODE_QUICK_ADD_CUSTOMER,
                        mapOf("id" to id, "email" to email, "nickname" to nickname))
                    EventBus.getDefault().post(event)
                    mCustomerId = id

                    result.invoke(true)
                } else {
                    showSnackbar("建档失败，未获取到生成的客户id")
                    result.invoke(false)
                }
            }, { t: Throwable ->
                ResponseExceptionProcessor.dealException(t) {
                    // An empty processed message falls back to the generic failure text.
                    if (it.isEmpty()) showSnackbar("客户建档失败") else showSnackbar(it)
                }
                // The callback gets false after the error is handled, whatever the message was.
                result.invoke(false)
            })
    }
}
