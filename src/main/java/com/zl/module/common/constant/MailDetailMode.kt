/*
 * Defines three integer modes, numbered 0 to 2, for a mail detail view.
 */
package com.zl.module.common.constant

object MailDetailMode {
    const val MODE_ALL = 0
    const val MODE_READ_ONLY = 1
    const val MODE_NORMAL = 2
}
