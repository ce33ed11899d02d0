/*
 * Holds one approval log entry as its text content and creation time string.
 */
package com.zl.module.common.model

data class ApproveLogBean(
    var content: String?,
    var createTime: String?
)
