/*
 * Holds one mail account's settings as a data class that LitePal can save. Only some fields become
 * table columns: those marked @Column without ignore, plus corpid, which has no annotation.
 * Server, proxy, password and sync settings are ignore-marked and kept in memory only. emailAddr
 * and id are each declared unique, so a second row that repeats either value conflicts with the
 * table's constraint. In the userID column, nulls are not allowed and the default is 0.
 */
package com.zl.module.mail.model

import com.zl.module.common.core.mark.MailAccountType
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * an instance can be built empty and then filled field by field. As a data class, its equals,
 * hashCode and copy cover all of these parameters, the ignored ones included. Selection is held
 * twice: in the Int state (1 or 0, per its comment) and in the Boolean isSelected. Both are
 * stored, and this class does not link them.
 */
data class MailAccountListBean(
    @Column(ignore = true)
    var Imap4Port: Int? = 0,
    @Column(ignore = true)
    var Imap4Server: String? = "",
    @Column(ignore = true)
    var Server: String? = "",
    @Column(ignore = true)
    var ServerPort: Int? = 0,
    @Column(ignore = true)
    var allowCustTypes: String? = "",
    @Column(ignore = true)
    var authorizationCode: String? = "",
    @Column
    var bindState: Int? = 0,
    var corpid: String? = "",
    @Column
    var createTime: String? = "",
    @Column(ignore = true)
    var dafaultAutograph: String? = "",
    @Column(unique = true)
    var emailAddr: String? = "",
    @Column(unique = true)
    var id: Int? = 0,
    @Column(ignore = true)
    var imapSsl: Int? = 0,
    @Column(ignore = true)
    var isAutoAddTrace: Boolean? = false,
    @Column(ignore = true)
    var isAutoMerge: Boolean? = false,
    @Column
    var isCheckCustomType: Boolean? = false,
    @Column
    var isDefault: Boolean? = false,
    @Column
    var isEnable: Boolean? = true,
    @Column(ignore = true)
    var isGroupSend: Boolean? = false,
    @Column(ignore = true)
    var isSpaLogin: Boolean? = false,
    @Column(ignore = true)
    var isStartTls: Boolean? = false,
    @Column(ignore = true)
    var isSyncImap4: Boolean? = false,
    @Column(ignore = true)
    var isUseProxy: Boolean? = false,
    @Column(ignore = true)
    var isVerification: String? = "",
    @Column(ignore = true)
    var lastTime: String? = "",
    @Column(ignore = true)
    var passWord: String? = "",
    @Column(ignore = true)
    var protocolType: Int? = 0,
    @Column(ignore = true)
    var proxyPassWord: String? = "",
    @Column(ignore = true)
    var proxyPort: String? = "",
    @Column(ignore = true)
    var proxyServer: String? = "",
    @Column(ignore = true)
    var proxyType: String? = "",
    @Column(ignore = true)
    var proxyUser: String? = "",
    @Column(ignore = true)
    var returnAddr: String? = "",
    @Column(ignore = true)
    var secretKey: String? = "",
    @Column
    var sendName: String? = "",/*是个邮箱显示名称*/
    @Column
    var serverType: String? = "",
    @Column(ignore = true)
    var showName: String? = "",
    @Column(ignore = true)
    var smtpSsl: Int? = 0,
    @Column(ignore = true)
    var sortID: String? = "",
    @Column//判断当前账户是否被选中 1：被选中  0：不被选中
    var state: Int? = 0,
    @Column
    var status: String? = "",
    @Column(ignore = true)
    var synchronization: Int? = 0,
    @Column(ignore = true)
    var taskId: Int? = 0,
    @Column(ignore = true)
    var timeOut: String? = "",
    @Column(defaultValue = "0",nullable = false)
    var userID: Long? = 0L,
    @Column(defaultValue = "",nullable = true)
    var userName: String? = "",
    @Column(nullable = true)
    var isSelected:Boolean = false,//当前账号是否被选中
    ) :
    LitePalSupport(), MailAccountType
