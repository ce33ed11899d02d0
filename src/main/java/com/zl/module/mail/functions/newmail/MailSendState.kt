package com.zl.module.mail.functions.newmail

/**
 *@description:邮件状态管理
 */

object MailSendState {
    //写邮件界面进入编辑状态时
    const val STATE_IN_EDIT = 1
    //邮件发送成功
    const val STATE_SUCCESS = 2
    //邮件发送失败
    const val STATE_FAIL = 3
    //保存邮件为草稿
    const val STATE_DRAFT = 4
}
