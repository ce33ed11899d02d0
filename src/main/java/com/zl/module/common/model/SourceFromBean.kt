/*
 * Serializable data holder for one source entry; every field is nullable, and isSelected defaults
 * to false when omitted.
 */
package com.zl.module.common.model

import java.io.Serializable

data class SourceFromBean(
        var corpid: String?,
        var createTime: String?,
        var editTime: String?,
        var fixId: String?,
        var id: Int?,
        var name: String?,
        var sortid: String?,
        var userid: Long?,
        var isSelected: Boolean? = false
) : Serializable
