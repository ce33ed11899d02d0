/*
 * Validates and submits the customer add-or-edit form when save is clicked. A click starts
 * loading, walks the basic-info widgets and each contact's widgets, checks required values, and
 * splits contact fields into live and deleted maps. If any check set a message, loading stops and
 * that message is shown; otherwise the collected maps become one JSON object handed to the view
 * model with a SubmitCallback.
 */
package com.zl.module.customer.functions.add

import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSON
import com.zl.module.common.model.CustomerContactInfo
import com.zl.module.common.model.CustomerSocialAccount
import com.zl.module.common.widget.dynamic.config.WidgetConfig
import com.zl.module.customer.model.CustomerSubmitParams

class SaveClickListener(private val activity: CustomerAddOrEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startLoading()
        val params = CustomerSubmitParams()
        if (activity.mViewModel.mId.isNotEmpty()) {
            params.id = activity.mViewModel.mId
        }
        // Holds the latest validation failure; each later failure overwrites it, so only one
        // message reaches the snackbar, and an empty string means the form passed.
        var failedMsg = ""
        val basicDynamicList: List<WidgetConfig<*>>? = activity.mBasicInfoFragment?.getFormValues()
        val custDelLinkDtos = arrayListOf<CustomerContactInfo>()
        val basicInfoMap = hashMapOf<String, Any?>()
        basicDynamicList?.forEach {
            if (it.isRequire) {
                // Required values are checked by runtime type: an empty String or empty List
                // fails, and in a list of social accounts an empty non-null account text fails
                // before a missing type is checked; values of other types pass unchecked.
                when (val defaultSubmitValue = it.defaultSubmitValue) {
                    is String -> {
                        if (defaultSubmitValue.isEmpty()) {
                            failedMsg = "${it.labelText}不能为空"
                            // Returning from the forEach lambda skips the key mapping below, so a
                            // field that fails here is left out of basicInfoMap.
                            return@forEach
                        }
                    }
                    is List<*> -> {
                        if (defaultSubmitValue.isEmpty()) {
                            failedMsg = "${it.labelText}不能为空"
                            return@forEach
                        }
                        defaultSubmitValue.forEach { value1 ->
                            if (value1 is CustomerSocialAccount) {
                                if (value1.socialAccount?.isEmpty() == true) {
                                    failedMsg = "${it.labelText}不能为空"
                                    // This return ends only the current social-account element;
                                    // the loop goes on with the next one.
                                    return@forEach
                                }
                                if (value1.socialType.isNullOrEmpty()) {
                                    failedMsg = "请选择${it.labelText}"
                                    return@forEach
                                }
                            }
                        }
                    }
                }
            }
            // The widget keyed socialType is sent under custSocialDtos; every other key keeps its
            // own name, with a null value replaced by an empty string.
            when (it.key) {
                "socialType" -> basicInfoMap["custSocialDtos"] = it.defaultSubmitValue
                else -> basicInfoMap[it.key] = it.defaultSubmitValue ?: ""
            }
        }
        val contactDynamicList = activity.mContactInfoFragment?.formValues
        val contactInfoList = arrayListOf<Map<String, Any?>>()
        val custDelLinkerDtos = arrayListOf<Map<String, Any?>>()
        contactDynamicList?.forEach { item1 ->
            val contactMap = hashMapOf<String, Any?>()
            val deletedContactMap = hashMapOf<String, Any?>()
            item1.forEach {
                // Fields marked deleted skip validation, so a removed contact never blocks saving.
                if (it.isRequire && !it.isMarkDelete) {
                    when (val defaultSubmitValue = it.defaultSubmitValue) {
                        is String -> {
                            if (defaultSubmitValue.isEmpty()) {
                                failedMsg = "${it.labelText}不能为空"
                                return@forEach
                            }
                        }
                        is List<*> -> {
                            if (defaultSubmitValue.isEmpty()) {
                                failedMsg = "${it.labelText}不能为空"
                                return@forEach
                            }
                            defaultSubmitValue.forEach { value1 ->
                                if (value1 is CustomerSocialAccount) {
                                    if (value1.socialAccount?.isEmpty() == true) {
                                        failedMsg = "${it.labelText}不能为空"
                                        return@forEach
                                    }
                                    if (value1.socialType.isNullOrEmpty()) {
                                        failedMsg = "请选择${it.labelText}"
                                        return@forEach
                                    }
                                }
                            }
                        }
                    }
                }
                when (it.key) {
                    "socialAccount" -> {
                        val list =  it.defaultSubmitValue as MutableList<CustomerSocialAccount>
                        // Only accounts with both a type and an account text are kept; for
                        // example, three entries where one lacks its type send two.
                        val validSocialList = list.filter { account ->
                            if (account.socialType.isNullOrEmpty()) return@filter false
                            if (account.socialAccount.isNullOrEmpty()) return@filter false
                            return@filter true
                        }
                        if (it.isMarkDelete) deletedContactMap["linkerSocialDtos"] = validSocialList
                        else contactMap["linkerSocialDtos"] = validSocialList
                    }
                    else ->
                        if (it.isMarkDelete) deletedContactMap[it.key] = it.defaultSubmitValue
                        else contactMap[it.key] = it.defaultSubmitValue
                }
            }
            // Deleted contacts add nothing to contactMap, so a contact made only of deleted fields is
            // not sent as a live contact.
            if (contactMap.isNotEmpty()) contactInfoList.add(contactMap)
            // A deleted-field map is added only when its id is a non-empty String; deleted
            // contacts without one are dropped.
            if ((deletedContactMap["id"] as? String)?.isNotEmpty() == true) custDelLinkerDtos.add(deletedContactMap)
        }
        Log.d("CustomerAddOrEdit", "basicInfoMap:$basicInfoMap \n contactInfoList:$contactInfoList")
        params.custDelLinkDtos = custDelLinkDtos
        // These two checks run after field validation and override its message; an empty contact
        // list wins over every other failure.
        if (basicInfoMap.isEmpty()) {
            failedMsg = "请填写基本信息"
        }
        if (contactInfoList.isEmpty()) {
            failedMsg = "请填写联系人信息"
        }
        if (failedMsg.isEmpty()) {
            val map = hashMapOf<String, Any?>()
            basicInfoMap.forEach {
                map[it.key] = it.value
            }
            // The id is written even when empty, so an add request carries an empty id.
            map["id"] = activity.mViewModel.mId
            map["custLinkDtos"] = contactInfoList
            map["custDelLinkDtos"] = custDelLinkerDtos
            // When the screen was opened with a clew_id extra, its value is forwarded as leadsId.
            if (activity.intent.getStringExtra("clew_id")?.isNotEmpty() == true) {
                map["leadsId"] = activity.intent.getStringExtra("clew_id") ?: ""
            }
            val json: String = JSON.toJSONString(map)
            activity.mViewModel.addOrEdit(json, SubmitCallback(activity))
            Log.d("CustomerAddOrEdit", "\n\n  json:\n\n$json")
        } else {
            // Loading started at the top of onClick has to be stopped here, since no request is
            // made that would end it.
            activity.stopLoading()
            activity.mViewModel.showSnackbar(failedMsg)
        }
    }
}
