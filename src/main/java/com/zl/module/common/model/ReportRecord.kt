/*
 * Mutable data holder for one record linked to a report.
 */
package com.zl.module.common.model

/**
 * Every parameter has a default, so ReportRecord() builds an instance with no arguments.
 */
data class ReportRecord(
    var createTime: String? = "",
    var createUserId: String? = "",
    var delete: String? = "",
    var editTime: String? = "",
    var id: String? = "",
    var read: Int? = 0,
    var reportId: String? = "",
    var userId: String? = "",
    var userName: String? = ""
)
