/*
 * Holds one occupant's id, name, percent and URL, each a nullable String.
 */
package com.zl.module.common.model

data class OrderUserBelongsBean(
    var occupantId: String?,
    var occupantName: String?,
    var occupantPercent: String?,
    var occupantUrl: String?
)
