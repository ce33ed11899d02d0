/*
 * Holds one approval setting with its audit and user lists; every field is nullable.
 */
package com.zl.module.common.model

import androidx.annotation.Keep

@Keep
data class Data(
    var approvalType: Int?,
    var approvalTypeDetails: Int?,
    var auditVOList: List<AuditVO>?,
    var createTime: String?,
    var createUserId: Long?,
    var deptId: String?,
    var enable: Int?,
    var filterColleagues: Int?,
    var filterNotArchiving: Int?,
    var id: Int?,
    var name: String?,
    var tenantId: String?,
    var userVOList: List<UserVO>?
)
