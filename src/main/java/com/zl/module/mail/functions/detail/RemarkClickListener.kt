/*
 * Handles a click by showing loading and sending the activity's remark input to its view model. It
 * closes the remark dialog only when the callback reports success, and stops loading on every
 * path.
 */
package com.zl.module.mail.functions.detail

import android.view.View

class RemarkClickListener constructor(private val activity: MailDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.startLoading()
        val content = activity.edtRemarkInput?.text
        // Null or empty input sends nothing and shows a prompt toast instead.
        if (null != content && content.isNotEmpty()) {
            activity.mViewModel.setMailRemark(content.toString()) {
                if (it) {
                    if (null != activity.mRemarkDialog && activity.mRemarkDialog!!.isShowing) {
                        activity.mRemarkDialog?.dismiss()
                    }
                }
                activity.stopLoading()
            }
        } else {
            activity.mViewModel.showToast("请输入备注内容")
            activity.stopLoading()
        }
    }
}
