package com.zl.module.common.model

/**
 * 客户来源
 */

data class CustomerFromBean(
    var corpid: String?,
    var createTime: String?,
    var editTime: String?,
    var fixId: String?,
    var id: Int?,
    var name: String?,
    var sortid: String?,
    var userid: Long?
)
