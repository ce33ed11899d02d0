package com.zl.module.mail.model

import com.zl.module.common.model.EmailCustomerVO
import com.zl.module.common.model.EmailLabelListBean

/**
 *    desc   : 邮件列表数据
 */
data class MailCustomerMailListBean(
    var addresseeEmail: String?,
    var addresseeEmailArray: List<String>?,
    var alibabaInquiry: Int?,
    var approval: String?,
    var bounceId: String?,
    var boxId: Int?,
    var corpid: String?,
    var createTime: String?,
    var createUserId: Long?,
    var customerRemind: List<Any>?,
    var editTime: String?,
    var emailCarbonCopy: String?,
    var emailContent: String?, //内容
    var emailCustomerVO: EmailCustomerVO?,
    var emailHtmlpicList: List<Any>?,
    var emailLabelList: List<EmailLabelListBean>?, //该邮件的标签列表
    var emailReceipt: String?,
    var emailReply: String?,
    var emailSecretDelivery: String?,
    var emailSendTiming: String?,
    var emailSubject: String?,
    var emailSummary: String?, //摘要
    var emailTrack: Int?,
    var emailType: String?,
    var emaileDelivery: String?,
    var errorMessage: String?,
    var finish: Boolean?,
    var fixed: Int?, //是否置顶
    var monocular: Boolean?,
    var openStatus: Int?,
    var processTime: String?,
    var readStatus: String?, //是否已阅读
    var receivedDate: String?, //收件日期
    var receivedIp: String?,
    var remark: String?,
    var sendStatus: String?,
    var sendTime: String?, //发件日期
    var senderEmail: String?,
    var senderNickName: String?,
    var spreadEmailId: String?,
    var state: Int?,
    var temailInfoId: Int?, //详情id
    var tsignatureContent: String?,
    var uid: String?,
    var userEmail: String?,
    var userId: Long?
    )
