/*
 * Holds one month's mail send and opened counts; every field may be null.
 */
package com.zl.module.customer.model

data class MailStatisticsData(
    var month: Int?,
    var openedCount: Int?,
    var sendCount: Int?,
    var year: String?
)
