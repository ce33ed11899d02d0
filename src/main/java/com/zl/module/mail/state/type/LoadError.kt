/*
 * Data-load failure status; both getters return the current values of its mutable constructor
 * properties.
 */
package com.zl.module.mail.state.type

class LoadError(
    var desc: String = "数据加载失败",
    var resId: Int = 0
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
