/*
 * Holds every setting needed to send, store or schedule one email: recipients, copy and blind-copy
 * lists, sender, subject, body, attachments and tracking flags. Every property has a default, so
 * callers can build it empty and set only the fields a given send path needs.
 */
package com.zl.module.common.model

import com.zl.module.common.core.mark.MailSendParamType
import java.io.Serializable

/**
 * Each instance gets its own new empty lists, but copy() is shallow, so a copy shares those lists
 * with the original. equals and hashCode read every property, mutable lists included. isSSL starts
 * at 1 and emaileDelivery at the string "0", while the other numeric flags start at 0.
 */
data class EmailSendParam(
    var addresseeEmail: MutableList<String>? = arrayListOf(),   //收件人邮箱账号
    var approval: Int? = 0,                                     //0发送1暂存2定时3待审
    var archiveFolderId: String? = "",                          //存档目录id
    var boxId: String? = "",                                    //邮件盒子id
    var corpid: String? = "",                                   //企业id
    var customerEmail: String? = "",                            //客户邮箱账号
    var emailCarbonCopy: MutableList<String>? = arrayListOf(),  //抄送人
    var emailContent: String? = "",                             //邮件内容
    var emailHtmlpicList: MutableList<SendAttachmentBean>?  = arrayListOf(),  //邮件附件
    var emailOriginalId: String? = "",                          //原邮件id
    var emailReceipt: Int = 0,             //邮件回执
    var emailReply: Int = 0,             //及时回复邮件
    var emailSecretDelivery: MutableList<String>? = arrayListOf(),   //邮件密送人
    var emailSendTiming: String? = "",                          //定时发送时间
    var emailSubject: String? = "", //邮件标题
    var emailTrack: Int = 0,             //邮件追踪
    var emailType: String? = "",             //邮件类型：new-新邮件，inter-内部转发，follow-发件箱跟踪邮件
    var emaileDelivery: String? = "0", //邮件回执，0不需要
    var isSSL: Int? = 1,
    var monocular: Int? = 0,                  //是否单独发送 0不单独（抄送），1单独（密送） 默认值'0'
    var processTime: String? = "",
    var sendTime: String? = "",              //发送时间
    var senderEmail: String? = "",           //发件人邮箱账号
    var senderNickName: String? = "",        //发件人昵称
    var spreadEmailId: String? = "",         //重发邮件id
    var tagId: String? = "",                 //标签id
    var temailInfoId: String? = "",          //草稿id
    var temailInfoIds: MutableList<String>? = arrayListOf(),          //草稿id列表
    var tsignatureContent: String? = "",     //签名内容
    var userEmail: String? = "",             //登录人邮箱账号
    var userId: String? = ""                 //操作用户id
) : Serializable, MailSendParamType
