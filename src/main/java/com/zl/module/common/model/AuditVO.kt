package com.zl.module.common.model

/**
 * 流程审批人
 */
data class AuditVO(
    var approvalSort: Int?,
    var userId: String?,
    var userName: String?,
)
