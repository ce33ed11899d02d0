/*
 * Handles the save outcome. Loading always stops. On success it posts an EventBus event and shows
 * a snackbar, using a detail-refresh code when editing and an add code otherwise, and then
 * finishes the activity. On failure only the loading stops.
 */
package com.zl.module.clew.functions.add

import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal class SaveResultCallback(private val activity: ClewAddOrEditActivity) :
    (Boolean) -> Unit {
    override fun invoke(saveSuccess: Boolean) {
        activity.stopLoading()
        if (saveSuccess) {
            CoroutineScope(Dispatchers.Main).launch {
                if (activity.mViewModel.isInEdit) {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CLEW_DETAIL_REFRESH))
                    activity.mViewModel.showSnackbar("编辑成功")
                } else {
                    EventBus.getDefault().post(BusEvent(EventCode.CODE_CLEW_ADD))
                    activity.mViewModel.showSnackbar("添加成功")
                }
                // Waits 1000 ms before finishing, so the snackbar stays on screen for that long.
                delay(1000)
                activity.finish()
            }
        }
    }
}
