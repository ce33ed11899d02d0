/*
 * Holds nullable allCount, notReads and reads; nothing enforces that allCount equals notReads plus
 * reads.
 */
package com.zl.module.mail.model

data class AuditMessageCount(
    var allCount: Int?,
    var notReads: Int?,
    var reads: Int?
)
