/*
 * Carries the fields of one mail entry, including sender, recipients, subject, statuses and times,
 * plus the customer and label models from the common module; it only holds data and has no
 * behaviour.
 */
package com.zl.module.mail.model

import com.zl.module.common.model.EmailCustomerVO
import com.zl.module.common.model.EmailLabel

/**
 * Every property is a nullable var with no default, so each constructor call must pass all
 * arguments, though any may be null. The generated equals and hashCode use every field, so
 * changing one after storing the object in a hash set or map changes its hash.
 */
data class MailListBean(
    var type: Int?,
    var addresseeEmail: String?,
    var alibabaInquiry: Int?,
    var attachmentNumber: Int?,
    var emailCarbonCopy: String?,
    var emailCustomerVO: EmailCustomerVO?,
    var emailLabelList: List<EmailLabel>?,
    var emailReceipt: Int?,
    var emailRecipients: String?,
    var emailReply: Int?,
    var emailSecretDelivery: String?,
    var emailSendTiming: String?,
    var emailSubject: String?,
    var emailSummary: String?,
    var emailTrack: Int?,
    var emailType: Int?,
    var emaileDelivery: Int?,
    var finish: Int?,
    var fixed: Int?,
    var openStatus: Int?,
    var processTime: String?,
    var readStatus: Int?,
    var sendStatus: Int?,
    var sendTime: String?,
    var senderEmail: String?,
    var senderNickName: String?,
    var temailInfoId: Long?,
    var userEmail: String?,
    var userName: String?
)
