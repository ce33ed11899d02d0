/*
 * Holds one quantity record tied to a user; every field is nullable and mutable.
 */
package com.zl.module.common.model

data class MyPointBean(
    var corpId: String?,
    var createTime: String?,
    var id: Int?,
    var modifyTime: String?,
    var quantity: Int?,
    var userId: String?
)
