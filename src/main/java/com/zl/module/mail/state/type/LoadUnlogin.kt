/*
 * Not-logged-in status with a module drawable as its default image; reassigning desc or resId
 * changes what the getters return.
 */
package com.zl.module.mail.state.type

import com.zl.module.mail.R

class LoadUnlogin(
    var desc: String = "您还没有登录，登录后才可以看到邮件",
    var resId: Int = R.drawable.mail_ic_unlogin
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
