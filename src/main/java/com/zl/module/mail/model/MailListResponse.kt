/*
 * Holds one page of mail list records with its paging counters; only total has a default, 0.
 */
package com.zl.module.mail.model

data class MailListResponse(
    var current: Int?,
    var hitCount: Boolean?,
    var orders: List<Any>?,
    var pages: Int?,
    var records: MutableList<MailListBean>?,
    var searchCount: Boolean?,
    var size: Int?,
    var total: Int? = 0
) : BaseMailModel
