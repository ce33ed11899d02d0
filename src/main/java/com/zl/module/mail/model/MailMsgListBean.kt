/*
 * Holds one mail message record as nullable fields for its sender, times, read state, type and
 * content.
 */
package com.zl.module.mail.model

data class MailMsgListBean(
    var content: String?,
    var contentId: Long?=0,
    var contentJson: String?,
    var corpid: String?,
    var createTime: String?,
    var emailId: String?,
    var id: Long?,
    var isQuery: Boolean?,
    var isRead: Boolean?,
    var messageType: Int?,
    var modifyTime: String?,
    var readTime: String?,
    var senderCorpid: String?,
    var senderName: String?,
    var senderUserid: String?,
    var sentTime: String?,
    var state: Int?,
    var subMessageType: String?,
    var title: String?,
    var userid: Long?
)
