/*
 * A point type tree node whose childList nests further nodes of this same type.
 */
package com.zl.module.common.model

data class PointTypeListBean(
    var childList: List<PointTypeListBean>?,
    var corpId: String?,
    var id: String?,
    var isDelete: Int?,
    var pid: Int?,
    var typeName: String?
)
