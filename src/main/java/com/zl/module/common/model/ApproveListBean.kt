/*
 * Describes one email approval: subject, approver, submitter, times, attachment and user lists,
 * and integer status, type and send codes. Every field is nullable, and Serializable lets it be
 * put into a Bundle.
 */
package com.zl.module.common.model

import java.io.Serializable

data class ApproveListBean(
    var approvalSubject: String?,
    var approvalUserId: String?,
    var approvalUserName: String?,
    var avatar: String?,
    var createTime: String?,
    var editTime: String?,
    var emailApprovalAccessoryList: List<EmailApprovalAccessory?>?,
    var emailApprovalUserList: List<EmailApprovalUser?>?,
    var emailInfoId: String?,
    var emailSubject: String?,
    var id: String?,
    var noPassCause: String?,
    var remark: String?,
    var send: Int?,
    var status: Int?,
    var submitUserId: String?,
    var submitUserName: String?,
    var type: Int?
): Serializable
