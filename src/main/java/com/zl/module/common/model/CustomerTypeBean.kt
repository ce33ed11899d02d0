/*
 * Holds one customer type record; every field is nullable, so any may be absent.
 */
package com.zl.module.common.model

data class CustomerTypeBean(
    var clientName: String?,
    var corpId: String?,
    var createTime: String?,
    var dictKey: String?,
    var editTime: String?,
    var id: Int?,
    var status: Int?
)
