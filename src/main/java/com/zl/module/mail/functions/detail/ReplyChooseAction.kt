/*
 * Shows a chooser dialog offering reply or reply-all, and forwards the pressed button to the
 * matching view model call. Any other button in the dialog does nothing here.
 */
package com.zl.module.mail.functions.detail

import android.view.View
import com.zl.module.mail.R
import com.zl.module.mail.dialog.MailReplyChooseDialog
import com.zl.module.mail.dialog.ReplyClickCallback

internal class ReplyChooseAction(val activity: MailDetailActivity) : Function0<Unit> {
    override fun invoke() {
        MailReplyChooseDialog(activity)
            .setClickListener(object : ReplyClickCallback {
                override fun onClick(v: View, position: Int) {
                    when (v.id) {
                        R.id.btnReply -> activity.mViewModel.createReply()
                        R.id.btnReplyAll -> activity.mViewModel.createReplyAll()
                    }
                }
            }).showPopupWindow()

    }
}
