/*
 * Settings record whose fields are all nullable without defaults, so each must be passed.
 */
package com.zl.module.common.model

data class Set(
    var createTime: String?,
    var createUserId: Long?,
    var editTime: String?,
    var id: Int?,
    var recipientConditions: Int?,
    var sendApprovalConditions: Int?,
    var tenantId: String?
)
