/*
 * Account-error status whose mutable description and image id are returned unchanged by its
 * getters.
 */
package com.zl.module.mail.state.type

class LoadAccountError(
    var desc: String = "账户异常",
    var resId: Int = 0
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
