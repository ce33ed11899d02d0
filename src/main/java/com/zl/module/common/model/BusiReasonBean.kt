package com.zl.module.common.model

/**
 * Desc: 商机-失败原因管理
 */
data class BusiReasonBean(
    var corpid: String?,
    var createTime: String?,
    var createUserId: Long?,
    var editTime: String?,
    var id: Int?,
    var loseReason: String?,
    var sort: Int?,
    var state: Int?
)
