/*
 * Holds another nullable allCount, notReads and reads triple, and data class equality compares all
 * three.
 */
package com.zl.module.mail.model

data class DependingEmailMessageCount(
    var allCount: Int?,
    var notReads: Int?,
    var reads: Int?
)
