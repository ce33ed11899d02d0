package com.zl.module.common.model

import java.io.Serializable

/**
 *  描述:       邮件审批人员对应表模型
 */
data class EmailApprovalUser(var approvalSort: Int?,
                             var approvalUserId: String?,
                             var createTime: String?,
                             var createUserId: String?,
                             var editTime: String?,
                             var emailApprovalId: Int?,
                             var id: Int?,
                             var status: Int?,
                             var userName: String?): Serializable
