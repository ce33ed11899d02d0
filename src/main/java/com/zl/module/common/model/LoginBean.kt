/*
 * Holds the fields of a login result, such as tokens and user, role and tenant identifiers, as
 * mutable properties.
 */
package com.zl.module.common.model

/**
 * Every parameter has a default, so a no-argument instance has empty strings, token_type "bearer"
 * and user_id 0.
 */
data class LoginBean(
    var access_token: String = "",
    var account: String = "",
    var avatar: String = "",
    var client_id: String = "",
    var dept_id: String = "",
    var expires_in: String = "",
    var post_id: String = "",
    var real_name: String = "",
    var refresh_token: String = "",
    var role_id: String = "",
    var role_name: String = "",
    var role_alias: String = "",
    var scope: String = "",
    var tenant_id: String = "",
    var token_type: String = "bearer",
    var user_id: Long = 0,
    var user_name: String = "",
    var nick_name: String = "",
)
