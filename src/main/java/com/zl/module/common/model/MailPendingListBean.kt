/*
 * Plain data holder for one email approval record, with submitter, approver, subject, status and
 * attachment fields.
 */
package com.zl.module.common.model

/**
 * No property has a default, so every nullable argument must be passed explicitly.
 */
data class MailPendingListBean(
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
