package com.zl.module.customer.functions.add

import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Result of a customer save: stops the loading; on success tells the screens that show the
 * customer (59 added, 57 edited, 86 with the lead id when a lead became a customer) and closes.
 */
internal class SubmitCallback(private val activity: CustomerAddOrEditActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.stopLoading()
        // A failed save leaves the screen open; the view model has already shown why.
        if (!success) return
        CoroutineScope(Dispatchers.Main).launch {
            when (activity.mViewModel.type) {
                1 -> {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_ADD))
                    activity.mViewModel.showSnackbar("添加成功")
                }
                2 -> {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CUSTOMER_DETAIL_REFRESH))
                    activity.mViewModel.showSnackbar("编辑成功")
                }
                else -> {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CLEW_TO_CUSTOMER_RESULT, activity.intent.getStringExtra("clew_id")))
                    activity.mViewModel.showSnackbar("转换成功")
                }
            }
            // The snackbar stays visible for a second before the screen closes.
            delay(1000)
            activity.finish()
        }
    }
}
