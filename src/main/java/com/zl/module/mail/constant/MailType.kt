/*
 * Integer codes naming each mail folder or list view, numbered 1 through 9.
 */
package com.zl.module.mail.constant

object MailType{
    const val TYPE_INBOX = 1
    const val TYPE_TODO = 2
    const val TYPE_UNREAD = 3
    const val TYPE_EXAMINE = 4
    const val TYPE_DRAFT = 5
    const val TYPE_OUTBOX = 6
    const val TYPE_DELETED = 7
    const val TYPE_JUNK = 8
const val TYPE_FOLD = 9
}
