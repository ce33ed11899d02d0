/*
 * Carries query parameters with defaults: a monthly cycle, index type 3, the deal_order_amount
 * type, and empty times and user.
 */
package com.zl.module.common.model

data class TargetRequestParam(
    var cycleType: String = "month",
    var deptIds: List<String>? = null,
    var startTime: String = "",
    var endTime: String = "",
    var indexType: Int = 3,
    var type: String = "deal_order_amount",
    var userId: String = ""
)
