package com.zl.module.common.model

/**
 *  描述:       邮件联系人对应的客户信息
 */
data class EmailCustomerVO(
    var contactName: String?,
    var email: String?,
    var enterpriseName: String?,
    var type: Int?
)
