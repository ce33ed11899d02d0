/*
 * Holds four nullable lists of Long IDs, one per group; each stays null until set.
 */
package com.zl.module.common.model

data class TodoNoticeFollowBean(
    var leads: MutableList<Long>? = null,
    var opportunity: MutableList<Long>? = null,
    var cust: MutableList<Long>? = null,
    var suggestFollowOpportunity: MutableList<Long>? = null,
)
