package com.zl.module.common.model

import com.zl.module.mail.model.BaseMailModel
import java.io.Serializable

/**
 * Every field is nullable with a default, so an instance can be built from partial data with no
 * arguments. Defaults are mostly empty strings, empty lists or zero, but errorMessage starts as a
 * non-empty failure text. An absent value can still arrive as null, so readers must handle both.
 * Serializable lets the whole bean be passed where Java serialization is used; element types of
 * the lists must be serializable too.
 */
data class MailBean(
    var addresseeEmail: String? ="" ,    // 收件人邮箱 中间用;分割
    var addresseeEmailArray: List<String>? = emptyList() ,    // 收件人邮箱 多
    var alibabaInquiry: Int? =0 , // 是否是询盘邮件
    var approval: Int? =0 ,
    var bounceId: Long? =0 ,
    var boxId: Int? =0 ,
    var corpid: String? ="" ,
    var createTime: String? ="" ,
    var createUserId: Long? =0 ,
    var editTime: String? ="" ,
    var emailCarbonCopy: String? ="" ,    // 邮箱抄送
    var emailContent: String? =""  ,    // 邮箱内容
    var emailHtmlpicList: List<SendAttachmentBean>? =emptyList()  ,    // 邮件附件
    var emailLabelList: List<EmailLabel>? = emptyList(),    // 邮件标签
    var emailReceipt: String? ="" ,    // 邮箱回执
    var emailReply: String? ="" ,    // 邮箱回复到方式
    var emailSecretDelivery: String? ="" ,    // 群发密送
    var emailSendTiming: String? ="" ,   // 定时发送
    var emailSubject: String? ="" ,    // 邮件主题
    var emailTrack: Int? = 0 ,    // 邮件是否跟踪状态 0 不跟踪 1 邮件跟踪
    var emailType: String? ="" ,    // 邮箱类型 sent 已发送 delete 废纸箱   draft 草稿箱
    var emaileDelivery: String? =""  ,    // 商务平台和大赢家群发合集
    var errorMessage : String? ="邮件发送失败",
    var finish: Int? = 0,
    var monocular: Boolean? =false ,
    var openStatus: Int? = 0 ,      // 邮件打开状态 1 已读  0 未读
    var processTime: String? =""  ,
    var readStatus: String? ="" ,  //公海邮件读取状态 0 未提取未读  1 未提取已读 2 已提取
    var remark: String? ="" ,
    var sendStatus: String? ="",
    var sendTime: String? ="" ,
    var senderEmail: String? ="" ,    // 发件人邮箱
    var senderNickName: String? ="",
    var spreadEmailId: String? ="",   // 营销邮件id
    var state: Int? =0,
    var temailInfoId: Long? =0 ,  //  邮件id(id)
    var tsignatureContent: String? ="" ,  //  邮件签名
    var uid: String? = "",
    var userEmail: String? ="" ,    // 当前用户邮箱
    var userId: Long? =0 ,
    var self: Boolean? =false  //是否发送给自己
) : BaseMailModel, Serializable
