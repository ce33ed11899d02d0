package com.zl.module.customer.model

// 订单统计
data class OrderStatisticsData(
        var month: Int?=0,
        var totalAmount: Int?=0,
        var totalCount: Int?=0,
        var year: String?=""
)
