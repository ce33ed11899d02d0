package com.zl.module.mail.model

/**
 * A contact matched while typing an address; linkMan is "名称(邮箱地址)".
 */
data class NearestContact(
    var linkMan: String? = null,
    var email: String? = null
)
