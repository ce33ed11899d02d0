/*
 * Deletes the current email permanently, then closes the detail activity from the completion
 * callback.
 */
package com.zl.module.mail.functions.detail

internal class DeleteEmailAction(val activity: MailDetailActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.mViewModel.deleteEmailTotally(activity) {
            activity.finish()
        }
    }

}
