/*
 * Moves the clue shown in ClewDetailActivity to another user. Loading is shown until the view
 * model reports a result. On success it patches the cached detail, posts CODE_CLEW_MOVED over
 * EventBus and closes the screen. On failure it only shows a snackbar.
 */
package com.zl.module.clew.functions.detail

import androidx.lifecycle.lifecycleScope
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * ClewDetailActivity 转移线索
 */
internal class ClewDetailMoveToOtherAction(private val activity: ClewDetailActivity, private val userId: String) :
    () -> Unit {
    override fun invoke() {
        activity.startLoading()
        activity.mViewModel.moveToOther(userId) {
            activity.stopLoading()
            if (it) {
                activity.mViewModel.showSnackbar("转移成功")
                val value = activity.mViewModel.observeDetail().value
                // The detail is edited in place, so the posted event carries the new owner; a
                // missing detail posts null.
                value?.userid = userId
                EventBus.getDefault()
                    .post(BusEvent(EventCode.CODE_CLEW_MOVED, value))
                activity.lifecycleScope.launch {
                    // The one-second pause leaves the success snackbar visible before the screen
                    // closes.
                    delay(1000)
                    activity.finish()
                }
            } else {
                activity.mViewModel.showSnackbar("转移失败")
            }
        }
    }
}
