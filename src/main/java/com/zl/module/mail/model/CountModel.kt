/*
 * Has the same three nullable counts as AuditMessageCount, each without a default.
 */
package com.zl.module.mail.model

data class CountModel(
    var allCount: Int?,
    var notReads: Int?,
    var reads: Int?
)
