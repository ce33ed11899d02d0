/*
 * Sends mail from a caller-typed parameter object and reports a String or a Throwable.
 */
package com.zl.module.common.core.action

import com.zl.module.common.core.mark.MailSendParamType

interface MailSendMgr {
    fun <T : MailSendParamType> send(params: T, success: (String) -> Unit, fail: (Throwable) -> Unit)
}
