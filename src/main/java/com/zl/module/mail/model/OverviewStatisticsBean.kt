package com.zl.module.mail.model

/**
 * Work-load figures of /blade-public/appHome/workLoadView, one per overview block.
 */
data class OverviewStatisticsBean(
    var sendEmailCount: Int? = 0,
    var reciveEmailCount: Int? = 0,
    var addCustCount: Int? = 0,
    var followCustCount: Int? = 0,
    var addOpportunityCount: Int? = 0,
    var winOrderCount: Int? = 0,
    var noPayOrderCount: Int? = 0,
    var noPayOrderAmount: String? = "0",
    var payOrderCount: Int? = 0,
    var payOrderAmount: String? = "0"
)
