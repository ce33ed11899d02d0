/*
 * Routes clicks on an attachment row's buttons to the detail activity's view model. The row
 * position is used as the attachment index.
 */
package com.zl.module.mail.functions.detail

import android.view.View
import com.zhy.adapter.base.ClickCallBack
import com.zl.module.common.utils.AccountUtils
import com.zl.module.mail.R

class AttachmentViewClickListener(val activity: MailDetailActivity) : ClickCallBack {

    override fun onItemViewClick(v: View?, position: Int) {
        // Logged-out users are sent to login, and the click is dropped rather than replayed after
        // login.
        if (!AccountUtils.isLogin()) {
            AccountUtils.toLogin()
            return
        }
        // A null view, or a view other than the two buttons, falls through and nothing happens.
        when (v?.id) {
            R.id.btnPreview -> activity.mViewModel.onAttachmentPreview(position)
            R.id.btnAttachmentForward -> activity.mViewModel.verifyPageMode(2) {
                activity.mViewModel.onAttachmentForward(position)
            }
        }
    }

    override fun onItemLongClick(view: View?, position: Int) {}

}
