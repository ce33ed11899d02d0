/*
 * Receives a list of mail account beans as a callback and takes no action with it.
 */
package com.zl.module.mail.main

import com.zl.module.mail.model.MailAccountListBean

internal object MailMainActAfterSetContentView41 : (List<MailAccountListBean>) -> Unit {
    override fun invoke(it: List<MailAccountListBean>) {
    }
}
