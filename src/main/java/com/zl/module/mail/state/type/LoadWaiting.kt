/*
 * In-progress status holding default text and a zero image id, both returned unchanged by its
 * getters.
 */
package com.zl.module.mail.state.type

class LoadWaiting(
    var desc: String = "正在加载中,请耐心等待",
    var resId: Int = 0
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
