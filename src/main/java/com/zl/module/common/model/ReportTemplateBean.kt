/*
 * Holds one report template record as mutable fields, all nullable, so readers must null-check
 * every value.
 */
package com.zl.module.common.model

data class ReportTemplateBean(
    var createTime: String?,
    var createUserId: String?,
    var dataJson: String?,
    var editTime: String?,
    var id: String?,
    var state: String?,
    var status: Int?,
    var templateName: String?,
    var tenantId: String?
)
