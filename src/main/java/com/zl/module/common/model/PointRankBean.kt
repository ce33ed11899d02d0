/*
 * Holds one ranking row, with integral and ranking kept as nullable strings.
 */
package com.zl.module.common.model

data class PointRankBean(
    var integral: String?,
    var ranking: String?,
    var userId: String?,
    var userName: String?
)
