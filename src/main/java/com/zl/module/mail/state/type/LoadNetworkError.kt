/*
 * Network-failure status; getDescription and getImageRes return whatever desc and resId currently
 * hold.
 */
package com.zl.module.mail.state.type

class LoadNetworkError(
    var desc: String = "网络加载错误",
    var resId: Int = 0
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
