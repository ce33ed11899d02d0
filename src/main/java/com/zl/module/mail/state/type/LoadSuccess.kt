/*
 * Success status; its getters return desc and resId, which callers may reassign at any time.
 */
package com.zl.module.mail.state.type

class LoadSuccess(
    var desc: String = "加载成功",
    var resId: Int = 0
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
