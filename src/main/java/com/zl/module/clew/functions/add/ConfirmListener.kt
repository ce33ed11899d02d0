/*
 * Reads both form tabs and turns each field into its submit value under the field's key. The
 * values are sent as one JSON object to the view model, and the lead id is added only in edit
 * mode. Basic-info values sit at the top level. Each contact becomes a map under custLinkDtos, and
 * the fields of contacts flagged for deletion collect into maps under custDelLinkDtos. Loading
 * starts before validation, and this method stops it only when validation fails; when the form is
 * submitted, SaveResultCallback receives the result.
 */
package com.zl.module.clew.functions.add

import android.view.View
import com.alibaba.fastjson.JSON
import com.zl.module.common.model.CustomerSocialAccount

/**
 * 保存线索: builds the JSON from the basic-info and contact tabs, checks the required fields and
 * calls addOrEdit, or shows the last failure found.
 */
internal class ConfirmListener(private val activity: ClewAddOrEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startLoading()
        var failedMsg = ""
        val basicInfoMap = hashMapOf<String, Any?>()
        activity.mBasicInfoFragment?.getFormValues()?.forEach {
            val value = it.defaultSubmitValue
            // A required field fails only when its value is an empty String or an empty List; a
            // null value or another type passes. The value is put into the map whether or not it
            // failed.
            if (it.isRequire && ((value is String && value.isEmpty()) || (value is List<*> && value.isEmpty()))) {
                failedMsg = "${it.labelText}不能为空"
            }
            basicInfoMap[it.key] = value
        }
        val contactInfoList = arrayListOf<Map<String, Any?>>()
        val custDelLinkDtos = arrayListOf<Map<String, Any?>>()
        activity.mContactInfoFragment?.getFormValues()?.forEach { item ->
            val contactMap = hashMapOf<String, Any?>()
            val deletedContactMap = hashMapOf<String, Any?>()
            item.forEach {
                val value = it.defaultSubmitValue
                // Contacts marked for deletion skip the required checks.
                if (it.isRequire && !it.isMarkDelete &&
                    ((value is String && value.isEmpty()) || (value is List<*> && value.isEmpty()))
                ) {
                    failedMsg = "${it.labelText}不能为空"
                }
                when {
                    it.key == "socialAccount" -> {
                        // Half-filled accounts (no type or no account) are not sent.
                        val list = (value as? List<*>)?.filterIsInstance<CustomerSocialAccount>()?.filter { account ->
                            !account.socialType.isNullOrEmpty() && !account.socialAccount.isNullOrEmpty()
                        } ?: listOf()
                        // For a contact flagged for deletion, the social accounts go into neither
                        // map.
                        if (!it.isMarkDelete) contactMap["linkerSocialDtos"] = list
                    }
                    it.isMarkDelete -> deletedContactMap[it.key] = value
                    else -> contactMap[it.key] = value
                }
            }
            // A contact whose fields are all flagged for deletion leaves contactMap empty and is
            // not sent as a contact. Example: id "12" and name "A", both flagged, end up only in
            // deletedContactMap.
            if (contactMap.isNotEmpty()) contactInfoList.add(contactMap)
            // Only contacts already saved (with an id) are reported for deletion.
            if ((deletedContactMap["id"] as? String)?.isNotEmpty() == true) custDelLinkDtos.add(deletedContactMap)
        }
        if (failedMsg.isEmpty()) {
            val map = hashMapOf<String, Any?>()
            map.putAll(basicInfoMap)
            // In add mode the map has no leadsId key at all.
            if (activity.mViewModel.isInEdit) {
                map["leadsId"] = activity.mViewModel.mId
            }
            map["custLinkDtos"] = contactInfoList
            map["custDelLinkDtos"] = custDelLinkDtos
            // fastjson serializes the map, including the nested lists of maps and the filtered
            // social account objects.
            activity.mViewModel.addOrEdit(JSON.toJSONString(map), SaveResultCallback(activity))
        } else {
            activity.stopLoading()
            activity.mViewModel.showSnackbar(failedMsg)
        }
    }
}
