/*
 * Unbound-mailbox status whose default image is a drawable from this module.
 */
package com.zl.module.mail.state.type

import com.zl.module.mail.R

class LoadNoMailAccount(
    var desc: String = "您尚未绑定邮箱，\n请至电脑端[邮件管理-邮件设置-邮箱管理]进行绑定，\n绑定后可查看收件。",
    var resId: Int = R.drawable.mail_ic_unbind
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
