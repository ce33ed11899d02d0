/*
 * Holds a points-detail record in which every field is nullable and defaults to empty text, zero,
 * or a null list.
 */
package com.zl.module.common.model

data class MyPointDetailBean(
    var corpId: String? = "",
    var createTime: String? = "",
    var id: Int? = 0,
    var modifyTime: String? = "",
    var quantity: Int? = 0,
    var userId: String? = "",
    var valueList:List<PointValue>?=null
)
