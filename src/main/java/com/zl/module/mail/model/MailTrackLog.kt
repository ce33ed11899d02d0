/*
 * Holds one tracking log entry, and every field is a nullable string.
 */
package com.zl.module.mail.model

data class MailTrackLog(
    var createTime: String?,
    var ipAddress: String?,
    var viewAddress: String?,
    var viewTime: String?
)
