/*
 * Carries userId, userName and approvalSort strings, all nullable and required at construction.
 */
package com.zl.module.common.model

data class UserVO(
    var approvalSort: String?,
    var userId: String?,
    var userName: String?
)
