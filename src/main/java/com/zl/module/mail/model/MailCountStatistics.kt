/*
 * Holds five nullable mail counters, each defaulting to zero when omitted.
 */
package com.zl.module.mail.model

data class MailCountStatistics(
    var allNumber: Int? = 0,
    var draftNumber: Int? = 0,
    var sendNumber: Int? = 0,
    var unReadNumber: Int? = 0,
    var waitNumber: Int? = 0
)
