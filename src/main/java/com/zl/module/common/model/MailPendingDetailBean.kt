/*
 * Holds one pending mail approval: approver and submitter ids and names, status, rejection cause,
 * remark and attachments. Every field is nullable and mutable.
 */
package com.zl.module.common.model

data class MailPendingDetailBean(
        var approvalSubject: String?,
        var approvalUserId: String?,
        var approvalUserName: String?,
        var createTime: String?,
        var emailApprovalAccessoryList: List<Any>?,
        var emailInfoId: Int?,
        var emailSubject: String?,
        var id: Int?,
        var noPassCause: String?,
        var remark: String?,
        var status: Int?,
        var submitUserId: String?,
        var submitUserName: String?
)
