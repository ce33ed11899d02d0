/*
 * Loads the user form, shows loading, waits one second, then queries the detail; when it returns,
 * loading stops and, unless the activity's adjusted flag is set, the pager steps 0, 1, 0 before
 * the content becomes visible.
 */
package com.zl.module.customer.functions.add

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 加载表单和详情数据
 */
internal suspend fun CustomerAddOrEditActivity.loadFormAndDetail() {
    mViewModel.loadUserForm()
    startLoading()
    delay(1000)
    mViewModel.queryDetail {
        stopLoading()
        // 模拟滑动一下
        if (adjusted) return@queryDetail
        CoroutineScope(Dispatchers.Main).launch {
            adjusted = true
            binding?.pager?.setCurrentItem(0)
            delay(100)
            binding?.pager?.setCurrentItem(1)
            delay(100)
            binding?.pager?.setCurrentItem(0)
            delay(100)
            binding?.contentLayout?.visibility = View.VISIBLE
        }
    }
}
