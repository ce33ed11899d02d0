/*
 * Lists mail accounts of type A and tracks the selected one. queryMailAccount suspends and reports
 * its result through callbacks.
 */
package com.zl.module.common.core.action

import com.zl.module.common.core.mark.MailAccountType

interface MailAccountMgr<A : MailAccountType> {
    fun <T : MailAccountType> currentMailBean(): T
    fun currentMail(): String

    suspend fun queryMailAccount(success: (List<A>) -> Unit, fail: (Throwable) -> Unit)

    fun select(pos: Int, notify: Boolean = true)
}
