/*
 * Carries one entry of a customer's email list as a mutable value object, with addresses, content,
 * send timing, status fields, labels and the linked customer.
 */
package com.zl.module.customer.model

import com.zl.module.common.model.EmailCustomerVO
import com.zl.module.common.model.EmailLabelListBean

/**
 * Only emailType has a default, "0"; the parameters after it have none, so callers must use named
 * arguments to leave it out.
 */
data class CustomerEmailListBean(
    var addresseeEmail: String?,
    var alibabaInquiry: Int?,
    var attachmentNumber: Int?,
    var emailCarbonCopy: String?,
    var emailContent: String?,
    var emailCustomerVO: EmailCustomerVO?,
    var emailLabelList: List<EmailLabelListBean>?,
    var emailReceipt: String?,
    var emailRecipients: String?,
    var emailReply: Int?,
    var emailSecretDelivery: String?,
    var emailSendTiming: String?,
    var emailSubject: String?,
    var emailTrack: Int?,
    var emailType : String? = "0",
    var emaileDelivery: String?,
    var finish: Int?,
    var fixed: Int?,
    var openStatus: Int?,
    var processTime: String?,
    var readStatus: String?,
    var sendStatus: String?,
    var sendTime: String?,
    var senderEmail: String?,
    var senderNickName: String?,
    var temailInfoId: Int?,
    var userEmail: String?
)
