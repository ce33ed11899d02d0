/*
 * Describes one mail attachment along with its email's subject, type, sender and send time.
 */
package com.zl.module.common.model

/**
 * All seven properties are nullable and have no defaults, so each one must be passed.
 */
data class MailCustomerAttachmentBean(
    var attachmentName: String?,
    var attachmentSize: String?,
    var attachmentUrl: String?,
    var emailSubject: String?,
    var emailType: String?,
    var sendTime: String?,
    var senderNickName: String?
)
