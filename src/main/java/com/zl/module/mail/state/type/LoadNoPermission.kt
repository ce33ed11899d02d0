/*
 * Missing-permission status whose default image is a drawable from this module's R class; the
 * getters return the current property values.
 */
package com.zl.module.mail.state.type

import com.zl.module.mail.R

class LoadNoPermission(
    var desc: String = "没有相应权限进行加载",
    var resId: Int = R.drawable.ic_status_no_permission
) : StatusType() {

    override fun getDescription(): String {
        return desc
    }

    override fun getImageRes(): Int {
        return resId
    }
}
