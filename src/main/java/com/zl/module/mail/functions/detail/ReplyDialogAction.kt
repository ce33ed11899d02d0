/*
 * Prepares and shows the quick-reply dialog stored on the activity. It creates the dialog and its
 * send callback only the first time, then updates the from-address on every call.
 */
package com.zl.module.mail.functions.detail

import android.text.TextUtils
import com.zl.module.common.utils.EmailAddrUtil
import com.zl.module.mail.dialog.MailReplyDialog
import com.zl.module.mail.dialog.OnSendKeyDownListener

internal class ReplyDialogAction(val activity: MailDetailActivity) : Function0<Unit>{
    override fun invoke() {
        val fromEmailAddr =
            if (activity.mViewModel.isOutboxType()) {
                val addresseeEmail = activity.mViewModel.getMailDetail().value?.addresseeEmail
                EmailAddrUtil.getFirstEmailAddr(addresseeEmail!!)
            } else {
                activity.mViewModel.getMailDetail().value?.senderEmail ?: ""
            }
        if (activity.replyDialog == null) {
            activity.replyDialog = MailReplyDialog(activity)
            activity.replyDialog!!.setSendCallback(object: OnSendKeyDownListener {
                override fun onSend(content: String) {
                    // Empty input shows a snackbar instead of sending the mail.
                    if (!TextUtils.isEmpty(content)) {
                        activity.mViewModel.sendMail(activity, content)
                    } else {
                        activity.mViewModel.showSnackbar("请输入邮件内容")
                    }
                }
            })
        }
        activity.replyDialog!!.setFromEmail(fromEmailAddr)
        activity.replyDialog!!.showPopupWindow()
    }
}
