/*
 * Receives the outcome of claiming a clue and opens the customer add/edit route with the returned
 * customer data. Empty fields in that data are first filled from the clue detail cached in the
 * activity's view model. Contact lists from both sources are joined. The route gets the customer
 * bean, the clue id and a type value in a Bundle.
 */
package com.zl.module.clew.functions.detail

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zl.module.common.model.CustomerContactInfo
import com.zl.module.common.model.CustomerDetailBean1
import com.zl.module.common.utils.ARouterUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ClewDetailActivity 领取线索的回调通知方法
 */
internal class ClewDetailReceivedCallback(private val activity: ClewDetailActivity) :
    (Boolean, CustomerDetailBean1) -> Unit {
    override fun invoke(result: Boolean, data: CustomerDetailBean1) {
        activity.stopLoading(100)
        val bundle = Bundle()
        // This cached clue may be null, in which case every fallback below assigns null.
        val rawClewInfo = activity.mViewModel.observeDetail().value
        //这些字段没有值，就取线索值
        if (data.fullname.isNullOrEmpty()) {
            data.fullname = rawClewInfo?.fullname
        }
        if (data.resourceId.isNullOrEmpty()) {
            data.resourceId = rawClewInfo?.resourceId
        }
        if (data.resource.isNullOrEmpty()) {
            data.resource = rawClewInfo?.resource
        }
        if (data.countryName.isNullOrEmpty()) {
            data.countryId = rawClewInfo?.countryId
        }
        if (data.countryName.isNullOrEmpty()) {
            data.countryName = rawClewInfo?.countryName
        }
        if (data.addrs.isNullOrEmpty()) {
            data.addrs = rawClewInfo?.addrs
        }
        if (data.website.isNullOrEmpty()) {
            data.website = rawClewInfo?.website
        }
        //备注不一样
        if (data.remarks.isNullOrEmpty()) {
            data.remarksl = rawClewInfo?.remark
        }
        //联系人
        val contactList = ArrayList<CustomerContactInfo>()
        if (!data.custLinkDtos.isNullOrEmpty()) {
            contactList.addAll(data.custLinkDtos!!)
        }
        if (!rawClewInfo?.custLinkDtos.isNullOrEmpty()) {
            rawClewInfo?.custLinkDtos?.let {
                contactList.addAll(it)
            }
        }
        // The list is attached and navigation starts only after a 200 ms pause in the activity's
        // lifecycleScope. If the activity is destroyed first, the coroutine is cancelled and no
        // navigation happens.
        activity.lifecycleScope.launch {
            delay(200)
            data.custLinkDtos = contactList
            bundle.putSerializable("clew_to_customer", data)
            bundle.putString("clew_id", activity.mViewModel.mId)
            bundle.putInt("type", 4)
            ARouterUtils.navigation("/customer/addOrEdit", bundle)
        }
    }
}
