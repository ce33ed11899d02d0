/*
 * Requests the form, starts loading and then suspends the caller for one second before querying
 * the detail. The query's callback stops loading. On the first call only, it also launches a
 * main-thread coroutine that flips the pager 0→1→0, 100 ms apart, and then shows contentLayout.
 */
package com.zl.module.clew.functions.add

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 加载表单和线索详情
 */
internal suspend fun loadDetail(activity: ClewAddOrEditActivity) {
    activity.mViewModel.loadUserForm()
    activity.startLoading()
    delay(1000)
    activity.mViewModel.queryDetail {
        activity.stopLoading()
        // 模拟滑动一下
        if (activity.adjusted) return@queryDetail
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
