/*
 * Moves the clue shown in ClewDetailActivity into the public pool. The view model call runs under
 * a loading state. On success the cached detail loses both owner fields before CODE_CLEW_MOVED is
 * posted over EventBus, and the activity finishes a second later. On failure it only shows a
 * snackbar.
 */
package com.zl.module.clew.functions.detail

import androidx.lifecycle.lifecycleScope
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * ClewDetailActivity 移入公海
 */
internal class ClewDetailMoveToSeaAction(private val activity: ClewDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.startLoading()
        activity.mViewModel.moveToSea() {
            activity.stopLoading()
            if (it) {
                activity.mViewModel.showSnackbar("移入公海成功")
                val value = activity.mViewModel.observeDetail().value
                // Blank owner ids mark the posted clue as ownerless for event receivers; a null
                // detail is posted unchanged.
                value?.userid = ""
                value?.ownerUserId = ""
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_CLEW_MOVED, value))
                activity.lifecycleScope.launch {
                    delay(1000)
                    activity.finish()
                }
            } else {
                activity.mViewModel.showSnackbar("移入公海失败")
            }
        }
    }
}
