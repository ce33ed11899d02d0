/*
 * Relays a loaded customer detail to the edit screen's forms and nudges its pager once per
 * activity. Each change is posted as two sticky EventBus events, one for basic info and one for
 * contact info, so subscribers that register later still receive the detail.
 */
package com.zl.module.customer.functions.add

import androidx.lifecycle.Observer
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.CustomerDetailBean1
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal class DetailObserver<T>(private val activity: CustomerAddOrEditActivity)
    : Observer<CustomerDetailBean1> {
    override fun onChanged(t: CustomerDetailBean1?) {
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_CUSTOMER_EDIT_DETAIL_BASIC_INFO, t))
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_CUSTOMER_EDIT_DETAIL_CONTACT_INFO, t))

        if (activity.adjusted) return
        // The shared adjusted flag keeps this swipe from repeating; the pager steps 0, 1, 0 at 100
        // ms intervals before the content layout is made visible.
        CoroutineScope(Dispatchers.Main).launch {
            activity.adjusted = true
            activity.binding?.pager?.setCurrentItem(0)
            delay(100)
            activity.binding?.pager?.setCurrentItem(1)
            delay(100)
            activity.binding?.pager?.setCurrentItem(0)
            delay(100)
            activity.binding?.contentLayout?.visibility = View.VISIBLE
        }
    }
}
