/*
 * Runs each time the observed detail changes. Both events are posted sticky, so a tab fragment
 * that subscribes later still receives the latest lead. The adjusted flag keeps the page flip to
 * the first delivery.
 */
package com.zl.module.clew.functions.add

import android.view.View
import androidx.lifecycle.Observer
import com.zl.module.common.event.BusEvent
import com.zl.module.common.event.EventCode
import com.zl.module.common.model.ClewListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Hands the loaded lead to the two form tabs (82 basic, 83 contacts) and shows the content once
 * both pages have been visited.
 */
internal class DetailObserver(private val activity: ClewAddOrEditActivity) : Observer<ClewListBean> {
    override fun onChanged(t: ClewListBean?) {
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_CLEW_EDIT_DETAIL_BASIC_INFO, t))
        EventBus.getDefault().postSticky(BusEvent(EventCode.CODE_CLEW_EDIT_DETAIL_CONTACT_INFO, t))

        if (activity.adjusted) return
        CoroutineScope(Dispatchers.Main).launch {
            activity.adjusted = true
            // Showing page 0, then page 1, then page 0 again, with 100 ms pauses, brings each page
            // into view once before contentLayout becomes visible; the pager ends on the first
            // page.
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
