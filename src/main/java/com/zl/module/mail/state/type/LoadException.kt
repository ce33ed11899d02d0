/*
 * Crash status whose description and image id come from constructor defaults unless passed in or
 * reassigned later.
 */
package com.zl.module.mail.state.type

class LoadException(
    var desc: String = "app加载崩溃",
    var resId: Int = 0
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
