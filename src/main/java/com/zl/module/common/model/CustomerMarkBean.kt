/*
 * Carries one customer mark record and can go through Java serialization because it implements
 * Serializable.
 */
package com.zl.module.common.model

import java.io.Serializable

data class CustomerMarkBean(
    var corpid: String?,
    var custid: String?,
    var gradeRank: String?,
    var id: Int?,
    var isenabled: Boolean?,
    var ispublic: Boolean?,
    var markColor: String?,
    var markName: String?,
    var userid: String?
) : Serializable
